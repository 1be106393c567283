/*
 * Encrypts text with an RSA public key and returns Base64 ciphertext. loadPublicKey turns a Base64
 * X.509 key into a PublicKey, and encryptRsa runs the cipher with it. Any failure gives null
 * rather than an exception.
 */
package com.lanrelor.orion.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {


    /**
     * Uses the embedded key. The same content gives different ciphertext on each call because
     * PKCS#1 padding is randomized.
     */
    public static String encryptRsa(String content) {
        String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJsrkvUo4VvpC8UAgA132CFP+vz0qVDS75WuTOZEsQ1P5wi2gIKc/BZYzGwcTMdh9PzWQH6fcUBmw8RVDTYC700CAwEAAQ==";
        return encryptRsa(content, publicKey);
    }


    /**
     * rsa 加密
     */
    public static String encryptRsa(String content, String publicKeyString) {
        String result = null;
        try {
            // A key that fails to load comes back null, which makes init throw and the method
            // return null.
            PublicKey publicKey = loadPublicKey(publicKeyString);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);  //Encrypt the content with the loaded public key

            // Bytes use the platform default charset. PKCS#1 padding caps the input at the key
            // length in bytes minus 11, and longer input throws here and yields null.
            byte[] encryptedContent = cipher.doFinal(content.getBytes());
            encryptedContent = Base64.encode(encryptedContent, Base64.NO_WRAP);//Avoid \n
            result = new String(encryptedContent, "UTF-8");
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return result;
    }

    /**
     * Loads an RSA public key from its Base64 X.509 encoding.
     */
    public static PublicKey loadPublicKey(String keyString) {
        try {
            byte[] arrayPublicKey = keyString.getBytes();
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(arrayPublicKey, Base64.NO_WRAP));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            LogUtil.logException(e);
            // Returns null for a malformed key, which in turn makes encryptRsa return null.
            return null;
        }
    }


}
