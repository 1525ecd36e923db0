/*
 * Converts the API's story overview DTOs into the repository objects that the rest of the app
 * uses. Private helpers map small nested parts such as sources, filters, sorts, summary and
 * analysis. The public extensions map whole sections, and toStoryObject combines them, calling a
 * section mapper only when the DTO has that section. Many nullable strings fall back to "" and
 * nullable lists to empty lists. Any exception raised while building the StoryObject is caught and
 * becomes a null result.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.repository.objects.AcrossGlobeObject
import com.rennomex.repository.objects.AnalysisObject
import com.rennomex.repository.objects.AvailableFilterObjet
import com.rennomex.repository.objects.AvailableSortObjet
import com.rennomex.repository.objects.BiasBucketObject
import com.rennomex.repository.objects.BiasDistributionObject
import com.rennomex.repository.objects.BiasSpectrumObject
import com.rennomex.repository.objects.FactualityObject
import com.rennomex.repository.objects.OptionsObject
import com.rennomex.repository.objects.OwnerObject
import com.rennomex.repository.objects.OwnershipCategory
import com.rennomex.repository.objects.OwnershipObject
import com.rennomex.repository.objects.RecommendedObject
import com.rennomex.repository.objects.StoryMediaObject
import com.rennomex.repository.objects.StoryObject
import com.rennomex.repository.objects.StoryRecommendedSourceObject
import com.rennomex.repository.objects.StorySourceObject
import com.rennomex.repository.objects.SummaryObject

/**
 * Each source becomes a source object in the same order. An empty list gives an AcrossGlobeObject
 * with no sources.
 */
private fun List<StorySourceDTO>.toAcrossGlobeObject():
        AcrossGlobeObject = AcrossGlobeObject(
            sources = this.map { it.toSourceObject() }
            )

/**
 * A null lockedText or lockedToTier becomes "" and a null gaiAnalysis becomes an empty list.
 * isLocked is copied as it is.
 */
private fun Analysis.toAnalysisObject(): AnalysisObject = AnalysisObject(
            lockedText = this.lockedText ?: "",
            tier = this.lockedToTier ?: "",
            locked = this.isLocked,
            analysisText = this.gaiAnalysis ?: emptyList()
)

/**
 * The bucket label comes from the caller, not from the column itself. A missing plusMore count
 * becomes 0.
 */
private fun BiasDistributionColumn.toBiasBucketObject(text: String): BiasBucketObject = BiasBucketObject(
        biasLabel = text,
        displayMore = this.plusMore ?: 0,
        sources = this.sources.map { it.toSourceObject() }
)

private fun FilterOptions.toOptionsObject(): OptionsObject = OptionsObject(
            name = this.name,
            values = this.values
)

/**
 * Arguments are passed by position, so their order must follow the AvailableFilterObjet
 * constructor's parameter order. Null options give an empty list.
 */
private fun SourceFilter.toAvailableFilterObject(): AvailableFilterObjet = AvailableFilterObjet(
            this.name,
            this.description,
            this.id,
            this.lockedToTier ?: "",
            this.isLocked,
            this.filterField ?: "",
            this.options?.map { it.toOptionsObject() } ?: emptyList()
)

/**
 * These are also positional and must follow the AvailableSortObjet constructor's parameter order.
 */
private fun SourceSort.toAvailableSortObject(): AvailableSortObjet = AvailableSortObjet(
            this.name,
            this.id,
            this.lockedToTier ?: "",
            this.isLocked
)

/**
 * A locked entry has only descriptive text and no source, so sourceObject stays null.
 */
private fun LockedSource.toLockedSourceObject(): StoryRecommendedSourceObject = StoryRecommendedSourceObject(
            header = this.header,
            subHeader = this.subheader,
            subTier = this.subTier,
            description = this.description,
            sourceObject = null
)

/**
 * A sample entry is the opposite of a locked one: it keeps the header and a real source, and
 * leaves the other text fields as "".
 */
private fun SampleSource.toSampleSourceObject(): StoryRecommendedSourceObject = StoryRecommendedSourceObject(
            header = this.header,
            subHeader = "",
            subTier = "",
            description = "",
            sourceObject = this.source.toSourceObject()
)

/**
 * Nulls are handled the same way as in toAnalysisObject, with gaiSummary taking the place of
 * gaiAnalysis.
 */
private fun Summary.toSummaryObject(): SummaryObject = SummaryObject(
            lockedText = this.lockedText ?: "",
            tier = this.lockedToTier ?: "",
            locked = this.isLocked,
            summaryText = this.gaiSummary ?: emptyList()
)

/**
 * The header fields come from coverageInfo, where a null profile type or sub-statement becomes "".
 * The percentages and the statement are copied unchanged.
 */
