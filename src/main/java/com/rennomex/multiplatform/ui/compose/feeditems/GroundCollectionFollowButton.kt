/*
 * Draws a round follow button for a collection in the feed, showing a check icon when already
 * following and an add-following icon otherwise. A 48dp clickable outer box centers a 28dp circle
 * filled with the overlay color, which holds a 16dp tinted icon. Clicks go straight to the
 * caller's onClick, so the caller holds and flips the following state.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1

import org.jetbrains.compose.resources.painterResource

@Suppress("ModifierMissing")
@Composable
fun GroundCollectionFollowButton(
    isFollowing: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val groundColors = MaterialTheme.groundColors
    // The outer 48dp box is the touch target, larger than the visible 28dp circle, and label
    // serves as both the click action label and the content description.
    Box(
        modifier =
        modifier
            .size(48.dp)
            .clickable(
                onClickLabel = label,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
            Modifier
                .size(28.dp)
                .background(groundColors.fills_overlays_fill_overlay, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the outer box's semantics already carries the
            // label, so screen readers announce the button once rather than the icon again.
            Image(
                painter =
                painterResource(
                    if (isFollowing) {
                        Res.drawable.ic_m_switch_check_icon
                    } else {
                        Res.drawable.ic_m_utility_add_following_v1
                    },
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(groundColors.typography_overlay_text_overlay_max),
            )
        }
    }
}
