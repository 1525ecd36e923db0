/*
 * Invokes the function that latestNavigationCallback returns for the given callback state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.State

private fun invokeLatestNavigationCallback(latestCallback: State<() -> Unit>) {
    latestNavigationCallback(latestCallback)()
}
