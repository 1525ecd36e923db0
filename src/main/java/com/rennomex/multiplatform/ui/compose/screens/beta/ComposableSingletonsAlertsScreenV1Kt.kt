/*
 * Holds ready-made composable lambdas in an object so each can be passed wherever a composable
 * slot or preview body is expected. The preview lambdas build sample alerts and pass empty
 * callbacks so the card, list and empty-state layouts render without any real data or event
 * handling. The remaining lambdas are icon and text contents for the share, delete, menu,
 * clear-all and older-section slots. Every one of these reads its colors and type styles from the
 * MaterialTheme ground extensions each time it composes, so theme changes are picked up without
 * rebuilding the lambdas.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_delete_alerts_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.notifications_clear_all
import obdebex.ground_multiplatform.generated.resources.notifications_delete
import obdebex.ground_multiplatform.generated.resources.notifications_menu
import obdebex.ground_multiplatform.generated.resources.notifications_older_title
import obdebex.ground_multiplatform.generated.resources.notifications_share

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Shared composable content used by the alerts screen and its previews.
internal object ComposableSingletonsAlertsScreenV1Kt {

    // Preview of a single notification card with no-op callbacks.
    @JvmField
    val notificationCardPreview: @Composable () -> Unit = {
        val alert = createDefaultPreviewAlert(isRead = false)
        NotificationCardV1(alert, null, {}, {}, {}, {})
    }

    // Preview of the alerts list with four sample alerts.
    @JvmField
    val alertsListPreview: @Composable () -> Unit = {
        val alerts = listOf(createPreviewAlert("1", false), createPreviewAlert("2", false), createPreviewAlert("3", true), createPreviewAlert("4", true))
        AlertsListV1(
            alerts,
            null,
            false,
            {},
            {},
            { _, _ -> },
            { _, _ -> },
            {},
            { _, _ -> },
            Modifier.height(480.dp)
        )
    }

    /**
     * Preview of the empty-state layout; it takes no arguments, so nothing needs to be built
     * first.
     */
    @JvmField
    val emptyStatePreview: @Composable () -> Unit = {
        AlertsEmptyStateV1()
    }

    /**
     * Share icon with a null content description, so accessibility services announce nothing for
     * it.
     */
    @JvmField
    val shareIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
            contentDescription = null,
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max
        )
    }

    /**
     * Same painter and tint as shareIcon, but labelled with the share string so a screen reader
     * can announce it when no text label is shown next to it.
     */
    @JvmField
    val shareIconWithDescription: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
            contentDescription = stringResource(Res.string.notifications_share),
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max
        )
    }

    /**
     * Share label using the primary label color and body style, the same pairing deleteText uses.
     */
    @JvmField
    val shareText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.notifications_share),
            color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            style = MaterialTheme.groundTypography.bodyNormal
        )
    }

    /**
     * Takes LazyItemScope as its receiver so it can be passed straight as item content in a lazy
     * list. It fills the row width with 14dp above and below to separate the older section from
     * the items before it.
     */
    @JvmField
    val olderTitleHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.notifications_older_title),
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            style = MaterialTheme.groundTypography.sectionTitleSm
        )
    }

    /**
     * The dots icon carries the menu string as its description so the control can still be
     * announced by a screen reader; it is tinted with the tertiary label color.
     */
    @JvmField
    val menuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_menu_dots),
            contentDescription = stringResource(Res.string.notifications_menu),
            tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal
        )
    }

    /**
     * Delete label; its color and style match shareText so the two menu entries look the same.
     */
    @JvmField
    val deleteText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.notifications_delete),
            color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            style = MaterialTheme.groundTypography.bodyNormal
        )
    }

    /**
     * Delete icon with no description, the counterpart of shareIcon.
     */
    @JvmField
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_delete_alerts_v1),
            contentDescription = null,
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max
        )
    }

    /**
     * Delete icon labelled with the delete string, the counterpart of shareIconWithDescription.
     */
    @JvmField
    val deleteIconWithDescription: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_delete_alerts_v1),
            contentDescription = stringResource(Res.string.notifications_delete),
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max
        )
    }

    /**
     * The Box adds 16dp horizontal padding around the label and centers it inside the button's
     * content area.
     */
    @JvmField
    val clearAllButtonContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Center alignment only shows once the text wraps to more than one line; a single line
            // is already centered by the Box.
            Text(
                text = stringResource(Res.string.notifications_clear_all),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.groundTypography.utilityMd
            )
        }
    }
}
