/*
 * Converts a repository CoverageAnalysisSummary into exactly four cards, always in the order
 * coverage, bias, factuality, ownership. The coverage card shows the total source count and at
 * most the first four non-blank icon URLs. The bias, factuality and ownership cards each turn
 * their category numbers into a list through toPersistentBarValues, which preserves position and
 * zeroes unusable values. The bias card also gets a badge from toBiasCoverageBadge. The factuality
 * and ownership cards take their required tiers from the caller.
 */
@file:JvmName("CoverageAnalysisSummaryUiKt")

package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList
import com.rennomex.multiplatform.repository.storycoverage.BiasSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageSummaryBias
import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

data class CoverageAnalysisSummaryUi(
    val cards: PersistentList<CoverageAnalysisSummaryCardUi>,
)

// Uses the bias distribution when it has data; otherwise falls back to the summary's bias label.
internal fun BiasSummary.toBiasCoverageBadge(): StoryCoverageBadge? {
    /**
     * The buckets run from far left to far right, the same order the bias card's bars use.
     */
    val values = listOf(
        biasData.farLeft,
        biasData.left,
        biasData.leanLeft,
        biasData.center,
        biasData.leanRight,
        biasData.right,
        biasData.farRight,
    )
    /**
     * Any NaN, infinite or negative share returns null straight away, with no label fallback. For
     * example, center = -1.0 gives no badge even when bias is STRONG_LEFT.
     */
    if (values.any { !it.isFinite() || it < 0.0 }) return null

    /**
     * An all-zero distribution carries no data, so the badge comes from the bias label instead.
     */
    return if (values.all { it == 0.0 }) {
        when (bias) {
            CoverageSummaryBias.STRONG_LEFT -> StoryCoverageBadge.LEFT_HEAVY
            CoverageSummaryBias.STRONG_RIGHT -> StoryCoverageBadge.RIGHT_HEAVY
            // The mapping crosses sides: LEFT_BLINDSPOT yields RIGHT_ABSENT, and RIGHT_BLINDSPOT
            // yields LEFT_ABSENT.
            CoverageSummaryBias.LEFT_BLINDSPOT -> StoryCoverageBadge.RIGHT_ABSENT
            CoverageSummaryBias.RIGHT_BLINDSPOT -> StoryCoverageBadge.LEFT_ABSENT
            else -> null
        }
    } else {
        // The seven buckets collapse into three sums before classification. For example, shares
        // 0.1, 0.2, 0.1, 0.2, 0.2, 0.1, 0.1 give left 0.4, center 0.2 and right 0.4.
        StoryCoverageBadge.fromDistribution(
            left = biasData.farLeft + biasData.left + biasData.leanLeft,
            center = biasData.center,
            right = biasData.leanRight + biasData.right + biasData.farRight,
        )
    }
}

/**
 * The list keeps its length and order, and NaN, infinities, zero and negatives become 0.0. For
 * example, [0.3, NaN, -0.2] becomes [0.3, 0.0, 0.0]. Unlike the badge check, bad values here only
 * flatten a bar and do not drop the visual.
 */
internal fun List<Double>.toPersistentBarValues(): PersistentList<Double> =
    map { value ->
        if (value.isFinite() && value > 0.0) value else 0.0
    }.toPersistentList()

/**
 * Both tiers default to null, so a card has a required tier only when the caller passes one, and
 * the coverage and bias cards never do.
 */
fun CoverageAnalysisSummary.toCoverageAnalysisSummaryUi(
    factualityRequiredTier: StoryRoomRequiredTier? = null,
    ownershipRequiredTier: StoryRoomRequiredTier? = null,
): CoverageAnalysisSummaryUi = CoverageAnalysisSummaryUi(
    cards = persistentListOf(
        CoverageAnalysisSummaryCardUi(
            target = CoverageAnalysisSummaryTarget.COVERAGE,
            title = coverage.title,
            caption = coverage.caption,
            visual = CoverageAnalysisSummaryVisualUi.Sources(
                totalSources = coverage.totalSources,
                iconUrls = coverage.icons
                    .filter(String::isNotBlank)
                    .take(4)
                    .toPersistentList(),
            ),
        ),
        CoverageAnalysisSummaryCardUi(
            target = CoverageAnalysisSummaryTarget.BIAS,
            title = bias.title,
            caption = bias.caption,
            visual = CoverageAnalysisSummaryVisualUi.BiasBars(
                listOf(
                    bias.biasData.farLeft,
                    bias.biasData.left,
                    bias.biasData.leanLeft,
                    bias.biasData.center,
                    bias.biasData.leanRight,
                    bias.biasData.right,
                    bias.biasData.farRight,
                ).toPersistentBarValues(),
            ),
            coverageBadge = bias.toBiasCoverageBadge(),
        ),
        CoverageAnalysisSummaryCardUi(
            target = CoverageAnalysisSummaryTarget.FACTUALITY,
            title = factuality.title,
            caption = factuality.caption,
            visual = CoverageAnalysisSummaryVisualUi.Donut(
                type = CoverageAnalysisDonutType.FACTUALITY,
                values = listOf(
                    factuality.factualityData.veryHigh,
                    factuality.factualityData.high,
                    factuality.factualityData.mixed,
                    factuality.factualityData.low,
                    factuality.factualityData.veryLow,
                ).toPersistentBarValues(),
            ),
            requiredTier = factualityRequiredTier,
        ),
        CoverageAnalysisSummaryCardUi(
            target = CoverageAnalysisSummaryTarget.OWNERSHIP,
            title = ownership.title,
            caption = ownership.caption,
            visual = CoverageAnalysisSummaryVisualUi.Donut(
                type = CoverageAnalysisDonutType.OWNERSHIP,
                values = listOf(
                    ownership.ownershipData.corporation,
                    ownership.ownershipData.government,
                    ownership.ownershipData.independent,
                    ownership.ownershipData.individual,
                    ownership.ownershipData.mediaConglomerate,
                    ownership.ownershipData.privateEquity,
                    ownership.ownershipData.telecom,
                    ownership.ownershipData.other,
                ).toPersistentBarValues(),
            ),
            requiredTier = ownershipRequiredTier,
        ),
    ),
)
