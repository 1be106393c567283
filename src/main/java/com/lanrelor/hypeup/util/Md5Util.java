/*
 * Computes the MD5 digest of a string's UTF-8 bytes, with an optional salt appended, and returns
 * it as 32 lowercase hex characters through HexHelper. It is a one-way digest. The result is null
 * if the digest algorithm or the encoding is unavailable.
 */
package com.lanrelor.hypeup.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public Md5Util() {
    }

    private static final String DEFAULT_ENCODING = "UTF-8";
    private static final String DEFAULT_DIGEST = "MD5";

    public static String encrypt(String data, String salt) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // The salt is appended with no separator, so "ab" with "c" hashes the same as "a" with
            // "bc". A null salt becomes the text "null".
            String asString = data + salt;
            mDigest.update(asString.getBytes(DEFAULT_ENCODING));

            byte[] result = mDigest.digest();
            return HexHelper.toHexString(result);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            ReunionLog.error("[md5 helper failed to encrypt.]", e.getMessage());
        }
        return null;
    }

    public static String encrypt(String data) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");

            // data must not be null; a null value throws NullPointerException, which is not caught
            // here.
            mDigest.update(data.getBytes(DEFAULT_ENCODING));

            byte[] result = mDigest.digest();

            return HexHelper.toHexString(result);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            ReunionLog.error("[md5 helper failed to encrypt.]", e.getMessage());
        }
        return null;
    }
}
