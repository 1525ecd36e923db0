/*
 * Computes a 64-bit hash of a byte range and exposes it as a HashFunction singleton. hashBytes
 * checks the bounds and calls hash, which picks one of three mixers by length: up to 32 bytes, up
 * to 64, or longer. hash then folds in the first and last eight bytes with combine. Every mixer
 * reads the bytes as little-endian longs and mixes them with multiply, xor-shift and rotate steps.
 * hashLarge keeps two two-long states, which weakHash32 rewrites in place.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;

public final class Fingerprint2011 extends NonStreamingHashBase {
    public static final HashFunction INSTANCE = new Fingerprint2011();

    @Override
    public int bits() {
        return 64;
    }

    /**
     * Xors the top 17 bits into the low bits; for example 1L << 47 becomes (1L << 47) | 1.
     */
    private static long shiftMix(long j) {
        return j ^ (j >>> 47);
    }

    /**
     * Reads four longs from the 32 bytes at i, mixes them with the seeds j and j2, and overwrites
     * jArr[0] and jArr[1] with the two outputs.
     */
    private static void weakHash32(byte[] bArr, int i, long j, long j2, long[] jArr) {
        long b = LittleEndianReader.readLong(bArr, i);
        long b2 = LittleEndianReader.readLong(bArr, i + 8);
        long b3 = LittleEndianReader.readLong(bArr, i + 16);
        long b4 = LittleEndianReader.readLong(bArr, i + 24);
        long j3 = j + b;
        long j4 = Long.rotateRight(j2 + j3 + b4, 51);
        long j5 = b2 + j3 + b3;
        long j6 = j4 + Long.rotateRight(j5, 23);
        jArr[0] = j5 + b4;
        jArr[1] = j6 + j3;
    }

    /**
     * Merges two longs with three multiply and xor-shift rounds; argument order matters because j
     * is folded in a second time.
     */
    public static long combine(long j, long j2) {
        long j3 = (j2 ^ j) * -4132994306676758123L;
        long j4 = (j ^ (j3 ^ (j3 >>> 47))) * -4132994306676758123L;
        return (j4 ^ (j4 >>> 47)) * -4132994306676758123L;
    }

    /**
     * Only reached for lengths above 64. Both states are seeded from the last 64 bytes, then the
     * loop walks 64-byte blocks from the start, so the tail is covered by the seeding rather than
     * by the loop.
     */
    public static long hashLarge(byte[] bArr, int i, int i2) {
        long b = LittleEndianReader.readLong(bArr, i);
        long b2 = LittleEndianReader.readLong(bArr, (i + i2) - 16) ^ 0x8d58ac26afe12e47L;
        long b3 = 0xa5b85c5e198ed849L ^ LittleEndianReader.readLong(bArr, (i + i2) - 56);
        long[] jArr = new long[2];
        long[] jArr2 = new long[2];
        long b4 = i2;
        weakHash32(bArr, (i + i2) - 64, b4, b2, jArr);
        weakHash32(bArr, (i + i2) - 32, b4 * -8261664234251669945L, -6505348102511208375L, jArr2);
        long shiftMix = b3 + shiftMix(jArr[1]) * -8261664234251669945L;
        long rotateRight = Long.rotateRight(b + shiftMix, 39) * -8261664234251669945L;
        long rotateRight2 = Long.rotateRight(b2, 33) * -8261664234251669945L;
        // This is the length minus one, rounded down to a multiple of 64. For example, 65 or 128
        // bytes give one pass and 129 gives two; since the length is above 64, this value is at
        // least 64 before the first pass.
        int i3 = (i2 - 1) & (-64);
        while (true) {
            long rotateRight3 = Long.rotateRight(rotateRight + rotateRight2 + jArr[0] + LittleEndianReader.readLong(bArr, i + 16), 37) * -8261664234251669945L;
            long rotateRight4 = Long.rotateRight(rotateRight2 + jArr[1] + LittleEndianReader.readLong(bArr, i + 48), 42) * -8261664234251669945L;
            long j2 = jArr2[1] ^ rotateRight3;
            rotateRight2 = rotateRight4 ^ jArr[0];
            rotateRight = Long.rotateRight(shiftMix ^ jArr2[0], 33);
            weakHash32(bArr, i, jArr[1] * -8261664234251669945L, jArr2[0] + j2, jArr);
            weakHash32(bArr, i + 32, jArr2[1] + rotateRight, rotateRight2, jArr2);
            i += 64;
            i3 -= 64;
            if (i3 == 0) {
                return combine(combine(jArr[0], jArr2[0]) + shiftMix(rotateRight2) * -8261664234251669945L + j2, combine(jArr[1], jArr2[1]) + rotateRight);
            }
            // j2 from this block becomes the value that is xored with jArr2[0] in the next one.
            shiftMix = j2;
        }
    }

    public static long hash(byte[] bArr, int i, int i2) {
        long j;
        if (i2 <= 32) {
            j = hashBlocks(bArr, i, i2, -1397348546323613475L);
        } else if (i2 <= 64) {
            j = hashMedium(bArr, i, i2);
        } else {
            j = hashLarge(bArr, i, i2);
        }
        // Inputs shorter than 8 bytes use a constant instead of reading the first word.
        long first = i2 >= 8 ? LittleEndianReader.readLong(bArr, i) : -6505348102511208375L;
        // The last word is read only from 9 bytes up, so an 8-byte input gets its first word plus
        // the constant, not the same word twice.
        long combine = combine(j + (i2 >= 9 ? LittleEndianReader.readLong(bArr, (i + i2) - 8) : -6505348102511208375L), first);
        // results 0 and 1 are shifted down to -2 and -1
        if (combine != 0) {
            if (combine != 1) {
                return combine;
            }
        }
        return combine + -2;
    }

    /**
     * Handles 33 to 64 bytes by mixing the first 32 bytes and the last 32 bytes separately; for a
     * 40-byte input the two windows overlap at bytes 8 to 31.
     */
    private static long hashMedium(byte[] bArr, int i, int i2) {
        long b = LittleEndianReader.readLong(bArr, i + 24);
        long b2 = LittleEndianReader.readLong(bArr, i);
        long j = b2 + (i2 + LittleEndianReader.readLong(bArr, (i + i2) - 16)) * -6505348102511208375L;
        long rotateRight = Long.rotateRight(j + b, 52);
        long rotateRight2 = Long.rotateRight(j, 37);
        long b4 = j + LittleEndianReader.readLong(bArr, i + 8);
        long rotateRight3 = rotateRight2 + Long.rotateRight(b4, 7);
        long j2 = b4 + LittleEndianReader.readLong(bArr, i + 16);
        long rotateRight4 = rotateRight + Long.rotateRight(j2, 31) + rotateRight3;
        long b6 = LittleEndianReader.readLong(bArr, i + 16) + LittleEndianReader.readLong(bArr, (i + i2) - 32);
        long b8 = LittleEndianReader.readLong(bArr, (i + i2) - 8);
        long rotateRight5 = Long.rotateRight(b6 + b8, 52);
        long rotateRight6 = Long.rotateRight(b6, 37);
        long b9 = b6 + LittleEndianReader.readLong(bArr, (i + i2) - 24);
        long rotateRight7 = rotateRight6 + Long.rotateRight(b9, 7);
        long b11 = b9 + LittleEndianReader.readLong(bArr, (i + i2) - 16);
        return shiftMix(shiftMix((b + j2 + (rotateRight5 + Long.rotateRight(b11, 31) + rotateRight7)) * -4288712594273399085L
                + (b8 + b11 + rotateRight4) * -6505348102511208375L) * -6505348102511208375L + rotateRight4) * -4288712594273399085L;
    }

    /**
     * Mixes whole 8-byte words one at a time, then the 1 to 7 leftover bytes in one partial read.
     * For example, 13 bytes give i3 = 8 and i4 = 5: one full word at offset 0 and five bytes at
     * offset 8. Empty input skips both steps and depends only on the seed and the length.
     */
    public static long hashBlocks(byte[] bArr, int i, int i2, long j) {
        int i3 = i2 & (-8);
        int i4 = i2 & 7;
        long j2 = j ^ (((long) i2) * (-4132994306676758123L));
        for (int i5 = 0; i5 < i3; i5 += 8) {
            j2 = ((shiftMix(LittleEndianReader.readLong(bArr, i + i5) * (-4132994306676758123L)) * (-4132994306676758123L)) ^ j2) * (-4132994306676758123L);
        }
        if (i4 != 0) {
            j2 = (j2 ^ LittleEndianReader.readLongPartial(bArr, i + i3, i4)) * (-4132994306676758123L);
        }
        return shiftMix(shiftMix(j2) * (-4132994306676758123L));
    }

    @Override
    public HashCode hashBytes(byte[] bArr, int i, int i2) {
        // Throws IndexOutOfBoundsException unless 0 <= i <= i + i2 <= bArr.length, so a negative
        // length fails here.
        Preconditions.checkPositionIndexes(i, i + i2, bArr.length);
        return HashCode.fromLong(hash(bArr, i, i2));
    }

    public String toString() {
        return "Hashing.fingerprint2011()";
    }
}
