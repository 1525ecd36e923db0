/*
 * Shows a full-width modal bottom sheet that asks the user to confirm deleting their account. It
 * lays out a title, an explanation, two dotted points, two warnings and two buttons in one column.
 * Both buttons share one sheet state and one coroutine scope: each animates the sheet closed and
 * calls onDismissed only once the sheet is no longer visible. The delete button also calls
 * onDismiss right away, before the animation starts, which is the same callback the sheet raises
 * for a swipe, back press or outside tap. The preview renders the sheet inside the app theme so
 * the colour scheme resolves.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel_button
import obdebex.ground_multiplatform.generated.resources.delete_account_button
import obdebex.ground_multiplatform.generated.resources.delete_account_point_1
import obdebex.ground_multiplatform.generated.resources.delete_account_point_2
import obdebex.ground_multiplatform.generated.resources.delete_account_text
import obdebex.ground_multiplatform.generated.resources.delete_account_title
import obdebex.ground_multiplatform.generated.resources.delete_account_warning_1
import obdebex.ground_multiplatform.generated.resources.delete_account_warning_2
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Callers get two signals. onDismiss fires at once, from the delete button or from the sheet's own
 * dismiss request. onDismissed fires only after a button-driven hide animation ends with the sheet
 * hidden. The cancel button raises only onDismissed.
 */
@Composable
fun DeleteAccountDialogCompose(
    onDismiss: () -> Unit,
    onDismissed: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height, and hide() goes
    // directly to hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend call, so the click handlers need this composition-bound scope. If the
    // composable leaves composition, the scope is cancelled and the completion handlers still run
    // with whatever visibility the sheet reached.
    val coroutineScope = rememberCoroutineScope()

    // The empty dragHandle removes the grab bar, and RectangleShape drops the default rounded top
    // corners. The content insets cover only the keyboard, so the sheet adds no system-bar padding
    // of its own.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {},
        contentWindowInsets = {
            WindowInsets.ime
        }
    ) {
        // The bottom navigation-bar inset is applied here because the sheet's contentWindowInsets
        // handle only the IME. Without it, the buttons could sit under the system navigation bar.
        Column(
            modifier = Modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // size() makes a 24dp square, but inside a vertical Column only its height creates the
            // top gap.
            Spacer(modifier = Modifier.size(24.dp))
            // The 16dp horizontal padding matches the 16dp start padding on the row icons below,
            // so the title's left edge lines up with the icons.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(Res.string.delete_account_title),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 26.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    lineHeight =  40 .sp,
                )
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The body text uses the book face at 16sp and weight 480. It is lighter than the
            // 26sp, weight 500 title.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(Res.string.delete_account_text),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                )
            )
            // This 12dp gap separates the body text from the first dotted point. The same gap is
            // repeated between the two points.
            Spacer(modifier = Modifier.size(12.dp))

            // Bullet point item 1
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The padding puts the dot at the same 16dp inset as the title and leaves 8dp
                // before the text. The tint makes the dot follow onBackground, so it changes with
                // the theme instead of keeping the drawable's own colour.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp),
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = "Dot icon",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                // The point text has no padding of its own. Its horizontal position comes entirely
                // from the icon's 16dp + icon width + 8dp.
                Text(
                    text = stringResource(Res.string.delete_account_point_1),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    )
                )
            }

            Spacer(modifier = Modifier.size(12.dp))

            // Bullet point item 2
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This is identical to the first point's icon, so both dots align vertically.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp),
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = "Dot icon",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                Text(
                    text = stringResource(Res.string.delete_account_point_2),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    )
                )
            }
            // A 25dp gap, larger than the 12dp between points, sets the warnings apart from the
            // points.
            Spacer(modifier = Modifier.size(25.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Padding comes before size, so the 18dp is the drawn icon and the padding sits
                // outside it. The icon column takes 16 + 18 + 8 = 42dp before the warning text
                // starts.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .size(18.dp),
                    painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                    contentDescription = "Dot icon",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                // Warnings use the heavier face at 14sp and weight 680, so they stand out from the
                // 12sp points.
                Text(
                    text = stringResource(Res.string.delete_account_warning_1),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    )
                )
            }
            // A 16dp gap sits between the two warnings, slightly more than between the points.
            Spacer(modifier = Modifier.size(16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This uses the same 18dp sizing as the first warning icon, so both warning texts
                // start at the same 42dp offset.
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .size(18.dp),
                    painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                    contentDescription = "Dot icon",
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                Text(
                    text = stringResource(Res.string.delete_account_warning_2),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    )
                )
            }
            // Another 25dp gap mirrors the spacing above the warnings and separates the content
            // from the buttons.
            Spacer(modifier = Modifier.size(25.dp))
            // The 44dp height plus 8dp vertical padding gives each button a 60dp slot.
            // fillMaxWidth after the padding leaves a 16dp margin on each side. In the click
            // handler, onDismiss runs synchronously first, then the hide animation is launched and
            // its completion handler decides whether onDismissed follows.
            Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                onClick = {
                    onDismiss()
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        // The completion handler also runs when the hide job is cancelled. This
                        // check ensures onDismissed fires only if the sheet actually ended up
                        // hidden.
                        if (!sheetState.isVisible) {
                            onDismissed()
                        }
                    }
                },
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                shape = RoundedCornerShape(CornerSize(40.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp
                )
            ) {
                // scrim is the text colour against the inverseSurface container. The 1sp letter
                // spacing and weight 680 are shared with the cancel label.
                Text(
                    text = stringResource(Res.string.delete_account_button),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.scrim,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        letterSpacing = 1.sp
                    )
                )
            }
            // Unlike the delete button, this handler never calls onDismiss. It only hides the
            // sheet and then reports onDismissed if the sheet is no longer visible.
            Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                onClick = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        // This is the same visibility guard as the delete button, so a cancelled
                        // animation that leaves the sheet showing skips onDismissed.
                        if (!sheetState.isVisible) {
                            onDismissed()
                        }
                    }
                },
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                shape = RoundedCornerShape(CornerSize(40.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                border = BorderStroke(1.dp, color = Color.Transparent)
            ) {
                // The container is transparent, so the label uses onBackground to be readable
                // against the sheet's background colour.
                Text(
                    text = stringResource(Res.string.cancel_button),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        letterSpacing = 1.sp
                    )
                )
            }
        }
    }
}

/**
 * Both callbacks are empty here, so in the preview the buttons only run the hide animation. The
 * theme wrapper supplies the MaterialTheme colours the sheet reads.
 */
@Composable
@Preview
fun DeleteAccountDialogComposePreview() {
    GroundKmpAppTheme {
        DeleteAccountDialogCompose(
            {},
            onDismissed = {})
    }
}
