/*
 * Renders a horizontally scrolling row of coverage source cards that ends with a "compare all"
 * button, plus a wrapper that opens an overflow bottom sheet for the card whose menu was tapped.
 * The wrapper keeps the tapped item in remembered state and passes a setter for it as the cards'
 * menu callback. It shows the sheet while that state is non-null and clears it on dismiss. Card
 * width comes from the measured box width and whether the window counts as wide.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.CoverageOwnership
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceBias
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceFactuality
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceCardV1
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceOverflowMenuV1
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_compare_all_sources
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_forward
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource

/**
 * Draws the cards in list order, then the button that calls onShowAllClick; the other callbacks go
 * straight to each card unchanged.
 */
@Composable
internal fun SuggestedSourcesCarouselV1(
  sources: PersistentList<CoverageItemUi>,
  count: Long,
  onCompareAllClick: (String, String) -> Unit,
  onTagClick: (String) -> Unit,
  onSourceClick: (CoverageItemUi) -> Unit,
  onSourceMenuClick: (CoverageItemUi) -> Unit,
  onShowAllClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // An empty list renders nothing at all, so the button is not shown either.
  if (sources.isEmpty()) return

  // The plural resource takes an Int, so the Long is clamped first: -3 becomes 0 and 5_000_000_000
  // becomes Int.MAX_VALUE. The clamped value both picks the plural form and fills the format
  // argument.
  val safeCount = count.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
  val label = pluralStringResource(Res.plurals.ground_summary_v1_compare_all_sources, safeCount, safeCount)

  // Tablets always count as wide; other devices are wide when their width size class is anything
  // other than Compact.
  val isWide = if (isDeviceTablet()) true else calculateWindowSizeClass().widthSizeClass != WindowWidthSizeClass.Compact

  BoxWithConstraints(
    modifier = modifier
        .fillMaxWidth()
        .bleedHorizontally(storyRoomCarouselHorizontalPadding),
  ) {
    // maxWidth is measured on the box after bleedHorizontally has been applied with the same
    // padding the inner Row adds back, so card width is derived from that box's width.
    val cardWidth = calculateStoryRoomCarouselCardWidth(maxWidth, isWide)
    
    // Padding comes after horizontalScroll, so it pads the scrolling content: the first and last
    // items start inset but scroll with the cards.
    Row(
      modifier = Modifier
          .fillMaxWidth()
          .horizontalScroll(rememberScrollState())
          .padding(horizontal = storyRoomCarouselHorizontalPadding),
      horizontalArrangement = Arrangement.spacedBy(storyRoomCarouselCardSpacing),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Keying by id ties each card's composition state to its source rather than to its position
      // when the list changes.
      sources.forEach { source ->
        key(source.id) {
          CoverageSourceCardV1(
            ui = source,
            onCompareAllClick = onCompareAllClick,
            onMenuClick = onSourceMenuClick,
            onTagClick = onTagClick,
            onSourceClick = onSourceClick,
            modifier = Modifier.width(cardWidth),
          )
        }
      }

      // The button is the last item inside the scrolling row, so it is reached by scrolling past
      // the cards.
      Button(
        onClick = onShowAllClick,
        modifier = Modifier.height(48.dp),
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
          contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
        ),
        contentPadding = PaddingValues(horizontal = 24.dp),
      ) {
        Text(text = label, style = MaterialTheme.groundTypography.labelMd)
        Spacer(Modifier.width(4.dp))
        // The icon has no content description because the label text beside it already carries the
        // meaning.
        Icon(
          painter = painterResource(Res.drawable.ic_m_arrow_forward),
          contentDescription = null,
          modifier = Modifier.size(14.dp),
        )
      }
    }
  }
}

/**
 * Adds the overflow sheet to the carousel; the visibility flags and action callbacks are forwarded
 * to the sheet unchanged.
 */
@Composable
internal fun SuggestedSourcesCarouselWithMenuV1(
  sources: PersistentList<CoverageItemUi>,
  count: Long,
  isSourceHidden: Boolean,
  isRatingHidden: Boolean,
  onCompareAllClick: (String, String) -> Unit,
  onTagClick: (String) -> Unit,
  onSourceClick: (CoverageItemUi) -> Unit,
  onShowAllClick: () -> Unit,
  onShareClick: (CoverageItemUi) -> Unit,
  onToggleHideSourceClick: (CoverageItemUi) -> Unit,
  onToggleBalanceRatingClick: (CoverageItemUi) -> Unit,
  onReportIssueClick: (CoverageItemUi) -> Unit,
  onRemoveSourceClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
    // Keyed on sources, so the selection resets to null and the sheet closes whenever a list that
    // is not equal to the previous one arrives.
    var selectedItem by remember(sources) { mutableStateOf<CoverageItemUi?>(null) }
    // The sheet opens straight to full height with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    SuggestedSourcesCarouselV1(
        sources = sources,
        count = count,
        onCompareAllClick = onCompareAllClick,
        onTagClick = onTagClick,
        onSourceClick = onSourceClick,
        onSourceMenuClick = { ui -> selectedItem = ui },
        onShowAllClick = onShowAllClick,
        modifier = modifier,
    )

    // Within this code only onDismissRequest clears the selection. Restore wraps the toggle with
    // the captured item, while hide passes the toggle callback through as is.
    selectedItem?.let { item ->
        CoverageSourceOverflowMenuV1(
            item = item,
            sheetState = sheetState,
            isSourceHidden = isSourceHidden,
            isRatingHidden = isRatingHidden,
            onDismissRequest = { selectedItem = null },
            onShareClick = onShareClick,
            onRestoreSourceClick = { onToggleHideSourceClick(item) },
            onHideSourceClick = onToggleHideSourceClick,
            onHideBalanceRatingClick = onToggleBalanceRatingClick,
            onReportIssueClick = onReportIssueClick,
            onRemoveSourceClick = onRemoveSourceClick,
        )
    }
}

/**
 * Shared shape for the show-all button.
 */
private val buttonShape = RoundedCornerShape(12.dp)

/**
 * Builds an article item from positional arguments; the id also forms the link and the "source-"
 * prefixed source id, while the other fields are fixed values.
 */
private fun createSampleCoverageItem(id: String, title: String, description: String) = CoverageItemUi(
  CoverageItemType.ARTICLE,
  id,
  "https://example.com/$id",
  null,
  false,
  null,
  null,
  title,
  null,
  description,
  "Local",
  "Source Name",
  null,
  "source-$id",
  null,
  false,
  true,
  CoverageSourceBias.RIGHT,
  CoverageSourceFactuality.HIGH,
  persistentListOf(CoverageOwnership.CORPORATION),
  false,
  persistentListOf(),
)
