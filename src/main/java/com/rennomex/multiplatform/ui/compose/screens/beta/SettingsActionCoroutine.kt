/*
 * Suspend wrapper that runs the given action at once and returns when it finishes.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

internal suspend fun SettingsActionCoroutine(action: () -> Unit) {
  action()
}
