/*
 * Adapts an (index, item) key function into an index-only lookup over items.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class MapPillsItemKeyFunction(
  private val keyFunction: (Int, Any) -> Any,
  private val items: List<Any>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = this.keyFunction.invoke(index, this.items[index])
}
