/*
 * Maps a stored story overview and its nested DAO objects into the event domain Story. toStory is
 * the entry point: it calls one converter per optional section and skips any section that is null.
 * Missing numbers, flags and texts are filled with 0, 0.0, false or empty strings. Sort and filter
 * ids are parsed into enums by shared string parsers. Each filter option is tagged with its parent
 * filter's field, so applyFilters can later match sources on that field.
 */
package com.rennomex.event.extensions

import com.rennomex.analysis.domain.BiasItem
import com.rennomex.event.domain.AcrossGlobe
import com.rennomex.event.domain.AiInsights
import com.rennomex.event.domain.AiSummary
import com.rennomex.event.domain.BiasDistribution
import com.rennomex.event.domain.BiasSpectrum
import com.rennomex.event.domain.Factuality
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.Ownership
import com.rennomex.event.domain.OwnershipCategory
import com.rennomex.event.domain.OwnershipGroup
import com.rennomex.event.domain.OwnershipSource
import com.rennomex.event.domain.Recommended
import com.rennomex.event.domain.Story
import com.rennomex.event.domain.StoryMedia
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.domain.StorySourceSort
import com.rennomex.multiplatform.repository.dao.objects.AcrossGlobeObject
import com.rennomex.multiplatform.repository.dao.objects.AnalysisObject
import com.rennomex.multiplatform.repository.dao.objects.AvailableFilterObjet
import com.rennomex.multiplatform.repository.dao.objects.AvailableSortObjet
import com.rennomex.multiplatform.repository.dao.objects.BiasBucketObject
import com.rennomex.multiplatform.repository.dao.objects.BiasDistributionObject
import com.rennomex.multiplatform.repository.dao.objects.BiasSpectrumObject
import com.rennomex.multiplatform.repository.dao.objects.FactualityObject
import com.rennomex.multiplatform.repository.dao.objects.OptionsObject
import com.rennomex.multiplatform.repository.dao.objects.OwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.RecommendedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.SummaryObject
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.extensions.getFilterFromString
import com.rennomex.multiplatform.ui.extensions.getSortOderFromString
import vc.ucic.utils.StringUtils
import java.util.Date

/**
 * Each call builds a new Story. The date text is measured against the device clock at call time,
 * so a Story that is kept does not update its age. The breakdown always starts as "bias". The
 * default sort id is passed to every sort so each one can mark whether it is the default.
 */
fun StoryOverviewObject.toStory(): Story {
    return Story(
        id = this.id,
        title = this.title,
        description = this.description,
        aiSummary = this.summary?.toSummary(),
        aiInsights = this.analysis?.toInsights(),
        location = this.location,
        shareUrl = this.shareUrl,
        mediaUrl = this.media?.toStoryMedia(),
        date = StringUtils.localDateFromIsoString(this.date).time.let {
            // This is the number of milliseconds since the story date: a story dated 90 minutes
            // ago gives 5,400,000. A future date gives a negative diff, which is passed on
            // unchanged.
            val diff = Date().time - it
            val text = friendlyTimeDiff(diff)
            text
        },
        sortOder = this.sortOder,
        distribution = this.biasDistribution?.toBiasDistribution(),
        factuality = this.factuality?.toFactuality(),
        ownership = this.ownership?.toOwnership(),
        spectrum = this.biasSpectrum?.toBiasSpectrum(),
        globe = this.acrossGlobe?.toAcrossGlobe(),
        perspective = this.defaultPerspective,
        breakdown = "bias",
        recommended = this.recommended?.toRecommended(),
        availableSorts = this.availableSorts.map { it.toStorySourceSort(defaultSortOder) },
        availableFilters = this.availableFilters.map { it.toStorySourceFilter() },
        biasSourceCount = this.biasSourceCount,
        sourceCount = this.sourceCount
    )
}

/**
 * The recommended sources keep their stored order.
 */
private fun RecommendedObject.toRecommended(): Recommended {
    return Recommended(
        list = this.sources.map { it.toRecommendedStorySource() }
    )
}

/**
 * The converted sources are passed positionally and keep their stored order.
 */
private fun BiasSpectrumObject.toBiasSpectrum(): BiasSpectrum {
    return BiasSpectrum(
        this.sources.map { it.toStorySource() }
    )
}

private fun AcrossGlobeObject.toAcrossGlobe(): AcrossGlobe {
    return AcrossGlobe(
        list = this.sources.map { it.toStorySource() }
    )

}

/**
 * isDefault compares the parsed orders, not the raw strings, so any id that parses to the same
 * order as the default counts as default. A locked sort is marked unavailable.
 */
