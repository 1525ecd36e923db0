/*
 * Invokes the function that latestBackCallback returns for the given callback state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.State

private fun invokeLatestBackCallback(latestCallback: State<() -> Unit>) {
    latestBackCallback(latestCallback)()
}
