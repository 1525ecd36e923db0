/*
 * Adapts a CryptographyRandom to a SecureRandomSpi: byte requests go to it, while seeding and seed
 * generation throw UnsupportedOperationException.
 */
package unnamed

import dev.fentefen.cryptography.random.CryptographyRandom

import java.security.SecureRandomSpi

internal class CryptographyRandomSpi(private val random: CryptographyRandom) : SecureRandomSpi() {
    override fun engineSetSeed(seed: ByteArray) {
        throw UnsupportedOperationException()
    }

    override fun engineNextBytes(bytes: ByteArray) {
        // An empty array returns without calling the wrapped source.
        if (bytes.isEmpty()) return
        random.nextBytes(bytes)
    }

    override fun engineGenerateSeed(numBytes: Int): ByteArray {
        throw UnsupportedOperationException()
    }
}
