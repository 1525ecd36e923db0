/*
 * Shows a full-height bottom sheet for picking a display mode, where each row reports a fixed
 * integer through onSelect: 0 for follow system, 1 for night and 2 for day. The current choice is
 * read from the preferences repository under "night_mode_value", falling back to
 * getDefaultValueDependingOnApi(), and the row with the matching number gets the selected icon.
 * Tapping a row calls onSelect first, then animates the sheet closed and calls onDismiss once it
 * is hidden. This composable only reads the stored value; nothing here writes it.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.getDefaultValueDependingOnApi
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.ui_mode_title_dialog
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The repository defaults to the Koin-injected instance but may be null; with null, nightModeInt
 * is null, so no row matches and none shows as selected. Setting showFollowSystem to false drops
 * the row that reports 0.
 */
@Composable
fun SettingsNightModeDialogCompose(
    showFollowSystem: Boolean = true,
    repository: LocalPreferencesRepository? = koinInject(),
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    // This is read directly during composition, not remembered or observed, so a change to the
    // stored value shows only when this composable recomposes for another reason.
    val nightModeInt = repository?.getInt("night_mode_value", getDefaultValueDependingOnApi())
    // Click handlers are not coroutines, so this composition-bound scope is what lets them call
    // the suspending hide() animation.
    val scope = rememberCoroutineScope()
    // Skipping the partial state makes the sheet open straight to full expansion, and hide() goes
    // from expanded directly to hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismissing by swipe or by tapping outside goes through onDismissRequest and calls only
    // onDismiss, never onSelect. The empty dragHandle removes the default handle, and the insets
    // only pad the content for the keyboard.
    ModalBottomSheet(
        sheetState = modalBottomSheetState,
        onDismissRequest = { onDismiss.invoke() },
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {},
        contentWindowInsets = { WindowInsets.ime }
    ) {
        Column(
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 24.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(resource = Res.string.ui_mode_title_dialog),
                modifier = Modifier
                    .padding(
                        bottom = 16.dp
                    ),
                style = TextStyle(
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    fontWeight = FontWeight(500),
                    fontSize = 26.sp,
                    lineHeight = 40.sp,
                    color = MaterialTheme.colorScheme.onBackground
                )
            )
            // With this false, only Night and Day are offered, so a stored 0 leaves no row marked.
            if (showFollowSystem) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .clickable {
                            // The choice is reported before the hide animation starts, so onSelect
                            // still runs even if that animation is later cancelled.
                            onSelect.invoke(0)
                            // invokeOnCompletion runs whether hide() finishes or is cancelled; the
                            // isVisible check lets onDismiss run only when the sheet is no longer
                            // visible at that point.
                            scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                                if (!modalBottomSheetState.isVisible) {
                                    onDismiss.invoke()
                                }
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This shows the selected icon only when the stored value is exactly 0; the
                    // tint recolours both icon variants to the theme's onBackground colour.
                    Image(
                        painter = painterResource(
                            if (nightModeInt == 0) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke
                        ),
                        contentDescription = "image description",
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                    )
                    Text(
                        text = stringResource(resource = Res.string.follow_system),
                        style = TextStyle(
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480),
                            fontSize = 18.sp,
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                    )
                }
            }
            // The Night row follows the same click sequence as the row above but reports 1.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable {
                        onSelect.invoke(1)
                        scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                onDismiss.invoke()
                            }
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The selected icon appears only when the stored value is 1.
                Image(
                    painter = painterResource(
                        if (nightModeInt == 1) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke
                    ),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                Text(
                    text = stringResource(resource = Res.string.night),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        fontWeight = FontWeight(480),
                        fontSize = 18.sp,
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                )
            }
            // The Day row follows the same click sequence but reports 2, so Night and Day appear
            // in ascending numeric order.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable {
                        onSelect.invoke(2)
                        scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                onDismiss.invoke()
                            }
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The selected icon appears only when the stored value is 2; any value other than
                // 0, 1 or 2 leaves every row unselected.
                Image(
                    painter = painterResource(
                        if (nightModeInt == 2) Res.drawable.ic_m_stroke_selected else Res.drawable.ic_m_stroke
                    ),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                Text(
                    text = stringResource(resource = Res.string.day),
                    style = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                        fontWeight = FontWeight(480),
                        fontSize = 18.sp,
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                )
            }
        }
    }
}

/**
 * Passing a null repository skips the Koin lookup, so the preview renders all three rows, since
 * showFollowSystem keeps its default, with none marked as selected.
 */
@Preview
@Composable
fun SettingsNightModeDialogComposePreview() {
    SettingsNightModeDialogCompose(
        repository = null,
        onDismiss = {},
        onSelect = {}
    )
}
