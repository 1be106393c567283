/*
 * Converts between hex strings and byte arrays, and splits an int into an array of bits. Md5Util
 * uses toHexString to render digests.
 */
package com.lanrelor.hypeup.util;

public class HexHelper {

    /**
     * 将十六进制的字符串转换为字节数组
     */
    public static byte[] toBytes(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        // The length is taken from getBytes in the default charset, which equals the character
        // count only for ASCII hex text.
        int len = str.getBytes().length;
        if (len % 2 == 1) {
            len++;
            // Odd lengths are padded on the left: "abc" becomes "0abc", which gives {0x0A, 0xBC}.
            str = "0" + str;
        }
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
        }
        return bytes;
    }

    /**
     * 将字节数组转换为十六进制的字符串
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned, so -1 gives "ff" and 5 gives "05" after
            // padding.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Binary转Array
     */
    public static int[] binary2Array(int value, int count) {
        int[] bits = new int[count];

        for (count = count - 1; count >= 0; --count) {
            // Subtraction binds before the shift and the shift before the mask, so bits[0] is the
            // most significant bit. For example, value 6 with count 4 gives [0,1,1,0].
            bits[count] = value >> (bits.length - 1) - count & 1;
        }

        return bits;
    }
}
