package com.rennomex.multiplatform.ui.compose.screens

// Resolves the lazy list key for the item at the given index.
class Last24Content4ItemsIndexed1<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so items must match the list
     * passed to the lazy list.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
