/*
 * Positions an AES/CTR cipher so that its next output lines up with any byte offset in the stream,
 * letting decryption begin partway through. The counter IV is advanced by the number of whole
 * 16-byte blocks, and the remaining bytes of the partial block are then consumed by encrypting a
 * throwaway buffer.
 */
package com.media.energizer.media;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

public class AesCtrCipherUtils {
    /**
     * Rejects non-CTR algorithms and negative offsets with IllegalArgumentException. Key, IV and
     * buffer errors from the cipher come back as IllegalStateException.
     */
    public static final void initCtrAtOffset(Cipher cipher, Key key, IvParameterSpec iv, long offset) {
        if (cipher.getAlgorithm().toUpperCase().startsWith("AES/CTR")) {
            if (offset >= 0) {
                // Example: offset 37 gives prefix 5, so the counter moves ahead 2 blocks (32
                // bytes) and 5 keystream bytes are then skipped.
                int prefix = (int) (offset % 16);
                IvParameterSpec newIv = computeCounterIv(iv, offset - prefix);
                try {
                    // In CTR the same keystream serves both directions.
                    cipher.init(Cipher.ENCRYPT_MODE, key, newIv);
                    // When the offset is block-aligned this buffer is empty and update consumes no
                    // keystream.
                    byte[] skipData = new byte[prefix];
                    cipher.update(skipData, 0, skipData.length, skipData);
                    // The buffer now holds raw keystream bytes, which are zeroed before it is
                    // dropped.
                    Arrays.fill(skipData, (byte) 0);
                    return;
                } catch (ShortBufferException | InvalidAlgorithmParameterException | InvalidKeyException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                throw new IllegalArgumentException("Invalid offset");
            }
        } else {
            throw new IllegalArgumentException("Invalid algorithm, only AES/CTR mode supported");
        }
    }

    private static IvParameterSpec computeCounterIv(IvParameterSpec iv, long offset) {
        // Adds the block index to the IV as an unsigned big-endian counter, keeping the low 16 bytes.
        byte[] newIvBytes = new BigInteger(1, iv.getIV()).add(BigInteger.valueOf(offset / 16)).toByteArray();

        // A carry past 128 bits, or the sign byte that toByteArray may add, makes the array longer
        // than 16 bytes. Keeping only the last 16 bytes wraps the counter modulo 2^128.
        if (newIvBytes.length >= 16) {
            return new IvParameterSpec(newIvBytes, newIvBytes.length - 16, 16);
        }
        
        // A shorter result, as when the IV starts with zero bytes, is left-padded with zeros back
        // to 16 bytes.
        byte[] finalIvBytes = new byte[16];
        System.arraycopy(newIvBytes, 0, finalIvBytes, 16 - newIvBytes.length, newIvBytes.length);
        return new IvParameterSpec(finalIvBytes);
    }
}
