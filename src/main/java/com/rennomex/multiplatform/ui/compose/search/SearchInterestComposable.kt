/*
 * Renders one search-result row for an interest: a circular cropped icon, the name, and a trailing
 * control chosen by a local follow state. That state starts from interest.follow and is rebuilt
 * only when interest.lastUpdateTime changes. A tap on the plus icon therefore shows a spinner
 * until the caller supplies an interest with a new update time. Row, menu and follow taps go to
 * optional callbacks with the same interest, and a null callback makes the tap do nothing.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.FollowInterest
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.createInterest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.interest_menu
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SearchInterestComposable(
    interest: Interest,
    environment: MultiplatformEnvironment?,
    onInterestClick: ((Interest) -> Unit)? = null,
    onMenuClick: ((Interest) -> Unit)? = null,
    onFollowClick: ((Interest) -> Unit)? = null
) {
    // Reset the follow state whenever the interest is updated
    val followInterestState = remember(interest.lastUpdateTime) {
        // SYNC is never an initial value, so a fresh row is only FOLLOWING or NOT_FOLLOWING. If a
        // caller passes back follow = true with an unchanged lastUpdateTime, the key matches, the
        // old SYNC state is kept and the spinner stays.
        mutableStateOf(if (interest.follow) FollowInterest.FOLLOWING else FollowInterest.NOT_FOLLOWING)
    }

    // Read once here so the name, spinner and icon tints all share the same scheme.
    val colorScheme = MaterialTheme.colorScheme

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable {
                // The icons below have their own clickable modifiers, which take taps inside their
                // 24dp area, so this handler gets taps on the rest of the padded row.
                onInterestClick?.invoke(interest)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The context serves both the image request builder and the fallback loader below.
        val context = LocalContext.current
        // When environment is null, as in the preview, the process-wide Coil singleton loader is
        // used instead of the environment's loader.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(interest.icon)
                .build(),
            contentDescription = stringResource(Res.string.interest_icon_description),
            imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context),
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // This is a fixed gap after the icon.
        Spacer(modifier = Modifier.size(16.dp))

        // Weight 1f lets the name fill whatever width remains after the icon, the gaps and the
        // 24dp control. Long names wrap to at most three lines and then end in an ellipsis, so the
        // control stays at the right edge. The heavier font marks FOLLOWING, while SYNC and
        // NOT_FOLLOWING both use the lighter one.
        Text(
            text = interest.name,
            modifier = Modifier.weight(1f),
            color = colorScheme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(
                    resource = if (followInterestState.value == FollowInterest.FOLLOWING) Res.font.sohne_kraftig else Res.font.sohne_buch
                )
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Each branch draws a 24dp square in the same slot, so switching state does not shift the
        // row's layout.
        when (followInterestState.value) {
            // The spinner has no click handler, so repeated follow taps are ignored while a
            // request is pending.
            FollowInterest.SYNC -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    color = colorScheme.onBackground,
                    strokeWidth = 2.dp
                )
            }

            FollowInterest.FOLLOWING -> {

                Image(
                    painter = painterResource(Res.drawable.ic_m_menu_dots),
                    contentDescription = stringResource(Res.string.interest_menu),
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable {
                            // Opening the menu leaves the local state unchanged, so any unfollow
                            // must arrive as a new interest.
                            onMenuClick?.invoke(interest)
                        },
                    colorFilter = ColorFilter.tint(colorScheme.onBackground)
                )
            }

            FollowInterest.NOT_FOLLOWING -> {
                Image(
                    painter = painterResource(Res.drawable.ic_m_plus),
                    contentDescription = stringResource(Res.string.follow_interest),
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable {
                            // The state is set to SYNC before the callback runs, so the spinner
                            // appears even if the callback is null or slow. Nothing here moves it
                            // out of SYNC.
                            followInterestState.value = FollowInterest.SYNC
                            onFollowClick?.invoke(interest)
                        },
                    colorFilter = ColorFilter.tint(colorScheme.onBackground)
                )

            }
        }
    }
}

@Preview
@Composable
fun SearchInterestComposablePreview() {
    // The preview has no callbacks, so a plus tap there leaves the row showing a spinner.
    SearchInterestComposable(createInterest(1), null)
}
