/*
 * Converts between bytes and standard Base64 text, which uses the '+' and '/' alphabet and '='
 * padding, through two lookup tables filled once in static blocks. encode walks the input three
 * bytes at a time and emits four characters per group, then pads the final partial group. decode
 * first squeezes out spaces, tabs and line breaks. It decodes every quad but the last in a loop,
 * then handles the last quad alone, since that is the only place padding may appear. A
 * non-whitespace length not divisible by four, or a bad character in the leading quads, gives null
 * rather than an exception.
 */
package com.taldera.zhiyuan.client.util;

public final class Base64Util {

    /**
     * Moves the non-whitespace characters to the front of data in place and returns how many there
     * are. Slots past that count keep stale characters, so callers must read only up to the
     * returned length. Null gives 0.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        // 支持在输入字符串中存在空白符
        int newSize = 0;
        for (int i = 0; i < data.length; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * 检查一个字符是否为空白符
     */

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * 检查一个字符是否为填充字符
     */

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char ch) {
        // The ch < 128 test keeps the table index in range; '=' and every other character below
        // 128 outside the alphabet map to -1 and are rejected.
        return ch < 128 && DECODE_TABLE[ch] != -1;
    }

    private static char PAD_CHAR = '=';

    /**
     * Maps each ASCII code to its 6-bit value, or to -1 when the character is not in the alphabet;
     * for example 'c' gives 2 + 26 = 28 and '5' gives 5 + 52 = 57.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    static {
        for (int j = 0; j < DECODE_TABLE.length; j++) {
            DECODE_TABLE[j] = -1;
        }

        for (int j = 'Z'; j >= 'A'; j--) {
            DECODE_TABLE[j] = (byte) (j - 'A');
        }
        for (int j = 'z'; j >= 'a'; j--) {
            DECODE_TABLE[j] = (byte) (j - 'a' + 26);
        }

        for (int j = '9'; j >= '0'; j--) {
            DECODE_TABLE[j] = (byte) (j - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    /**
     * Inverse of DECODE_TABLE: an index 0..63 gives the character, so ENCODE_TABLE[28] is 'c'.
     */
    private static char[] ENCODE_TABLE = new char[64]; // Base64编码表索引映射
    static {
        for (int j = 0; j <= 25; j++) {
            ENCODE_TABLE[j] = (char) ('A' + j);
        }

        for (int j = 26, k = 0; j <= 51; j++, k++) {
            ENCODE_TABLE[j] = (char) ('a' + k);
        }

        for (int j = 52, k = 0; j <= 61; j++, k++) {
            ENCODE_TABLE[j] = (char) ('0' + k);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 将输入的字节转换成base64编码
     */

    public static String encode(byte[] input) {
        if (input == null) {
            return null;
        } else {
            // Working in bits, the remainder mode is 0, 8 or 16, meaning 0, 1 or 2 bytes left
            // after the full 3-byte groups, and any remainder adds one padded 4-character block.
            // For 4 input bytes, size is 32, group is 1 and mode is 8, giving 8 characters.
            int size = input.length * 8;
            if (size == 0) {
                return "";
            } else {
                int mode = size % 24;
                int group = size / 24;
                char[] result = null;
                if (mode != 0) {
                    result = new char[(group + 1) * 4];
                } else {
                    result = new char[group * 4];
                }

                int j = 0;
                int resultIndex = 0;
                int i = 0;
                while (i < group) {
                    // Bytes are sign-extended to int here, so values 0x80..0xFF arrive negative; j
                    // moves through input and equals group * 3 after the loop.
                    int b1 = input[j++];
                    int b2 = input[j++];
                    int b3 = input[j++];

                    // 原字节的第二个字节低4位，用于编码第三个Base64字符
                    int l1 = b2 & 0x0f;

                    // 原字节的第一个字节低2位，用于编码第二个Base64字符
                    int l2 = b1 & 0x03;

                    // 各字节无符号右移后的高位
                    int h0 = ((b1 & 0xffffff80) == 0) ? (byte) (b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
                    // For a negative byte the arithmetic shift fills the top with ones and the XOR
                    // clears them, so the byte cast yields the unsigned result. For b2 = -1, -1 >>
                    // 4 is -1, and XOR 0xf0 leaves 0x0F in the low byte, so h1 is 15, the top four
                    // bits of 0xFF.
                    int h1 = ((b2 & 0xffffff80) == 0) ? (byte) (b2 >> 4) : (byte)((b2 >> 4) ^ 0xf0);
                    int h2 = ((b3 & 0xffffff80) == 0) ? (byte) (b3 >> 6) : (byte)((b3 >> 6) ^ 0xfc);

                    // 每组3个字节输出4个Base64字符
                    result[resultIndex++] = ENCODE_TABLE[h0];
                    // Each character carries six bits. For "Man" (77, 97, 110), h0 = 19 gives 'T';
                    // h1 = 6 with l2 = 1 gives 22, 'W'; h2 = 1 with l1 = 1 gives 5, 'F'; and 110 &
                    // 0x3f = 46 gives 'u'. The group becomes "TWFu".
                    result[resultIndex++] = ENCODE_TABLE[h1 | (l2 << 4)];
                    result[resultIndex++] = ENCODE_TABLE[h2 | (l1 << 2)];
                    result[resultIndex++] = ENCODE_TABLE[b3 & 0x3f];
                    i++;
                }

                // A single leftover byte gives two characters and two pads: 77 alone yields 'T'
                // from 19 and 'Q' from (77 & 3) << 4 = 16, so "TQ==".
                if (mode == 8) {
                    // 剩余一个字节
                    int b1 = input[j];
                    int l2 = b1 & 0x03; // 原字节的第一个字节低2位，用于编码第二个Base64字符
                    int h0 = ((b1 & 0xffffff80) == 0) ? (byte) (b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
                    result[resultIndex++] = ENCODE_TABLE[h0];
                    result[resultIndex++] = ENCODE_TABLE[l2 << 4];
                    result[resultIndex++] = PAD_CHAR;
                    result[resultIndex++] = PAD_CHAR;
                } else if (mode == 16) {
                    // 剩余两个字节
                    int b1 = input[j];
                    int b2 = input[j + 1];
                    int l1 = b2 & 0x0f; // 原字节的第二个字节低4位，用于编码第三个Base64字符
                    int l2 = b1 & 0x03; // 原字节的第一个字节低2位，用于编码第二个Base64字符
                    int h0 = ((b1 & 0xffffff80) == 0) ? (byte) (b1 >> 2) : (byte)((b1 >> 2) ^ 0xc0);
                    int h1 = ((b2 & 0xffffff80) == 0) ? (byte) (b2 >> 4) : (byte)((b2 >> 4) ^ 0xf0);
                    result[resultIndex++] = ENCODE_TABLE[h0];
                    result[resultIndex++] = ENCODE_TABLE[h1 | (l2 << 4)];
                    // The third character holds only the low four bits of b2, shifted up with two
                    // zero bits below: for "Ma", 97 & 0x0f = 1 becomes 4, 'E', so the result is
                    // "TWE=".
                    result[resultIndex++] = ENCODE_TABLE[l1 << 2];
                    result[resultIndex++] = PAD_CHAR;
                }

                return new String(result);
            }
        }
    }

    /**
     * 将输入的Base64编码的字符串转换成字节
     */
    public static byte[] decode(String base64Str) {
        if (base64Str == null)
            return null;

        char[] data = base64Str.toCharArray();
        // len counts only non-whitespace characters, so line-wrapped input is accepted.
        int len = removeWhitespace(data);

        if (len % 4 != 0) {
            return null;
        }

        int base64Size = len / 4;
        // Empty or all-whitespace input decodes to an empty array.
        if (base64Size == 0) {
            return new byte[0];
        }

        // Sized for three bytes per quad; padding in the last quad makes the result one or two
        // bytes shorter, which the copies below handle.
        byte[] decodeBytes = new byte[base64Size * 3];
        int i = 0;
        int j = 0;

        // Decodes every quad except the last, where '=' is not an alphabet character and so leads
        // to null. i ends at base64Size - 1, the index of the last quad.
        for (; i < base64Size - 1; i++) {
            char base64char0 = data[j++];
            if (!isValidBase64Char(base64char0)) {
                return null;
            }

            char base64char1 = data[j++];
            if (!isValidBase64Char(base64char1)) {
                return null;
            }

            char base64char2 = data[j++];
            if (!isValidBase64Char(base64char2)) {
                return null;
            }

            char base64char3 = data[j++];
            if (!isValidBase64Char(base64char3)) {
                return null;
            }

            byte byte0 = DECODE_TABLE[base64char0];
            byte byte1 = DECODE_TABLE[base64char1];
            byte byte2 = DECODE_TABLE[base64char2];
            byte byte3 = DECODE_TABLE[base64char3];

            int originIndex = i * 3;
            // The 6-bit values are non-negative, so plain shifts work, the shift binds tighter
            // than the mask in the middle byte, and the byte cast drops overflow. "TWFu" (19, 22,
            // 5, 46) gives 76 | 1 = 77, 96 | 1 = 97, and 320 | 46 = 366, which casts to 110.
            decodeBytes[originIndex++] = (byte) (byte0 << 2 | byte1 >> 4);
            decodeBytes[originIndex++] = (byte) ((byte1 & 0x0f) << 4 | byte2 >> 2 & 0x0f);
            decodeBytes[originIndex++] = (byte) (byte2 << 6 | byte3);
        }

        char base64char4 = data[j++];
        char base64char5 = data[j++];
        // The first two characters of the last quad must be real alphabet characters in every
        // case.
        if (!isValidBase64Char(base64char4) || !isValidBase64Char(base64char5)) {
            return null;
        }

        byte byte4 = DECODE_TABLE[base64char4];
        byte byte5 = DECODE_TABLE[base64char5];

        char base64char6 = data[j++];
        char base64char7 = data[j++];
        // Four real characters form a full final group, and decodeBytes is returned whole.
        if (isValidBase64Char(base64char6) && isValidBase64Char(base64char7)) {
            byte byte6 = DECODE_TABLE[base64char6];
            byte byte7 = DECODE_TABLE[base64char7];

            int index = i * 3;
            decodeBytes[index++] = (byte) (byte4 << 2 | byte5 >> 4);
            decodeBytes[index++] = (byte) ((byte5 & 0x0f) << 4 | byte6 >> 2 & 0x0f);
            decodeBytes[index++] = (byte) (byte6 << 6 | byte7);
        } else if (isPadChar(base64char6) && isPadChar(base64char7)) {
            // "xx==" carries one byte, so the low four bits of the second value must be zero:
            // "TQ==" passes (16 & 0x0f = 0), while "TR==" (17 & 0x0f = 1) returns null.
            if ((byte5 & 0x0f) != 0) {
                return null;
            }
            // Copies the complete groups and appends the single final byte, shrinking the length
            // from i * 3 + 3 to i * 3 + 1.
            byte[] result = new byte[i * 3 + 1];
            System.arraycopy(decodeBytes, 0, result, 0, i * 3);
            result[result.length - 1] = (byte) (byte4 << 2 | byte5 >> 4);
            return result;
        } else if (!isPadChar(base64char6) && isPadChar(base64char7)) {
            byte byte6 = DECODE_TABLE[base64char6];
            // "xxx=" carries two bytes, so the low two bits of the third value must be zero, as
            // with 'E' = 4 in "TWE=".
            if ((byte6 & 0x03) != 0) {
                return null;
            }
            byte[] result = new byte[i * 3 + 2];
            System.arraycopy(decodeBytes, 0, result, 0, i * 3);
            result[result.length - 2] = (byte) (byte4 << 2 | byte5 >> 4);
            result[result.length - 1] = (byte) ((byte5 & 0x0f) << 4 | byte6 >> 2 & 0x0f);
            return result;
        } else {
            return null;
        }

        return decodeBytes;
    }

}
