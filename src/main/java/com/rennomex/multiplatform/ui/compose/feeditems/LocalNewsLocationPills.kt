/*
 * Draws a horizontal row of pill-shaped location chips for local news, followed by an add-location
 * pill. Selection is not held here. The caller passes selectedLocationId and receives taps through
 * onLocationSelect, and the pill colours follow that id on each recomposition. An optional
 * one-time effect scrolls the selected pill to the centre of the row. It first scrolls the pill
 * into view so that its laid-out position can be measured.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.local_news_add_location
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A scrolling row of location pills, the selected one filled, ending with a pill that opens the
 * location settings. With centerSelectedOnInitialAlignment the selected pill is scrolled to the
 * middle of the row once, when the row first appears.
 */
@Composable
fun LocalNewsLocationPills(
    locations: List<LocalNewsLocation>,
    selectedLocationId: String?,
    onLocationSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    centerSelectedOnInitialAlignment: Boolean = false,
    onSettingsClick: () -> Unit = {},
) {
    val listState = rememberLazyListState()
    if (centerSelectedOnInitialAlignment) {
        // The effect is keyed on listState, which rememberLazyListState keeps across
        // recompositions, so it runs once when the row enters composition. Later changes to
        // selectedLocationId or locations do not rescroll, because the lambda works with the
        // values captured at that first run.
        LaunchedEffect(listState) {
            val index = locations.indexOfFirst { it.id == selectedLocationId }
            // Returns on -1, which covers no match and a null id, and on 0, since the first pill
            // already sits at the start of the row.
            if (index <= 0) return@LaunchedEffect
            // scrollToItem puts the item at the start of the viewport and returns after layout, so
            // the layoutInfo read next reflects the new position.
            listState.scrollToItem(index)
            val info = listState.layoutInfo
            // If the item is not among the visible items after the jump, the effect stops without
            // centring.
            val item = info.visibleItemsInfo.firstOrNull { it.index == index } ?: return@LaunchedEffect
            val viewportCenter = (info.viewportStartOffset + info.viewportEndOffset) / 2
            // Shifts by the distance from the item's centre to the viewport's centre. Example: a
            // viewport of 0..400 has its centre at 200, and an item at offset 0 with size 100 has
            // its centre at 50. The row therefore scrolls by -150, bringing earlier pills back in
            // on the left. The move is clamped if there is not enough content before the item.
            listState.scrollBy((item.offset + item.size / 2 - viewportCenter).toFloat())
        }
    }
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are keyed by location.id, so ids must be unique within locations, because LazyRow
        // rejects duplicate keys. The settings pill's literal key must also differ from every
        // location id.
        items(locations, key = { it.id }) { location ->
            val selected = location.id == selectedLocationId
            Surface(
                onClick = { onLocationSelect(location.id) },
                shape = RoundedCornerShape(1000.dp),
                color = if (selected) {
                    MaterialTheme.groundColors.fills_normal_fill_normal_max
                } else {
                    MaterialTheme.groundColors.backgrounds_page_primary
                },
                contentColor = if (selected) {
                    MaterialTheme.groundColors.typography_normal_invert_text_invert_max
                } else {
                    MaterialTheme.groundColors.typography_normal_text_normal_max
                },
                border = BorderStroke(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_min),
            ) {
                // maxLines = 1 keeps every pill one line tall, so long labels are cut off instead
                // of wrapping.
                Text(
                    text = location.label,
                    style = MaterialTheme.groundTypography.labelMd,
                    maxLines = 1,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }
        }
        item(key = "local-news-settings") {
            Surface(
                onClick = onSettingsClick,
                shape = RoundedCornerShape(1000.dp),
                color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
                contentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
            ) {
                // The pill has no text, so this content description is the only accessible label
                // for the settings action.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
                    contentDescription = stringResource(Res.string.local_news_add_location),
                    modifier = Modifier.padding(8.dp).size(16.dp),
                )
            }
        }
    }
}
