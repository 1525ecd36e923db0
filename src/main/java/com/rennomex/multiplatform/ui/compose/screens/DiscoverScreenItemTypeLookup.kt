package com.rennomex.multiplatform.ui.compose.screens

// Maps a list index to the content type that the selector gives for the item at that index.
class DiscoverScreenItemTypeLookup(private val selector: (Any) -> Any, private val items: List<Any> ) : (Int) -> Any {
  /**
   * The index must be within the bounds of items, or the list lookup throws.
   */
  override fun invoke(index: Int): Any {
    return selector(items[index])
  }
}
