// Stand-in for Firebase Authentication's credentials and providers (firebase-auth is not served);
// see FirebaseAuth.kt. A credential only carries what it was built from.
package com.google.firebase.auth

/** A credential from a sign-in provider, by the provider's id ("password", "google.com", ...). */
open class AuthCredential internal constructor(val provider: String) {
    open val signInMethod: String get() = provider
}

/** An email and password, which an account checks when it re-authenticates. */
internal class EmailAuthCredential(val email: String, val password: String) : AuthCredential(EmailAuthProvider.PROVIDER_ID)

class PhoneAuthCredential internal constructor(val smsCode: String?) : AuthCredential("phone")

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID)
}

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential(PROVIDER_ID)
}

/** A provider whose sign-in runs in a browser or activity flow. */
abstract class FederatedAuthProvider internal constructor(val providerId: String)

class OAuthProvider private constructor(providerId: String, val scopes: List<String>) :
    FederatedAuthProvider(providerId) {

    class Builder internal constructor(private val providerId: String) {
        private var scopeList: List<String> = emptyList()
        private val customParameters = mutableMapOf<String, String>()

        var scopes: List<String>
            get() = scopeList
            set(value) {
                scopeList = value
            }

        fun addCustomParameters(parameters: Map<String, String>): Builder = apply { customParameters += parameters }

        fun build(): OAuthProvider = OAuthProvider(providerId, scopeList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)

        @JvmStatic
        fun newBuilder(providerId: String, auth: FirebaseAuth): Builder = Builder(providerId)
    }
}

/** Changes to a user's profile; only the display name is set by the app. */
class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null

        fun setDisplayName(displayName: String?): Builder = apply { this.displayName = displayName }

        fun build(): UserProfileChangeRequest = UserProfileChangeRequest(displayName)
    }
}

/** How an email action link (sign-in link, password reset) opens the app. */
class ActionCodeSettings private constructor(
    val url: String?,
    val canHandleCodeInApp: Boolean,
    val androidPackageName: String?,
    val androidInstallApp: Boolean,
    val androidMinimumVersion: String?,
) {
    class Builder internal constructor() {
        private var url: String? = null
        private var handleCodeInApp = false
        private var packageName: String? = null
        private var installApp = false
        private var minimumVersion: String? = null

        fun setUrl(url: String): Builder = apply { this.url = url }

        fun setHandleCodeInApp(status: Boolean): Builder = apply { handleCodeInApp = status }

        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?): Builder =
            apply {
                this.packageName = packageName
                installApp = installIfNotAvailable
                this.minimumVersion = minimumVersion
            }

        fun build(): ActionCodeSettings = ActionCodeSettings(url, handleCodeInApp, packageName, installApp, minimumVersion)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
