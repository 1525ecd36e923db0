/*
 * Converts a story overview DTO from the repository layer into the StoryOverviewObject graph, with
 * one extension function per nested DTO type. toStoryObject is the entry point and calls the other
 * converters for each optional section, skipping any section whose DTO is null. The converters
 * share no state, so they can be called in any order. Nullable strings and lists from the DTOs
 * mostly become empty strings, empty lists or zero. The story's bias, spectrum, factuality and
 * recommended lists are built in a fixed order that the caller can rely on.
 */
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
 * Any exception thrown while building the object, including one from a nested converter, is caught
 * by runCatching and the whole story becomes null instead of a partial object. Both sortOder and
 * defaultSortOder start from defaultSourceSort, so the current sort begins equal to the default.
 * Factuality gets the perspective's acrossFactualities as a second input, because its source list
 * comes from there rather than from the distribution itself.
 */
internal fun StoryOverviewDTO.toStoryObject(): StoryOverviewObject? = runCatching {
    StoryOverviewObject(
        id = this.id,
        title = this.headline,
        description = this.summary,
        location = this.place?.label.orEmpty(),
        shareUrl = this.shareUrl,
        date = this.date,
        media = this.coverMedia?.toStoryMediaObject(),
        defaultSortOder = this.defaultSourceSort,
        sortOder = this.defaultSourceSort,
        defaultPerspective = this.perspective?.primary.orEmpty(),
        altMediaCount = this.altMedia?.count ?: 0,
        biasDistribution = this.biasDistribution?.toBiasDistributionObject(),
        factuality = this.factualityDistribution?.toFactualityObject(this.perspective?.acrossFactualities),
        ownership = this.ownershipDistribution?.toOwnershipObject(),
        biasSpectrum = this.perspective?.acrossTheSpectrum?.toBiasSpectrumObject(),
        acrossGlobe = this.perspective?.acrossTheGlobe?.toAcrossGlobeObject(),
        recommended = this.recommendedCoverage?.toRecommendedObject(),
        availableSorts = this.availableSorts.map { it.toAvailableSortObject() },
        availableFilters = this.availableFilters.map { it.toAvailableFilterObject() },
        sourceCount = this.sourceCount,
        biasSourceCount = this.biasSourceCount,
        summary = this.aiSummary?.toSummaryObject(),
        analysis = this.aiAnalysis?.toAnalysisObject()
    )
}.getOrNull()

/**
 * If attribution is null, all five attribution-derived fields are null, while the image fields are
 * still copied.
 */
fun CoverMedia.toStoryMediaObject(): StoryMediaObject {
    return StoryMediaObject(
        imageUrl = this.imageUrl,
        optInMedia = this.optInMedia,
        isPlaceholder = this.isPlaceholder,
        width = this.width,
        height = this.height,
        attributionIcon = this.attribution?.attributionIcon,
        authorName = this.attribution?.authorName,
        attributionUrl = this.attribution?.attributionUrl,
        caption = this.attribution?.caption,
        title = this.attribution?.title
    )
}

/**
 * A null lockedToTier becomes an empty string, and the locked flag is copied separately.
 */
fun SourceSort.toAvailableSortObject(): AvailableSortObjet {
    return AvailableSortObjet(
        name = this.name,
        id = this.id,
        tier = this.lockedToTier.orEmpty(),
        locked = this.isLocked
    )
}

/**
 * A null options list becomes an empty list, so callers never have to check options for null.
 */
fun SourceFilter.toAvailableFilterObject(): AvailableFilterObjet {
    return AvailableFilterObjet(
        name = this.name,
        description = this.description,
        id = this.id,
        tier = this.lockedToTier.orEmpty(),
        locked = this.isLocked,
        filterField = this.filterField.orEmpty(),
        options = this.options?.map { it.toOptionsObject() } ?: emptyList()
    )
}

fun FilterOptions.toOptionsObject(): OptionsObject {
    return OptionsObject(
        name = this.name,
        values = this.values
    )
}

/**
 * Sample sources are added first and locked sources after them, so the combined list keeps that
 * order. A null list adds nothing, and if both lists are null the result is empty.
 */
fun RecommendedCoverageDTO.toRecommendedObject(): RecommendedObject {
    return RecommendedObject(
        sources = buildList {
            this@toRecommendedObject.sampleSources?.forEach { add(it.toSampleRecommendedSourceObject()) }
            this@toRecommendedObject.lockedSources?.forEach { add(it.toLockedRecommendedSourceObject()) }
        }
    )
}

/**
 * Locked entries carry a null sourceObject and keep their header texts.
 */
fun LockedSource.toLockedRecommendedSourceObject(): StoryRecommendedSourceObject {
    return StoryRecommendedSourceObject(
        header = this.header,
        subHeader = this.subheader,
        subTier = this.subTier,
        description = this.description,
        sourceObject = null
    )
}

