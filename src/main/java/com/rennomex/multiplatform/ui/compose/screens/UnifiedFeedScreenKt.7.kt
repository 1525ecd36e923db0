package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.unified_feed_more_latest_headlines
import org.jetbrains.compose.resources.stringResource

private val CardInnerPadding = 12.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnifiedFeedSectionTopBar(
  section: UnifiedFeedSection?,
  listState: LazyListState,
  onAddUpdates: () -> Unit,
  onRefreshAppearance: () -> Unit,
  headerHeightPx: Int = 0,
) {
  // The section title only appears once the list has scrolled past the header.
  val scrolled by remember(listState, headerHeightPx) {
    // derivedStateOf makes the bar recompose only when this flag flips, not on every scroll pixel.
    // With headerHeightPx 80, an offset of 81 inside the first item counts as scrolled. With the
    // default 0, any scroll at all does.
    derivedStateOf {
      listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > headerHeightPx
    }
  }

  TopAppBar(
    title = {
      if (scrolled && section != null) {
        Text(
          text = section.title,
          color = MaterialTheme.groundColors.typography_titles_titles_normal,
          style = MaterialTheme.groundTypography.sectionTitleSm,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }
    },
    navigationIcon = {
      IconButton(onClick = onRefreshAppearance) { Icon(Icons.Default.Refresh, contentDescription = null) }
    },
    actions = {
      if (section != null && !section.isSectionType("blindspot")) {
        // The add action is hidden while no section is set and for "blindspot" sections.
        IconButton(onClick = onAddUpdates) { Icon(Icons.Default.Add, contentDescription = null) }
      }
    },
  )
}

/**
 * Emits the header, the group pills for "top" sections only, one item per card, then at most one
 * trailing loading or error item.
 */
private fun LazyListScope.addUnifiedFeedSectionContent(
  section: UnifiedFeedSection,
  selectedGroup: String,
  onSelectGroup: (String) -> Unit,
  onExpandGroups: () -> Unit,
  environment: MultiplatformEnvironment,
  isLoadingMore: Boolean,
  showLoadMoreError: Boolean,
  onOpenCard: (FeedCardV1) -> Unit,
  onListen: (FeedCardV1) -> Unit,
  onTrackPoi: (String, FeedCardV1) -> Unit,
  onSystemPoi: (String, FeedCardV1, Int) -> Unit,
  onCardShown: (FeedCardV1, Int) -> Unit,
  onRetryLoadMore: () -> Unit,
  onHeaderHeightChanged: (Int) -> Unit = {},
) {
  // Keys carry the section id so these fixed items stay distinct from other sections' items in the
  // same list.
  item(key = "${section.id}-header") {
    Column(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = CardInnerPadding),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Reports only the title's pixel height, without the column padding or description. This is
      // the value callers can pass as headerHeightPx.
      Text(
        text = section.title,
        modifier = Modifier.onSizeChanged { size -> onHeaderHeightChanged(size.height) },
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.pageTitlePrimary,
      )
      // Skipping a blank description avoids an empty row that spacedBy would still pad.
      if (section.description.isNotBlank()) {
        Text(
          text = section.description,
          color = MaterialTheme.groundColors.typography_normal_text_normal_low,
          style = MaterialTheme.groundTypography.bodyNormal,
        )
      }
    }
  }

  if (section.isSectionType("top")) {
    item(key = "${section.id}-groups") {
      UnifiedFeedGroupPills(section.groups, selectedGroup, onSelectGroup, onExpandGroups)
    }
  }

  // Card ids must be unique across the list, because Lazy lists reject duplicate keys. The index
  // counts within section.cards only, so the header and pills are not included.
  itemsIndexed(
    items = section.cards,
    key = { _, card -> card.id },
  ) { index, card ->
    FeedCard(
      card = card,
      index = index,
      onOpenCard = onOpenCard,
      onListen = onListen,
      onTrackPoi = onTrackPoi,
      onSystemPoi = onSystemPoi,
      onCardShown = onCardShown,
      environment = environment,
      modifier = Modifier.padding(bottom = 12.dp),
    )
  }
  // Loading takes precedence, so the retry button never shows while a load is in progress.
  if (isLoadingMore) {
    item(key = "${section.id}-loading") { LoadingSkeleton() }
  } else if (showLoadMoreError) {
    item(key = "${section.id}-load-more-error") {
      LoadMoreRetryButton(onRetryLoadMore)
    }
  }
}

@Composable
fun UnifiedFeedSectionCta(
  section: UnifiedFeedSection,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Sections without a call-to-action label render nothing.
  val label =
    section.unifiedFeedCtaLabel(stringResource(Res.string.unified_feed_more_latest_headlines)) ?: return

  Row(
    modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.End,
  ) {
    Button(
      onClick = onClick,
      shape = RoundedCornerShape(1000.dp),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_normal_invert_text_invert_max,
        ),
      contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    ) {
      Text(text = label)
    }
  }
}
