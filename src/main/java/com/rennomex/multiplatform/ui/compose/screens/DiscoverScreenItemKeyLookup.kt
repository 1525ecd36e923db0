package com.rennomex.multiplatform.ui.compose.screens

// Maps a list index to the key that the selector gives for the item at that index.
class DiscoverScreenItemKeyLookup(
    private val selector: (Any) -> Any,
    private val items: List<Any> ) : (Int) -> Any {
  /**
   * The index must be within the bounds of items, or the list lookup throws. Keys taken from the
   * selector should be unique within the list.
   */
  override fun invoke(index: Int): Any {
    return selector(items[index])
  }
}
