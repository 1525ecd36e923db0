/*
 * Renders Compose previews of the Source Analysis summary, one for each non-null coverage badge,
 * using fixed sample data. Each preview lays out a section title and CoverageAnalysisSummaryV1
 * inside GroundKmpAppTheme, and the title's colors and text style come from that theme.
 * sourceAnalysisBadgePreviewSummary builds a four-card summary in which only the bias card's
 * values and badge depend on the badge passed in.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisDonutType
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryCardUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryTarget
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageAnalysisSummaryVisualUi

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** Previews of the Source Analysis summary, one per coverage badge. */
@Preview
@Composable
fun SourceAnalysisBadgeLeftAbsentPreview() = SourceAnalysisBadgePreview(StoryCoverageBadge.LEFT_ABSENT)

@Preview
@Composable
fun SourceAnalysisBadgeLeftHeavyPreview() = SourceAnalysisBadgePreview(StoryCoverageBadge.LEFT_HEAVY)

@Preview
@Composable
fun SourceAnalysisBadgeRightAbsentPreview() = SourceAnalysisBadgePreview(StoryCoverageBadge.RIGHT_ABSENT)

@Preview
@Composable
fun SourceAnalysisBadgeRightHeavyPreview() = SourceAnalysisBadgePreview(StoryCoverageBadge.RIGHT_HEAVY)

/**
 * Shared body for the four previews, so each preview differs only in the badge it passes.
 */
@Composable
private fun SourceAnalysisBadgePreview(badge: StoryCoverageBadge) {
  GroundKmpAppTheme {
    // Fills the preview surface with the page background and 16dp padding, with a 24dp gap between
    // the title and the summary.
    Column(
      modifier =
        Modifier.fillMaxSize()
          .background(MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary)
          .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(24.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = "Source Analysis",
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        style = MaterialTheme.groundTypography.sectionTitleMd.withoutFontPadding(),
      )
      // The click callbacks are empty lambdas, so tapping a card or the methodology link does
      // nothing in a preview.
      CoverageAnalysisSummaryV1(
        summary = sourceAnalysisBadgePreviewSummary(badge),
        onCardClick = {},
        onMethodologyClick = {},
      )
    }
  }
}

/**
 * Public and accepts null; null gives a balanced bias distribution and leaves the bias card
 * without a coverage badge. Cards always come in the order coverage, bias, factuality, ownership.
 */
fun sourceAnalysisBadgePreviewSummary(badge: StoryCoverageBadge?): CoverageAnalysisSummaryUi {
  // Every case yields seven bar values that sum to 100. For example, LEFT_ABSENT puts 1+2+2 = 5 in
  // the first three bars and 25+30+30 = 85 in the last three, around a middle value of 10.
  val biasValues: PersistentList<Double> =
    when (badge) {
      // Symmetric around a dominant centre bar: 10 on each side of a middle 40.
      null ->
        persistentListOf(
          10.0,
          10.0,
          10.0,
          40.0,
          10.0,
          10.0,
          10.0,
        )
      StoryCoverageBadge.LEFT_ABSENT -> persistentListOf(1.0, 2.0, 2.0, 10.0, 25.0, 30.0, 30.0)
      // Same numbers as LEFT_ABSENT with the first three and last three bars swapped around the
      // unchanged middle 10, and RIGHT_HEAVY mirrors LEFT_HEAVY the same way.
      StoryCoverageBadge.RIGHT_ABSENT -> persistentListOf(25.0, 30.0, 30.0, 10.0, 1.0, 2.0, 2.0)
      StoryCoverageBadge.LEFT_HEAVY -> persistentListOf(20.0, 25.0, 25.0, 15.0, 4.0, 5.0, 6.0)
      StoryCoverageBadge.RIGHT_HEAVY -> persistentListOf(4.0, 5.0, 6.0, 15.0, 20.0, 25.0, 25.0)
    }
  // Every card except bias is identical for all badges, and the bias caption stays "Leans Right"
  // whatever the badge. The coverage card has no icon URLs, and its 77 sources match its caption.
  // The factuality donut's five slices and the ownership donut's eight slices each sum to 100.
  return CoverageAnalysisSummaryUi(
    cards =
      persistentListOf(
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.COVERAGE,
          title = "Coverage",
          caption = "77 Articles",
          visual = CoverageAnalysisSummaryVisualUi.Sources(totalSources = 77, iconUrls = persistentListOf()),
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.BIAS,
          title = "Bias",
          caption = "Leans Right",
          visual = CoverageAnalysisSummaryVisualUi.BiasBars(biasValues),
          coverageBadge = badge,
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.FACTUALITY,
          title = "Factuality",
          caption = "Very High",
          visual =
            CoverageAnalysisSummaryVisualUi.Donut(
              CoverageAnalysisDonutType.FACTUALITY,
              persistentListOf(48.0, 18.0, 14.0, 12.0, 8.0),
            ),
        ),
        CoverageAnalysisSummaryCardUi(
          target = CoverageAnalysisSummaryTarget.OWNERSHIP,
          title = "Ownership",
          caption = "Private Equity",
          visual =
            CoverageAnalysisSummaryVisualUi.Donut(
              CoverageAnalysisDonutType.OWNERSHIP,
              persistentListOf(10.0, 34.0, 12.0, 10.0, 9.0, 17.0, 4.0, 4.0),
            ),
        ),
      ),
  )
}
