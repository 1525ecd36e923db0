/*
 * Stores one composable lambda that renders DiscoverSearchLegacyCompose with empty search-click
 * and open-map callbacks.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DiscoverSearchLegacyComposeKt` {
  internal val `lambda$2138818004`: @Composable () -> Unit = @Composable {
    DiscoverSearchLegacyCompose(onSearchClick = { }, onOpenMap = { },)
  }
}
