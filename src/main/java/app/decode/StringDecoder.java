package app.decode;

import java.io.UnsupportedEncodingException;

public class StringDecoder {

    // Key placeholder: supply the real 1024-byte table.
    byte[] keyTableA = new byte[1024];

    // Key placeholder: supply the real 1024-entry permutation table.
    int[] shuffleTable = new int[1024];

    // Key placeholder: supply the real 24-byte table.
    byte[] checkBytes = new byte[24];

    // Key placeholder: supply the real 1024-byte table.
    byte[] keyTableD = new byte[1024];


    /**
     * Decrypts stringData in place and returns it as UTF-8 text; a block shorter than 24 bytes
     * (including empty input) makes the length negative and array creation throws.
     */
    public String decodeString(byte[] stringData) {

        int[] buf = new int[1024];
        int adr;
        byte savedByte;
        int bufSize;


        bufSize=stringData.length;


        // XOR with keyTableD
        for (int i = 1; i <= bufSize; i++) {
            // Byte i-1 uses key entry i mod 1024, so byte 0 takes entry 1 and byte 1023 takes
            // entry 0.
            adr = i;

            while (adr >= 1024) {
                adr -= 1024;
            }

            stringData[i - 1] ^= keyTableD[adr];
        }



        // Юзаем таблицу перемешивания для перестановки байтов в каждом блоке по 1024 байта

        int blockBorder = 0;

        int blockSize;

        while (blockBorder < bufSize) {

            blockSize = bufSize - blockBorder;

            if (blockSize > 1024) {
                blockSize = 1024;
            }


            int r = 0;

            int i = 0;

            // Keeps only the table indices below blockSize, in table order, so a shorter last
            // block gets its own permutation.
            while (i <= 1023) {

                if (shuffleTable[i] < blockSize) {
                    buf[r] = shuffleTable[i];
                    r++;
                }
                i++;

            }//Перезапиливаем index таблицу shuffle




            int pos = blockSize - 1;

            // Swaps run from last to first; reversing the order changes the result.
            while (pos >= 0) {
                savedByte = stringData[pos + blockBorder];
                stringData[pos + blockBorder] = stringData[blockBorder + buf[pos]];
                stringData[blockBorder + buf[pos]] = savedByte;
                pos--;
            }



            blockBorder = blockBorder + 1024;

        }


        // XOR with keyTableA
        for (int i = 1; i <= bufSize; i++) {
            adr = i;

            while (adr >= 1024) {
                adr -= 1024;
            }

            stringData[i - 1] ^= keyTableA[adr];
        }

        // the last 24 bytes of every 1024-byte block are dropped
        int dataLength = bufSize;

        int j = (bufSize - 1)/1024;
        // Each block loses 24 bytes, e.g. 2048 bytes gives j=1 and 2000 text bytes.
        dataLength = dataLength - (24 * j + 24);

        byte[] textBytes=new byte[dataLength];


        j = 0;

        int blockId;

        for (int i = 0; i < bufSize; i++) {

            blockId = i / 1024;
            blockSize = bufSize - blockId*1024;
            blockSize = blockSize>1024?1024:blockSize;

            if (i < blockId * 1024 + blockSize - 24) {
                textBytes[j] = stringData[i];
                j++;
            }

        }

        String decoded = "error while decoding";
        try {
            // Malformed UTF-8 becomes replacement characters rather than an exception.
            decoded = new String(textBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {  }

        return decoded;

    }

}
