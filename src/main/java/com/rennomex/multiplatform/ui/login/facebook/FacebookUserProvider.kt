/*
 * Keeps the Facebook LoginManager singleton together with a callback manager, logger and
 * preferences repository. It hands them to a FacebookUserUiProvider built for the Activity behind
 * the current Compose context. getUiProvider must run during composition because it reads
 * LocalContext. signOut logs out through the same LoginManager.
 */
package com.rennomex.multiplatform.ui.login.facebook

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.rennomex.core.ui.extensions.getActivityFromContext
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

class FacebookUserProvider(private val callbackManager: CallbackManager, private val logger: MultiplatformLogger, private val preferencesRepository: LocalPreferencesRepository) {
  val facebookLoginManager = LoginManager.getInstance()

  @Composable
  fun getUiProvider(): FacebookUserUiProvider {
    val context = LocalContext.current
    return FacebookUserUiProvider(getActivityFromContext(context), facebookLoginManager, callbackManager, preferencesRepository, logger)
  }
  suspend fun signOut() {
    facebookLoginManager.logOut()
  }
}
