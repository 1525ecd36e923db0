/*
 * Renders one alert row whose card can be dragged left to reveal an actions layer beneath it.
 * NotificationCard stacks ActionsRow under a draggable box and feeds the drag offset both to that
 * box's position and to the elevated flag of the Notification it hosts. Notification picks its
 * background from the alert's seen flag, shows the icon, formatted date and text, and forwards
 * taps to the optional AlertAction. The preview draws a first and a later row in light and dark
 * mode.
 */
package com.rennomex.alerts.compose

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rennomex.alerts.R
import com.rennomex.alerts.adapter.action.AlertAction
import com.rennomex.alerts.domain.Alert
import com.rennomex.eventlist.R as AppResources
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

const val ANIMATION_DURATION = 250

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
internal fun Notification(
    alert: Alert,
    position: Int,
    elevated: Boolean,
    alertAction: AlertAction?,
) {
    // Seen alerts use the regular background and unseen ones use the unseen color, so the color
    // follows the alert's current flag on each recomposition.
    val backgroundColor = colorResource(
        id = if (alert.seen) {
            R.color.background
        } else {
            R.color.unseenBackground
        }
    )
    // Remembered so recompositions reuse one shape; a 0 dp radius gives square corners.
    val shape = remember { RoundedCornerShape(0.dp) }
    // Only a card pushed off its resting anchor is raised, which separates it visually from the
    // layer it slides over.
    val elevation = if (elevated) {
        4.dp
    } else {
        0.dp
    }
    // The first row is 8 dp taller (98 vs 90) and adds 8 dp of top padding, so its content area
    // stays 90 dp like the other rows.
    val topPadding = if (position == 0) {
        8.dp
    } else {
        0.dp
    }

    Card(
        Modifier
            .fillMaxWidth()
            .height(if (position == 0) 98.dp else 90.dp),
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
    ) {
        // The click target spans the whole card; with a null alertAction the safe call makes taps
        // do nothing.
        Box(
            Modifier
                .clickable(
                    onClick = { alertAction?.openAlert(alert) },
                )
                .padding(top = topPadding),
            Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 70 dp square has a brand-colored background, which shows wherever the loaded
                // image does not cover the box.
                AsyncImage(
                    model = alert.icon,
                    contentDescription = stringResource(id = R.string.alert_icon_description),
                    modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .background(colorResource(id = R.color.brandColor_66)),
                    contentScale = ContentScale.FillHeight,
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The no-argument SimpleDateFormat uses the default locale's default pattern,
                    // and a new formatter is built on every recomposition.
                    Text(
                        text = SimpleDateFormat().format(alert.date),
                        modifier = Modifier.wrapContentHeight(),
                        color = colorResource(id = R.color.textColor),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_480)
                        )
                    )
                    // The weight gives the message the column height left after the date line, and
                    // the text is cut to at most three lines.
                    Text(
                        text = alert.text,
                        modifier = Modifier
                            .weight(weight = 1F)
                            .padding(top = 4.dp),
                        color = colorResource(id = R.color.textColor),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_680)
                        ),
                        maxLines = 3,
                    )
                }
            }
        }
    }
}

@Composable
internal fun NotificationCard(
    position: Int,
    item: Alert,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    alertAction: AlertAction?,
) {
    val density = LocalDensity.current
    // Anchors are in pixels, so the 92 dp reveal width is converted with the current density.
    val actionWidthPx = with(density) { 92.dp.toPx() }
    // Keyed on position and item so a row showing a different alert or slot starts closed instead
    // of keeping the previous open offset.
    val dragState = remember(position, item) {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors {
                // The resting position is 0 and the open position is the reveal width, so offsets
                // run from 0 to 92 dp in pixels.
                DragAnchors.Center at 0f
                DragAnchors.End at actionWidthPx
            },
            positionalThreshold = { it * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec(),
        )
    }

    // Clipping keeps the card layer from drawing outside the row while it is shifted left.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (position == 0) 98.dp else 90.dp)
            .clip(shape = RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so the draggable card box covers it until the card is moved.
        ActionsRow(
            24.dp,
            onDelete = onDelete,
            onShare = onShare,
        )
        // With reverseDirection a leftward drag increases the offset, and negating it here moves
        // the card left; at the open anchor it sits 92 dp to the left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(-dragState.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The rounded offset decides elevation: 0.4 px rounds to 0 and stays flat, while any
            // offset of 0.5 px or more raises the card.
            Notification(item, position, -dragState.requireOffset().roundToInt() != 0, alertAction)
        }
    }
}

/**
 * Two previews render the same rows in day and night UI modes.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun NotificationCardPreview() {
    Column {
        // Position 0 shows the taller first row; a null AlertAction leaves taps inert.
        NotificationCard(
            position = 0,
            item = Alert(
                "id",
                "action",
                "action data",
                "icon",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas quam massa, tempus id ipsum eu, ultrices blandit dolor.",
                true,
                Date()
            ),
            {},
            {},
            null,
        )
        // Position 1 shows the standard 90 dp row below the first.
        NotificationCard(
            position = 1,
            item = Alert(
                "id",
                "action",
                "action data",
                "icon",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas quam massa, tempus id ipsum eu, ultrices blandit dolor.",
                true,
                Date()
            ),
            {},
            {},
            null,
        )
    }
}
