/*
 * Stores one composable lambda that renders DiscoverTextCompose with an empty close callback.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable

internal object `ComposableSingletons_DiscoverTextComposeKt` {
  internal val `lambda$49432324`: @Composable () -> Unit = @Composable {
    DiscoverTextCompose(onClose = { },)
  }
}
