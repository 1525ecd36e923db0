package com.rennomex.home

// Item key by index: passes the index and the entry at that index to the key function.
class IndexedItemKey(
  private val keyOf: (index: Int, item: Any) -> Any,
  private val items: List<Any>,
) : Function1<Int, Any> {

  /**
   * Throws when index is outside the bounds of items.
   */
  override fun invoke(index: Int): Any = keyOf(index, items[index])
}
