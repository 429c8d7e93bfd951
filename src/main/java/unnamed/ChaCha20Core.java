/*
 * Building blocks of the ChaCha20 block permutation over a 16-word int state: the constant words,
 * the quarter round and the 20-round scramble. toIntArray reads bytes as little-endian 32-bit
 * words, which is how STATE_CONSTANTS turns its 16 bytes into 4 ints.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public abstract class ChaCha20Core {

    public static final int[] STATE_CONSTANTS =
            toIntArray(
                    new byte[] {
                        0x65, 0x78, 0x70, 0x61, 0x6E, 0x64, 0x20, 0x33, 0x32, 0x2D, 0x62, 0x79, 0x74,
                        0x65, 0x20, 0x6B
                    });

    public static void quarterRound(int a, int b, int c, int d, int[] arr) {
        arr[a] += arr[b];
        arr[d] ^= arr[a];
        // Java uses only the low five bits of an int shift count, so >>> -16 shifts by 16 and the
        // whole line is a left rotation by 16; the same holds for 12, 8 and 7 below.
        arr[d] = arr[d] << 16 | arr[d] >>> -16;

        arr[c] += arr[d];
        arr[b] ^= arr[c];
        arr[b] = arr[b] << 12 | arr[b] >>> -12;

        arr[a] += arr[b];
        arr[d] ^= arr[a];
        arr[d] = arr[d] << 8 | arr[d] >>> -8;

        arr[c] += arr[d];
        arr[b] ^= arr[c];
        arr[b] = arr[b] << 7 | arr[b] >>> -7;
    }

    public static int[] toIntArray(byte[] bytes) {
        IntBuffer ib = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] out = new int[ib.remaining()];
        ib.get(out);
        return out;
    }

    public static void scrambleRounds(int[] arr) {
        // Each pass runs four column rounds and then four diagonal rounds, so 10 passes give 20
        // rounds; arr needs at least 16 ints and is changed in place.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, arr);
            quarterRound(1, 5, 9, 13, arr);
            quarterRound(2, 6, 10, 14, arr);
            quarterRound(3, 7, 11, 15, arr);

            quarterRound(0, 5, 10, 15, arr);
            quarterRound(1, 6, 11, 12, arr);
            quarterRound(2, 7, 8, 13, arr);
            quarterRound(3, 4, 9, 14, arr);
        }
    }
}
