/*
 * Extension functions turn repository objects for a story into the UI domain models that screens
 * display. toStory is the entry point. It maps each optional section (summary, analysis, media,
 * bias distribution, factuality, ownership, spectrum, globe, recommended) only when the section is
 * present and leaves it null otherwise, while it always maps the sort and filter lists. The
 * sources inside each section are converted by toStorySource and toRecommendedStorySource from the
 * sibling file. toAltMedia is called on its own with three lock flags and builds the display
 * strings for dates, ratings and mention timestamps.
 */
package com.rennomex.multiplatform.ui.extensions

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
import com.rennomex.multiplatform.repository.dao.objects.StoryAltMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryMediaObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.SummaryObject
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.story.AcrossGlobe
import com.rennomex.multiplatform.ui.domain.story.AiInsights
import com.rennomex.multiplatform.ui.domain.story.AiSummary
import com.rennomex.multiplatform.ui.domain.story.BiasDistribution
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.BiasSpectrum
import com.rennomex.multiplatform.ui.domain.story.Factuality
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.story.OwnershipCategory
import com.rennomex.multiplatform.ui.domain.story.OwnershipGroup
import com.rennomex.multiplatform.ui.domain.story.OwnershipSource
import com.rennomex.multiplatform.ui.domain.story.Recommended
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryContentMedia
import com.rennomex.multiplatform.ui.domain.story.StoryOwnership
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The field is not read from the option itself; toSourceFilter passes its own filterField to every
 * option it holds.
 */
fun OptionsObject.toFilteringOptions(field:String):FilteringOptions{
    return FilteringOptions(
        name = this.name,
        field = field,
        values = this.values,
    )
}

fun AcrossGlobeObject.toAcrossGlobe():AcrossGlobe{
    return AcrossGlobe(
        list = this.sources.map { it.toStorySource() }
    )
}

fun RecommendedObject.toRecommended():Recommended{
    return Recommended(
        list = this.sources.map { it.toRecommendedStorySource() }
    )
}

fun BiasSpectrumObject.toBiasSpectrum():BiasSpectrum{
    return BiasSpectrum(
        list = this.sources.map { it.toStorySource() }
    )
}

/**
 * The id is resolved through getFilterFromString. The filter's available flag is the negation of
 * locked, so a locked filter shows as unavailable.
 */
