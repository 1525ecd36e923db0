/*
 * Logs in with an already obtained FirebaseUser, where the method defaults to UNKNOWN, and reports
 * through a nullable LoginListener.
 */
package com.rennomex.multiplatform.ui.login

import dev.gitlive.firebase.auth.FirebaseUser

interface SocialLoginService {
    fun loginToUcicWithFirebaseUser(user: FirebaseUser, method: LoginMethod = LoginMethod.UNKNOWN)
    fun setListener(listener: LoginListener?)
}
