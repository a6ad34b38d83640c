package app.decode;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class StringDecoderTest {

    // With the shipped tables a block is rotated left by one, so it starts with one spare byte
    // and the text is followed by 23 filler bytes.
    private static byte[] block(String text) {
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] block = new byte[textBytes.length + 24];
        Arrays.fill(block, (byte) '.');
        System.arraycopy(textBytes, 0, block, 1, textBytes.length);
        return block;
    }

    @Test
    public void decodesEveryBlockWithTheShippedTables() {
        String first = "0123456789".repeat(100);
        byte[] firstBlock = block(first);
        byte[] lastBlock = block("Hello, world");
        byte[] input = Arrays.copyOf(firstBlock, firstBlock.length + lastBlock.length);
        System.arraycopy(lastBlock, 0, input, firstBlock.length, lastBlock.length);

        assertEquals(first + "Hello, world", new StringDecoder().decodeString(input));
    }

    @Test
    public void keyIndexAndShortBlockPermutationFollowTheTables() {
        StringDecoder decoder = new StringDecoder();
        // Byte 0 takes entry 1 of keyTableD.
        decoder.keyTableD[1] = 1;
        for (int i = 0; i < 1024; i++) {
            decoder.shuffleTable[i] = (i + 1) % 1024;
        }
        // A 30-byte block keeps the table entries below 30: 1, 2, ..., 29, 0.
        byte[] input = "abcdefghijklmnopqrstuvwxyz0123".getBytes(StandardCharsets.US_ASCII);

        assertEquals("`3bcde", decoder.decodeString(input));
    }

    @Test(expected = NegativeArraySizeException.class)
    public void inputShorterThan24BytesThrows() {
        new StringDecoder().decodeString(new byte[23]);
    }

}
