import app.decode.StringDecoder;

import java.nio.file.Files;
import java.nio.file.Paths;

// Reads the file named on the command line, decodes it and prints the text.
public class DecodeFile {

    public static void main(String[] args) throws Exception {
        byte[] data = Files.readAllBytes(Paths.get(args[0]));
        System.out.println(new StringDecoder().decodeString(data));
    }

}
