/*
 * Wraps the caller's content in a Box and hands it a scope whose onClick starts Firebase's
 * "apple.com" OAuth sign-in from the hosting activity. Every outcome reaches onResult as a Result:
 * a missing activity, a success with or without a current user, or a failure. Errors are wrapped
 * in FirebaseLoginError for APPLE. The scope is remembered per activity, and the callback is read
 * through updated state.
 */
package com.rennomex.multiplatform.ui.login.apple

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.UiContainerScope
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.auth

/**
 * Apple sign-in through Firebase's "apple.com" provider flow, in the form of the Google and
 * Facebook containers: the content's scope starts the flow and the user or the failure reaches
 * [onResult].
 */
@Composable
fun AppleButtonUiContainer(
  modifier: Modifier = Modifier,
  requestScopes: List<AppleSignInRequestScope> = listOf(AppleSignInRequestScope.Email, AppleSignInRequestScope.FullName),
  onResult: (Result<FirebaseUser>) -> Unit,
  content: @Composable (UiContainerScope) -> Unit,
) {
  // The remembered scope reads the latest onResult through this state, so it is not rebuilt when
  // the caller passes a new lambda.
  val localCallback by rememberUpdatedState(onResult)
  // This is null when the context chain holds no Activity.
  val activity = LocalContext.current.findActivity()
  val scope = remember(activity) {
    object : UiContainerScope {
      override fun onClick() {
        if (activity == null) {
          localCallback(Result.failure(FirebaseLoginError(LoginMethod.APPLE, cause = IllegalStateException("No activity"))))
          return
        }
        val provider = OAuthProvider.newBuilder("apple.com").apply {
          // Email maps to "email" and any other scope maps to "name", so [Email, FullName] gives
          // ["email", "name"].
          scopes = requestScopes.map { if (it == AppleSignInRequestScope.Email) "email" else "name" }
        }.build()
        FirebaseAuth.getInstance()
          .startActivityForSignInWithProvider(activity, provider)
          .addOnSuccessListener {
            // The flow signs the user in, so the signed-in user is the current one.
            val user = Firebase.auth.currentUser
            localCallback(
              if (user != null) Result.success(user)
              else Result.failure(FirebaseLoginError(LoginMethod.APPLE, cause = IllegalStateException("Firebase user is null")))
            )
          }
          .addOnFailureListener { error -> localCallback(Result.failure(FirebaseLoginError(LoginMethod.APPLE, cause = error))) }
      }
    }
  }
  Box(modifier = modifier) { content(scope) }
}

/**
 * Follows baseContext through each ContextWrapper until it reaches an Activity, and returns null
 * when the chain ends at a context that is neither.
 */
private fun Context.findActivity(): Activity? = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.findActivity()
  else -> null
}
