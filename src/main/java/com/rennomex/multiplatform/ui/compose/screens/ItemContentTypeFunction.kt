/*
 * Maps an index to the content type of items[index] through contentType; out-of-range indices
 * throw.
 */
package com.rennomex.multiplatform.ui.compose.screens

class ItemContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
): (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
