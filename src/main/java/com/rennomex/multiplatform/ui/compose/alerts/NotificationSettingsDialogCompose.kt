package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.viewmodel.NotificationDialogUiState
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save
import org.jetbrains.compose.resources.stringResource
import kotlinx.collections.immutable.ImmutableList

/**
 * Asks how often to notify, from the options the view model builds. Save hands the chosen
 * frequency to onSelected once the view model has stored it; closing the sheet without saving
 * cancels the choice and calls onSettings.
 */
@Composable
fun NotificationSettingsDialogCompose(
    viewModel: NotificationsDialogViewModel,
    feature: String,
    onSelected: (NotificationFrequency) -> Unit,
    onSettings: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    val current = state
    if (current is NotificationDialogUiState.Dismiss) {
        LaunchedEffect(current) { onSelected(current.type) }
        return
    }
    ModalBottomSheet(
        onDismissRequest = {
            viewModel.cancelSelection()
            onSettings()
        },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        when (current) {
            is NotificationDialogUiState.Content -> NotificationSettingsDialogContentCompose(
                options = current.pushOptions,
                optionSelected = viewModel::notificationsSelected,
                save = viewModel::save,
            )
            else -> NotificationSettingsDialogLoadingCompose(options = null)
        }
    }
}

/**
 * The frequency options with a save button, for a host that draws its own sheet. Tapping an option
 * hands its frequency to optionSelected; save stores the choice.
 */
@Composable
fun NotificationSettingsDialogContentCompose(
    options: ImmutableList<SelectionOption>,
    optionSelected: (NotificationFrequency) -> Unit,
    save: () -> Unit,
) {
    Column(
        modifier = Modifier.navigationBarsPadding().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        options.forEach { option ->
            SelectionOptionWithStrokeCompose(Modifier.padding(vertical = 12.dp), option) { id ->
                optionSelected(NotificationFrequency.fromString(id))
            }
        }
        Button(onClick = save, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(text = stringResource(Res.string.save))
        }
    }
}

/**
 * While the choice is being stored or loaded: the options last shown, if any, stay visible without
 * reacting to taps, with a progress indicator in place of the save button.
 */
@Composable
fun NotificationSettingsDialogLoadingCompose(options: ImmutableList<SelectionOption>?) {
    Column(
        modifier = Modifier.navigationBarsPadding().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        options?.forEach { option ->
            SelectionOptionWithStrokeCompose(Modifier.padding(vertical = 12.dp), option) { }
        }
        CircularProgressIndicator(
            modifier = Modifier.padding(top = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}
