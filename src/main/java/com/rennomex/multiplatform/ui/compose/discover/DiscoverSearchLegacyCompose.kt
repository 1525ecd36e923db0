/*
 * Draws the discover screen's top row: a rounded search field that fills the free width, with a 48
 * dp map image to its right. Tapping the field only calls onSearchClick. Tapping the map image
 * goes through onOpenMapClick, which first writes a preference and logs an event through the
 * optional environment and logger, then calls onOpenMap. If either of those is null, its step is
 * skipped and onOpenMap still runs.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_discover_map_image
import obdebex.ground_multiplatform.generated.resources.ic_m_search_icon
import obdebex.ground_multiplatform.generated.resources.search_discover
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * environment and logger default to null, so a caller that passes neither still gets a map button
 * that only calls onOpenMap.
 */
@Composable
fun DiscoverSearchLegacyCompose(
    onSearchClick: () -> Unit,
    environment: MultiplatformEnvironment? = null,
    logger: MultiplatformLogger? = null,
    onOpenMap: () -> Unit
) {
    // The outer padding sets no bottom value, so the spacing below the row is left to the parent.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this field all the width the map box leaves free, and the 12 dp end
        // padding keeps a gap before the image. The 48 dp height matches the image, so both sit
        // centered on one line.
        Row(
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f)
                .height(48.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(CornerSize(20.dp))
                )
                .clickable {
                    onSearchClick()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted with onBackground so it stays the same color as the label under
            // any color scheme.
            Image(
                painter = painterResource(Res.drawable.ic_m_search_icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground)
            )
            // Line height 21.6 sp is 1.2 times the 18 sp font size, and weight 680 falls between
            // 600 and 700 on the numeric weight scale.
            Text(
                stringResource(Res.string.search_discover),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    lineHeight = 21.6.sp
                )
            )
        }
        // wrapContentHeight lets the box take the size of its 48 dp image, and the tap target is
        // the box rather than the image.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .wrapContentHeight()
                .clickable { onOpenMapClick(environment, logger, onOpenMap) }
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_m_discover_map_image),
                contentDescription = "Open map icon",
                modifier = Modifier.size(48.dp)
            )
        }
    }
}

/**
 * The preference write and the event log both happen before onOpenMap runs, so they are recorded
 * even if the callback leaves this screen.
 */
internal fun onOpenMapClick(
    environment: MultiplatformEnvironment?,
    logger: MultiplatformLogger?,
    onOpenMap: () -> Unit
) {
    // Safe calls skip the write when environment or its appPreferences is null.
    environment?.appPreferences?.setBoolean("map_feature", false)
    // Sends the fixed event name "Discover-OpenMapView", and nothing is logged when logger is
    // null.
    logger?.logSimpleAmplitudeEvent("Discover-OpenMapView")
    onOpenMap()
}
