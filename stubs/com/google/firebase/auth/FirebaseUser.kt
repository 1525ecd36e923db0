// Stand-in for Firebase Authentication's user (firebase-auth is not served); see FirebaseAuth.kt.
// The stand-in never signs anyone in, so no instance is ever handed out; the type is here for the
// app's signatures.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task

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
