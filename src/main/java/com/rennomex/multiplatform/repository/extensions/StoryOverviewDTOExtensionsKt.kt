package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.AcrossGlobeObject
import com.rennomex.multiplatform.repository.dao.objects.AnalysisObject
import com.rennomex.multiplatform.repository.dao.objects.AvailableFilterObjet
import com.rennomex.multiplatform.repository.dao.objects.AvailableSortObjet
import com.rennomex.multiplatform.repository.dao.objects.BiasBucketObject
import com.rennomex.multiplatform.repository.dao.objects.BiasDistributionObject
import com.rennomex.multiplatform.repository.dao.objects.BiasSpectrumObject
import com.rennomex.multiplatform.repository.dao.objects.FactualityObject
import com.rennomex.multiplatform.repository.dao.objects.OptionsObject
import com.rennomex.multiplatform.repository.dao.objects.OwnerObject
import com.rennomex.multiplatform.repository.dao.objects.OwnerSource
import com.rennomex.multiplatform.repository.dao.objects.OwnershipCategory
import com.rennomex.multiplatform.repository.dao.objects.OwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.RecommendedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.StoryRecommendedSourceObject
import com.rennomex.multiplatform.repository.dao.objects.SummaryObject
import com.rennomex.multiplatform.repository.dto.AcrossFactualitiesDTO
import com.rennomex.multiplatform.repository.dto.AcrossTheSpectrumDTO
import com.rennomex.multiplatform.repository.dto.Analysis
import com.rennomex.multiplatform.repository.dto.BiasDistributionColumn
import com.rennomex.multiplatform.repository.dto.BiasDistributionDTO
import com.rennomex.multiplatform.repository.dto.CoverMedia
import com.rennomex.multiplatform.repository.dto.FactualityDistribution
import com.rennomex.multiplatform.repository.dto.FilterOptions
import com.rennomex.multiplatform.repository.dto.LockedSource
import com.rennomex.multiplatform.repository.dto.OwnershipDistribution
import com.rennomex.multiplatform.repository.dto.RecommendedCoverageDTO
import com.rennomex.multiplatform.repository.dto.SampleSource
import com.rennomex.multiplatform.repository.dto.SourceFilter
import com.rennomex.multiplatform.repository.dto.SourceSort
import com.rennomex.multiplatform.repository.dto.StoryOverviewDTO
import com.rennomex.multiplatform.repository.dto.StorySourceDTO
import com.rennomex.multiplatform.repository.dto.Summary

/**
 * Any exception thrown while mapping, including from the nested converters, is caught and turned
 * into null, so one malformed story is dropped instead of failing the caller. Callers must handle
 * a null result.
 */
internal fun StoryOverviewDTO.toStoryObject(): StoryOverviewObject? = runCatching {
    // shownSourceSort starts equal to defaultSourceSort; only the shown value is meant to change
    // later, so the default stays available for a reset.
    StoryOverviewObject(
        storyId = this.id,
        headline = this.headline,
        summary = this.summary,
        placeLabel = this.place?.label.orEmpty(),
        shareUrl = this.shareUrl,
        date = this.date,
        media = this.coverMedia?.toStoryMediaObject(),
        defaultSourceSort = this.defaultSourceSort,
        shownSourceSort = this.defaultSourceSort,
        featuredOutletName = this.perspective?.primary.orEmpty(),
        mediaCount = this.altMedia?.count ?: 0,
        biasDistributionObject = this.biasDistribution?.toBiasDistributionObject(),
        factualityDistributionObject = this.factualityDistribution?.toFactualityObject(this.perspective?.acrossFactualities),
        ownershipDistributionObject = this.ownershipDistribution?.toOwnershipObject(),
        spectrumObject = this.perspective?.acrossTheSpectrum?.toBiasSpectrumObject(),
        globeObject = this.perspective?.acrossTheGlobe?.toAcrossGlobeObject(),
        recommendedObject = this.recommendedCoverage?.toRecommendedObject(),
        availableSorts = this.availableSorts.map { it.toAvailableSortObject() },
        availableFilters = this.availableFilters.map { it.toAvailableFilterObject() },
        totalOutletsAvailable = this.sourceCount,
        totalBiasSourceCount = this.biasSourceCount,
        aiSummary = this.aiSummary?.toSummaryObject(),
        aiAnalysis = this.aiAnalysis?.toAnalysisObject()
    )
}.getOrNull()

