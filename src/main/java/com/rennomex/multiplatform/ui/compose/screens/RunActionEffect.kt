/*
 * Wraps a plain callback so callers can run it through a suspending invoke().
 */
package com.rennomex.multiplatform.ui.compose.screens

class RunActionEffect(private val action: () -> Unit) {
    suspend operator fun invoke() {
        action.invoke()
    }
}
