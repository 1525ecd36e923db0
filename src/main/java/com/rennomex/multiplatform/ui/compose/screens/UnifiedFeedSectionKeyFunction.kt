/*
 * Adapts an (index, item) key provider into a one-argument key function that takes an Int index
 * into items.
 */
package com.rennomex.multiplatform.ui.compose.screens

private class UnifiedFeedSectionKeyFunctionAlias(
    private val keyProvider: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Any) -> Any {
    override fun invoke(index: Any): Any {
        return this.keyProvider(
            index as Int,
            this.items[index]
        )
    }
}
