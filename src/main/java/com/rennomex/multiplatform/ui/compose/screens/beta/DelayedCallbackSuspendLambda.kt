/*
 * Wraps a plain callback so it can be awaited as a suspend call.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class DelayedCallbackSuspendLambda(
    private val callback: () -> Unit,
) {
    suspend operator fun invoke() {
        callback()
    }
}
