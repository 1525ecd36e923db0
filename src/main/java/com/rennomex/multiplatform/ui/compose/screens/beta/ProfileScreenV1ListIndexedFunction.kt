/*
 * Converts an item function into an index function; each index must lie within the list bounds.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class ProfileScreenV1ListIndexedFunction<T>(
    private val function: (T) -> Any?,
    private val list: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.function(list[index])
    }
}