fun CoverMedia.toStoryMediaObject(): StoryMediaObject {
    return StoryMediaObject(
        imageUrl = this.imageUrl,
        optInMedia = this.optInMedia,
        isPlaceholder = this.isPlaceholder,
        width = this.width,
        height = this.height,
        attributionIcon = this.attribution?.attributionIcon,
        attributionAuthor = this.attribution?.authorName,
        attributionUrl = this.attribution?.attributionUrl,
        caption = this.attribution?.caption,
        attributionTitle = this.attribution?.title
    )
}

fun SourceSort.toAvailableSortObject(): AvailableSortObjet {
    return AvailableSortObjet(
        name = this.name,
        id = this.id,
        lockedToTier = this.lockedToTier.orEmpty(),
        locked = this.isLocked
    )
}

fun SourceFilter.toAvailableFilterObject(): AvailableFilterObjet {
    return AvailableFilterObjet(
        name = this.name,
        description = this.description,
        id = this.id,
        lockedToTier = this.lockedToTier.orEmpty(),
        locked = this.isLocked,
        filterField = this.filterField.orEmpty(),
        options = this.options?.map { it.toOptionsObject() } ?: emptyList()
    )
}

fun FilterOptions.toOptionsObject(): OptionsObject {
    return OptionsObject(
        name = this.name,
        value = this.values
    )
}

fun RecommendedCoverageDTO.toRecommendedObject(): RecommendedObject {
    return RecommendedObject(
        recommendedSources = buildList {
            // Sample sources always come before locked sources in the combined list, so list
            // position alone separates the two kinds. Either list being null just contributes
            // nothing.
            this@toRecommendedObject.sampleSources?.forEach { add(it.toSampleRecommendedSourceObject()) }
            // Locked entries carry no outlet (storyOutletObject is null), while sample entries
            // carry an outlet but empty point texts; consumers can tell them apart by whether the
            // outlet is null.
            this@toRecommendedObject.lockedSources?.forEach { add(it.toLockedRecommendedSourceObject()) }
        }
    )
}

fun LockedSource.toLockedRecommendedSourceObject(): StoryRecommendedSourceObject {
    return StoryRecommendedSourceObject(
        header = this.header,
        point = this.subheader,
        pointSubText = this.subTier,
        pointSubDescription = this.description,
        storyOutletObject = null
    )
}

fun SampleSource.toSampleRecommendedSourceObject(): StoryRecommendedSourceObject {
    return StoryRecommendedSourceObject(
        header = this.header,
        point = "",
        pointSubText = "",
        pointSubDescription = "",
        storyOutletObject = this.source.toSourceObject()
    )
}

fun List<StorySourceDTO>.toAcrossGlobeObject(): AcrossGlobeObject {
    return AcrossGlobeObject(
        source = this.map { it.toSourceObject() },
    )
}

fun BiasDistributionDTO.toBiasDistributionObject(): BiasDistributionObject {
    return BiasDistributionObject(
        biasState = this.coverageInfo.coverageProfileType.orEmpty(),
        biasDescription = this.coverageInfo.coverageProfileSubStatement.orEmpty(),
        biasStatement = this.coverageInfo.coverageProfileStatement,
        leftBiasPercentage = this.coverageInfo.leftPercent,
        centreBiasPercentage = this.coverageInfo.centerPercent,
        rightBiasPercentage = this.coverageInfo.rightPercent,
        bucketedBiasSources = buildList {
            // Buckets are always seven, ordered from far left to far right, with fixed labels;
            // consumers may rely on index or label, so keep both the order and the label strings
            // stable.
            add(this@toBiasDistributionObject.farLeft.toBiasBucketObject(label = "farLeft"))
            add(this@toBiasDistributionObject.left.toBiasBucketObject(label = "left"))
            add(this@toBiasDistributionObject.leanLeft.toBiasBucketObject(label = "leanLeft"))
            add(this@toBiasDistributionObject.center.toBiasBucketObject(label = "center"))
            add(this@toBiasDistributionObject.leanRight.toBiasBucketObject(label = "leanRight"))
            add(this@toBiasDistributionObject.right.toBiasBucketObject(label = "right"))
            add(this@toBiasDistributionObject.farRight.toBiasBucketObject(label = "farRight"))
        }
    )
}

