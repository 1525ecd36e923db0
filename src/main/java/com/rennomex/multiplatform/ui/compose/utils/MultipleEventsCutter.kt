package com.rennomex.multiplatform.ui.compose.utils

/**
 * Interface for cutting multiple events.
 */
interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    /**
     * Kept empty so extensions such as get() can hang off it.
     */
    companion object
}
