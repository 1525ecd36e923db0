/*
 * Same shape as ProfileScreenV1ListIndexedFunction: maps an index to function(list[index]), so
 * indices must be valid list positions.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class ProfileScreenV1ListIndexedTypeFunction<T>(
    private val function: (T) -> Any?,
    private val list: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.function(list[index])
    }
}
