/*
 * Renders a horizontally scrolling row of pill-shaped settings tabs, one per item, and reports
 * taps through onItemSelected without keeping its own selection state. The row owns a
 * LazyListState that drives both snap-to-item flinging and the animated scroll that brings the
 * selected pill into view whenever the selection or the item list changes. Each pill is drawn by
 * SettingsPillNavigationItemCompose, which takes its fill and content colours from the two
 * selection-based colour helpers at the end.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun SettingsPillNavigationV1Compose(
    selectedItem: SettingsPillNavigationItem,
    onItemSelected: (SettingsPillNavigationItem) -> Unit,
    modifier: Modifier = Modifier,
    items: List<SettingsPillNavigationItem> = SettingsPillNavigationItem.entries,
    label: @Composable (SettingsPillNavigationItem) -> String,
) {
    // The same list state is shared by the snap provider, the LazyRow and the scroll effect, so
    // all three act on one scroll position.
    val listState = rememberLazyListState()
    // Keyed on listState so the snap layout provider is rebuilt only if the state object changes.
    val snapping = remember(listState) { SnapLayoutInfoProvider(listState) }
    val fling = rememberSnapFlingBehavior(snapping)

    // Scroll the selected pill into view, leaving some space before it
    LaunchedEffect(selectedItem, items) {
        // indexOf returns -1 when the selected item is not in items, which falls to the else
        // branch and skips scrolling.
        val index = items.indexOf(selectedItem)
        val targetIndex = when {
            index == 0 && items.isNotEmpty() -> 0
            index > 0 -> index
            else -> return@LaunchedEffect
        }
        // The first pill gets an 8 dp lead and any later pill 64 dp, passed through dpToPx. The
        // negative scrollOffset then scrolls back that far, so for index 3 the pill stops with a
        // 64 dp gap before it and part of the previous pill stays visible.
        val startPad = if (targetIndex == 0) dpToPx(8) else dpToPx(64)
        listState.animateScrollToItem(
            index = targetIndex,
            scrollOffset = -startPad,
        )
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bottom padding and the 6 dp spacing apply inside the full-width background Box, so
        // the gaps show the background colour.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            state = listState,
            flingBehavior = fling,
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            addNavigationItems(
                items = items,
                selectedItem = selectedItem,
                label = label,
                onItemSelected = onItemSelected,
            )
        }
    }
}

private fun LazyListScope.addNavigationItems(
    items: List<SettingsPillNavigationItem>,
    selectedItem: SettingsPillNavigationItem,
    label: @Composable (SettingsPillNavigationItem) -> String,
    onItemSelected: (SettingsPillNavigationItem) -> Unit,
) {
    // The first pill gets a 16 dp start inset and the last a 16 dp end inset, so the row's content
    // is inset from the screen edges. A single item gets both.
    itemsIndexed(items) { index, item ->
        val isSelected = item == selectedItem
        // label is a composable lambda, so it is invoked inside the item content rather than
        // beforehand.
        val text = label(item)
        val icon = item.icon

        SettingsPillNavigationItemCompose(
            label = text,
            icon = icon,
            selected = isSelected,
            onClick = { onItemSelected(item) },
            modifier = Modifier.padding(
                start = if (index == 0) 16.dp else 0.dp,
                end = if (index == items.lastIndex) 16.dp else 0.dp,
            ),
        )
    }
}

@Composable
fun SettingsPillNavigationItemCompose(
    label: String,
    icon: DrawableResource,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val contentColor = getPillContentColor(selected)
    // The outer 48 dp box is the tap and selection area with tab semantics. The visible pill
    // inside it is only 36 dp tall.
    Box(
        modifier = modifier
            .height(48.dp)
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.Tab,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .height(36.dp)
                .clip(RoundedCornerShape(1000.dp))
                .background(getPillContainerColor(selected))
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the Text beside it carries the
                // label.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = contentColor,
                )
                Text(
                    text = label,
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.groundTypography.labelMd,
                )
            }
        }
    }
}

/**
 * Selected pills use the max normal fill, and unselected ones use the secondary button colour.
 */
@Composable
fun getPillContainerColor(selected: Boolean) = if (selected) {
    MaterialTheme.groundColors.fills_normal_fill_normal_max
} else {
    MaterialTheme.groundColors.buttons_secondary_secondary_default
}

/**
 * Pairs with getPillContainerColor: the selected pill uses inverted text so it stays readable on
 * the max fill.
 */
@Composable
fun getPillContentColor(selected: Boolean) = if (selected) {
    MaterialTheme.groundColors.typography_normal_invert_text_invert_max
} else {
    MaterialTheme.groundColors.typography_normal_text_normal_max
}
