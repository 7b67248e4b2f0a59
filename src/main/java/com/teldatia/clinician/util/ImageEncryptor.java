/*
 * Derives a 16-byte AES key from a password with PBKDF2WithHmacSHA1 and uses such a key to encrypt
 * or decrypt byte arrays. saltedKey appends the fixed skey characters to the password and
 * stretches the result with the fixed salt. Its returned bytes can be passed as the skey argument
 * of encrypt and decrypt, a parameter that shadows the field of the same name. Every method prints
 * failures and returns an empty array instead of throwing.
 */
package com.teldatia.clinician.util;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ImageEncryptor {

    private static final char[] skey={'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_'};
    private static final byte[] salt={'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'S', 'A', 'L', 'T'};

    /**
     * An unsupported key length or input the cipher rejects ends in the empty array, so callers
     * cannot tell a failure from an empty result.
     */
    public static byte[] decrypt(byte[] skey, byte[] encrypted) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, "AES");
            String encodedKey = Base64.encodeToString(secretKeySpec.getEncoded(), Base64.DEFAULT);
            // The bare "AES" name leaves mode and padding to the provider's default, so encrypting
            // and decrypting sides need providers with the same default.
            Cipher decryptionCipher = Cipher.getInstance("AES");
            decryptionCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] pl = decryptionCipher.doFinal(encrypted);
            return pl;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Output can be read back only by decrypt given identical key bytes.
     */
    public static byte[] encrypt(byte[] skey, byte[] unencrypted) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, "AES");
            String encodedKey = Base64.encodeToString(secretKeySpec.getEncoded(), Base64.DEFAULT);
            Cipher encryptionCipher = Cipher.getInstance("AES");
            encryptionCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] pl = encryptionCipher.doFinal(unencrypted);
            return pl;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new byte[0];
    }

    public static byte[] saltedKey(String password){
        StringBuilder sb = new StringBuilder();
        sb.append(password);
        for (char key : skey) {
            sb.append(key);
        }
        String extendedpassword = sb.toString();
        // Ten iterations with a 128-bit length yield 16 key bytes, the size of an AES-128 key.
        PBEKeySpec pwspec = new PBEKeySpec(extendedpassword.toCharArray(), salt, 10, 128);
        byte[] ks;
        SecretKeyFactory skf = null;
        try {
            skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }
        SecretKey saltedKey;
        try {
            saltedKey = skf.generateSecret(pwspec);
            ks = saltedKey.getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return new byte[0];
        }
        // Wrapping the bytes in SecretKeySpec returns the same bytes as ks.
        SecretKey key = new SecretKeySpec(ks, "AES");
        return key.getEncoded();

    }
}
