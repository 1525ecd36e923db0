/*
 * Looks up items[index], which throws on a bad index, then returns null for every index in range.
 */
package com.rennomex.multiplatform.ui.compose.screens

class IndexedItemNullKeyLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
