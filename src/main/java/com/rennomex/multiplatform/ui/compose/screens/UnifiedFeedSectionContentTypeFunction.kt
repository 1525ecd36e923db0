package com.rennomex.multiplatform.ui.compose.screens

private class UnifiedFeedSectionContentTypeFunctionAlias(
    private val items: List<Any>,
) : (Any) -> Any? {
    // Default content type: the item is looked up, but no type is assigned
    override fun invoke(index: Any): Any? {
        // The lookup still throws for an index outside items, even though the result is discarded.
        this.items[index as Int]
        return null
    }
}
