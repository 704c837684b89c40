/*
 * Checks that AesCtrCipherUtils.initCtrAtOffset positions an AES/CTR cipher so that decrypting
 * from any byte offset matches the same slice of one whole-stream encryption. It also checks that
 * negative offsets and other cipher modes are rejected with IllegalArgumentException.
 */
package com.media.energizer.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesCtrCipherUtilsTest {
    private static final SecretKeySpec KEY = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");

    @Test
    public void ctrFromAnyOffsetEqualsTheTailOfTheWholeStream() throws Exception {
        byte[] plain = new byte[100];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        byte[] allOnes = new byte[16];
        Arrays.fill(allOnes, (byte) 0xFF); // the counter wraps to zero after one block
        byte[] small = new byte[16];
        small[15] = 5; // leading zero bytes: BigInteger gives fewer than 16 bytes
        for (byte[] ivBytes : new byte[][] {allOnes, small}) {
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            Cipher whole = Cipher.getInstance("AES/CTR/NoPadding");
            whole.init(Cipher.ENCRYPT_MODE, KEY, iv);
            byte[] expected = whole.doFinal(plain);
            // Offsets 1, 15, 37 and 99 fall inside a block, so the cipher must also skip offset %
            // 16 keystream bytes, not just advance the counter.
            for (int offset : new int[] {0, 1, 15, 16, 37, 99}) {
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                AesCtrCipherUtils.initCtrAtOffset(cipher, KEY, iv, offset);
                // CTR XORs the same keystream both ways, so running the ciphertext tail through
                // the cipher must give back the plaintext tail.
                byte[] tail = cipher.update(Arrays.copyOfRange(expected, offset, plain.length));
                assertArrayEquals("offset " + offset, Arrays.copyOfRange(plain, offset, plain.length), tail);
            }
        }
    }

    @Test
    public void rejectsNegativeOffsetsAndOtherModes() throws Exception {
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        assertThrows(IllegalArgumentException.class,
                () -> AesCtrCipherUtils.initCtrAtOffset(Cipher.getInstance("AES/CTR/NoPadding"), KEY, iv, -1));
        // The CBC case uses offset 0, so the mode is checked even when no seek is needed.
        assertThrows(IllegalArgumentException.class,
                () -> AesCtrCipherUtils.initCtrAtOffset(Cipher.getInstance("AES/CBC/NoPadding"), KEY, iv, 0));
    }
}
