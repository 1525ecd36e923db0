/*
 * Scrolls the given list to the section of one pill navigation item by delegating to
 * scrollToPillSection.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyListState
import com.rennomex.multiplatform.ui.compose.settings.SettingsPillNavigationItem

internal class ScrollToNavigationItemAction(
  private val listState: LazyListState,
  private val item: SettingsPillNavigationItem,
) {
  /**
   * Suspends, so launch it from a coroutine scope.
   */
  suspend fun scroll() {
    scrollToPillSection(state = listState, item = item)
  }
}