fun AvailableFilterObjet.toSourceFilter():StorySourceFilter{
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
 * isDefault compares the parsed sort orders, not the raw strings. For example, any two ids that
 * getSortOderFromString maps to the same value both count as the default.
 */
fun AvailableSortObjet.toSourceSort(defaultSortOder:String):StorySourceSort{
    return StorySourceSort(
        sortOder = getSortOderFromString(this.id),
        title = this.name,
        available = !this.locked,
        tier = this.tier,
        isDefault = (getSortOderFromString(this.id) == getSortOderFromString(defaultSortOder))
    )
}

/**
 * The three lock flags are copied unchanged onto every item, and storyId comes from the container,
 * not from the item.
 */
fun StoryAltMediaObject.toAltMedia(
    factualityLocked:Boolean,
    ownershipLocked:Boolean,
    timestampLocked:Boolean,
):StoryAltMedia{
    val altList = this.altMedia.map {
        MentionAndOpinion(
            storyId = this.storyId,
            id = it.id,
            type = it.itemType,
            name = it.name,
            dek = it.dek,
            creatorName = it.creator.name,
            creatorImage = it.creator.thumbnail,
            creatorDek = it.creator.dek,
            factualityLabel = getFactualityFromCode(it.creator.factuality),
            locationLabel = it.place,
            biasLabel = getBiasFromCode(it.creator.bias),
            date = friendlyTimeDiffFromNow(localDateFromIsoString(it.date)),
            // Formats the mention offset as h:mm:ss (hours shown as "00" when zero)
            timeStamp = it.mentionTimestamp.toDuration(DurationUnit.SECONDS).toComponents { hours, minutes, seconds, _ ->
                var display = ""
                // Worked example: 3725 seconds gives hours 1, minutes 2 and seconds 5, which
                // displays as "1:02:05". 65 seconds displays as "00:01:05". Hours are only padded
                // in the zero case, so one hour shows as "1:" and not "01:". The sub-second
                // component is ignored.
                if(hours > 0){
                    display += "${hours}:"
                }else{
                    display += "00:"
                }
                // Minutes and seconds are always padded to two digits, so 7 becomes "07".
                if(minutes >= 10){
                    display += "${minutes}:"
                }else{
                    display += "0${minutes}:"
                }
                if(seconds >= 10){
                    display += "${seconds}"
                }else{
                    display += "0${seconds}"
                }
                display
            },
            link = it.fullMediaLink,
            timeStampLink = it.timestampLink,
            factualityLocked = factualityLocked,
            ownershipLocked = ownershipLocked,
            jumpToTimeStampLocked = timestampLocked,
            ownership = it.creator.owners.map { owners->
                Ownership(
                    text = owners.name,
                    category = owners.category,
                    color = owners.colour,
                )
            }
        )
    }
    // The item order follows altMedia exactly, and an empty altMedia list gives an empty
    // StoryAltMedia.
    return StoryAltMedia(altList)
}

/**
 * The buckets keep the order of the source list, so the UI sees them in the order the repository
 * delivered them.
 */
fun BiasDistributionObject.toBiasDistribution():BiasDistribution{
    return BiasDistribution(
        blindspotType = this.blindspotType,
        blindspotProfile = this.blindspotProfile,
        blindspotSummary = this.blindspotSummary,
        left = this.left,
        center = this.center,
        right = this.right,
        buckets = this.list.map { it.toBiasItem() },
    )
}

/**
 * Title and weight are not taken from the bucket: every BiasItem gets an empty title and zero
 * weight. Only the sources and the displayMore count carry over.
 */
fun BiasBucketObject.toBiasItem():BiasItem{
    return BiasItem(
        title = "",
        weight = 0f,
        source = this.sources.map { it.toStorySource() },
        moreCount = this.displayMore,
    )
}

/**
 * Each missing band defaults to 0.0, so all five values are non-null. As a result, an absent
 * rating cannot be told apart from a zero share.
 */
fun FactualityObject.toFactuality(): Factuality {
    return Factuality(
        vlow = this.vlow ?: 0.0,
        low = this.low ?: 0.0,
        mixed = this.mixed ?: 0.0,
        high = this.high ?: 0.0,
        vhigh = this.vhigh ?: 0.0,
        sourceCount = this.sourceCount,
        list = this.sources.map {
            it.toStorySource()
        }
    )
}

/**
 * Both lockedText and analysisText are carried, together with the locked flag and the tier, so the
 * caller can choose which text to show.
 */
fun AnalysisObject.toInsights():AiInsights{
    return AiInsights(
        id = this.id,
        locked = this.locked,
        tier = this.tier,
        lockedText = this.lockedText,
        text = this.analysisText,
    )
}

/**
 * Null category text or color becomes an empty string, while percentage is passed through as is.
 * The category → owner group → source nesting is kept in order at every level.
 */
fun OwnershipObject.toOwnership(): StoryOwnership{
    return StoryOwnership(
        categories = this.categories.map { categories->
            OwnershipCategory(
                name = categories.text ?: "",
                color = categories.color ?: "",
                percentage = categories.percentage,
                sources = categories.owners.map{ group->
                    OwnershipGroup(
                        id = group.id,
                        name = group.name,
                        sources = group.sources.map { source->
                            OwnershipSource(
                                id = source.id,
                                interestId = source.interestId,
                                name = source.name,
                            )
                        },
                    )
                }
            )
        }
    )
}

/**
 * The date is turned into a text relative to now, so the resulting string depends on when this
 * mapping runs. breakdown is always set to "bias" here, whatever the repository data holds. Each
 * sort is marked default by comparison against defaultSortOder.
 */
fun StoryOverviewObject.toStory(): StoryContent {
    return StoryContent(
        id = id,
        title = title,
        description = description,
        aiSummary = summary?.toSummary(),
        aiInsights = analysis?.toInsights(),
        location = location,
        shareUrl = shareUrl,
        mediaUrl = media?.toStoryMedia(),
        date = friendlyTimeDiffFromNow(localDateFromIsoString(date)),
        sortOder = sortOder,
        distribution = biasDistribution?.toBiasDistribution(),
        factuality = factuality?.toFactuality(),
        ownership = ownership?.toOwnership(),
        spectrum = biasSpectrum?.toBiasSpectrum(),
        globe = acrossGlobe?.toAcrossGlobe(),
        perspective = defaultPerspective,
        breakdown = "bias",
        recommended = recommended?.toRecommended(),
        availableSorts = availableSorts.map { it.toSourceSort(defaultSortOder) },
        availableFilters = availableFilters.map { it.toSourceFilter() },
        biasSourceCount = biasSourceCount,
        sourceCount = sourceCount,
        altMediaCount = altMediaCount,
    )
}

/**
 * Missing fields fall back to an empty URL, false for both flags and 0 for width and height. The
 * attribution, caption and title fields are passed through as is, including null.
 */
fun StoryMediaObject.toStoryMedia(): StoryContentMedia {
    return StoryContentMedia(
        imageUrl = this.imageUrl ?: "",
        optInMedia = this.optInMedia ?: false,
        isPlaceholder = this.isPlaceholder ?: false,
        width = this.width ?: 0,
        height = this.height ?: 0,
        attributionIcon = this.attributionIcon,
        authorName = this.authorName,
        attributionUrl = this.attributionUrl,
        caption = this.caption,
        title = this.title,
    )
}

/**
 * This follows the same pattern as toInsights. The lock state, the tier and both texts are copied,
 * and summaryText becomes text.
 */
fun SummaryObject.toSummary():AiSummary{
    return AiSummary(
        id = this.id,
        locked = this.locked,
        tier = this.tier,
        lockedText = this.lockedText,
        text = this.summaryText,
    )
}
