/*
 * Stores one composable lambda that renders DiscoverTextV1Compose with an empty close callback.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DiscoverTextV1ComposeKt` {
  internal val `lambda$-1819971590`: @Composable () -> Unit = @Composable {
    DiscoverTextV1Compose(onClose = { },)
  }
}
