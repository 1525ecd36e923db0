/*
 * Maps an index to the key selected from items[index]; out-of-range indices throw.
 */
package com.rennomex.multiplatform.ui.compose.screens

class ItemKeyFunction<T>(
    private val keySelector: (T) -> Any,
    private val items: List<T>,
): (Int) -> Any {

    override fun invoke(index: Int): Any = keySelector(items[index])
}
