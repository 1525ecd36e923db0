/*
 * Maps each coverage badge to a string resource, with one label set for the analysis view and
 * another for the feed. Neither when has an else branch, so adding a badge value will not compile
 * until both mappings handle it.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_badge_left_absent
import obdebex.ground_multiplatform.generated.resources.coverage_badge_left_heavy
import obdebex.ground_multiplatform.generated.resources.coverage_badge_right_absent
import obdebex.ground_multiplatform.generated.resources.coverage_badge_right_heavy
import obdebex.ground_multiplatform.generated.resources.feed_badge_left_absent
import obdebex.ground_multiplatform.generated.resources.feed_badge_left_heavy
import obdebex.ground_multiplatform.generated.resources.feed_badge_right_absent
import obdebex.ground_multiplatform.generated.resources.feed_badge_right_heavy

import org.jetbrains.compose.resources.StringResource

/** Short labels for the coverage badge tag in the analysis view. */
val StoryCoverageBadge.analysisLabel: StringResource
  get() =
      when (this) {
        // Analysis labels come only from the coverage_badge resources, one per badge.
        StoryCoverageBadge.LEFT_ABSENT -> Res.string.coverage_badge_left_absent
        StoryCoverageBadge.RIGHT_ABSENT -> Res.string.coverage_badge_right_absent
        StoryCoverageBadge.LEFT_HEAVY -> Res.string.coverage_badge_left_heavy
        StoryCoverageBadge.RIGHT_HEAVY -> Res.string.coverage_badge_right_heavy
      }

/** Short labels for coverage badge imbalance in the feed. */
val StoryCoverageBadge.feedLabel: StringResource
  get() =
      when (this) {
        // Feed labels use the separate feed_badge resources, so feed wording can change without
        // affecting the analysis view.
        StoryCoverageBadge.LEFT_ABSENT -> Res.string.feed_badge_left_absent
        StoryCoverageBadge.RIGHT_ABSENT -> Res.string.feed_badge_right_absent
        StoryCoverageBadge.LEFT_HEAVY -> Res.string.feed_badge_left_heavy
        StoryCoverageBadge.RIGHT_HEAVY -> Res.string.feed_badge_right_heavy
      }
