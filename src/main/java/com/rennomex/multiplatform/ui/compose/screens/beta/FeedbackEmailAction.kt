/*
 * Reads the configuration from the model and passes its feedback address to the email callback
 * with no user.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class FeedbackEmailAction(
  private val model: SettingsViewModel,
  private val onFeedbackEmail: (String, AuthUser?) -> Unit,
) {
  /**
   * Suspends, so callers must launch it in a coroutine.
   */
  suspend fun send() {
    val config: Configuration = model.getConfig()
    onFeedbackEmail(config.feedbackEmail, null)
  }
}