private fun AvailableSortObjet.toStorySourceSort(defaultSortOder: String): StorySourceSort {
    return StorySourceSort(
        sortOder = getSortOderFromString(id),
        title = name,
        available = !locked,
        tier = tier,
        isDefault = getSortOderFromString(id) == getSortOderFromString(defaultSortOder)
    )
}

/**
 * The filter's own filterField is handed to each option, so every FilteringOptions carries the
 * field that getField later reads. A locked filter is marked unavailable.
 */
private fun AvailableFilterObjet.toStorySourceFilter(): StorySourceFilter {
    return StorySourceFilter(
        filterOder = getFilterFromString(this.id),
        title = this.name,
        description = this.description,
        available = !this.locked,
        tier = this.tier,
        filterField = this.filterField,
        filterOptions = this.options.map { it.toFilteringOptions(this.filterField) }
    )
}

/**
 * The left, center and right values are copied unchanged, and each bucket becomes a BiasItem in
 * list order.
 */
fun BiasDistributionObject.toBiasDistribution(): BiasDistribution {
    return BiasDistribution(
        blindspotType = this.blindspotType,
        blindspotProfile = this.blindspotProfile,
        blindspotSummary = this.blindspotSummary,
        left = this.left,
        center = this.center,
        right = this.right,
        buckets = this.list.map { it.toBiasItem() }
    )
}

/**
 * weight is fixed at 0f here, and displayMore becomes moreCount.
 */
fun BiasBucketObject.toBiasItem(): BiasItem {
    return BiasItem(
        title = this.biasLabel,
        weight = 0f,
        source = this.sources.map { it.toStorySource() },
        moreCount = this.displayMore
    )
}

/**
 * Missing shares become 0.0, so a factuality with no data has all five shares at zero. sourceCount
 * is copied as is.
 */
fun FactualityObject.toFactuality(): Factuality {
    return Factuality(
        high = this.high ?: 0.0,
        low = this.low ?: 0.0,
        mixed = this.mixed ?: 0.0,
        vhigh = this.vhigh ?: 0.0,
        vlow = this.vlow ?: 0.0,
        sourceCount = this.sourceCount,
        list = this.sources.map { it.toStorySource() }
    )
}

/**
 * Builds three nested levels: categories, then owner groups, then sources, each keeping its stored
 * order. A missing category text or color becomes an empty string, and percentage is passed
 * through.
 */
fun OwnershipObject.toOwnership(): Ownership {
    return Ownership(
        categories = this.categories.map { category ->
            OwnershipCategory(
                name = category.text ?: "",
                color = category.color ?: "",
                percentage = category.percentage,
                sources = category.owners.map { owner ->
                    OwnershipGroup(
                        id = owner.id,
                        name = owner.name,
                        sources = owner.sources.map {
                            OwnershipSource(
                                id = it.id,
                                interestId = it.interestId,
                                name = it.name
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * The lock fields are copied even when locked, and analysisText becomes text. Locked content is
 * dropped only later, for summaries, by AiSummary.toSummary.
 */
fun AnalysisObject.toInsights(): AiInsights {
    return AiInsights(
        locked = this.locked,
        tier = this.tier,
        lockedText = this.lockedText,
        text = this.analysisText
    )
}

/**
 * Null fields get defaults: an empty URL, false for both flags and 0 for width and height. The
 * attribution fields, caption and title stay nullable.
 */
fun StoryMediaObject.toStoryMedia(): StoryMedia {
    return StoryMedia(
        imageUrl = this.imageUrl ?: "",
        optInMedia = this.optInMedia ?: false,
        isPlaceholder = this.isPlaceholder ?: false,
        width = this.width ?: 0,
        height = this.height ?: 0,
        attributionIcon = this.attributionIcon,
        authorName = this.authorName,
        attributionUrl = this.attributionUrl,
        caption = this.caption,
        title = this.title
    )
}

/**
 * summaryText becomes text. Locked summaries are kept here and are left for AiSummary.toSummary to
 * drop.
 */
fun SummaryObject.toSummary(): AiSummary {
    return AiSummary(
        locked = this.locked,
        tier = this.tier,
        lockedText = this.lockedText,
        text = this.summaryText
    )
}


/**
 * The name comes from the option and the field from the parent filter. values lists the field
 * values that applyFilters accepts.
 */
private fun OptionsObject.toFilteringOptions(field: String): FilteringOptions {
    return FilteringOptions(
        name = this.name,
        field = field,
        values = this.values
    )
}
