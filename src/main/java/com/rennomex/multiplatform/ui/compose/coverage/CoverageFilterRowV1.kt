/*
 * Renders a horizontally scrolling row of filter pills and keeps the selected one fully in view.
 * CoverageFilterRowV1 compares each CoverageFilterUi with selectedId, draws a CoverageFilterPillV1
 * for it and passes taps back through onClick; the caller owns the selection. An effect reruns
 * whenever selectedId, filters or the pixel spacing change, and scrolls the list so the selected
 * pill sits inside the viewport with a margin. Each pill takes its colors, accessibility state
 * text, lock icon and label from its CoverageFilterUi. previewFilters builds sample data through
 * the private previewFilter helper.
 */
package com.rennomex.multiplatform.ui.compose.coverage

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.CoverageFilterUi
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_filter_locked
import obdebex.ground_multiplatform.generated.resources.coverage_v1_filter_with_count
import obdebex.ground_multiplatform.generated.resources.full_coverage_v1_filter_unavailable
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun CoverageFilterRowV1(
  filters: PersistentList<CoverageFilterUi>,
  selectedId: CoverageFilterId?,
  onClick: (CoverageFilterUi) -> Unit,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
  val listState = rememberLazyListState()
  val density = LocalDensity.current
  // The 12.dp itemSpacing in pixels; it is an effect key, so a density change reruns the scroll.
  val spacingPx = with(density) { itemSpacing.roundToPx() }

  // Bring the selected pill fully into view, keeping a gap to its neighbours at the edges.
  LaunchedEffect(selectedId, filters, spacingPx) {
    // Gives -1 when selectedId is null or matches no filter, and then nothing scrolls.
    val selectedIndex = filters.indexOfFirst { it.id == selectedId }
    if (selectedIndex < 0) return@LaunchedEffect
    // When the pill is not laid out at all, the list first jumps to it so that its offset and size
    // can be read below.
    if (listState.layoutInfo.visibleItemsInfo.none { it.index == selectedIndex }) {
      listState.animateScrollToItem(selectedIndex)
    }
    val layoutInfo = listState.layoutInfo
    // The pill can still be missing from the visible items after the jump; the effect then stops.
    val selectedItem =
      layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex } ?: return@LaunchedEffect
    // The margin is the row's 6.dp arrangement spacing plus the extra itemSpacing; at density 2
    // that is 12 + 24 = 36 px.
    val itemSpacingPx = layoutInfo.mainAxisItemSpacing + spacingPx
    // The first and last pills get no margin on their outer side, so they can rest at the list's
    // ends.
    val leadingInset = if (selectedIndex > 0) itemSpacingPx else 0
    val trailingInset = if (selectedIndex < filters.lastIndex) itemSpacingPx else 0
    val visibleStart = layoutInfo.viewportStartOffset + leadingInset
    val visibleEnd = layoutInfo.viewportEndOffset - trailingInset
    val deltaPx =
      when {
        // A negative delta scrolls back; with offset 10 and visibleStart 36 the list moves by -26
        // px.
        selectedItem.offset < visibleStart -> selectedItem.offset - visibleStart
        // With viewportEndOffset 400 and a 36 px inset, visibleEnd is 364; a pill at offset 300
        // with size 100 gives a delta of 36.
        selectedItem.offset + selectedItem.size > visibleEnd ->
          selectedItem.offset + selectedItem.size - visibleEnd
        else -> 0
      }
    if (deltaPx != 0) {
      listState.animateScrollBy(deltaPx.toFloat())
    }
  }

  LazyRow(
    state = listState,
    modifier = modifier.fillMaxWidth().selectableGroup(),
    contentPadding = contentPadding,
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Keys come from the id's name, so ids must be unique within filters, because LazyRow rejects
    // duplicate keys.
    items(items = filters, key = { it.id.name }) { filter ->
      val selected = filter.id == selectedId
      CoverageFilterPillV1(
        ui = filter,
        selected = selected,
        onClick = { onClick(filter) },
      )
    }
  }
}

