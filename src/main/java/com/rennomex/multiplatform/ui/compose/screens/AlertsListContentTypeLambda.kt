package com.rennomex.multiplatform.ui.compose.screens

/**
 * Per-index content type wrapper for alert items.
 *
 * Reads the item at the given index and always reports a `null` content type.
 */
internal class AlertsListContentTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index, even though the result is discarded.
        items[index]
        return null
    }
}
