/*
 * Renders a gold promotional card with a title, a description and a full-width action button that
 * calls the caller's onClick. The caller's modifier comes first in the chain, then an outer
 * padding, the rounded gold background and an inner padding. Because of that order, the outer
 * padding acts as a margin around the card and the inner padding as space inside it.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.design.GroundDefaultLightColor
import com.rennomex.multiplatform.ui.domain.profile.SettingsInviteFriendsBannerItem
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

/** Invite friends banner v1 compose function */
@Composable
fun SettingsInviteFriendsBannerV1Compose(
    item: SettingsInviteFriendsBannerItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied before background, so the first padding stays outside the gold area. With
    // 16dp outer and 24dp inner horizontal padding, the content starts 40dp from this Column's
    // left and right edges. The 48dp bottom margin leaves extra room below the card.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 48.dp)
                .background(
                    color = MaterialTheme.groundColors.brand_colors_gn_gold,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and description share this inner Column with no spacing, so they sit directly on
        // top of each other. The outer spacedBy(32.dp) then applies only between this group and
        // the button.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = MaterialTheme.groundColors.typography_labels_label_primary_overlay_invert,
                style = MaterialTheme.groundTypography.pageTitlePrimary,
            )
            Text(
                text = item.description,
                color = MaterialTheme.groundColors.typography_overlay_invert_text_overlay_invert_max,
                style = MaterialTheme.groundTypography.bodySubtext,
            )
        }

        // The container and content colors are read straight from GroundDefaultLightColor, not
        // from MaterialTheme.groundColors, so the button does not follow the surrounding theme.
        // Elevation is zeroed for the default, focused, hovered and disabled states, while
        // pressedElevation keeps the library default.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(CornerSize(12.dp)),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = GroundDefaultLightColor.fills_normal_fill_normal_max,
                    contentColor = GroundDefaultLightColor.typography_labels_label_primary_invert,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
        ) {
            // No color is passed, so the label takes the button's contentColor through Material3's
            // local content color.
            Text(
                text = item.actionText,
                style = MaterialTheme.groundTypography.utilityMd,
            )
        }
    }
}
