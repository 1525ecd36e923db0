// Stand-in for Firebase Authentication's user (firebase-auth is not served); see FirebaseAuth.kt.
// The users handed out are the stand-in's in-memory accounts ([Account]).
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

abstract class FirebaseUser : UserInfo {
    abstract override val uid: String
    abstract override val email: String?
    abstract override val displayName: String?
    abstract override val photoUrl: Uri?
    abstract val providerData: List<UserInfo>

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>

    abstract fun updateProfile(request: UserProfileChangeRequest): Task<Void>

    abstract fun updatePassword(password: String): Task<Void>

    abstract fun verifyBeforeUpdateEmail(email: String): Task<Void>

    abstract fun reauthenticate(credential: AuthCredential): Task<Void>

    abstract fun linkWithCredential(credential: AuthCredential): Task<AuthResult>

    abstract fun startActivityForLinkWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult>
}

/** An account of the stand-in: its email, its password (null when it signs in by email link only) and its sign-in methods. */
internal class Account(override val email: String, @Volatile var password: String?) : FirebaseUser() {
    override val uid: String = UUID.randomUUID().toString().replace("-", "").take(28)
    override val providerId: String = "firebase"
    @Volatile override var displayName: String? = null
    override val photoUrl: Uri? = null
    val methods: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    override val providerData: List<UserInfo>
        get() = listOf(
            object : UserInfo {
                override val uid = this@Account.email
                override val providerId = EmailAuthProvider.PROVIDER_ID
                override val email = this@Account.email
                override val displayName = this@Account.displayName
                override val photoUrl: Uri? = null
            },
        )

    /** An ID token that names this user: a JWT (unsigned: this stand-in holds no key) with its uid, email and times. */
    override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("sub", uid).put("user_id", uid).put("email", email).put("name", displayName)
            .put("iat", now).put("exp", now + 3600)
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val jwt = part(JSONObject().put("alg", "none").put("typ", "JWT")) + "." + part(claims) + "."
        return Tasks.forResult(object : GetTokenResult() {
            override val token: String = jwt
        })
    }

    override fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        displayName = request.displayName
        return Tasks.forResult(null)
    }

    override fun updatePassword(password: String): Task<Void> {
        this.password = password
        methods += EmailAuthProvider.PROVIDER_ID
        return Tasks.forResult(null)
    }

    override fun verifyBeforeUpdateEmail(email: String): Task<Void> = FirebaseAuth.unavailable()

    /** Succeeds for an email credential of this account with its password. */
    override fun reauthenticate(credential: AuthCredential): Task<Void> = when {
        credential !is EmailAuthCredential -> FirebaseAuth.unavailable()
        credential.email != email -> Tasks.forException(FirebaseAuth.noUser())
        password == null || credential.password != password -> Tasks.forException(
            FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."),
        )
        else -> Tasks.forResult(null)
    }

    override fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.unavailable()

    override fun startActivityForLinkWithProvider(activity: Activity, provider: FederatedAuthProvider): Task<AuthResult> =
        FirebaseAuth.unavailable()
}

/** One identity of a user: the provider it came from and what that provider tells about it. */
interface UserInfo {
    val uid: String
    val providerId: String
    val email: String?
    val displayName: String?
    val photoUrl: Uri?
}

/** The result of a successful sign-in. */
interface AuthResult {
    val user: FirebaseUser?
    val additionalUserInfo: AdditionalUserInfo?
    val credential: AuthCredential?
}

interface AdditionalUserInfo {
    val isNewUser: Boolean
}

/** An ID token of the signed-in user. */
abstract class GetTokenResult {
    abstract val token: String?
}

interface SignInMethodQueryResult {
    val signInMethods: List<String>?
}
