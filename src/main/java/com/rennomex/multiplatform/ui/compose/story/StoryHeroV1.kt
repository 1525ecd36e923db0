/*
 * Renders the top of a story page: an optional metadata row, the story title marked as an
 * accessibility heading, and then, depending on the coverage summary load state, the summary
 * cards, a loading spinner or nothing. StoryHeroV1 reads the state once, picks one branch and
 * passes card and methodology clicks straight to its callbacks. The two private composables draw
 * the spinner box and the metadata row. Impression tracking is attached to the summary only when a
 * first-card callback is given.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisDonutType
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryCardUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryLoadState
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryTarget
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryVisualUi

import kotlinx.collections.immutable.persistentListOf

/**
 * Fixed summary with one card per target: a source count, seven bias bar values and two donuts
 * with five and eight slices.
 */
private val sampleSummary =
  CoverageAnalysisSummaryUi(
    cards =
      persistentListOf(
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.COVERAGE,
          title = "Coverage",
          caption = "54 sources",
          visual = CoverageAnalysisSummaryVisualUi.Sources(totalSources = 54, iconUrls = persistentListOf()),
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.BIAS,
          title = "Bias",
          caption = "Leans Right",
          visual = CoverageAnalysisSummaryVisualUi.BiasBars(values = persistentListOf(4.0, 9.5, 8.9, 12.1, 18.7, 32.7, 13.5)),
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.FACTUALITY,
          title = "Factuality",
          caption = "Very High",
          visual =
            CoverageAnalysisSummaryVisualUi.Donut(
              type = CoverageAnalysisDonutType.FACTUALITY,
              values = persistentListOf(48.0, 18.0, 14.0, 12.0, 8.0),
            ),
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.OWNERSHIP,
          title = "Ownership",
          caption = "Private Equity",
          visual =
            CoverageAnalysisSummaryVisualUi.Donut(
              type = CoverageAnalysisDonutType.OWNERSHIP,
              values = persistentListOf(10.0, 34.0, 12.0, 10.0, 9.0, 17.0, 4.0, 4.0),
            ),
        ),
      )
  )
/**
 * Layout sizes used by the hero and its loading box; the bottom padding is derived from topPadding
 * rather than having its own value.
 */
private val sidePadding = 16.dp
private val topPadding = 24.dp
private val cardSpacing = 32.dp
private val loadingHeight = 136.dp
private val loadingIndicatorSize = 40.dp

@Composable
fun StoryHeroV1(
  title: String,
  state: CoverageAnalysisSummaryLoadState,
  onTargetClick: (CoverageAnalysisSummaryTarget) -> Unit,
  onMoreClick: () -> Unit,
  modifier: Modifier = Modifier,
  metadataTitle: String? = null,
  metadataCaption: String? = null,
  imageLoader: ImageLoader? = null,
  onFirstCardTitle: ((String) -> Unit)? = null,
) {
  // Content gets 10dp less bottom padding, so the 24dp top value becomes 14dp below the cards,
  // while loading and unavailable keep the full 24dp.
  val isContent = state is CoverageAnalysisSummaryLoadState.Content
  // The 32dp spacing sits between each shown child, so the metadata row, the title and the summary
  // or spinner are all 32dp apart.
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .background(MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary)
        .padding(
          start = sidePadding,
          top = topPadding,
          end = sidePadding,
          bottom = if (isContent) topPadding - 10.dp else topPadding,
        ),
    verticalArrangement = Arrangement.spacedBy(cardSpacing),
    horizontalAlignment = Alignment.Start,
  ) {
    // The row appears when either side has visible text, so a single non-blank value is enough and
    // the other side renders as empty text.
    if (!metadataTitle.isNullOrBlank() || !metadataCaption.isNullOrBlank()) {
      StoryHeroMetadataV1(
        title = metadataTitle,
        caption = metadataCaption,
      )
    }
    // The title reads this before any reassignment, so it never gets the impression tracker; only
    // the summary below receives the reassigned modifier.
    var summaryModifier: Modifier = Modifier
    Text(
      text = title,
      modifier =
        summaryModifier.semantics {
          // Heading semantics lets screen reader users jump to the title by heading navigation.
          heading()
        },
      color = MaterialTheme.groundColors.typography_titles_titles_normal,
      style = MaterialTheme.groundTypography.pageTitlePrimary.withoutFontPadding(),
    )

    if (isContent) {
      val summary = state.summary
      if (onFirstCardTitle != null) {
        // Tracking uses the key coverage-summary and reports the first card's title, or an empty
        // string when the card list is empty.
        summaryModifier =
          summaryModifier.trackStorySectionImpression(
            impressionKey = "coverage-summary",
            onImpressed = { onFirstCardTitle(state.summary.cards.firstOrNull()?.title.orEmpty()) },
          )
      }
      CoverageAnalysisSummaryV1(
        summary = summary,
        onCardClick = onTargetClick,
        onMethodologyClick = onMoreClick,
        modifier = summaryModifier,
        imageLoader = imageLoader,
      )
    } else if (state == CoverageAnalysisSummaryLoadState.Loading) {
      // The spinner keeps a 136dp area so the section has a fixed height while loading.
      StoryCoverageSummaryLoadingV1()
    } else if (state == CoverageAnalysisSummaryLoadState.Unavailable) {
      // Nothing is shown below the title when the summary is unavailable.
    } else {
      // A state other than Content, Loading or Unavailable throws here and ends composition.
      throw NoWhenBranchMatchedException()
    }
  }
}

@Composable
private fun StoryCoverageSummaryLoadingV1(modifier: Modifier = Modifier) {
  // A full-width box with fixed height centres the 40dp spinner both ways.
  Box(
    modifier =
      modifier
        .fillMaxWidth()
        .height(loadingHeight),
    contentAlignment = Alignment.Center,
  ) {
    CircularProgressIndicator(
      modifier = Modifier.size(loadingIndicatorSize),
      color = MaterialTheme.groundColors.typography_normal_text_normal_high,
    )
  }
}

@Composable
private fun StoryHeroMetadataV1(
  title: String?,
  caption: String?,
  modifier: Modifier = Modifier,
) {
  // Merging descendants makes accessibility services read title and caption as one item, and
  // SpaceBetween puts the title at the start and the caption at the end.
  Row(
    modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = title.orEmpty(),
      color = MaterialTheme.groundColors.typography_normal_text_normal_low,
      style = MaterialTheme.groundTypography.bodyCaption.withoutFontPadding(),
    )
    Text(
      text = caption.orEmpty(),
      color = MaterialTheme.groundColors.typography_normal_text_normal_low,
      style = MaterialTheme.groundTypography.bodyCaption.withoutFontPadding(),
    )
  }
}
