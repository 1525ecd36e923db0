/*
 * Draws the notification-settings icon from the multiplatform Res drawables, tinted with the app's
 * textColor colour resource. ComposeView forwards to Content. The icon's accessibility description
 * is a fixed literal string, so it is not localized.
 */
package com.rennomex.alerts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_settings_notifications
import org.jetbrains.compose.resources.painterResource

object NotificationsIconComposable {
  @Composable
  fun ComposeView() {
    Content()
  }

  @Composable
  private fun Content() {
    Icon(
      painter = painterResource(Res.drawable.ic_m_settings_notifications),
      contentDescription = "Localized description",
      tint = colorResource(R.color.textColor)
    )
  }
}
