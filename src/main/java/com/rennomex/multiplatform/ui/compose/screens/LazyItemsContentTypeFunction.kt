/*
 * Adapts an item-to-content-type function to take a list index, throwing if the index is out of
 * range.
 */
package com.rennomex.multiplatform.ui.compose.screens

internal class LazyItemsContentTypeFunction(
    private val function: Function1<Any, Any>,
    private val list: List<Any>,
) : Function1<Int, Any> {

    override fun invoke(
        index: Int,
    ): Any {
        return function.invoke(
            list[index]
        )
    }
}