/**
 * A missing plusMore is read as 0. It is the count beyond the listed sources, not the total of the
 * list.
 */
fun BiasDistributionColumn.toBiasBucketObject(label: String): BiasBucketObject {
    return BiasBucketObject(
        bucketTitle = label,
        totalCount = this.plusMore ?: 0,
        source = this.sources.map { it.toSourceObject() }
    )
}

fun AcrossTheSpectrumDTO.toBiasSpectrumObject(): BiasSpectrumObject {
    return BiasSpectrumObject(
        bucketedBiasSources = buildList {
            // Only present positions are added, so the list holds zero to three entries and an
            // index does not reliably mean left, center or right. For example, if left is null,
            // center sits at index 0.
            this@toBiasSpectrumObject.left?.let { this.add(it.toSourceObject()) }
            this@toBiasSpectrumObject.center?.let { this.add(it.toSourceObject()) }
            this@toBiasSpectrumObject.right?.let { this.add(it.toSourceObject()) }
        }
    )
}

/**
 * The percentages stay nullable so that "no data" differs from 0, while a missing total becomes 0.
 */
fun FactualityDistribution.toFactualityObject(acrossFactualities: AcrossFactualitiesDTO?): FactualityObject {
    return FactualityObject(
        veryLow = this.vlow?.toDouble(),
        low = this.low?.toDouble(),
        mixed = this.mixed?.toDouble(),
        high = this.high?.toDouble(),
        veryHigh = this.vhigh?.toDouble(),
        totalFactSources = this.total ?: 0,
        bucketedFactualitySources = buildList {
            // This order runs from very high to very low, the reverse of the field order above.
            // Absent levels are skipped, so as with the spectrum, an index does not identify a
            // level.
            acrossFactualities?.veryHigh?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.high?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.mixed?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.low?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.veryLow?.let { this.add(it.toSourceObject()) }
        }
    )
}

fun OwnershipDistribution.toOwnershipObject(): OwnershipObject {
    return OwnershipObject(
        ownershipCategory = this.ownerCategoryData?.map {
            OwnershipCategory(
                category = it.name,
                colour = it.colour,
                percentage = it.persentage ?: 0,
                owners = it.owners?.map { owner ->
                    OwnerObject(
                        name = owner.name,
                        id = owner.id,
                        source = owner.sources.map { source ->
                            OwnerSource(
                                name = source.name,
                                id = source.id,
                                refId = source.refId,
                                interestId = source.interestId
                            )
                        }
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    )
}

/**
 * A missing id or locked text becomes an empty string and missing bullets become an empty list;
 * isLocked is passed through unchanged.
 */
fun Analysis.toAnalysisObject(): AnalysisObject {
    return AnalysisObject(
        id = this.id.orEmpty(),
        bullets = this.gaiAnalysis ?: emptyList(),
        isLocked = this.isLocked,
        lockedText = this.lockedText.orEmpty(),
        lockedToTier = this.lockedToTier.orEmpty(),
    )
}

fun Summary.toSummaryObject(): SummaryObject {
    return SummaryObject(
        summaryId = this.id.orEmpty(),
        bullets = this.gaiSummary ?: emptyList(),
        isLocked = this.isLocked,
        lockedText = this.lockedText.orEmpty(),
        lockedToTier = this.lockedToTier.orEmpty(),
    )
}
