/*
 * Passes each index and the matching entry of items on to itemContent, returning its result.
 */
package com.rennomex.multiplatform.ui.compose.screens

class IndexedItemAtLambda(
    private val itemContent: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(index, items[index])
}
