/*
 * Shows a full-height modal bottom sheet offering a primary action and a "not now" choice, in one
 * of two layouts chosen by a beta flag. The entry composable reads the GrowthBook status as state
 * and asks BetaMembership for the flag, and the result picks the sheet shape, whether a drag
 * handle appears and which content composable fills the sheet. Both content variants take the same
 * two callbacks and differ only in strings, button heights, corner radii and a border. Only the
 * "not now" button goes through a wrapper that logs an analytics event before calling the caller's
 * callback; the primary callback is passed through untouched.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.NotificationsButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackNotificationsButtonClickPostHog

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.notification_settings_primer_dismissed_dialog_description
import obdebex.ground_multiplatform.generated.resources.notification_settings_primer_dismissed_dialog_description_v1
import obdebex.ground_multiplatform.generated.resources.notification_settings_primer_dismissed_dialog_title
import obdebex.ground_multiplatform.generated.resources.notification_settings_primer_dismissed_dialog_title_v1

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * Corner radius for the top of the sheet in the V1 layout only.
 */
val sheetCornerRadius: Dp = 16.dp

/**
 * Bottom sheet shown after the notification settings primer was dismissed. [onNotNowClick] also handles
 * dismissing the sheet; the secondary button tracks the choice before invoking it.
 *
 * `betaMembership` + `book` + `logger` are sourced from Koin by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSettingsDismissedDialogCompose(
    onNotNowClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    betaMembership: BetaMembership = koinInject(),
    book: MultiplatformGrowthBook = koinInject(),
    logger: MultiplatformLogger = koinInject(),
) {
    // collectAsState() with no initial value needs a StateFlow, so growthBookStatusFlow must
    // expose a current value. The status itself is read only as the remember key below.
    val growthBookStatus by book.growthBookStatusFlow.collectAsState()
    // Re-evaluated whenever the GrowthBook status changes.
    val isNotificationSettingsV1Enabled =
        remember(growthBookStatus) {
            // The V1 layout is driven by settingsV2Enabled(), so changing what that method reads
            // changes which layout appears.
            betaMembership.settingsV2Enabled()
        }

    // V1 rounds the top corners of the sheet; V0 uses a rectangular sheet.
    val sheetShape =
        if (isNotificationSettingsV1Enabled) {
            // Only the top two corners are rounded; the bottom edge sits flush with the screen.
            RoundedCornerShape(
                topStart = sheetCornerRadius,
                topEnd = sheetCornerRadius,
            )
        } else {
            RectangleShape
        }

    // The block is rebuilt when logger or onNotNowClick changes. A caller that passes a new lambda
    // on every recomposition therefore gets a new wrapper each time, which stays correct because
    // the wrapper always calls the latest callback.
    val onNotNowClickWithTracking =
        remember(logger, onNotNowClick) {
            {
                // The event carries button_type "not_now", surface "notification_preferences" and
                // the string form of NotificationFrequency.NEVER. It is logged before the
                // callback, so it is recorded even if the callback closes the sheet.
                logger.trackNotificationsButtonClickPostHog(
                    properties =
                        NotificationsButtonClickPostHogProperties(
                            buttonType = "not_now",
                            surface = "notification_preferences",
                            action = NotificationFrequency.NEVER.toString(),
                        ),
                )
                // The caller's callback runs last and is expected to hide the sheet, since nothing
                // here changes sheetState.
                onNotNowClick()
            }
        }

    // With skipPartiallyExpanded true, the sheet opens straight to full expansion and never rests
    // at a half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismissing by swipe, back or a tap outside calls onNotNowClick directly rather than the
    // tracking wrapper, so those dismissals log no button event. Content insets cover only the
    // keyboard; the navigation bar is handled by the navigationBarsPadding modifier given to each
    // content variant.
    ModalBottomSheet(
        onDismissRequest = onNotNowClick,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
        dragHandle = {
            if (isNotificationSettingsV1Enabled) {
                // In the V0 layout this lambda emits nothing, so no handle and no handle space
                // appear above the content.
                DialogHandle()
            }
        },
        contentWindowInsets = { WindowInsets.ime },
        content = {
            if (isNotificationSettingsV1Enabled) {
                // Both variants receive the tracking wrapper for "not now" but the raw
                // onPrimaryClick.
                NotificationSettingsPrimerDismissedDialogContentV1(
                    onNotNowClick = onNotNowClickWithTracking,
                    onPrimaryClick = onPrimaryClick,
                    modifier = Modifier.navigationBarsPadding(),
                )
            } else {
                NotificationSettingsPrimerDismissedDialogContent(
                    onNotNowClick = onNotNowClickWithTracking,
                    onPrimaryClick = onPrimaryClick,
                    modifier = Modifier.navigationBarsPadding(),
                )
            }
        },
    )
}

/**
 * Renders the V0 content on its own, without the sheet or the flag lookup, so no injected
 * dependencies are needed.
 */
