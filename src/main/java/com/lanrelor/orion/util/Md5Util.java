/*
 * Hashes a string's UTF-8 bytes with MD5 and passes the digest to ByteUtil to turn into hex text.
 */
package com.lanrelor.orion.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String string) {
        String hex = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes("UTF-8"));
            byte[] digest = md.digest();
            hex = ByteUtil.toHexString(digest);
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        // Returns null when MD5 or UTF-8 is unavailable. A null argument throws
        // NullPointerException, since only those two exceptions are caught.
        return hex;
    }

}
