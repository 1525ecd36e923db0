/*
 * Renders the edit-style settings row once, with fixed notification-settings text, an "Edit" label
 * and a notifications icon. Its click handler is empty, so the row displays content but reacts to
 * nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_notifs

public object ComposableSingletons_SettingsOptionWithEditV1ComposeKt {
  internal val `lambda$_1967407569`: @Composable () -> Unit = {
      SettingsOptionWithEditV1Compose(
          title = "Notification Settings",
          description = "Set the cadence and trigger for the notifications Pressline sends you.",
          label = "Edit",
          icon = Res.drawable.ic_m_utility_notifs,
          onClick = {},
      )
  }
}
