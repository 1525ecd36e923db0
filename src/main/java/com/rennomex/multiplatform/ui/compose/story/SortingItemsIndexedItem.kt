/*
 * Renders the lazy list entry at an index by passing items[index] to SortItemCompose.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.story.SortingFilter

internal class SortingItemsIndexedItem(
  private val items: List<SortingFilter>,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(
    itemScope: LazyItemScope,
    index: Int,
  ) {
    // Throws if index is outside items, so the list's count must match.
    val sorting = items[index]

    SortItemCompose(sorting)
  }
}
