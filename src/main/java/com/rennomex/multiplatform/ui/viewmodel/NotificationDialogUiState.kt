/*
 * Models every state a notification dialog can show as one sealed hierarchy, so a `when` over it
 * can cover all six cases without an else branch.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

sealed class NotificationDialogUiState {
    data class Content(val pushOptions: ImmutableList<SelectionOption>) : NotificationDialogUiState()
    object DismissWithoutSaving : NotificationDialogUiState()
    /**
     * Unlike DismissWithoutSaving, this closing state carries the chosen frequency.
     */
    data class Dismiss(val type: NotificationFrequency) : NotificationDialogUiState()
    object Empty: NotificationDialogUiState()
    object Loading : NotificationDialogUiState()
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String
    ) : NotificationDialogUiState()
}