/**
 * Sample entries carry the converted source and empty strings for subHeader, subTier and
 * description, unlike locked entries, which have these texts and a null sourceObject.
 */
fun SampleSource.toSampleRecommendedSourceObject(): StoryRecommendedSourceObject {
    return StoryRecommendedSourceObject(
        header = this.header,
        subHeader = "",
        subTier = "",
        description = "",
        sourceObject = this.source.toSourceObject()
    )
}

/**
 * Produces one source object per DTO, in the same order as the input list.
 */
fun List<StorySourceDTO>.toAcrossGlobeObject(): AcrossGlobeObject {
    return AcrossGlobeObject(
        sources = this.map { it.toSourceObject() },
    )
}

/**
 * The left, center and right percentages are copied unchanged. A null profile type or
 * sub-statement becomes an empty string, while the profile statement is passed through as is.
 */
fun BiasDistributionDTO.toBiasDistributionObject(): BiasDistributionObject {
    return BiasDistributionObject(
        blindspotType = this.coverageInfo.coverageProfileType.orEmpty(),
        blindspotSummary = this.coverageInfo.coverageProfileSubStatement.orEmpty(),
        blindspotProfile = this.coverageInfo.coverageProfileStatement,
        left = this.coverageInfo.leftPercent,
        center = this.coverageInfo.centerPercent,
        right = this.coverageInfo.rightPercent,
        list = buildList {
            // Seven buckets are always added, ordered from far left to far right, and each is
            // tagged with a fixed label string that identifies its position.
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
 * A null plusMore becomes 0 for displayMore.
 */
fun BiasDistributionColumn.toBiasBucketObject(label: String): BiasBucketObject {
    return BiasBucketObject(
        biasLabel = label,
        displayMore = this.plusMore ?: 0,
        sources = this.sources.map { it.toSourceObject() }
    )
}

/**
 * Holds at most three sources in left, center, right order, and any side that is null is skipped.
 * For example, with only left and right present the list has size 2 and right sits at index 1, so
 * an index does not identify a side.
 */
fun AcrossTheSpectrumDTO.toBiasSpectrumObject(): BiasSpectrumObject {
    return BiasSpectrumObject(
        sources = buildList {
            this@toBiasSpectrumObject.left?.let { this.add(it.toSourceObject()) }
            this@toBiasSpectrumObject.center?.let { this.add(it.toSourceObject()) }
            this@toBiasSpectrumObject.right?.let { this.add(it.toSourceObject()) }
        }
    )
}

/**
 * Each count becomes a Double, and a null count stays null rather than turning into zero. A null
 * total gives a sourceCount of 0.
 */
fun FactualityDistribution.toFactualityObject(acrossFactualities: AcrossFactualitiesDTO?): FactualityObject {
    return FactualityObject(
        vlow = this.vlow?.toDouble(),
        low = this.low?.toDouble(),
        mixed = this.mixed?.toDouble(),
        high = this.high?.toDouble(),
        vhigh = this.vhigh?.toDouble(),
        sourceCount = this.total ?: 0,
        sources = buildList {
            // Sources run from very high to very low factuality, the reverse of the count fields
            // above. A null acrossFactualities, or any null tier, simply adds nothing.
            acrossFactualities?.veryHigh?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.high?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.mixed?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.low?.let { this.add(it.toSourceObject()) }
            acrossFactualities?.veryLow?.let { this.add(it.toSourceObject()) }
        }
    )
}

/**
 * A null category list or a null owner list becomes empty, and a null persentage becomes 0. Each
 * owner's sources are mapped without a null check.
 */
fun OwnershipDistribution.toOwnershipObject(): OwnershipObject {
    return OwnershipObject(
        categories = this.ownerCategoryData?.map {
            OwnershipCategory(
                text = it.name,
                color = it.colour,
                percentage = it.persentage ?: 0,
                owners = it.owners?.map { owner ->
                    OwnerObject(
                        name = owner.name,
                        id = owner.id,
                        sources = owner.sources.map { source ->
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
 * A null id, lockedText or lockedToTier becomes an empty string, and a null gaiAnalysis becomes an
 * empty list.
 */
fun Analysis.toAnalysisObject(): AnalysisObject {
    return AnalysisObject(
        id = this.id.orEmpty(),
        analysisText = this.gaiAnalysis ?: emptyList(),
        locked = this.isLocked,
        lockedText = this.lockedText.orEmpty(),
        tier = this.lockedToTier.orEmpty(),
    )
}

/**
 * Follows the same defaults as the analysis mapping, with gaiSummary as the text list.
 */
fun Summary.toSummaryObject(): SummaryObject {
    return SummaryObject(
        id = this.id.orEmpty(),
        summaryText = this.gaiSummary ?: emptyList(),
        locked = this.isLocked,
        lockedText = this.lockedText.orEmpty(),
        tier = this.lockedToTier.orEmpty(),
    )
}
