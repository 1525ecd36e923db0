package io.customer.messagingpush.livenotification

import java.security.SecureRandom

/**
 * Inline ULID generator.
 *
 * - 10-character Crockford base32 timestamp prefix encodes `timestampMillis` (48 bits,
 *   sufficient until the year ~10889).
 * - 16-character Crockford base32 random suffix encodes 80 bits of CSPRNG entropy.
 *
 * Output format is always `[0-9A-Z]{26}` and lexicographically ordered by timestamp.
 * The alphabet excludes the ambiguous characters I/L/O/U.
 *
 * The random suffix comes from [SecureRandom].
 */
internal object ULID {
    private const val ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
    private const val TIMESTAMP_CHARS = 10
    private const val RANDOMNESS_BYTES = 10

    /**
     * One shared SecureRandom instance serves every call to generate.
     */
    private val random = SecureRandom()

    /**
     * Generates a new ULID using the supplied timestamp (defaults to now).
     *
     * @param timestampMillis Unix-millis timestamp encoded into the first 10 characters.
     * @return A 26-character ULID string.
     */
    fun generate(timestampMillis: Long = System.currentTimeMillis()): String {
        val clampedTimestamp = clampTimestamp(timestampMillis)
        return encodeTimestamp(clampedTimestamp) + encodeRandomness(randomBytes())
    }

    /**
     * Returns the timestamp encoded in a ULID, or `null` if the string is malformed.
     *
     * @param ulid A 26-character Crockford base32 string.
     * @return Unix-millis timestamp, or `null` on parse error.
     */
    @Suppress("ReturnCount")
    fun timestampMillis(ulid: String): Long? {
        // Only the length and the first ten characters are checked; the random suffix is not
        // validated.
        if (ulid.length != EXPECTED_LENGTH) return null
        val timestampPart = ulid.substring(0, TIMESTAMP_CHARS)

        return decodeBase32(timestampPart)
    }

    @Suppress("MagicNumber", "ReturnCount", "NestedBlockDepth")
    private fun decodeBase32(timestampPart: String): Long? {
        var value = 0L

        for (char in timestampPart) {
            val index = ALPHABET.indexOf(char)
            // Lookup is case-sensitive against the upper-case alphabet, so lower-case input
            // returns null.
            if (index < 0) return null
            // Ten characters of five bits give 50 bits; a value above the 48-bit range is returned
            // as decoded, not rejected.
            value = (value shl 5) or index.toLong()
        }

        return value
    }

    /**
     * Clamping keeps every timestamp within 48 bits so the ten-character prefix never wraps; for
     * example -5 encodes as ten '0' characters.
     */
    private fun clampTimestamp(millis: Long): Long = when {
        millis < 0 -> 0
        millis > MAX_TIMESTAMP_MS -> MAX_TIMESTAMP_MS
        else -> millis
    }

    @Suppress("MagicNumber", "MaximumLineLength", "NestedBlockDepth")
    private fun encodeRandomness(bytes: ByteArray): String {
        // Pack 80 bits (10 bytes) into a 16-character Crockford base32 string. We
        // walk the input bit-by-bit so the implementation works regardless of byte
        // boundaries landing on 5-bit groups (80 % 5 == 0 in this case, but the
        // streaming approach makes the invariant explicit).
        val sb = StringBuilder(RANDOMNESS_CHARS)

        for (charIndex in 0 until RANDOMNESS_CHARS) {
            var value = 0
            for (bit in 0 until 5) {
                // Character 3, bit 2 is absolute bit 17, which is byte 2, bit position 6 counting
                // down from the most significant bit.
                val absoluteBit = charIndex * 5 + bit
                val byteIndex = absoluteBit / 8
                val positionFromMsb = 7 - (absoluteBit % 8)
                // Masking with 1 after the shift discards the sign extension from toInt on
                // negative bytes.
                val bitValue = (bytes[byteIndex].toInt() shr positionFromMsb) and 0x01
                value = (value shl 1) or bitValue
            }
            sb.append(ALPHABET[value])
        }

        return sb.toString()
    }

    @Suppress("MagicNumber")
    private fun encodeTimestamp(timestamp: Long): String {
        val sb = StringBuilder(TIMESTAMP_CHARS)

        for (charIndex in 0 until TIMESTAMP_CHARS) {
            // The first character takes bits 45 to 49, so with a 48-bit timestamp it is always 0
            // to 7.
            val shift = (TIMESTAMP_CHARS - 1 - charIndex) * 5
            val value = ((timestamp shr shift) and 0x1FL).toInt()
            sb.append(ALPHABET[value])
        }

        return sb.toString()
    }

    private fun randomBytes(): ByteArray {
        val buffer = ByteArray(RANDOMNESS_BYTES)
        random.nextBytes(buffer)
        return buffer
    }

    private const val EXPECTED_LENGTH = 26
    /**
     * 26 minus 10 leaves 16 characters, which hold 16 times 5 = 80 bits, exactly the 10 random
     * bytes.
     */
    private const val RANDOMNESS_CHARS = EXPECTED_LENGTH - TIMESTAMP_CHARS

    /** 48-bit timestamp ceiling expressed as a Unix-millis long (year ~10889). */
    private const val MAX_TIMESTAMP_MS = 0xFFFF_FFFF_FFFFL
}
