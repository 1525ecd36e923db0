package com.rennomex.multiplatform.ui.login.google

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.rennomex.core.ui.extensions.getActivityFromContext
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider

/**
 * Android implementation of [GoogleUserProvider] using the Credential Manager API.
 *
 * This implementation works with [GoogleAuthProvider] to facilitate Google Sign-In
 * for Firebase Authentication on Android devices.
 *
 * @property context Application or Activity context required for the Credential Manager
 */
class GoogleUserProvider(
  val context: Context,
  private val securityKeyProvider: SecurityKeyProvider,
  private val logger: MultiplatformLogger,
) {

  /**
   * One Credential Manager is shared by every UI provider and by signOut, so sign-in and clearing
   * act on the same instance.
   */
  private val credentialManager = CredentialManager.create(context)

  /**
   * Reads the Activity from the composition's context, which the Credential Manager UI needs, so
   * this must be called from a composable.
   */
  @Composable
  fun getUiProvider(): GoogleUserUiProvider {
    return GoogleUserUiProvider(
      activity = getActivityFromContext(LocalContext.current),
      securityKeyProvider = securityKeyProvider,
      credentialManager = credentialManager,
      logger = logger,
    )
  }

  /**
   * Signs out the user from their Google account.
   *
   * This clears the credential state in Credential Manager.
   */
  @Suppress("MagicNumber")
  @Throws(PackageManager.NameNotFoundException::class)
  suspend fun signOut() {
    // Clearing credential state makes the next sign-in prompt for an account again.
    val clearRequest = ClearCredentialStateRequest()
    credentialManager.clearCredentialState(clearRequest)
  }
}
