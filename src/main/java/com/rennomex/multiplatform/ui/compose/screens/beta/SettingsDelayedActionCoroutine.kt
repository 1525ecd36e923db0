/*
 * Suspend wrapper that calls the given action directly and returns when it finishes.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal suspend fun SettingsDelayedActionCoroutine(action: () -> Unit) {
  action()
}
