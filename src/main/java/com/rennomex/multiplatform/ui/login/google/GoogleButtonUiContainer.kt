/*
 * Shows the caller's content inside a Box and gives it a scope whose onClick starts Google
 * sign-in. A click launches a coroutine that gets a Google account from the UI provider, turns its
 * tokens into a Firebase credential, and then either links it to the current Firebase user or
 * signs in with it. Each outcome is delivered through onResult, but coroutine cancellation is
 * rethrown rather than reported. If the provider asks for a browser fallback, that fallback's
 * result is used instead of the error.
 */
package com.rennomex.multiplatform.ui.login.google

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.login.CancellationError
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.GetCredentialsError
import com.rennomex.multiplatform.ui.login.GoogleBrowserFallbackRequired
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.UiContainerScope
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.GoogleAuthProvider
import dev.gitlive.firebase.auth.auth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList")
fun GoogleButtonUiContainer(
  modifier: Modifier = Modifier,
  linkAccount: Boolean = false,
  onResult: (Result<FirebaseUser>) -> Unit,
  content: @Composable (UiContainerScope) -> Unit,
  userProvider: GoogleUserProvider?,
) {
  // The scope below is remembered only once, so it reads the callback through this state to reach
  // the onResult from the latest recomposition.
  val localCallback by rememberUpdatedState(onResult)
  val coroutineScope = rememberCoroutineScope()
  // A null userProvider gives a null UI provider, so no token is obtained and the click ends in a
  // failure result.
  val userUiProvider = userProvider?.getUiProvider()

  val scope = remember {
    object : UiContainerScope {
      override fun onClick() {
        signInWithGoogle(
          onResult = localCallback,
          coroutineScope = coroutineScope,
          uiProvider = userUiProvider,
          linkAccount = linkAccount,
        )
      }
    }
  }
  Box(modifier = modifier) { content(scope) }
}

/**
 * Initiates the Google sign-in process.
 *
 * On success, it exchanges the Google ID token for a Firebase credential
 * and signs in the user with Firebase Authentication, or links the credential
 * to the current user when [linkAccount] is set.
 *
 * @param onResult Callback that receives the Firebase user or the failure.
 */
private fun signInWithGoogle(
  onResult: (Result<FirebaseUser>) -> Unit,
  coroutineScope: CoroutineScope,
  uiProvider: GoogleUserUiProvider?,
  linkAccount: Boolean,
) {
  coroutineScope.launch {
    var userAccount: GoogleAccount? = null
    try {
      userAccount = uiProvider?.signIn()
      val token = userAccount?.token
      val accessToken = userAccount?.accessToken
      // This path covers both a sign-in that returns no ID token and a missing UI provider; a null
      // access token alone does not stop the flow.
      if (token == null) {
        onResult(
          Result.failure(
            FirebaseLoginError(
              method = LoginMethod.GOOGLE,
              attemptedEmail = userAccount?.email,
              cause = IllegalStateException("Firebase token is null"),
            )
          )
        )
        return@launch
      }
      val credential = GoogleAuthProvider.credential(token, accessToken)
      try {
        val user = Firebase.auth
        val currentUser = user.currentUser

        // Linking happens only when a Firebase user is already signed in. With linkAccount set but
        // no current user, this signs in instead.
        val authResult =
          if (linkAccount && currentUser != null) {
            currentUser.linkWithCredential(credential)
          } else {
            user.signInWithCredential(credential)
          }
        if (authResult.user == null) {
          onResult(
            Result.failure(
              FirebaseLoginError(
                method = LoginMethod.GOOGLE,
                attemptedEmail = userAccount?.email,
                cause = IllegalStateException("Firebase user is null"),
              )
            )
          )
          return@launch
        }
        onResult(Result.success(authResult.user!!))
      } catch (e: Exception) {
        // Rethrowing lets the launched coroutine stop when cancelled instead of reporting a login
        // error.
        if (e is CancellationException) throw e
        onResult(
          Result.failure(
            FirebaseLoginError(
              method = LoginMethod.GOOGLE,
              attemptedEmail = userAccount?.email,
              cause = e,
            )
          )
        )
      }
    } catch (e: Throwable) {
      // This outer catch handles anything thrown outside the Firebase step, mainly by the UI
      // provider's sign-in, and rethrows cancellation for the same reason.
      if (e is CancellationException) throw e
      if (e is GoogleBrowserFallbackRequired) {
        val fallback = uiProvider?.signInWithBrowserFallback(linkAccount)
        // A null fallback result falls through to the generic failure below.
        if (fallback != null) {
          onResult(fallback)
          return@launch
        }
      }
      // CancellationError and GetCredentialsError reach the caller unchanged. Any other throwable
      // is wrapped in a FirebaseLoginError without the account's email.
      onResult(
        Result.failure(
          when (e) {
            is CancellationError -> e
            is GetCredentialsError -> e
            else ->
              FirebaseLoginError(
              attemptedEmail = "",
              method = LoginMethod.GOOGLE,
              cause = e,
            )
          }
        )
      )
    }
  }
}
