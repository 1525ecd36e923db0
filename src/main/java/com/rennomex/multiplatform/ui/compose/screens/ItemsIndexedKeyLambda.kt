/*
 * Builds a lazy-list key for an index by passing the index and its item to keyFactory.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class ItemsIndexedKeyLambda(
  private val keyFactory: (Int, Any?) -> Any,
  private val items: List<Any>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = keyFactory(index, items[index])
}
