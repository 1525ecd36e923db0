/*
 * Finds the first or last list item that lies entirely inside the viewport by scanning the visible
 * items forward or backward. Items keyed "header" are ignored. If no item fits fully, the scan
 * falls back to the item with the largest visible percentage, and returns -1 when there are no
 * candidates.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.findFirstFullyVisibleItemIndex(): Int {
  return findFullyVisibleItemIndex(reversed = false)
}

fun LazyListState.findLastFullyVisibleItemIndex(): Int {
  return findFullyVisibleItemIndex(reversed = true)
}

fun LazyListState.findFullyVisibleItemIndex(reversed: Boolean): Int {
  val partiallyVisibleItems = mutableListOf<Pair<Int, Int>>()

  // When several partial items tie for the largest share, the one met first wins, so the backward
  // scan prefers later items.
  val items = if (reversed) layoutInfo.visibleItemsInfo.reversed() else layoutInfo.visibleItemsInfo
  for (item in items) {
    if (item.key == "header") continue

    val itemStart = item.offset
    val itemEnd = item.offset + item.size
    val containerStart = layoutInfo.viewportStartOffset
    val containerEnd = layoutInfo.viewportEndOffset

    if (itemStart >= containerStart && itemEnd <= containerEnd) {
      return item.index
    }

    // If the item runs past the viewport end, the visible part runs from its start to that end.
    // With the end at 1000 and an item at offset 900 with size 200, it is 50%.
    if (itemEnd > containerEnd) {
      val visiblePart = containerEnd - itemStart
      val percentageVisible = (visiblePart * 100) / item.size
      partiallyVisibleItems.add(Pair(item.index, percentageVisible))
      continue
    }

    // Otherwise the item is cut off at the start. Offset -50 with size 200 and a start of 0 gives
    // 75%, and integer division truncates the result.
    val visiblePart = itemEnd - containerStart
    val percentageVisible = (visiblePart * 100) / item.size
    partiallyVisibleItems.add(Pair(item.index, percentageVisible))
  }

  // No fully visible item: fall back to the most visible one, or -1 when there is none
  return partiallyVisibleItems.maxByOrNull { it.second }?.first
    ?: -1
}
