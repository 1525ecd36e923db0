/*
 * Stores one composable lambda rendering DiscoverSearchV1Compose whose dismiss and cancel
 * callbacks do nothing.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DiscoverSearchV1ComposeKt` {
  internal val `lambda$-156173420`: @Composable () -> Unit = @Composable {
    DiscoverSearchV1Compose(onDismiss = { }, onCancel = { },)
  }
}
