/*
 * Holds one shared composable lambda that renders EnableNotificationsItemCompose with 0 and a
 * no-op callback.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.runtime.Composable

object `ComposableSingletons_EnableNotificationsItemComposeKt` {

  internal val `lambda$1826379546`: @Composable() () -> Unit =
      @Composable {
    EnableNotificationsItemCompose(
      0,
      { }
    )
  }
}