fun BiasDistributionDTO.toBiasDistributionObject():
        BiasDistributionObject = BiasDistributionObject(
            blindspotType = this.coverageInfo.coverageProfileType ?: "",
            blindspotProfile = this.coverageInfo.coverageProfileSubStatement ?: "",
            blindspotSummary = this.coverageInfo.coverageProfileStatement,
            left = this.coverageInfo.leftPercent,
            center = this.coverageInfo.centerPercent,
            right = this.coverageInfo.rightPercent,
            list = mutableListOf<BiasBucketObject>().apply {
                // The list always holds seven buckets, ordered from far left to far right, and
                // each has a fixed key. The labelled this@ is needed because a plain this inside
                // apply means the list being built.
                this.add(this@toBiasDistributionObject.farLeft.toBiasBucketObject("farLeft"))
                this.add(this@toBiasDistributionObject.left.toBiasBucketObject("left"))
                this.add(this@toBiasDistributionObject.leanLeft.toBiasBucketObject("leanLeft"))
                this.add(this@toBiasDistributionObject.center.toBiasBucketObject("center"))
                this.add(this@toBiasDistributionObject.leanRight.toBiasBucketObject("leanRight"))
                this.add(this@toBiasDistributionObject.right.toBiasBucketObject("right"))
                this.add(this@toBiasDistributionObject.farRight.toBiasBucketObject("farRight"))
            }
)

/**
 * Only the sides that are present are added, in left, center, right order. So the list holds zero
 * to three sources, and a position does not always match a side: if left is null, the result is
 * [center, right].
 */
fun AcrossTheSpectrumDTO.toBiasSpectrumObject():
        BiasSpectrumObject = BiasSpectrumObject(
            mutableListOf<StorySourceObject>().apply {
                this@toBiasSpectrumObject.left?.let { this.add(it.toSourceObject()) }
                this@toBiasSpectrumObject.center?.let { this.add(it.toSourceObject()) }
                this@toBiasSpectrumObject.right?.let { this.add(it.toSourceObject()) }
            }
)

/**
 * Each share becomes a Double and null stays null. A missing total gives a sourceCount of 0.
 */
fun FactualityDistribution.toFactualityObject():
        FactualityObject = FactualityObject(
            low = this.low?.toDouble(),
            mixed = this.mixed?.toDouble(),
            high = this.high?.toDouble(),
            sourceCount = this.total ?: 0
)

fun OwnershipDistribution.toOwnershipObject():
        OwnershipObject = OwnershipObject(
            categories = this.ownerCategoryData?.map {
                // A null percentage becomes 0 and a null owners list becomes an empty list. Each
                // owner's sources are copied field by field. A null ownerCategoryData gives no
                // categories.
                OwnershipCategory(
                    text = it.name,
                    color = it.colour,
                    percentage = (it.persentage ?: 0),
                    owners =  it.owners?.map { owner ->
                        OwnerObject(
                            id = owner.id,
                            name = owner.name,
                            sources = owner.sources.map { source ->
                                com.rennomex.repository.objects.OwnerSource(
                                    id = source.id,
                                    refId = source.refId,
                                    interestId = source.interestId,
                                    name = source.name
                                )
                            }
                        )
                    } ?: emptyList()
                )
            } ?: emptyList()
)

fun RecommendedCoverageDTO.toRecommendedObject():
        RecommendedObject = RecommendedObject(
            sources = mutableListOf<StoryRecommendedSourceObject>().apply {
                // Sample sources come first and locked sources after them. A null list of either
                // kind adds nothing.
                this@toRecommendedObject.sampleSources?.forEach { this.add(it.toSampleSourceObject()) }
                this@toRecommendedObject.lockedSources?.forEach { this.add(it.toLockedSourceObject()) }
            }
)

/**
 * If attribution is null, all five attribution fields are null. The other media fields are copied
 * directly.
 */
fun CoverMedia.toStoryMediaObject():
        StoryMediaObject = StoryMediaObject(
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

/**
 * Gives null instead of throwing when mapping fails. Sections that are absent from the DTO become
 * null fields on the StoryObject.
 */
fun StoryOverviewDTO.toStoryObject(): StoryObject? {
    // runCatching catches any exception from the nested mappers or from the constructor, and
    // getOrElse turns it into null. The caller therefore cannot tell which section failed.
    return runCatching {
        // sortOder and defaultSortOder both start from defaultSourceSort. A missing place label or
        // perspective primary becomes "".
        StoryObject(
            id = this.id,
            title = this.headline,
            description = this.summary,
            summary = this.aiSummary?.toSummaryObject(),
            analysis = this.aiAnalysis?.toAnalysisObject(),
            location = this.place?.label ?: "",
            shareUrl = this.shareUrl,
            media = this.coverMedia?.toStoryMediaObject(),
            date = this.date,
            sortOder = this.defaultSourceSort,
            defaultSortOder = this.defaultSourceSort,
            defaultPerspective = this.perspective?.primary ?: "",
            biasDistribution = this.biasDistribution?.toBiasDistributionObject(),
            factuality = this.factualityDistribution?.toFactualityObject(),
            ownership = this.ownershipDistribution?.toOwnershipObject(),
            biasSpectrum = this.perspective?.acrossTheSpectrum?.toBiasSpectrumObject(),
            acrossGlobe = this.perspective?.acrossTheGlobe?.toAcrossGlobeObject(),
            recommended = this.recommendedCoverage?.toRecommendedObject(),
            availableSorts = this.availableSorts.map { it.toAvailableSortObject() },
            availableFilters = this.availableFilters.map { it.toAvailableFilterObject() },
            biasSourceCount = this.biasSourceCount,
            sourceCount = this.sourceCount
        )
    }.getOrElse { null }
}
