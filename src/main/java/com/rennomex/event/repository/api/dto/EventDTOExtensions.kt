/*
 * Converts event DTOs from the API into repository objects and derives display strings for them
 * along the way. toEventObject is the entry point: it converts each source with toSource, each
 * interest with toInterestObject and each carousel bucket with toBucketObject, and builds the
 * location, bias and blindspot strings with the private helpers. Bias codes map both to labels and
 * to scores from -3 to 3, and the mean score of the labeled sources is turned back into a label by
 * getBiasText. Place summaries sort by district number and show only the first and last name.
 */
package com.rennomex.event.repository.api.dto

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.SourceObject
import com.rennomex.multiplatform.repository.dto.StoryPropertiesDTO
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.map.PlaceType
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.extensions.getType
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffSimplified
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getLocationFromCode
import com.rennomex.repository.objects.BucketObject
import com.rennomex.repository.objects.EventObject
import vc.ucic.domain.Source
import vc.ucic.utils.StringUtils
import java.util.Date

/**
 * Averages the bias scores of the sources whose bias labelData is non-empty, so unlabeled sources
 * count neither in the score nor in the divisor. For example, "left" and "leanRight" give (-2 + 1)
 * / 2 = -0.5. With no labeled source this is 0f / 0, which is NaN in float division, and
 * getBiasText then returns an empty string because every comparison with NaN is false.
 */
fun calculateBiasForEventSource(list: List<EventSource>): Float {
    var countOfSourcesWithBias = 0
    var score = 0.0f
    for (source in list) {
        val labelData = source.sortData.biasInfo.labelData ?: ""
        if (labelData.isNotEmpty()) {
            countOfSourcesWithBias++
        } else {
            // Skipping here keeps unlabeled sources out of both the count and the score.
            continue
        }
        score += getBiasScore(labelData)
    }
    return score / countOfSourcesWithBias
}

/**
 * Carries only the follow flag and the post count; the third argument is always an empty list.
 */
fun EventDTO.createProperties() = StoryPropertiesDTO(
    youFollowEvent,
    postCount,
    emptyList()
)

/**
 * Unknown codes map to an empty string, which toEventObject reads as "no bias info" when it sets
 * hasBiasInfo.
 */
private fun getBiasLabelFromCode(code: String): String {
    return when (code) {
        "farLeft" -> "Far Left"
        "left" -> "Left"
        "leanLeft" -> "Lean Left"
        "center" -> "Center"
        "leanRight" -> "Lean Right"
        "right" -> "Right"
        "farRight" -> "Far Right"
        else -> ""
    }
}

/**
 * A null labelData skips the lookup and yields an empty string, the same result as an unknown
 * code.
 */
private fun getBiasLabel2(labelData: String?): String {
    return labelData?.let { getBiasLabelFromCode(it) }.orEmpty()
}

private fun getLocationLabel(labelData: String?): String {
    return labelData?.let { getLocationFromCode(it) }.orEmpty()
}

private fun getFriendlyTime(index: Int,size:Int, labelData: String?): String {
    return labelData?.let {
        val createdAtDate = StringUtils.localDateFromIsoString(it)
        friendlyTimeDiffSimplified(index,size, Date().time - createdAtDate.time)
    }.orEmpty()
}

/**
 * Scores are symmetric around center in steps of 1. A non-empty but unknown code still scores 0
 * and is still counted by calculateBiasForEventSource, so ["left", unknown] averages to -2 / 2 =
 * -1.
 */
private fun getBiasScore(code: String): Float {
    return when (code) {
        "farLeft" -> -3.0f
        "left" -> -2.0f
        "leanLeft" -> -1.0f
        "center" -> 0.0f
        "leanRight" -> 1.0f
        "right" -> 2.0f
        "farRight" -> 3.0f
        else -> 0.0f
    }
}

/**
 * The thresholds split the range -3..3 into seven equal bands of width 6/7 ≈ 0.857; for example,
 * -3 + 0.857 = -2.1429. For example, -0.5 lies in (-1.2857, -0.4286] and gives "Lean Left".
 */
fun getBiasText(indicator: Float): String {
    val value = indicator.toDouble()
    return when {
        value < -2.1429 -> "Far Left"
        value > -2.1429 && value <= -1.2857 -> "Left"
        value > -1.2857 && value <= -0.4286 -> "Lean Left"
        value > -0.4286 && value <= 0.4286 -> "Center"
        value > 0.4286 && value <= 1.2857 -> "Lean Right"
        value > 1.2857 && value <= 2.1429 -> "Right"
        value > 2.1429 -> "Far Right"
        else -> ""
    }
}

