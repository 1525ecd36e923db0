package com.rennomex.multiplatform.ui.compose.screens

class EditionItemContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Returning null gives every row one shared content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read for its index check only; all items share the same content type.
        items[index]
        return null
    }
}
