/*
 * Maps an index to itemContent(index, items[index]); an index outside items throws.
 */
package com.rennomex.multiplatform.ui.compose.screens

class IndexedItemAtDefaultLambda(
    private val itemContent: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(index, items[index])
}