/**
 * Reports only the percentage of the side named in blindspotFor, so "left" with leftPercent 70
 * gives "Left 70%". Null data or any other side gives an empty string.
 */
fun getSummary(blindspotData: BlindspotData?): String {
    var summary = ""
    if (blindspotData != null) {
        when (blindspotData.blindspotFor) {
            "left" ->summary = "Left ${blindspotData.leftPercent}%"
            "right" ->summary = "Right ${blindspotData.rightPercent}%"
            "center" ->summary = "Center ${blindspotData.centerPercent}%"
            else -> summary = ""
        }
    }
    return summary
}

/**
 * Copies identity, follow and show-less flags from the event interest, and treats a null
 * enablePush as true. Every other field gets a fixed default: not pinned, position 0, empty
 * strings, null candidate and issues, and a SourceObject whose text fields are empty and whose
 * lists are empty.
 */
fun EventInterest.toInterestObject() = InterestObject(
    id = id,
    name = name,
    type = type,
    icon = icon,
    youFollow = youFollow,
    pinned = false,
    enablePush = enablePush ?: true,
    showLess = youShowLess,
    position = 0,
    location = "",
    source = SourceObject(
        "",
        "",
        "",
        "",
        emptyList(),
        "",
        emptyList(),
        false,
        "no",
        false,
        emptyList()
    ),
    needSetup = false,
    twitter = "",
    wikipedia = "",
    candidate = null,
    issues = null,
    shareUrl = "",
    website = ""
)

fun EventLocation.toPlaceLocation() = PlaceLocation(
    latitude = latitude,
    longitude = longitude
)

/**
 * Builds a BiasList from the source info, with one InterestBias per reviewer rating whose numeric
 * bias comes from getBiasFromCode on the rating's code. Any exception raised here, for example
 * while parsing createdAt, reaches toEventObject, which then returns null for the whole event.
 */
fun EventSource.toSource(total: Int): Source {
    val localInfo = sortData.localInfo
    val biasInfo = sortData.biasInfo
    val timeInfo = sortData.timeInfo

    val biasList= BiasList(sourceName = sourceInfo.name,
        sourceId = sourceInfo.id,
        interestId = sourceInfo.interestId,
        biasRating = sourceInfo.averageBias,
        originalRating = sourceInfo.originalBias,
        yourRating = sourceInfo.yourBias,
        items = sourceInfo.biasRatings.map {
                InterestBias(
                    id = it.reviewer.id,
                    biasCode = it.politicalBias,
                    bias = getBiasFromCode(it.politicalBias),
                    name = it.reviewer.name,
                    icon = it.reviewer.icon,
                    url = it.referenceUrl,
                )
            })

    // The date holds createdAt as epoch milliseconds, and the bias and location labels come from
    // the matching sortData entries.
    return Source(
        id = sourceInfo.id,
        interestId = sourceInfo.interestId,
        articleId = articleId,
        icon = sourceInfo.icon,
        iconRounded = sourceInfo.iconRounded,
        flag = "",
        name = sourceInfo.name,
        refId = refId,
        url = url,
        lang = lang,
        media = "",
        title = title,
        description = description,
        createdAt = createdAt,
        date = StringUtils.localDateFromIsoString(createdAt).time,
        payWall = sourceInfo.paywall,
        location = getSourcePlacesSummary(sourceInfo.places),
        biasList = biasList,
        detailedBias = null,
        factuality = "",
        biasLabel = getBiasLabel2(biasInfo.labelData),
        locationLabel = getLocationLabel(localInfo.labelData),
        factualityLabel = "",
        factualityLocked = false,
        ownershipLocked = false,
    )
}

/**
 * Any field missing from sourceRef becomes an empty string; toEventObject passes only buckets
 * whose sourceRef is non-null.
 */
fun CarouselBucket.toBucketObject(): BucketObject {
    return BucketObject(
        label=label,
        labelIcon=labelIcon,
        title=sourceRef?.title ?: "",
        date=sourceRef?.date ?: "",
        sourceId=sourceRef?.sourceId ?: "",
        refId=sourceRef?.refId ?: "",
        sourceName=sourceRef?.sourceName ?: "",
        sourceIcon=sourceRef?.sourceIcon ?: "",
        placeLabel=sourceRef?.placeLabel ?: ""
    )
}

