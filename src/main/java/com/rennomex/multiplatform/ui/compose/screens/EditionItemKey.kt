/*
 * Builds a lazy-list key by passing each index and its item to keyOf.
 */
package com.rennomex.multiplatform.ui.compose.screens

class EditionItemKey(
    private val keyOf: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(index, items[index])
}
