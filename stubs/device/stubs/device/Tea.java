/*
 * Stands in for the TEA cipher of the module's native library (libfls-native-lib, called through
 * com.android.module_conn.util.TeaUtil), which no registry serves and whose key schedule is not in
 * the app's code: plain TEA (32 rounds, big-endian words) keyed by the "son key" number the module
 * hands out in its key-exchange reply. Used by ShadowTeaUtil on the app side and by DeviceServer to
 * read what the app sends.
 */
package stubs.device;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Tea {
    private static final int DELTA = 0x9E3779B9;

    private Tea() {
    }

    static int[] key(int number) {
        return new int[]{number, number ^ (number << 8), number ^ (number << 16), number ^ (number << 24)};
    }

    /** Encrypts the bytes, zero-padded to a multiple of 8. */
    public static byte[] encrypt(byte[] data, int number) {
        int[] k = key(number);
        byte[] out = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        ByteBuffer buffer = ByteBuffer.wrap(out);
        for (int i = 0; i < out.length; i += 8) {
            int v0 = buffer.getInt(i), v1 = buffer.getInt(i + 4), sum = 0;
            for (int round = 0; round < 32; round++) {
                sum += DELTA;
                v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
            }
            buffer.putInt(i, v0).putInt(i + 4, v1);
        }
        return out;
    }

    /** Decrypts whole 8-byte blocks; a trailing partial block is dropped. */
    public static byte[] decrypt(byte[] data, int number) {
        int[] k = key(number);
        byte[] out = Arrays.copyOf(data, data.length / 8 * 8);
        ByteBuffer buffer = ByteBuffer.wrap(out);
        for (int i = 0; i < out.length; i += 8) {
            int v0 = buffer.getInt(i), v1 = buffer.getInt(i + 4), sum = DELTA * 32;
            for (int round = 0; round < 32; round++) {
                v1 -= ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
                v0 -= ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                sum -= DELTA;
            }
            buffer.putInt(i, v0).putInt(i + 4, v1);
        }
        return out;
    }
}
