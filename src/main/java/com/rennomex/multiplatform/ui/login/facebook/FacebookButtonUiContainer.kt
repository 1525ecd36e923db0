/*
 * Wraps caller-supplied content in a Box and gives it a UiContainerScope whose onClick starts a
 * Facebook sign-in through Firebase. A click launches a coroutine in the composition's scope. It
 * asks the UI provider for a credential and turns its token into a Firebase credential. It then
 * links that credential to the current user or signs in with it, and passes the outcome to
 * onResult. Most failures are wrapped in FirebaseLoginError. User collisions pass through
 * unwrapped, and cancellation is rethrown.
 */
package com.rennomex.multiplatform.ui.login.facebook

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.UiContainerScope

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.auth.FacebookAuthProvider
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.auth

import kotlin.Result

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FacebookButtonUiContainer(
  modifier: Modifier = Modifier,
  onResult: (Result<FirebaseUser>) -> Unit,
  linkIfSignedIn: Boolean = false,
  provider: FacebookUserProvider?,
  content: @Composable UiContainerScope.() -> Unit,
) {
  // Read through State so the once-built scope always calls the latest onResult.
  val currentOnResult by rememberUpdatedState(onResult)
  val coroutineScope = rememberCoroutineScope()
  // A null provider gives a null UI provider, so every click fails with the "token is null" error.
  val userUiProvider = provider?.getUiProvider()

  // Built once without keys, so linkIfSignedIn and userUiProvider are taken from the first
  // composition only.
  val scope = remember {
    object : UiContainerScope {
      override fun onClick() {
        signInWithFacebook(
          currentOnResult,
          coroutineScope,
          userUiProvider,
          linkIfSignedIn)
      }
    }
  }

  Box(modifier = modifier, contentAlignment = Alignment.TopStart,) {
    scope.content()
  }
}

/**
 * Linking happens whenever any user is signed in, not only an anonymous one.
 */
private fun signInWithFacebook(
  onResult: (Result<FirebaseUser>) -> Unit,
  coroutineScope: CoroutineScope,
  uiProvider: FacebookUserUiProvider?,
  linkIfAnonymous: Boolean) {
  coroutineScope.launch {
    val credential = uiProvider?.signIn()
    // A missing credential and a missing token both end here, with a single failure and no
    // Firebase call.
    val authToken = credential?.token ?: run {
      onResult(Result.failure(FirebaseLoginError(LoginMethod.FACEBOOK, credential?.email, IllegalStateException("Firebase token is null"))))
      return@launch
    }

    val firebaseCredential = FacebookAuthProvider.credential(authToken)

    try {
      val auth = Firebase.auth
      val currentUser = auth.currentUser
      // Link the Facebook credential to the signed-in user instead of signing in again
      val authResult = if (linkIfAnonymous && currentUser != null) {
        currentUser.linkWithCredential(firebaseCredential)
      } else {
        auth.signInWithCredential(firebaseCredential)
      }

      authResult.user?.let {
        onResult(Result.success(it))
      } ?: onResult(Result.failure(FirebaseLoginError(LoginMethod.FACEBOOK, credential.email, IllegalStateException("Firebase user is null"))))
    } catch (e: Exception) {
      // Rethrown so cancelling the coroutine is not reported as a login failure.
      if (e is CancellationException) throw e
      // Left unwrapped so callers can detect an existing account by exception type.
      if (e is FirebaseAuthUserCollisionException) {
        onResult(Result.failure(e))
      } else {
        onResult(Result.failure(FirebaseLoginError(LoginMethod.FACEBOOK, credential?.email, e)))
      }
    }
  }
}