/**
 * Catches Throwable, so a failure in any nested conversion turns the whole event into null instead
 * of a partial object.
 */
fun EventDTO.toEventObject(): EventObject? {
    return try {
        // Number of sources that carry a time label
        val size = sources.filter { !it.sortData.timeInfo.labelData.isNullOrEmpty() }.size
        val sourceList = sources.map {
            it.toSource(size)
        }
        // The bias text is computed only when showCoverageBias is exactly true, so null counts as
        // off. thumbUrl falls back to the media url when there is no thumbnail, and hasBiasInfo is
        // true once any source has a known bias code.
        EventObject(
            id = id,
            title = title,
            description = description,
            location = getPlaceNamesSummary(places),
            date = start,
            authorId = authorId,
            authorName = sourceUser?.name ?: "",
            authorAvatar = sourceUser?.avatar ?: "",
            postCount = postCount,
            youFollowEvent = youFollowEvent,
            atEvent = false,
            hasBiasInfo = sourceList.any { it.biasLabel.isNotEmpty() },
            bias = if (showCoverageBias == true) getBiasText(calculateBiasForEventSource(sources)) else "",
            url = latestMedia?.url,
            thumbUrl = latestMedia?.thumbnail?: latestMedia?.url,
            fullUrl = latestMedia?.url,
            microUrl = latestMedia?.micro?: "",
            shareUrl = shareUrl?:"",
            interests = interests.map {
                it.toInterestObject()
            },
            sources = sourceList,
            placeLocationCoordinates = location?.let {
                it.toPlaceLocation()
            },
            analysisEnabled = showAnalysis ?: false,
            carouselType = feedCarousel?.type,
            carousel = feedCarousel?.buckets
                ?.filter { it.sourceRef != null }
                ?.map { it.toBucketObject() },
            blindspotSide = blindspotData?.blindspotFor ?: "",
            blindspotSummary = getSummary(blindspotData),
            blindspotType = blindspotData?.coverageProfileType ?: "",
            blindspotProfile = blindspotData?.shortStatement ?: "",
            blinsdpotSubProfile = blindspotData?.longStatement ?: "",
            blurMedia = latestMedia?.optInMedia ?: false,
        )
    } catch (e: Throwable) {
        null
    }
}

/**
 * An empty list gives an empty string, and places between the first and the last are dropped.
 * sortedWith is stable, so places with equal district numbers keep their input order.
 */
private fun getSourcePlacesSummary(places: List<SourcePlaceInfo>): String {
    if (places.isEmpty()) {
        return ""
    }
    // Sorted by descending district number; the first and last names are shown
    val sortedPlaces = places.sortedWith { a, b -> compareSourceDistrictNumbers(a, b) }
    return if (sortedPlaces.size == 1) {
        sortedPlaces[0].name
    } else {
        "${sortedPlaces[0].name}, ${sortedPlaces[sortedPlaces.size - 1].name}"
    }
}

/**
 * Returns number2 - number1, so the higher district number sorts first: numbers 4 and 2 give -2,
 * which puts the place with 4 ahead.
 */
private fun compareSourceDistrictNumbers(sourceInfo1: SourcePlaceInfo, sourceInfo2: SourcePlaceInfo): Int {
    val number1 = PlaceType.districtNumberFromType(PlaceType.fromString(sourceInfo1.type))
    val number2 = PlaceType.districtNumberFromType(PlaceType.fromString(sourceInfo2.type))
    return number2 - number1
}

/**
 * Does the same as getSourcePlacesSummary for the event's own places; the event location string
 * comes from here.
 */
private fun getPlaceNamesSummary(places: List<UserPlaceDTO>): String {
    if (places.isEmpty()) {
        return ""
    }
    // Sorted by descending district number; the first and last names are shown
    val sortedPlaces = places.sortedWith { a, b -> compareDistrictNumbers(a, b) }

    return if (sortedPlaces.size == 1) {
        sortedPlaces[0].name
    } else {
        "${sortedPlaces[0].name}, ${sortedPlaces[sortedPlaces.size - 1].name}"
    }
}

/**
 * Uses the same descending order as compareSourceDistrictNumbers, applied to UserPlaceDTO types.
 */
private fun compareDistrictNumbers(place1: UserPlaceDTO, place2: UserPlaceDTO) : Int {
    val number1 = PlaceType.districtNumberFromType(PlaceType.fromString(place1.type))
    val number2 = PlaceType.districtNumberFromType(PlaceType.fromString(place2.type))
    return number2 - number1
}
