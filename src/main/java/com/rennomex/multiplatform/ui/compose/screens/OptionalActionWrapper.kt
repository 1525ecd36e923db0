package com.rennomex.multiplatform.ui.compose.screens

/** Invokes the wrapped callback if one is set. */
class OptionalActionWrapper(val callback: (() -> Unit)?) : () -> Unit {
    /**
     * A null callback makes this a no-op, so callers may pass null safely without a check.
     */
    override fun invoke() {
        callback?.invoke()
    }
}
