package com.rennomex.multiplatform.ui.compose.screens

/**
 * Per-index key wrapper for alert items: resolves the item at the given index
 * and passes it, with the index, to the [key] selector.
 */
internal class AlertsListKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items; the selector receives the raw element, which may be null.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
