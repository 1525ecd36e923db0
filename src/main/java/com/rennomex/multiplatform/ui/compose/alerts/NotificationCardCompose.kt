/*
 * Renders an alert as a horizontally swipeable row, where a foreground card showing the alert's
 * icon, date and text slides left over a row of delete and share actions. NotificationCardCompose
 * builds an AnchoredDraggableState with two anchors, one at rest and one at 92dp of reveal. It
 * turns that state's offset into a negative x translation of the card. The private helpers supply
 * the anchors, the positional and velocity thresholds and the offset conversion to that state.
 * NotificationCompose draws the card content on its own and loads the icon through the
 * environment's image loader when one is available.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import android.annotation.SuppressLint
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.DraggableAnchors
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.formatDate
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.alerts.Alert

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

import kotlin.math.roundToInt

/**
 * Stacks ActionsRowCompose under the draggable card in one Box. dismiss is wired to the delete
 * button, action to the share button and click to taps on the card content. index and alert key
 * the drag state, so a different alert in the same slot starts closed again.
 */
@SuppressLint("ComposableNaming")
@Composable
internal fun NotificationCardCompose(
    index: Int,
    alert: Alert,
    environment: MultiplatformEnvironment?,
    action: () -> Unit,
    dismiss: () -> Unit,
    click: () -> Unit,
) {
    val density = LocalDensity.current
    // Pixel distance of the open position. At density 2.0 this is 184f, which becomes the End
    // anchor.
    val maxRevealPx = remember { with(density) { 92.dp.toPx() } }

    // Starts at the Center anchor, so the card first renders at offset 0.
    val dragState = remember(index, alert) {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors { configureDragAnchors(maxRevealPx, this@DraggableAnchors) },
            positionalThreshold = ::halveDragOffset,
            velocityThreshold = { getDismissDistancePx(density) },
            snapAnimationSpec = tween(),
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec(),
        )
    }

    // Clipping keeps the shifted card from drawing outside this row. The 98dp minimum matches the
    // actions row height.
    Box(
        Modifier.fillMaxWidth()
            .defaultMinSize(minHeight = 98.dp)
            .wrapContentHeight(Alignment.Top)
            .clip(RectangleShape),
        contentAlignment = Alignment.TopCenter
    ) {
        // Drawn first, so it sits underneath the card and shows only where the card has been
        // swiped aside.
        ActionsRowCompose(
            rowHeight = 98.dp,
            buttonSize = 24.dp,
            onDeleteClick = dismiss,
            onShareClick = action
        )

        // With reverseDirection set, a leftward drag raises the state's offset toward maxRevealPx,
        // and getAnchoredOffset negates that offset so the card moves left.
        Box(
            modifier = Modifier.fillMaxWidth()
                .offset { getAnchoredOffset(dragState, this) }
                .anchoredDraggable(
                    state = dragState,
                    reverseDirection = true,
                    orientation = Orientation.Horizontal
                ),
            contentAlignment = Alignment.Center
        ) {
            // Unseen alerts get the onSurfaceVariant container color and seen ones the plain
            // background, which sets the two states apart.
            val background = if (alert.seen
            ) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onSurfaceVariant
            val cardColor: CardColors = CardColors(
                containerColor = background,
                contentColor = MaterialTheme.colorScheme.onBackground,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified,
            )

            Card(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minWidth = 98.dp)
                    .wrapContentHeight(Alignment.Top),
                shape = RoundedCornerShape(0.dp),
                colors = cardColor,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp,
                ),
            ) {
                NotificationCompose(
                    alert = alert,
                    environment = environment,
                    onClick = click,
                )
            }
        }
    }
}

/**
 * Center at 0f is the closed position and End at maxRevealPx the fully revealed one. No anchor
 * lies beyond these, so the offset settles only at 0 or maxRevealPx.
 */
private fun configureDragAnchors(
    maxRevealPx: Float,
    anchors: DraggableAnchorsConfig<DragAnchors>,
) {
    with(anchors) {
        DragAnchors.Center at 0f
        DragAnchors.End at maxRevealPx
    }
}

/**
 * Used as the positional threshold. After a release without a fast fling, the card moves to the
 * other anchor only if dragged past half the gap between anchors. With 184px between them, a
 * release past 92px changes anchor.
 */
private fun halveDragOffset(distance: Float): Float = distance * 0.5f

/**
 * Used as the velocity threshold, in pixels per second: 100dp is 200f at density 2.0. A release
 * faster than that moves toward the next anchor in the fling direction even when the positional
 * threshold was not reached.
 */
private fun getDismissDistancePx(density: Density): Float = with(density) { 100.dp.toPx() }

// Shifts the card to the left by the current drag offset.
private fun getAnchoredOffset(
    state: AnchoredDraggableState<DragAnchors>,
    density: Density,
): IntOffset = IntOffset(x = -state.requireOffset().roundToInt(), y = 0)

/**
 * The whole 98dp-high box is the tap target for onClick. Its height is fixed, so the content
 * inside does not make it grow.
 */
@SuppressLint("ComposableNaming")
@Composable
fun NotificationCompose(
    alert: Alert,
    environment: MultiplatformEnvironment?,
    onClick: () -> Unit,
) {
    Box(
        Modifier
            .clickable { onClick() }
            .height(98.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            val context = LocalContext.current

            // The request carries only alert.icon as its data, with no size, caching or
            // placeholder options.
            val request = ImageRequest.Builder(context)
                .data(alert.icon)
                .build()

            // Falls back to the context's singleton Coil loader when no loader comes from
            // environment. FillHeight scales the image to the 70dp height, which can crop or leave
            // gaps horizontally.
            AsyncImage(
                model = request,
                contentDescription = "Alert image",
                imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context),
                modifier = Modifier
                    .width(70.dp)
                    .height(70.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer),
                contentScale = ContentScale.FillHeight,
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = alert.date.formatDate(),
                    modifier = Modifier.wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne_buch
                        )
                    ),
                    lineHeight = 12.sp
                )
                // minLines 3 reserves three lines even for short text. At font scale 1 this gives
                // 8 top padding + 12 date line + 4 gap + 3 × 14 = 66, which fits in the 98dp box.
                // There is no maxLines, so longer text is still confined to that fixed height.
                Text(
                    text = alert.text,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(
                        Font(
                            resource = Res.font.sohne_kraftig
                        )
                    ),
                    lineHeight = 14.sp,
                    minLines = 3
                )
            }
        }
    }
}
