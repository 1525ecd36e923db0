// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry
// serves. A sign-in service is not rebuilt here: accounts are kept in memory while the process
// runs. Sign-up with an email and password creates one; sign-in checks its password; an email
// sign-in link (written to the log, as no mail is sent) signs in the email that asked for it,
// once; the signed-in user gets an unsigned ID token that names it. Sign-in with another provider
// (Google, Facebook, Apple, Twitter: they need the device's accounts or a browser), password
// reset and email change mails fail with the "service is not available" error that the app's
// login code reports. Only the members that the app (and the gitlive auth wrapper it uses) calls
// are present.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseAuth private constructor() {
    private val accounts = ConcurrentHashMap<String, Account>()
    private val linkCodes = ConcurrentHashMap<String, String>()

    /** The account signed in last, until [signOut]. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** No sign-in flow is ever started, so none is pending. */
    val pendingAuthResult: Task<AuthResult>? get() = null

    var languageCode: String? = null

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email] ?: return Tasks.forException(noUser())
        if (account.password != password) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException(
                    "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.",
                ),
            )
        }
        return signIn(account, newUser = false)
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = Account(email, password)
        if (accounts.putIfAbsent(email, account) != null) {
            return Tasks.forException(
                FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."),
            )
        }
        account.methods += EmailAuthProvider.PROVIDER_ID
        return signIn(account, newUser = true)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = unavailable()

    /** Signs in the email whose sign-in link [emailLink] is (each link once), creating its account on first use. */
    fun signInWithEmailLink(email: String, emailLink: String): Task<AuthResult> {
        val code = oobCode(emailLink)
        if (code == null || !linkCodes.remove(email, code)) {
            return Tasks.forException(
                FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_ACTION_CODE",
                    "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.",
                ),
            )
        }
        val created = Account(email, null)
        val account = accounts.putIfAbsent(email, created) ?: created
        account.methods += EMAIL_LINK
        return signIn(account, newUser = account === created)
    }

    fun signInWithCustomToken(token: String): Task<AuthResult> = unavailable()

    fun signInAnonymously(): Task<AuthResult> = unavailable()

    fun startActivityForSignInWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> =
        unavailable()

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> {
        val methods = accounts[email]?.methods?.toList().orEmpty()
        return Tasks.forResult(
            object : SignInMethodQueryResult {
                override val signInMethods: List<String> = methods
            },
        )
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = unavailable()

    fun sendPasswordResetEmail(email: String, settings: ActionCodeSettings?): Task<Void> = unavailable()

    /** Makes a sign-in link for [email] on the settings' URL; no mail is sent, so the link goes to the log. */
    fun sendSignInLinkToEmail(email: String, settings: ActionCodeSettings): Task<Void> {
        val code = UUID.randomUUID().toString().replace("-", "")
        linkCodes[email] = code
        val link = Uri.parse(settings.url.orEmpty()).buildUpon()
            .appendQueryParameter("mode", "signIn").appendQueryParameter("oobCode", code).build()
        Log.i("FirebaseAuth", "Sign-in link for $email: $link")
        return Tasks.forResult(null)
    }

    /**
     * Whether [link] is an email sign-in link: a URL whose query (or the query of its nested
     * "link" parameter) has mode=signIn and an oobCode.
     */
    fun isSignInWithEmailLink(link: String): Boolean = oobCode(link) != null

    fun signOut() {
        currentUser = null
    }

    private fun signIn(account: Account, newUser: Boolean): Task<AuthResult> {
        currentUser = account
        return Tasks.forResult(
            object : AuthResult {
                override val user: FirebaseUser = account
                override val additionalUserInfo: AdditionalUserInfo = object : AdditionalUserInfo {
                    override val isNewUser = newUser
                }
                override val credential: AuthCredential? = null
            },
        )
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance

        internal const val UNAVAILABLE = "The sign-in service is not available in this build"
        internal const val EMAIL_LINK = "emailLink"

        internal fun <T> unavailable(): Task<T> = Tasks.forException(FirebaseAuthException("ERROR_API_NOT_AVAILABLE", UNAVAILABLE))

        internal fun noUser() = FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.",
        )

        /** The oobCode of an email sign-in link (mode=signIn, in its query or its nested "link" parameter's), else null. */
        private fun oobCode(link: String): String? {
            val query = link.substringAfter('?', "").substringBefore('#')
            val params = query.split('&').mapNotNull {
                val key = it.substringBefore('=')
                if (key.isEmpty()) null else key to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }.toMap()
            if (params["mode"] == "signIn" && !params["oobCode"].isNullOrEmpty()) return params["oobCode"]
            val nested = params["link"] ?: return null
            return if (nested != link) oobCode(nested) else null
        }
    }
}
