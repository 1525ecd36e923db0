// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry
// serves. A sign-in service is not rebuilt here: no one is ever signed in, and every sign-in,
// sign-up or account request fails with the "service is not available" error that the app's
// login code already reports to the user. Only the members that the app (and the gitlive auth
// wrapper it uses) calls are present.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {
    /** Always null: this build has no sign-in service, so no user can be signed in. */
    val currentUser: FirebaseUser? get() = null

    /** No sign-in flow is ever started, so none is pending. */
    val pendingAuthResult: Task<AuthResult>? get() = null

    var languageCode: String? = null

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = unavailable()

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = unavailable()

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = unavailable()

    fun signInWithEmailLink(email: String, emailLink: String): Task<AuthResult> = unavailable()

    fun signInWithCustomToken(token: String): Task<AuthResult> = unavailable()

    fun signInAnonymously(): Task<AuthResult> = unavailable()

    fun startActivityForSignInWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> =
        unavailable()

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> = unavailable()

    fun sendPasswordResetEmail(email: String): Task<Void> = unavailable()

    fun sendPasswordResetEmail(email: String, settings: ActionCodeSettings?): Task<Void> = unavailable()

    fun sendSignInLinkToEmail(email: String, settings: ActionCodeSettings): Task<Void> = unavailable()

    /**
     * Whether [link] is an email sign-in link: a URL whose query (or the query of its nested
     * "link" parameter) has mode=signIn and an oobCode.
     */
    fun isSignInWithEmailLink(link: String): Boolean = isEmailLink(link)

    /** Nobody is signed in, so there is nothing to sign out of. */
    fun signOut() = Unit

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance

        internal const val UNAVAILABLE = "The sign-in service is not available in this build"

        internal fun <T> unavailable(): Task<T> = Tasks.forException(FirebaseAuthException("ERROR_API_NOT_AVAILABLE", UNAVAILABLE))

        private fun isEmailLink(link: String): Boolean {
            val query = link.substringAfter('?', "").substringBefore('#')
            val params = query.split('&').mapNotNull {
                val key = it.substringBefore('=')
                if (key.isEmpty()) null else key to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }.toMap()
            if (params["mode"] == "signIn" && !params["oobCode"].isNullOrEmpty()) return true
            val nested = params["link"] ?: return false
            return nested != link && isEmailLink(nested)
        }
    }
}
