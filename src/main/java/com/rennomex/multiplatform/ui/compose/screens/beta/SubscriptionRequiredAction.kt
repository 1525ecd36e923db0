/*
 * Asks the model to show the subscription-required prompt.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class SubscriptionRequiredAction(
  private val model: SettingsViewModel,
) {
  fun onSubscriptionRequired() {
    // The menu type is fixed to HIDE_READ_STORIES, whatever triggered the call.
    model.showSubscriptionRequired(MenuType.HIDE_READ_STORIES)
  }
}
