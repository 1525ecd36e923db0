package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.getGroundColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Part of the UnifiedFeedScreen file: the group pills, the section navigation items,
// the top bar icon button, the load-more retry button and item scrolling.
// Members used here but declared in other parts of the file:
// @Composable fun UnifiedFeedTopBar(behavior: TopAppBarScrollBehavior, showTabs: Boolean, sections: List<UnifiedFeedSection>, selectedGroup: String, onGroupSelected: (String) -> Unit, onRequest: () -> Unit, modifier: Modifier = Modifier)
// fun onSectionAnchorSelected(anchors: List<UnifiedFeedSection>, anchorState: MutableState<String>, anchor: String): Unit
// fun readBooleanState2(state: State<Boolean>): Boolean
private fun LazyListScope.addGroupPills(
    groups: List<String>,
    selectedGroup: String,
    onRequestGroup: () -> Unit,
    onGroupSelected: (String) -> Unit,
) {
    // Group names share the key space with "add", so no group may be named "add" and names must be
    // distinct.
    item(key = "add") {
        GroupPill(
            text = selectedGroup,
            onClick = onRequestGroup,
        )
    }
    items(
        groups,
        key = { it },
    ) { group ->
        TextButton(onClick = { onGroupSelected(group) }) {
            Text(text = group)
        }
    }
}

@Composable
private fun RowScope.TopBarIconButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Size and minimum size are both set, keeping the button a fixed 30 dp square.
    val size = 30.dp
    IconButton(
        onClick = onClick,
        modifier =
            Modifier
                .size(size)
                .defaultMinSize(size, size),
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
            ),
    ) {
        content()
    }
}

@Composable
private fun LazyItemScope.GroupPill(
    text: String,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    val size = 36.dp

    // The visible glyph is always "+". Screen readers announce the given text instead.
    Surface(
        onClick = onClick,
        modifier =
            Modifier
                .size(size)
                .semantics { contentDescription = text },
        shape = shape,
        color = MaterialTheme.getGroundColors().buttons_secondary_secondary_default,
    ) {
        Text(
            text = "+",
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Scrolls by the smallest distance that brings the item fully inside the padded viewport. An item
 * not laid out yet is jumped to with animateScrollToItem, which puts it at the start of the list.
 */
private suspend fun LazyListState.ensureItemVisible(index: Int) {
    val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (info == null) {
        animateScrollToItem(index)
        return
    }

    // Content padding is subtracted so that an item lying under the padding still counts as
    // hidden.
    val viewportStart = layoutInfo.viewportStartOffset + layoutInfo.beforeContentPadding
    val viewportEnd = layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding
    val deltaToReveal =
        when {
            // The start edge is checked first, so an item taller than the viewport gets its top
            // aligned. Example: padded start 16 and offset 4 gives -12, scrolling back 12 px.
            info.offset < viewportStart -> info.offset - viewportStart
            // Example: offset 300, size 80 and padded end 360 give 20, scrolling forward 20 px.
            info.offset + info.size > viewportEnd -> (info.offset + info.size) - viewportEnd
            else -> 0
        }
    if (deltaToReveal != 0) {
        animateScrollBy(deltaToReveal.toFloat())
    }
}

@Composable
private fun UnifiedFeedContent2(
    behavior: TopAppBarScrollBehavior,
    sections: List<UnifiedFeedSection>,
    selectedGroup: String,
    anchors: List<UnifiedFeedSection>,
    onRequestGroup: () -> Unit,
    showTabsState: State<Boolean>,
    anchorState: MutableState<String>,
) {
    val showTabs = readBooleanState2(showTabsState)
    // Keyed on anchors, so the top bar keeps the same lambda until the anchor list changes.
    val onGroupSelected =
        remember(anchors) {
            { id: String -> onSectionAnchorSelected(anchors, anchorState, id) }
        }
    UnifiedFeedTopBar(
        behavior = behavior,
        showTabs = showTabs,
        sections = sections,
        selectedGroup = selectedGroup,
        onGroupSelected = onGroupSelected,
        onRequest = onRequestGroup,
    )
}

@Composable
private fun UnifiedFeedLoadMoreRetry(onRetry: () -> Unit) {
    // The radius is far larger than the button height, so the ends come out fully rounded.
    val shape = RoundedCornerShape(1000.dp)

    Button(
        onClick = onRetry,
        shape = shape,
        colors =
            ButtonDefaults.buttonColors(
                containerColor =
                    MaterialTheme.getGroundColors().fills_normal_fill_normal_max,
                contentColor =
                    MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max,
            ),
    ) {
        Text(
            text = "Failed to load more. Tap to retry.",
            style = MaterialTheme.typography.labelLarge,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center, // Centra el texto
        )
    }
}

private fun LazyListScope.addNavigationItems(
    sections: List<UnifiedFeedSection>,
    selectedGroup: String,
    onSectionClick: (String) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    // Section ids are item keys and must be unique. The index is the position captured when this
    // item was composed.
    itemsIndexed(
        sections,
        key = { _, section -> section.id },
    ) { index, section ->
        TextButton(
            onClick = {
                onSectionClick(section.id)
                scope.launch { listState.ensureItemVisible(index) }
            },
        ) {
            Text(
                text = section.id,
                fontStyle = if (section.id == selectedGroup) FontStyle.Italic else FontStyle.Normal,
            )
        }
    }
}
