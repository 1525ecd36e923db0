/*
 * Draws the discover screen's search row: a rounded search pill that fills the width and a square
 * map button beside it, both on the card background color. A tap on the pill calls onSearchClick
 * directly, while the map button goes through onOpenMapClick together with the optional
 * environment and logger.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_discover_map_search
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_search_v1
import obdebex.ground_multiplatform.generated.resources.search_discover

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The search row under the V1 top bar: the same search pill and map button as
 * [DiscoverSearchLegacyCompose], drawn with the design system's colors, type and V1 icons.
 */
@Composable
fun DiscoverSearchV1Compose(
    onSearchClick: () -> Unit,
    environment: MultiplatformEnvironment? = null,
    logger: MultiplatformLogger? = null,
    onOpenMap: () -> Unit
) {
    // Both children are 44dp tall and centered vertically, so the pill and the map button line up.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the pill all the width left after the 44dp map button and the 12dp gap.
        // Padding comes after clickable, so the tap area covers the whole 44dp pill, including its
        // 12dp side insets.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background(
                    MaterialTheme.groundColors.backgrounds_cards_card_normal_bg,
                    RoundedCornerShape(12.dp)
                )
                .clickable { onSearchClick() }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the label beside it already names the
            // action.
            Icon(
                painter = painterResource(Res.drawable.ic_m_utility_search_v1),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.groundColors.typography_normal_text_normal_medium
            )
            // The label uses the same medium text color as the icon tint, so icon and label share
            // one color.
            Text(
                text = stringResource(Res.string.search_discover),
                style = MaterialTheme.groundTypography.bodySubtext,
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium
            )
        }
        // A fixed 44dp square matches the pill's height, with the same background color and 12dp
        // corners.
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(
                    MaterialTheme.groundColors.backgrounds_cards_card_normal_bg,
                    RoundedCornerShape(12.dp)
                )
                .clickable { onOpenMapClick(environment, logger, onOpenMap) },
            contentAlignment = Alignment.Center
        ) {
            // Unlike the search icon, this one carries a description because the button has no
            // text label, and it takes the stronger max text color.
            Icon(
                painter = painterResource(Res.drawable.ic_m_utility_discover_map_search),
                contentDescription = "Open map icon",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.groundColors.typography_normal_text_normal_max
            )
        }
    }
}
