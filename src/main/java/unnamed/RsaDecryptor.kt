/*
 * Produces RSA decryption functions with PKCS#1 v1.5 padding, using a JDK cipher pool supplied by
 * the shared cryptography state.
 */
package unnamed

import dev.fentefen.cryptography.providers.base.operations.BaseDecryptor
import dev.fentefen.cryptography.providers.base.operations.CipherFunction
import dev.fentefen.cryptography.providers.jdk.JdkCryptographyState
import dev.fentefen.cryptography.providers.jdk.Pooled
import dev.fentefen.cryptography.providers.jdk.operations.JdkCipherFunction

import java.security.PrivateKey

import javax.crypto.Cipher

internal class RsaDecryptor(
    private val cryptographyState: JdkCryptographyState,
    private val privateKey: PrivateKey
) : BaseDecryptor {
    /**
     * The pool is obtained once for each decryptor and reused by every later call.
     */
    private val cipherPool: Pooled<Cipher> = cryptographyState.cipher("RSA/ECB/PKCS1Padding")

    override fun createDecryptFunction(): CipherFunction {
        // Each call borrows a cipher and initialises it with the private key and the state's
        // SecureRandom, so every returned function works on a freshly initialised cipher.
        val cipher = cipherPool.borrowResource()
        cipher.access().init(Cipher.DECRYPT_MODE, privateKey, cryptographyState.secureRandom)
        return JdkCipherFunction(cipher)
    }
}
