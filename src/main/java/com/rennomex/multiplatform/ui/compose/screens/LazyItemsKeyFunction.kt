/*
 * Adapts an item-to-key function to take a list index; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.rennomex.multiplatform.ui.compose.screens

internal class LazyItemsKeyFunction(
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
