/*
 * Returns null as every item's content type; an out-of-range index still throws.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class MapPillsContentTypeFunction(
  private val items: List<Any>
) : (Int) -> Any? {
  override fun invoke(index: Int): Nothing? {
    this.items[index]
    return null
  }
}
