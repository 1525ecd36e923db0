// Stand-in for Firebase Authentication's errors (firebase-auth is not served); see FirebaseAuth.kt.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String, val reason: String?) :
    FirebaseAuthInvalidCredentialsException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

/** The email of the account being signed in to already belongs to an account of another provider. */
class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message) {
    var email: String? = null
        private set
    var updatedCredential: AuthCredential? = null
        private set
}
