package com.rennomex.core.ui.compose

// Small wrapper that forwards to the given callback
internal class DelegatingAction(
    private val action: () -> Unit,
) : () -> Unit {
    /**
     * Delegates each call to action, so callers can pass a stable object instead of a lambda.
     */
    override fun invoke() {
        action()
    }
}
