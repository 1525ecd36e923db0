/*
 * Turns an (index, item) renderer into an index-only function; bad indexes throw.
 */
package com.rennomex.multiplatform.ui.compose.screens

class IndexedItemContentLambda(
    private val content: (Int, Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = content(index, items[index])
}
