/*
 * Wraps a PEM label string in an inline class so labels are typed yet compare by their text; the
 * companion holds the common key labels.
 */
package dev.fentefen.cryptography.serialization.pem

@JvmInline
value class PemLabel(val representation: String) {
    companion object {
        val publicKey: PemLabel = PemLabel("PUBLIC KEY")
        val privateKey: PemLabel = PemLabel("PRIVATE KEY")
        val rsaPublicKey: PemLabel = PemLabel("RSA PUBLIC KEY")
        val rsaPrivateKey: PemLabel = PemLabel("RSA PRIVATE KEY")
        val ecPrivateKey: PemLabel = PemLabel("EC PRIVATE KEY")
    }
}
