package com.rennomex.multiplatform.ui.compose.screens

/**
 * Every lookup yields null, so all items report the same content type.
 */
class IndexedItemTypeLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is kept only for its bounds check: an out-of-range index throws instead of
        // returning null.
        items[index]
        return null
    }
}
