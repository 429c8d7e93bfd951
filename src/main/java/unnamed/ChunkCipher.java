/*
 * Turns a message into an encoded string by one of two paths, chosen by a flag read from
 * FlagStore. When the flag is false, the whole serialized message goes to StringUtils.encrypter.
 * When it is true, the bytes are cut into 255-byte chunks, and rc4Transform turns each chunk into
 * a 256-byte block. The blocks are then wrapped in a ConfigMessage3 together with a digest of the
 * full input. computeDigest starts the DigestWorker thread once, then waits on the digestReady
 * latch for the shared static digest field. All calls share that single MessageDigest under
 * digestLock.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ChunkCipher {
    /**
     * Serializes whole digest operations so two callers never reset or update the shared
     * MessageDigest at the same time.
     */
    public static final Object digestLock = new Object();
    public static final Object threadLock = new Object();
    public static final CountDownLatch digestReady = new CountDownLatch(1);

    public static MessageDigest digest;

    /**
     * Guarded by threadLock, so at most one DigestWorker is ever started.
     */
    public static boolean threadStarted;

    public static void startWorker() {
        synchronized(threadLock) {
            if (!threadStarted) {
                threadStarted = true;
                new Thread(new DigestWorker()).start();
            }
        }
    }

    public static byte[] computeDigest(byte[] input) throws NoSuchAlgorithmException {
        synchronized(digestLock) {
            startWorker();
            MessageDigest digestInstance = null;

            try {
                // Waits at most two seconds; a timeout, an interrupt or a null digest all leave
                // digestInstance null and end in NoSuchAlgorithmException.
                if (digestReady.await(2L, TimeUnit.SECONDS) && digest != null) {
                    digestInstance = digest;
                }
            } catch (InterruptedException ie) {
                // Ignore (throw below)
            }
            if (digestInstance == null)
              throw new NoSuchAlgorithmException("Cannot compute hash");

            // The reset clears any state left over from an earlier call before this input is
            // hashed.
            digestInstance.reset();
            digestInstance.update(input);
            return digest.digest();
        }
    }

    public static String encodeMessage(Writer2 message, String password) throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] asBytes = message.toByteArray();
        Vector chunks = null;
        AbstractBuilder newBuilder = null;
        MessageState messageState = null;
        // A false flag selects whole-message encryption; a true flag selects chunking plus
        // rc4Transform.
        if (!(Boolean) FlagStore.instance.flagReader.readValue(FlagDefaults.compressionFlag)) {
            if (StringUtils.encrypter == null) {
                throw new GeneralSecurityException();
            }
            // A null password is passed as an empty byte array, not as null.
            byte[] encrypted = StringUtils.encrypter.encrypt(asBytes, password != null ? password.getBytes() : new byte[0]);
            newBuilder = ConfigMessage3.newBuilder();
            // Each mutation of the builder first checks isBuilt and calls copyOnWrite, so an
            // already built instance is not changed.
            if (newBuilder.isBuilt) {
                newBuilder.copyOnWrite();
                newBuilder.isBuilt = false;
            }
            ConfigMessage3.addItem((ConfigMessage3) newBuilder.instance, d71.Nh99covJ4HieMEwP(encrypted, 0, encrypted.length));

            if (newBuilder.isBuilt) {
                newBuilder.copyOnWrite();
                newBuilder.isBuilt = false;
            }
            ConfigMessage3.setPhase((ConfigMessage3) newBuilder.instance);

            messageState = newBuilder.build();
            asBytes = ((ConfigMessage3) messageState).toByteArray();
        } else {
            if (asBytes.length > 0) {
                // Ceiling division by 255, e.g. 600 bytes gives (600 + 254) / 255 = 3 chunks.
                int count = (asBytes.length + 254) / 255;
                Vector collected = new Vector<>();
                int chunkStart = 0;
                while (true) {
                    if (chunkStart >= count) {
                        chunks = collected;
                        break;
                    }
                    // Despite its name, chunkEnd is the start offset of this chunk. For 600 bytes
                    // the three chunks cover 0–255, 255–510 and 510–600.
                    int chunkEnd = (chunkStart * 255);
                    try {
                        int expectedChunkEnd = asBytes.length;
                        // Takes a full 255 bytes while more than 255 remain; otherwise it takes
                        // the rest. The last chunk can therefore be shorter.
                        if (asBytes.length - chunkEnd > 255) {
                            expectedChunkEnd = chunkEnd + 255;
                        }
                        collected.add(Arrays.copyOfRange(asBytes, chunkEnd, expectedChunkEnd));
                        chunkStart++;
                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                }
            }
            // With empty input, no chunks exist. A serialized Writer2 placeholder of size 4096 is
            // then transformed with the digest prefix instead.
            if (chunks == null || chunks.size() == 0) {
                Writer2Builder builder = Writer2.newBuilder();
                builder.setSize(4096L);

                asBytes = rc4Transform(((Writer2) builder.build()).toByteArray(), password, true);
            } else {
                newBuilder = ConfigMessage3.newBuilder();
                Iterator it = chunks.iterator();
                while (it.hasNext()) {
                    byte[] encrypted = rc4Transform((byte[])it.next(), password, false);
                    if (newBuilder.isBuilt) {
                        newBuilder.copyOnWrite();
                        newBuilder.isBuilt = false;
                    }
                    // Every rc4Transform result is 256 bytes, so the full block is copied.
                    ConfigMessage3.addItem((ConfigMessage3) newBuilder.instance, d71.Nh99covJ4HieMEwP(encrypted, 0, 256));
                }

                // The digest covers the original unchunked bytes, not the encrypted blocks.
                byte[] digest = computeDigest(asBytes);
                if (newBuilder.isBuilt) {
                    newBuilder.copyOnWrite();
                    newBuilder.isBuilt = false;
                }
                ConfigMessage3.setKind((ConfigMessage3) newBuilder.instance, d71.Nh99covJ4HieMEwP(digest, 0, digest.length));

                messageState = newBuilder.build();
                asBytes = ((ConfigMessage3) messageState).toByteArray();
            }
        }

        String messageString = Hashing.encode(asBytes, true);
        return messageString;
    }

    public static byte[] rc4Transform(byte[] input, String password, boolean prependDigest) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        /*
         * Builds a block of a length byte, the input and random padding,
         * optionally prepends the block's digest, runs the scrambling stages
         * and, when a password is given, XORs the result with an RC4 keystream.
         */

        byte[] encrypted = null;
        // With a digest prefix, 239 data bytes plus one length byte leave 256 − 240 = 16 bytes for
        // the digest.
        int maxChunkSize = prependDigest? 239: 255;
        final int outputSize = 256;

        // Oversized input is replaced by a serialized placeholder message
        if (input.length > maxChunkSize) {
            Writer2Builder builder = Writer2.newBuilder();
            builder.setSize(4096L);
            input = ((Writer2) builder.build()).toByteArray();
        }

        // Worked example: 100 bytes with a 255 limit get 155 random padding bytes, giving a block
        // of 1 + 100 + 155 = 256 bytes.
        if (input.length < maxChunkSize) {
            byte[] paddedInput = new byte[maxChunkSize - input.length];
            new SecureRandom().nextBytes(paddedInput);

            // The length is stored as one signed byte, so 255 is written as 0xFF.
            paddedInput = ByteBuffer.allocate(maxChunkSize + 1) // length byte + block
                    .put((byte)input.length)  // single byte input length
                    .put(input)               // original message bytes
                    .put(paddedInput)         // padding
                    .array();

            input = paddedInput;
        } else {
            // Input of maxChunkSize bytes needs no padding
            byte[] paddedInput = ByteBuffer.allocate(maxChunkSize + 1) // length byte + block
                    .put((byte)input.length)   // single byte input length
                    .put(input)                // original message bytes
                    .array();

            input = paddedInput;
        }

        // The digest fills the front of the 256-byte buffer. A digest longer than 16 bytes would
        // overflow it, and a shorter one leaves trailing zeros.
        if (prependDigest) {
            byte[] digestbytes = computeDigest(input);

            // Prepend the digest
            ByteBuffer digested = ByteBuffer.allocate(outputSize)
                    .put(digestbytes)         // message digest bytes
                    .put(input);              // length byte and block

            input = digested.array();
        }

        encrypted = new byte[outputSize];

        // Call scrambling logic
        StageSet stages = new StageSet();
        Stage[] stageArray = stages.stages;
        // Applies the first 12 stages in order. Each stage reads the prepared input and writes
        // into encrypted, so StageSet must hold at least 12 ScramblingStage entries.
        for (int idx = 0; idx < 12; idx++) {
            ((ScramblingStage)stageArray[idx]).apply(input, encrypted);
        }

        if (password != null && password.length() > 0) {
            // The password is cut to 32 characters before UTF-8 encoding. Multi-byte characters
            // can still make the key longer than 32 bytes.
            if (password.length() > 32) {
                password = password.substring(0, 32);
            }
            byte[] passwordBytes = password.getBytes("UTF-8");

            Rc4State rc4 = new Rc4State(passwordBytes);

            // RC4 keystream XORed over the scrambled block
            int i = 0;
            int j = 0;
            // The keystream is generated in place in rc4.state, swapping entries as standard RC4
            // does.
            byte[] state = (byte[]) rc4.state;
            for (int n = 0; n < encrypted.length; n++) {
                i = (i + 1) & 255;
                byte si = state[i];
                // Masking with 255 corrects for signed bytes. For example, j = 10 and si = −6
                // (0xFA) give (10 − 6) & 255 = 4, the same as (10 + 250) mod 256.
                j = (j + si) & 255;
                byte sj = state[j];
                state[i] = sj;
                state[j] = si;
                // Each output byte is XORed with one keystream byte, so running this again with
                // the same password would undo this step.
                encrypted[n] = (byte)(state[(si + sj) & 255] ^ encrypted[n]);
            }

            // Writes the final indices back so the Rc4State object records how far its keystream
            // has advanced.
            rc4.indexI = i;
            rc4.indexJ = j;
        }

        return encrypted;
    }
}
