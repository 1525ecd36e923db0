/*
 * Holds ready-made composable lambdas for the notification settings dialog. Each val wraps one
 * private composable, so callers can pass a lambda directly as a slot or as sample content. Some
 * lambdas draw a single label or the close icon. Others build the frequency sheet, the turn-on
 * card or the loading state from fixed sample data and no-op callbacks. Where a sheet keeps its
 * frequency in remembered state, a save writes the chosen value back, and the options are rebuilt
 * from it on the next recomposition.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.ic_m_close_v1
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.save
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

internal object `ComposableSingletons$NotificationsSettingsDialogComposeKt` {

    /**
     * Each lambda is created once, when the object is first used, so every read of a property
     * returns the same instance. The RowScope lambdas match the content slot of a Material button.
     */
    val saveButtonRowContent: @Composable (RowScope.() -> Unit) = { saveButtonCompose() }
    val fallbackContentLambda: @Composable (() -> Unit) = { dialogPreviewCompose() }
    /**
     * Draws the not-now label in the labelMd style.
     */
    val saveLabelMdRowContent: @Composable (RowScope.() -> Unit) = { notNowButtonCompose() }
    val closeIconLambda: @Composable () -> Unit = { closeIconCompose() }
    /**
     * Draws the save label in the labelMd style. saveButtonRowContent shows the same string at a
     * fixed 16 sp instead.
     */
    val notNowTextLambda: @Composable (RowScope.() -> Unit) = { saveButtonLabelCompose() }
    val frequencyDialogLambda: @Composable () -> Unit = { frequencyDialogCompose() }
    val breakingNewsColumnLambda: @Composable () -> Unit = { breakingNewsColumnCompose() }
    val turnOnButtonLambda: @Composable (() -> Unit) = { turnOnCardCompose() }
    val loadingDialogLambda: @Composable (() -> Unit) = { loadingDialogCompose() }

    @Composable
    fun dialogPreviewCompose() {
        // Draws only the settings header, with no options or buttons under it.
        notificationSettingsHeaderCompose()
    }

    @Composable
    private fun RowScope.saveButtonCompose() {
        Text(
            text = stringResource(Res.string.save),
            fontSize = 16.sp,
        )
    }

    @Composable
    private fun RowScope.saveButtonLabelCompose() {
        Text(
            text = stringResource(Res.string.save),
            style = MaterialTheme.groundTypography.labelMd,
        )
    }

    @Composable
    private fun RowScope.notNowButtonCompose() {
        Text(
            text = stringResource(Res.string.not_now),
            style = MaterialTheme.groundTypography.labelMd,
        )
    }

    /**
     * The icon is fixed at 20 dp, and the close string is its content description.
     */
    @Composable()
    private fun closeIconCompose() {
        Icon(
            painterResource(Res.drawable.ic_m_close_v1),
            contentDescription = stringResource(Res.string.close),
            modifier = Modifier.size(20.dp),
        )
    }

    @Composable
    private fun frequencyDialogCompose() {
        // Starts at ALL. onSave replaces the value, and because it is remembered state, the
        // options are rebuilt around the saved frequency on recomposition. onDismiss does nothing.
        var initialFrequency by remember { mutableStateOf(NotificationFrequency.ALL) }
        NotificationSettingsDialogContentCompose(
            options = frequencyOptions(
                initialFrequency,
            ),
            onSave = { frequency -> initialFrequency = frequency },
            onDismiss = {},
        )
    }

    @Composable
    private fun breakingNewsColumnCompose() {
        // Starts at BREAKING_NEWS_AND_UPDATES. The options include descriptions, and the header is
        // drawn above a compact sheet header. A save replaces the value, as in the frequency sheet
        // above.
        var selectedFrequency by remember { mutableStateOf(NotificationFrequency.BREAKING_NEWS_AND_UPDATES) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            notificationSettingsHeaderCompose()
            NotificationSettingsDialogContentCompose(
                options =
                    selectableFrequencyOptions(
                        selectedFrequency,
                        includeDescriptions = true,
                    ),
                onSave = { frequency -> selectedFrequency = frequency },
                onDismiss = {},
                showCompactHeader = true,
            )
        }
    }

    @Composable
    private fun turnOnCardCompose() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            notificationSettingsHeaderCompose()
            // Both buttons do nothing here. The card gets a fixed description and button text
            // through its custom parameters.
            turnOnCard(
                onTurnOnClick = {},
                onNotNowClick = {},
                customDescription = "Find out the most important stories about Donald Trump.",
                customButtonText = "Turn On",
            )
        }
    }

    @Composable
    private fun loadingDialogCompose() {
        // This value is never reassigned, so the options are always built for ALL.
        // NotificationSettingsDialogLoadingCompose draws them without reacting to taps, with a
        // progress indicator below.
        val loadingFrequency by remember { mutableStateOf(NotificationFrequency.ALL) }
        NotificationSettingsDialogLoadingCompose(
            options = frequencyOptions(
                loadingFrequency,
            ),
        )
    }
}
