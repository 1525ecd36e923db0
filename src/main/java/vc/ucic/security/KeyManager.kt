/*
 * Supplies the SecurityKeyProvider values by calling native JNI functions. Each property getter
 * calls its native function again on every read, and nothing is cached on the Kotlin side.
 */
package vc.ucic.security

import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider

class KeyManager : SecurityKeyProvider {
    override val huaweiApiKey: String
        get() = huaweiApiKeyJNI()
    override val googleApiKey: String
        get() = googleApiKeyJNI()
    override val serverClientId: String
        get() = serverClientIdJNI()
    override val dornetiaKey: String
        get() = dornetiaApiKeyJNI()
    override val revenuCatKey:String
        get() = revenuApiKeyJNI()
    override val twitterApiKey:String
        get() = twitterApiKeyJNI()
    override val twitterApiSecret:String
        get() = twitterApiSecretJNI()

    /**
     * These external functions are bound to native code, so the native library must be loaded
     * before any key property is read, or the call fails with UnsatisfiedLinkError.
     */
    external fun googleApiKeyJNI(): String
    external fun huaweiApiKeyJNI(): String
    external fun serverClientIdJNI(): String
    external fun dornetiaApiKeyJNI(): String
    external fun revenuApiKeyJNI(): String
    external fun twitterApiKeyJNI(): String
    external fun twitterApiSecretJNI(): String
}
