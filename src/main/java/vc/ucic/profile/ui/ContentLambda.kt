/*
 * Holds notification actions and a State of the settings UI state, and renders Content from the
 * current value with zero padding.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsUiState
import vc.ucic.profile.listener.NotificationsActions

internal class ContentLambda(
    private val actions: NotificationsActions,
    private val state: State<NotificationSettingsUiState>
) {

    @Composable
    fun renderContent() {
        // Reading state.value inside this composable subscribes to it, so Content recomposes
        // whenever the state changes.
        Content(
            paddingValues = PaddingValues(0.dp),
            uiState = state.value,
            actions = actions
        )
    }

}
