package com.rennomex.core.ui.compose

// Alternative: wrapper that forwards to the given callback
internal class DelegatingActionAlt(
    private val action: () -> Unit
) : (() -> Unit) {
    /**
     * Each invocation runs action once; nothing is cached or deduplicated.
     */
    override fun invoke() {
        action()
    }
}
