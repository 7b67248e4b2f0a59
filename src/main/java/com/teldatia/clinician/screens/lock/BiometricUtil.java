/*
 * Keeps the user's 4-digit PIN encrypted under an AES key in the Android Keystore, so that
 * biometric login can later recover it. The key allows only CBC with PKCS7 padding and can be used
 * only within 45 seconds of user authentication. createAndInitCipher must run in encrypt mode
 * before encryptAndSavePin, because initialising the cipher picks a fresh IV and saves it. The IV
 * and the ciphertext are therefore stored as a pair, and any later encryption replaces both. For
 * decryption, createAndInitCipher reads that saved IV back, and decryptAndGetPin then decrypts the
 * stored ciphertext. All values, including the biometric-login flag, live in the app's conf store
 * as strings.
 */
package com.teldatia.clinician.screens.lock;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricManager;

import com.teldatia.clinician.Application;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kotlin.text.Charsets;

public class BiometricUtil {

    private static final String TAG = BiometricUtil.class.getSimpleName();

    private static final String PIN_KEY_NAME = "pin_key";
    public static final String ENCRYPTED_PIN_DATA = "encrypted_pin_data";
    public static final String IV_KEY = "iv";
    public static final String BIOMETRIC_LOCK_SCREEN_KEY = "biometric_lock_screen";

    /**
     * Window, after any user authentication, during which the keystore key can be used without a
     * fresh biometric check.
     */
    private static final int BIOMETRIC_AUTH_VALID_SECONDS = 45;

    public static void setBiometricLockScreen(Context context, boolean b) {
        Application.getConf(context).edit().putBoolean(BIOMETRIC_LOCK_SCREEN_KEY, b).apply();
    }

    /**
     * Below API 23 the saved flag is ignored and biometric login always reports false.
     */
    public static boolean useBiometricLogin(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        return Application.getConf(context).getBoolean(BIOMETRIC_LOCK_SCREEN_KEY, false);
    }

    /**
     * ISO-8859-1 maps each byte to one char and back unchanged, so arbitrary ciphertext and IV
     * bytes survive a round trip through a string preference.
     */
    private static String bytesToString(byte[] bytes) {
        return new String(bytes, Charsets.ISO_8859_1);
    }

    private static byte[] stringToBytes(String s) {
        return s.getBytes(Charsets.ISO_8859_1);
    }

    /**
     * Reports true only when weak-class biometrics are available and enrolled, that is when
     * canAuthenticate returns BIOMETRIC_SUCCESS.
     */
    public static boolean hasBiometricAuth(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        return (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean encryptAndSavePin(Context context, @NonNull Cipher cipher, String pin) {
        final String pinEncryptedData = encryptPin(cipher, pin);

        Application.getConf(context)
                .edit()
                .putString(ENCRYPTED_PIN_DATA, pinEncryptedData)
                .apply();

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static String encryptPin(Cipher cipher, String pin) {
        final byte[] data;
        try {
            // A 4-digit PIN is 4 bytes; PKCS7 pads it to one 16-byte AES block, so the stored
            // string is 16 chars long.
            data = cipher.doFinal(stringToBytes(pin));
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "Failed to encrypt pin", e);
            return null;
        }
        return data != null ? bytesToString(data) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String decryptAndGetPin(Context context, @NonNull Cipher cipher) {
        // Returns null when no PIN has ever been saved, without touching the cipher.
        final String pinEncryptedData = Application.getConf(context)
                .getString(ENCRYPTED_PIN_DATA, null);

        if (pinEncryptedData == null) {
            return null;
        }

        return decryptPinData(cipher, pinEncryptedData);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static String decryptPinData(@NonNull Cipher cipher, @NonNull String data) {
        final byte[] result;
        try {
            // A cipher set up with a different key or IV usually fails the padding check here, and
            // the method then yields null instead of throwing.
            result = cipher.doFinal(stringToBytes(data));
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "Failed to decrypt pin", e);
            return null;
        }
        return result != null ? bytesToString(result) : null;
    }

    /**
     * Returns null until setIv has run, and that null makes decrypt-mode cipher creation throw.
     */
    public static byte[] getIv(Context context) {
        final String iv = Application.getConf(context)
                .getString(IV_KEY, null);

        return iv != null ? stringToBytes(iv) : null;
    }

    public static void setIv(Context context, byte[] iv) {
        Application.getConf(context)
                .edit()
                .putString(IV_KEY, bytesToString(iv))
                .apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static KeyGenParameterSpec genKetGenParameterSpec() {
        // The alias, block mode and padding set here must match what getSecretKey looks up and
        // what getCipher requests, or cipher init is refused.
        return new KeyGenParameterSpec.Builder(PIN_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT |
                KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setUserAuthenticationValidityDurationSeconds(BIOMETRIC_AUTH_VALID_SECONDS)
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static SecretKey generateSecretKey(KeyGenParameterSpec keyGenParameterSpec) {
        KeyGenerator keyGenerator;
        try {
            // The AndroidKeyStore provider creates the key inside the keystore, so its material
            // never appears in app memory; null is returned if the provider or spec is rejected.
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(keyGenParameterSpec);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Log.e(TAG, "Failed to get keyGenerator", e);
            return null;
        }

        return keyGenerator.generateKey();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    static SecretKey getSecretKey() {
        KeyStore keyStore;
        String keyName = PIN_KEY_NAME;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes no input stream, so loading with null just opens it.
            keyStore.load(null);

            if (!keyStore.containsAlias(keyName)) {
                // Create the keys if necessary
                keyStore.setKeyEntry(keyName, generateSecretKey(genKetGenParameterSpec()), null, null);
            }

            // Any keystore failure is logged and yields null instead of an exception.
            return (SecretKey) keyStore.getKey(keyName, null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException |
                NoSuchAlgorithmException | IOException e) {
            Log.e(TAG, "Failed to get secret key", e);
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    static Cipher getCipher() {
        try {
            // Builds the transformation "AES/CBC/PKCS7Padding", matching the modes the key was
            // generated for.
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.e(TAG, "Failed to get cipher", e);
            return null;
        }
    }

    /**
     * Throws InvalidKeyException when the key needs an authentication that has not happened within
     * the 45-second window; callers use that to fall back to a plain prompt.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    static Cipher createAndInitCipher(Context context, int mode) throws InvalidKeyException,
            InvalidParameterSpecException,
            InvalidAlgorithmParameterException {

        final Cipher cipher = getCipher();
        final SecretKey secretKey = getSecretKey();

        if (mode == Cipher.ENCRYPT_MODE) {
            cipher.init(mode, secretKey);
            // In encrypt mode the cipher chooses a random 16-byte IV, which is read back and saved
            // before encryption so that decryption can reuse it.
            byte[] iv = cipher.getParameters()
                    .getParameterSpec(IvParameterSpec.class)
                    .getIV();
            setIv(context, iv);
        } else if (mode == Cipher.DECRYPT_MODE) {
            if (getIv(context) == null) {
                throw new InvalidParameterSpecException("IV must be set before we can decrypt");
            }
            // The IV is read a second time here rather than reusing the value from the null check.
            cipher.init(mode, secretKey, new IvParameterSpec(getIv(context)));
        }

        // For any mode other than encrypt or decrypt the cipher is returned uninitialised.
        return cipher;
    }

}
