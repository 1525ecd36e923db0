/*
 * Shows one alert as a row with an icon, a date and at least three lines of text, and wraps that
 * row in a card that can be swiped left to reveal actions behind it. NotificationCard owns an
 * anchored drag state with two resting points. It draws ActionsRow first and slides the card over
 * it by the drag offset. Taps on the row go to openAlert, and the delete and share callbacks go
 * only to ActionsRow. The first item in a list, at position 0, gets 8dp more height as top
 * padding, and both composables must agree on that height.
 */
package com.rennomex.multiplatform.ui.compose.alerts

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
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.formatDate

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.universalsans_480
import obdebex.ground_multiplatform.generated.resources.universalsans_680

import org.jetbrains.compose.resources.Font

import kotlin.math.roundToInt

/**
 * Lays out the content of a single alert. The Box height includes the top padding, so the first
 * item still has 90dp of content below its 8dp gap (98 - 8).
 */
@Composable
fun Notification(alert: Alert, position: Int, environment: MultiplatformEnvironment?, openAlert: () -> Unit) {

    // The whole area, padding included, is one click target that forwards to openAlert.
    Box(
        modifier = Modifier
            .clickable(onClick = { openAlert.invoke() })
            .height(if (position == 0) 98.dp else 90.dp)
            .padding(top = if (position == 0) 8.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Loads the icon from alert.icon as a fixed 70dp square with a surface-tinted backing
            // while it loads. If no environment is given, a new ImageLoader is built from the
            // current context instead of the shared one.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(alert.icon)
                    .build(),
                contentDescription = "Alert image",
                imageLoader = environment?.imageLoader ?: ImageLoader(LocalContext.current),
                modifier = Modifier
                    .width(70.dp)
                    .height(70.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer),
                contentScale = ContentScale.FillHeight
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The date goes through the project's formatDate helper, and the lighter 480 font
                // weight keeps it visually secondary to the text below.
                Text(
                    text = alert.date.formatDate(),
                    modifier = Modifier.wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.universalsans_480)),
                    lineHeight = 12.sp,
                )
                // With minLines = 3, short alerts still fill three lines, so rows keep a uniform
                // height.
                Text(
                    text = alert.text,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(Res.font.universalsans_680)),
                    lineHeight = 14.sp,
                    minLines = 3,
                )
            }
        }
    }
}

/**
 * Makes the notification swipeable. The state is recreated whenever position or alert changes, so
 * a reused slot starts closed again.
 */
@Composable
fun NotificationCard(position: Int, alert: Alert, environment: MultiplatformEnvironment?, onDelete: () -> Unit, onShare: () -> Unit, openAlert: () -> Unit) {

    val density = LocalDensity.current

    // The 92dp open distance is converted to pixels once, because the anchors work in pixels.
    val endGoalWidthPx = remember { with(density) { 92.dp.toPx() } }
    val state = remember(position, alert) {
        // Two anchors, closed at 0px and open at about 92dp. A slow release snaps to whichever
        // side of half the distance (46dp) the card is on: at 50dp it opens, at 40dp it closes. A
        // fling faster than 100dp per second moves to the next anchor regardless of distance.
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors {
                DragAnchors.Center at 0f
                DragAnchors.End at endGoalWidthPx
            },
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec()
        )
    }
    // The outer box is clipped so that the card, when shifted left, and the actions underneath
    // never paint outside the item's bounds.
    Box(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = if (position == 0) 98.dp else 90.dp)
        .wrapContentHeight(Alignment.Top)
        .clip(shape = RectangleShape),
        contentAlignment = Alignment.TopCenter) {
        // Drawn before the card, so it sits underneath and only shows where the card has slid
        // away.
        ActionsRow(if (position == 0) 98.dp else 90.dp, 24.dp, onDelete, onShare)
        // With reverseDirection, a leftward drag increases the state offset. Negating it for x
        // moves the card left, so at the End anchor it is shifted 92dp to the left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(x = -state.requireOffset().roundToInt(), y = 0) }
                .anchoredDraggable(state, reverseDirection = true, orientation = Orientation.Horizontal),
            contentAlignment = Alignment.Center
        ) {
            // Unseen alerts use onSurfaceVariant as the container color, and seen ones blend into
            // the background. The square corners keep the card edges aligned with the actions row.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minWidth = if (position == 0) 98.dp else 90.dp)
                    .wrapContentHeight(Alignment.Top),
                shape = RoundedCornerShape(0.dp),
                colors = CardColors(
                    containerColor = if (alert.seen) MaterialTheme.colorScheme.background
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                    disabledContentColor = Color.Unspecified,
                    disabledContainerColor = Color.Unspecified
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Passes position through so the inner content uses the same 98dp or 90dp height
                // as the surrounding box.
                Notification(alert = alert, position = position, environment = environment, openAlert = openAlert)
            }
        }
    }
}
