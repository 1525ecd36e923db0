package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name

/**
 * Passes the management URL of the given subscription [plan] together with the resolved
 * app name string to [onManagementUrl].
 * No-ops when the plan has no management URL.
 */
internal suspend fun SettingsAccountDelegate.openManagementUrl(
  plan: SubscriptionPlan,
  onManagementUrl: (String, String) -> Unit,
) {
  // A null management URL returns early, so the callback never runs and the app name string is
  // never resolved.
  val url = plan.managementUrl ?: return
  // The app name is resolved on each call, and the URL goes first in the callback's arguments.
  onManagementUrl(url, stringProvider.getString(Res.string.app_m_name))
}