@Composable
fun CoverageFilterPillV1(
  ui: CoverageFilterUi,
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val isEnabled = ui.applicable
  // A pill that is not applicable is never shown as selected, even if its id matches selectedId,
  // yet it still takes taps.
  val isActuallySelected = isEnabled && selected
  
  val groundPalette = MaterialTheme.groundColors
  // Disabled and unselected pills share a background; only the content color tells them apart.
  val backgroundColor = when {
    !isEnabled -> groundPalette.buttons_secondary_secondary_default
    isActuallySelected -> groundPalette.fills_normal_fill_normal_max
    else -> groundPalette.buttons_secondary_secondary_default
  }
  val contentColor = when {
    !isEnabled -> groundPalette.typography_labels_label_tertiary_normal
    isActuallySelected -> groundPalette.typography_normal_invert_text_invert_max
    else -> groundPalette.typography_normal_text_normal_max
  }
  
  // Being unavailable takes precedence over being locked, so a pill that is both announces only
  // the unavailable text; null leaves the state description unset.
  val stateDescription = when {
    !isEnabled -> stringResource(Res.string.full_coverage_v1_filter_unavailable, ui.label)
    ui.locked -> stringResource(Res.string.coverage_v1_filter_locked, ui.label)
    else -> null
  }
  
  // The 48.dp Box holds the touch target and merged semantics, while the 36.dp Row inside it draws
  // the visible pill.
  Box(
    modifier =
      modifier
        .height(pillHeight)
        .semantics(mergeDescendants = true) {
          stateDescription?.let { this.stateDescription = it }
        }
        .selectable(
          selected = isActuallySelected,
          role = Role.Tab,
          onClick = onClick,
        ),
    contentAlignment = Alignment.Center,
  ) {
    Row(
      modifier =
        Modifier
          .height(pillVisualHeight)
          .widthIn(min = pillMinWidth)
          .clip(pillShape)
          .background(backgroundColor)
          .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon has no content description; the locked state reaches accessibility through the
      // stateDescription set above.
      if (ui.locked && ui.applicable) {
        Icon(
          painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
          contentDescription = null,
          modifier = Modifier.size(14.dp),
          tint = contentColor,
        )
      }
      // shouldShowSourceCount chooses between the plain label and a formatted string built from
      // the label and displayCount.
      Text(
        text =
          if (ui.shouldShowSourceCount) {
            stringResource(Res.string.coverage_v1_filter_with_count, ui.label, ui.displayCount)
          } else {
            ui.label
          },
        color = contentColor,
        maxLines = 1,
        style = MaterialTheme.groundTypography.labelMd,
      )
    }
  }
}

private val pillHeight = 48.dp

private val pillVisualHeight = 36.dp

private val pillMinWidth = 72.dp

/**
 * The radius is far larger than the pill, so the corners are clamped to half its height and the
 * ends come out fully round.
 */
private val pillShape = RoundedCornerShape(1000.dp)

/**
 * This value only widens the scroll margin; the visible gap between pills stays 6.dp.
 */
private val itemSpacing = 12.dp

/**
 * Builds CoverageFilterUi positionally, with a single query filter; the last argument is set only
 * for the SUGGESTED id.
 */
private fun previewFilter(
  id: CoverageFilterId,
  label: String,
  queryFilter: CoverageMainFilter,
  sourceCount: Long = 0L,
  locked: Boolean = false,
  applicable: Boolean = true,
): CoverageFilterUi =
  CoverageFilterUi(
    id,
    label,
    "",
    locked,
    applicable,
    sourceCount,
    persistentListOf(queryFilter),
    if (id == CoverageFilterId.SUGGESTED) "suggested" else null,
  )

/**
 * The samples cover a pill with a source count, a locked pill, a locked pill with a count, and a
 * pill that is not applicable.
 */
internal fun previewFilters(): PersistentList<CoverageFilterUi> =
  persistentListOf(
    previewFilter(CoverageFilterId.SUGGESTED, "Suggested", CoverageMainFilter.SUGGESTED, sourceCount = 43L),
    previewFilter(CoverageFilterId.PRIMARY, "Primary", CoverageMainFilter.PRIMARY, locked = true),
    previewFilter(
      CoverageFilterId.ALTERNATIVE_MEDIA,
      "Podcasts",
      CoverageMainFilter.ALTERNATIVE_MEDIA,
      sourceCount = 14L,
      locked = true,
    ),
    previewFilter(
      CoverageFilterId.NO_PAYWALLS,
      "No Paywalls",
      CoverageMainFilter.NO_PAYWALLS,
      applicable = false,
    ),
  )
