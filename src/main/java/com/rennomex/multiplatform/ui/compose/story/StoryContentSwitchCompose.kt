/*
 * Renders a horizontally scrolling, snapping row of chips, one for each part of a
 * StoryContentSwitch, and keeps the chip at selectedIndex scrolled into view.
 * StoryContentSwitchUiItem owns the list state and reruns the scroll effect whenever scs or
 * selectedIndex changes. It passes the LazyRow scope to addStoryPartItems, which builds each chip.
 * Three helpers pick the background, text colour and font by whether a chip's index equals
 * selectedIndex. Tapping a chip only reports the part's position to the listener, so the highlight
 * moves only when the caller passes a new selectedIndex.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.utils.findFirstFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.compose.utils.findLastFullyVisibleItemIndex
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.listener.StoryPartSelectionListener

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.FontResource

@Composable
fun StoryContentSwitchUiItem(
    scs: StoryContentSwitch,
    selectedIndex: Int,
    listener: StoryPartSelectionListener?
) {
    val listState = rememberLazyListState()
    // Keyed on listState, so the provider is rebuilt only if the state object changes, not on
    // every recomposition.
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
    // Scroll the selected part into view when it is not fully visible
    LaunchedEffect(scs, selectedIndex) {
        // The range spans only items that are fully visible, so a partly clipped chip still counts
        // as out of view and triggers a scroll.
        val partIndexRange =
            IntRange(listState.findFirstFullyVisibleItemIndex(), listState.findLastFullyVisibleItemIndex())
        if (selectedIndex > partIndexRange.last || partIndexRange.first > selectedIndex) {
            // The first chip is scrolled to with a negative offset of 8dp in pixels, so it does
            // not sit flush against the start edge.
            if (selectedIndex == 0 && scs.parts.isNotEmpty()) {
                listState.animateScrollToItem(
                    selectedIndex,
                    -dpToPx(8)
                )
            } else if (selectedIndex == scs.parts.size - 1) {
                // The last chip is scrolled to directly, with no offset, so the list stops at its
                // end.
                listState.animateScrollToItem(selectedIndex)
            } else if (selectedIndex > 0) {
                // For a middle chip the previous item is scrolled to instead, so the neighbouring
                // chip stays partly visible before the selection. Example: selectedIndex 5 scrolls
                // to item 4. A negative selectedIndex matches no branch and does not scroll.
                listState.animateScrollToItem(
                    index = selectedIndex - 1,
                    scrollOffset = -dpToPx(8)
                )
            }
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = flingBehavior
    ) {
        addStoryPartItems(scs, selectedIndex, listener, this)
    }
}

private fun addStoryPartItems(
    scs: StoryContentSwitch,
    selectedIndex: Int,
    listener: StoryPartSelectionListener?,
    scope: LazyListScope
) {
    // Indices count every part, including empty-text parts that draw nothing, so index still
    // matches selectedIndex and the edge checks below.
    val parts = scs.parts
    scope.itemsIndexed(parts, contentType = { _, _ ->
        null
    }, itemContent = { index, part ->
        if (part.text.isNotEmpty()) {
            // Modifier order matters: the first padding sits outside the clipped background and
            // the click area, and the last padding is inner spacing inside the chip. Only the
            // first and last items get 14dp of outer edge spacing.
            Box(
                modifier = Modifier.padding(
                    start = if (index == 0) 14.dp else 0.dp,
                    top = 12.dp,
                    end = if (index == scs.parts.size - 1) 14.dp else 0.dp,
                    bottom = 16.dp
                )
                    .height(36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = getCellColor(index == selectedIndex)
                    )
                    .clickable(onClick = {
                        listener?.scrollToStoryPart(part.position)
                    })
                    .padding(start = 16.dp, top = 7.dp, end = 16.dp, bottom = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Aligning to Center overrides the box's TopStart content alignment for this text.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = part.text,
                    style = TextStyle(
                        color = getTextCellColor(index == selectedIndex),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(getCellFont(index == selectedIndex))
                        ),
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    })
}

@Composable
private fun getCellColor(isSelected: Boolean): Color {
    // The selected chip uses the outline colour as its fill, and unselected chips use
    // primaryContainer.
    return if (isSelected) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primaryContainer
}

@Composable
private fun getTextCellColor(isSelected: Boolean): Color {
    // Selected text uses the background colour so it contrasts with the outline fill.
    return if (isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground
}

/**
 * Selected chips use the heavier sohne_kraftig font, and unselected chips use sohne_buch.
 */
private fun getCellFont(isSelected: Boolean): FontResource {
    return if (isSelected) {
        Res.font.sohne_kraftig
    } else {
        Res.font.sohne_buch
    }
}