@Preview
@Composable
fun NotificationSettingsPrimerDismissedDialogPreview() {
    GroundKmpAppTheme {
        // The default Modifier is used here, so there is no navigation bar padding in the preview.
        NotificationSettingsPrimerDismissedDialogContent(
            onNotNowClick = {},
            onPrimaryClick = {},
        )
    }
}

/**
 * Renders the V1 content on its own, without the sheet, the drag handle or the rounded sheet
 * shape.
 */
@Preview
@Composable
fun NotificationSettingsPrimerDismissedDialogV1Preview() {
    GroundKmpAppTheme {
        NotificationSettingsPrimerDismissedDialogContentV1(
            onNotNowClick = {},
            onPrimaryClick = {},
        )
    }
}

/**
 * V0 layout: two texts, a 48dp gap, then two 44dp buttons 16dp apart. The fixed vertical space is
 * 24+48+44+16+44+16 = 192dp plus the height of both texts.
 */
@Composable
internal fun NotificationSettingsPrimerDismissedDialogContent(
    onNotNowClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its navigation bar padding insets the Surface itself.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.notification_settings_primer_dismissed_dialog_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.sectionTitleLg,
            )

            Text(
                text = stringResource(Res.string.notification_settings_primer_dismissed_dialog_description),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
                style = MaterialTheme.groundTypography.bodySubtext,
            )

            Spacer(modifier = Modifier.height(48.dp))

            // A 40dp radius exceeds half the 44dp height, and the shape is clamped to 22dp, so the
            // button gets fully round ends.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                    contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
                ),
            ) {
                // The label is drawn by calling a shared lambda with the button's RowScope.
                ComposableSingletons.lambdaNotNowNotificationLabel(this)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A 24dp radius on a 44dp button also clamps to 22dp, so both V0 buttons are
            // pill-shaped. Its container matches the page background, so only the text shows.
            Button(
                onClick = onNotNowClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
                    contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                ),
            ) {
                ComposableSingletons.lambdaNotNowLabel(this)
            }
        }
    }
}

/**
 * V1 layout: the same structure as V0, but with the _v1 strings, 48dp buttons, 12dp corners and a
 * bordered secondary button. The fixed vertical space is 24+48+48+16+48+16 = 200dp plus the texts.
 */
@Composable
internal fun NotificationSettingsPrimerDismissedDialogContentV1(
    onNotNowClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        // Same color as the sheet's container.
        color = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.notification_settings_primer_dismissed_dialog_title_v1),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.sectionTitleLg,
            )

            Text(
                text = stringResource(Res.string.notification_settings_primer_dismissed_dialog_description_v1),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
                style = MaterialTheme.groundTypography.bodySubtext,
            )

            Spacer(modifier = Modifier.height(48.dp))

            // 12dp corners on a 48dp-high button leave visibly square-ish sides rather than a
            // pill.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                    contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
                ),
            ) {
                ComposableSingletons.lambdaNotificationSettingsLabel(this)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The 1dp stroke outlines this button, since its fill matches the page background.
            Button(
                onClick = onNotNowClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
                    contentColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                ),
            ) {
                ComposableSingletons.lambdaNotNowLabel(this)
            }
        }
    }
}

/**
 * Drag handle drawn by the V1 sheet in place of the default handle.
 */
@Composable
internal fun DialogHandle() {
    // A 16dp full-width row that centers the bar inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The bar's 4dp top padding plus its 5dp height make a 9dp block, centered in 16dp, so the
        // bar spans 7.5dp to 12.5dp from the top. Its width is 9% of the row, about 32dp on a
        // 360dp-wide sheet. The 2.5dp radius is half the height, giving round ends.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .height(5.dp)
                .fillMaxWidth(0.09f)
                .background(
                    color = MaterialTheme.groundColors.fills_normal_fill_normal_min_action,
                    shape = RoundedCornerShape(2.5.dp),
                ),
        )
    }
}
