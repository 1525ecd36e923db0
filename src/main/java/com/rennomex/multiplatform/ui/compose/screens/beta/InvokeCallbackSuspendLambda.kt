/*
 * Exposes a plain callback as a suspend operator invoked without arguments.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal class InvokeCallbackSuspendLambda(
    private val callback: () -> Unit,
) {
    suspend operator fun invoke() {
        callback()
    }
}
