@file:JvmName("StoryCoverageViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.BiasAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageItem
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.FactualityAnalysis
import com.rennomex.multiplatform.repository.storycoverage.OwnershipAnalysis
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import kotlinx.collections.immutable.toPersistentList

/**
 * Display name falls back to the item's title when it has no source; icon stays null in that case,
 * and so does sourceId for anything that is not an article.
 */
internal fun CoverageItem.toCoverageSourceUi(): CoverageSourceUi {
    return CoverageSourceUi(
        id = id,
        name = source?.name ?: title,
        icon = source?.icon,
        // Only articles link to a source page
        sourceId = source?.id.takeIf { type == CoverageItemType.ARTICLE },
        url = url,
    )
}

/**
 * Percentage defaults to the raw id count, so the bias chart's buckets carry counts, not shares;
 * donut sections pass the chart's own value instead.
 */
internal fun createBucket(
    id: String,
    label: String,
    shortLabel: String,
    coverageIds: List<String>,
    coverageMap: Map<String, CoverageItem>,
    percentage: Double = coverageIds.size.toDouble(),
): CoverageBucketUi {
    // Ids missing from coverageMap are dropped silently, so sources can be shorter than count.
    // Sorting is case-insensitive by display name, e.g. "abc" sorts before "Xyz".
    val sources = coverageIds
        .mapNotNull { coverageMap[it] }
        .map { item -> item.toCoverageSourceUi() }
        .sortedBy { it.name.lowercase() }
    // Count comes from the id list, not the resolved sources, so unresolved ids still count.
    return CoverageBucketUi(
        id = id,
        label = label,
        shortLabel = shortLabel,
        percentage = percentage,
        sourceCount = coverageIds.size,
        sources = sources.toPersistentList(),
    )
}

/**
 * Buckets run far left to far right in a fixed order; the UI relies on list position, so
 * reordering moves chart segments. Each bucket's value is its id count.
 */
internal fun BiasAnalysis.toBiasSectionUi(
    coverageMap: Map<String, CoverageItem>,
): BiasSectionUi {
    return BiasSectionUi(
        title = title,
        description = description,
        infoUrl = infoUrl,
        left = chart.left,
        center = chart.center,
        right = chart.right,
        buckets = listOf(
            createBucket("farLeft", "Far Left", "FL", breakdown.farLeft, coverageMap),
            createBucket("left", "Left", "L", breakdown.left, coverageMap),
            createBucket("leanLeft", "Lean Left", "LL", breakdown.leanLeft, coverageMap),
            createBucket("center", "Center", "C", breakdown.center, coverageMap),
            createBucket("leanRight", "Lean Right", "LR", breakdown.leanRight, coverageMap),
            createBucket("right", "Right", "R", breakdown.right, coverageMap),
            createBucket("farRight", "Far Right", "FR", breakdown.farRight, coverageMap),
        ).toPersistentList(),
    )
}

/**
 * Buckets are ordered from very high to very low factuality, with percentages taken from the chart
 * rather than counted.
 */
internal fun FactualityAnalysis.toFactualitySectionUi(
    coverageMap: Map<String, CoverageItem>,
): DonutSectionUi {
    return DonutSectionUi(
        section = CoverageSection.FACTUALITY,
        title = title,
        description = description,
        infoUrl = infoUrl,
        slices = listOf(
            createBucket(
                id = "veryHigh",
                label = "Very High",
                shortLabel = "Very High",
                coverageIds = breakdown.veryHigh,
                coverageMap = coverageMap,
                percentage = chart.veryHigh,
            ),
            createBucket(
                id = "high",
                label = "High",
                shortLabel = "High",
                coverageIds = breakdown.high,
                coverageMap = coverageMap,
                percentage = chart.high,
            ),
            createBucket(
                id = "mixed",
                label = "Mixed",
                shortLabel = "Mixed",
                coverageIds = breakdown.mixed,
                coverageMap = coverageMap,
                percentage = chart.mixed,
            ),
            createBucket(
                id = "low",
                label = "Low",
                shortLabel = "Low",
                coverageIds = breakdown.low,
                coverageMap = coverageMap,
                percentage = chart.low,
            ),
            createBucket(
                id = "veryLow",
                label = "Very Low",
                shortLabel = "Very Low",
                coverageIds = breakdown.veryLow,
                coverageMap = coverageMap,
                percentage = chart.veryLow,
            ),
        ).toPersistentList(),
    )
}

/**
 * Buckets keep this fixed order and take chart percentages; only the media conglomerate bucket has
 * a shorter short label.
 */
internal fun OwnershipAnalysis.toOwnershipSectionUi(
    coverageMap: Map<String, CoverageItem>,
): DonutSectionUi {
    return DonutSectionUi(
        section = CoverageSection.OWNERSHIP,
        title = title,
        description = description,
        infoUrl = infoUrl,
        slices = listOf(
            createBucket(
                id = "corporation",
                label = "Corporation",
                shortLabel = "Corporation",
                coverageIds = breakdown.corporation,
                coverageMap = coverageMap,
                percentage = chart.corporation,
            ),
            createBucket(
                id = "government",
                label = "Government",
                shortLabel = "Government",
                coverageIds = breakdown.government,
                coverageMap = coverageMap,
                percentage = chart.government,
            ),
            createBucket(
                id = "independent",
                label = "Independent",
                shortLabel = "Independent",
                coverageIds = breakdown.independent,
                coverageMap = coverageMap,
                percentage = chart.independent,
            ),
            createBucket(
                id = "individual",
                label = "Individual",
                shortLabel = "Individual",
                coverageIds = breakdown.individual,
                coverageMap = coverageMap,
                percentage = chart.individual,
            ),
            createBucket(
                id = "mediaConglomerate",
                label = "Media Conglomerate",
                shortLabel = "Conglomerate",
                coverageIds = breakdown.mediaConglomerate,
                coverageMap = coverageMap,
                percentage = chart.mediaConglomerate,
            ),
            createBucket(
                id = "privateEquity",
                label = "Private Equity",
                shortLabel = "Private Equity",
                coverageIds = breakdown.privateEquity,
                coverageMap = coverageMap,
                percentage = chart.privateEquity,
            ),
            createBucket(
                id = "telecom",
                label = "Telecom",
                shortLabel = "Telecom",
                coverageIds = breakdown.telecom,
                coverageMap = coverageMap,
                percentage = chart.telecom,
            ),
            createBucket(
                id = "other",
                label = "Other",
                shortLabel = "Other",
                coverageIds = breakdown.other,
                coverageMap = coverageMap,
                percentage = chart.other,
            ),
        ).toPersistentList(),
    )
}

/**
 * A missing analysis leaves all three sections null; each missing part nulls only its own section.
 * An empty coverageMap is replaced by the sources indexed by id, and with duplicate ids the last
 * source wins.
 */
internal fun CoverageAnalysis.toCoverageSectionsUi(): CoverageSectionsUi {
    val tabSections = analysis
    // Fall back to indexing the source list when no coverage map was delivered
    val coverageItemMap = coverageMap.ifEmpty { sources.associateBy { source -> source.id } }

    return CoverageSectionsUi(
        bias = tabSections?.bias?.toBiasSectionUi(coverageMap = coverageItemMap),
        factuality = tabSections?.factuality?.toFactualitySectionUi(coverageMap = coverageItemMap),
        ownership = tabSections?.ownership?.toOwnershipSectionUi(coverageMap = coverageItemMap),
    )
}
