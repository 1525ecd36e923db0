/*
 * Yields a null content type for each lazy-list index after reading that item.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class ItemsIndexedContentTypeLambda(
  private val items: List<Any>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
