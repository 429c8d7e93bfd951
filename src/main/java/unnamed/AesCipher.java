/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding and returns Base64 text whose leading
 * bytes are the IV, and decrypt reverses that layout. Both directions share one lazily created
 * Cipher. Its init, doFinal and getIV calls run under cipherOpLock, so another thread cannot
 * re-init the cipher between one call's steps. The checked crypto exceptions are rethrown wrapped
 * in CryptoException.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    /**
     * A Cipher keeps mode, key and IV between init and doFinal, so this shared instance is only
     * used here inside cipherOpLock.
     */
    public static Cipher cipher;
    public static final Object cipherOpLock = new Object();
    public static final Object cipherInitLock = new Object();

    public static String encrypt(byte[] key, byte[] plainData) throws CryptoException {
        final int keyLength = key.length;

        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            byte[] encrypted;
            byte[] ivBytes;
            synchronized (cipherOpLock) {
                // With no IV given and a null SecureRandom, the provider picks a random IV itself,
                // and getIV reads it back afterwards.
                AesCipher.getCipher().init(Cipher.ENCRYPT_MODE, secretKeySpec, (SecureRandom) null);
                encrypted = AesCipher.getCipher().doFinal(plainData);
                ivBytes = AesCipher.getCipher().getIV();
            }

            // The output is the IV followed by the ciphertext. For example, a 16-byte IV and 5
            // plain bytes padded to one 16-byte block give 32 bytes before Base64.
            int capacity = encrypted.length + ivBytes.length;
            ByteBuffer buffer = ByteBuffer.allocate(capacity);
            buffer.put(ivBytes).put(encrypted);
            ((Buffer) buffer).flip();

            byte[] dstArray = new byte[capacity];
            buffer.get(dstArray);

            return Base64Codec.encode(dstArray, false);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(e);
        } catch (BadPaddingException e) {
            throw new CryptoException(e);
        }
    }

    public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // encrypt and decrypt call this while already holding cipherOpLock, so they take
        // cipherInitLock second. This lock makes the creation check and assignment atomic, so only
        // one Cipher is ever stored.
        synchronized (cipherInitLock) {
            if (cipher == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }

            return cipher;
        }
    }

    public static byte[] decrypt(byte[] key, String encodedData) throws CryptoException {
        final int keyLength = key.length;

        try {
            byte[] dataBytes = Base64Codec.decode(encodedData, false);
            int totalLength = dataBytes.length;
            // The decoded bytes must be longer than the 16-byte IV. A value of 16 bytes or fewer
            // holds no ciphertext and is rejected.
            if (totalLength <= 16) {
                throw new CryptoException();
            }

            ByteBuffer buffer = ByteBuffer.allocate(totalLength);
            buffer.put(dataBytes);
            ((Buffer) buffer).flip();

            // The first 16 bytes are the IV that encrypt wrote, and the rest is ciphertext. For
            // example, 48 decoded bytes give 32 bytes of ciphertext.
            byte[] iv = new byte[16];
            byte[] encryptedData = new byte[totalLength - iv.length];

            buffer.get(iv);
            buffer.get(encryptedData);

            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

            byte[] decrypted;
            synchronized (cipherOpLock) {
                getCipher().init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                // A wrong key or altered data usually fails the padding check here with
                // BadPaddingException.
                decrypted = getCipher().doFinal(encryptedData);
            }

            return decrypted;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(e);
        } catch (InvalidKeyException e) {
            throw new CryptoException(e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException(e);
        } catch (BadPaddingException e) {
            throw new CryptoException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e);
        } catch (IllegalArgumentException e) {
            throw new CryptoException(e);
        }
    }
}
