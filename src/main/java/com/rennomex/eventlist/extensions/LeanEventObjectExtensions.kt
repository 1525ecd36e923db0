package com.rennomex.eventlist.extensions

import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanSimpleBiasBucket
import com.rennomex.multiplatform.repository.dao.objects.LeanBiasObject
import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselBucketObject
import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselObject
import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.repository.dao.objects.LeanMediaObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceObject
import com.rennomex.multiplatform.repository.dao.objects.LeanSourceReferenceObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory as toFeedDomainStory
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.repository.objects.LeanEventObject

/**
 * The feed card of a stored story, built as the shared feed builds it from the same fields: a
 * story card, a compact card when compact cards are on, or null for a hidden story.
 */
fun LeanEventObject.toDomainStory(isTablet: Boolean, isCompactCardsEnabled: Boolean): Any? =
    toStoryFeedObject().toFeedDomainStory(isTablet, isCompactCardsEnabled)

/**
 * A plain field-by-field copy: nullable parts such as location, carousel, media and interests stay
 * null here instead of taking the defaults toLeanEvent gives them, and relatedInterest is always
 * null.
 */
private fun LeanEventObject.toStoryFeedObject() = StoryFeedObject(
    id = id,
    start = start,
    title = title,
    description = description,
    places = places,
    sourceCount = sourceCount,
    biasSourceCount = biasSourceCount,
    shareUrl = shareUrl,
    postCount = postCount,
    location = location?.let { PlaceLocation(it.latitude, it.longitude) },
    feedCarousel = feedCarousel?.let { carousel ->
        LeanCarouselObject(carousel.type, carousel.buckets.map { it.toFeedBucket() })
    },
    latestMedia = latestMedia?.let {
        // The arguments are positional, so their order must match LeanMediaObject's constructor;
        // width and height share a type, as do the three URLs, so a swap would still compile and
        // move values between fields.
        LeanMediaObject(it.imageUrl, it.videoUrl, it.youtubeUrl, it.optInMedia, it.isPlaceholder, it.width, it.height)
    },
    sourcesIcons = sourcesIcons,
    sampleSource = with(sampleSource) {
        // Positional like the media object above: several of these are strings, so the order has
        // to follow LeanSourceObject's constructor exactly.
        LeanSourceObject(name, icon, sourceId, interestId, placeTier, biasTier, country, countryIcon, title)
    },
    blindspotFor = blindspotFor,
    blindspot = blindspot,
    interests = interests?.map { LeanInterestObject(it.id, it.name, it.type, it.icon, it.youFollow, it.push, it.showLess) },
    youFollow = youFollow,
    hidden = hidden,
    bias = LeanBiasObject(bias.showBias, bias.left, bias.center, bias.right),
    viewed = viewed,
    cardLabel = cardLabel,
    relatedInterest = null,
)

/**
 * The receiver is the repository's bucket type, written out in full because the shared DAO type it
 * becomes has the same simple name and is the one imported.
 */
private fun com.rennomex.repository.objects.LeanCarouselBucketObject.toFeedBucket() = LeanCarouselBucketObject(
    label = label,
    labelIcon = labelIcon,
    percent = percent,
    sourceCount = sourceCount,
    sourceRef = sourceRef?.let {
        // Positional arguments again, mostly strings, so the order must track
        // LeanSourceReferenceObject's constructor.
        LeanSourceReferenceObject(
            it.sourceId, it.interestId, it.refId, it.title, it.description, it.date, it.sourceName,
            it.sourceIcon, it.placeLabel, it.placeTier, it.biasTier, it.country, it.countryIcon,
        )
    },
    sourcesIcons = sourcesIcons,
)

/**
 * The video list's item for a stored story (the lean events its delegates draw): a bias or
 * location carousel keeps its carousel, a story with a video gets the video variant of its card,
 * and a hidden story gives null.
 */
fun LeanEventObject.toLeanEvent(isTablet: Boolean, isCompactCardsEnabled: Boolean): Any? {
    // hidden is a nullable Boolean, and only true drops the story; null and false both go on to
    // build an item.
    if (hidden == true) return null
    // A story counts as video only when the URL is neither null nor empty, so an empty string
    // gives the non-video types below.
    val video = !latestMedia?.videoUrl.isNullOrEmpty()
    // Formatted once here and handed to every carousel bucket as its storyDate, so the story and
    // its buckets show the same text.
    val date = friendlyTimeDiffFromNow(localDateFromIsoString(start))
    // Media is blurred only when optInMedia is exactly true; a missing media or a null flag leaves
    // it clear.
    val blurred = latestMedia?.optInMedia == true
    // Read once into a local, so the type test and the bucket reads in the branches below see the
    // same carousel.
    val carousel = feedCarousel
    // A type of "bias" or "location" picks a carousel item, and any other type, or no carousel at
    // all, falls to the plain event. In the bias branch, buckets with a null or zero percent are
    // dropped, so buckets at 60, 0 and 40 give two entries, and the label comes from blindspot or,
    // if that is null, from the sample source's bias tier. In the location branch, every bucket
    // goes into both lists, with a null source count read as 0.
    return when (carousel?.type) {
        "bias" -> LeanBiasCarouselEvent(
            id = id,
            type = if (video) ItemType.EVENT_VIDEO_BIAS_CAROUSEL else ItemType.EVENT_BIAS_CAROUSEL,
            title = title,
            description = description,
            location = places,
            date = date,
            postCount = postCount,
            sourceCount = sourceCount,
            biasSourceCount = biasSourceCount,
            imageUrl = latestMedia?.imageUrl,
            videoUrl = latestMedia?.videoUrl,
            isMediaBlurred = blurred,
            carouselBias = carousel.buckets.filter { (it.percent ?: 0) != 0 }.map { it.toLeanBiasBucket(this, date) },
            shareUrl = shareUrl.orEmpty(),
            biasFor = blindspotFor.orEmpty(),
            bias = blindspot ?: getSimpleLabel(getBiasFromCode(sampleSource.biasTier)),
            left = bias.left,
            center = bias.center,
            right = bias.right,
            mediaWidth = latestMedia?.width ?: 0,
            mediaHeight = latestMedia?.height ?: 0,
        )
        "location" -> LeanLocationCarouselEvent(
            id = id,
            type = if (video) ItemType.EVENT_VIDEO_LOCATION_CAROUSEL else ItemType.EVENT_LOCATION_CAROUSEL,
            title = title,
            description = description,
            location = places,
            date = date,
            postCount = postCount,
            sourceCount = sourceCount,
            biasSourceCount = biasSourceCount,
            imageUrl = latestMedia?.imageUrl,
            videoUrl = latestMedia?.videoUrl,
            isMediaBlurred = blurred,
            carouselLocation = carousel.buckets.map { it.toLeanLocationBucket(this, date) },
            carouselBias = carousel.buckets.map { LeanSimpleBiasBucket(it.label, it.sourceCount ?: 0) },
            shareUrl = shareUrl.orEmpty(),
            showBias = bias.showBias,
            left = bias.left,
            center = bias.center,
            right = bias.right,
            mediaWidth = latestMedia?.width ?: 0,
            mediaHeight = latestMedia?.height ?: 0,
        )
        else -> LeanEvent(
            id = id,
            type = when {
                // Video is tested first, so a story with a video gets the video card even when
                // compact cards are on.
                video -> ItemType.EVENT_VIDEO
                // Compact applies only to stories without a video; with both off the default card
                // is used.
                isCompactCardsEnabled -> ItemType.EVENT_COMPACT
                else -> ItemType.EVENT_DEFAULT
            },
            title = title,
            description = description,
            location = places,
            date = date,
            postCount = postCount,
            sourceCount = sourceCount,
            biasSourceCount = biasSourceCount,
            imageUrl = latestMedia?.imageUrl,
            videoUrl = latestMedia?.videoUrl,
            isMediaBlurred = blurred,
            sourcesIcons = sourcesIcons,
            sourceName = sampleSource.name,
            sourceId = sampleSource.sourceId,
            sourceInterestId = sampleSource.interestId,
            sourceIcon = sampleSource.icon,
            placeLocation = PlaceLocation(location?.latitude ?: 0.0, location?.longitude ?: 0.0),
            shareUrl = shareUrl.orEmpty(),
            placeTier = sampleSource.placeTier,
            biasTier = sampleSource.biasTier,
            country = sampleSource.country,
            countryIcon = sampleSource.countryIcon,
            showBias = bias.showBias,
            left = bias.left,
            center = bias.center,
            right = bias.right,
            mediaWidth = latestMedia?.width ?: 0,
            mediaHeight = latestMedia?.height ?: 0,
        )
    }
}

/**
 * The label is lowercased before the bias lookup. Any missing source reference field becomes an
 * empty string, and a missing percent or count becomes 0. The total source count is the story's
 * own.
 */
private fun com.rennomex.repository.objects.LeanCarouselBucketObject.toLeanBiasBucket(story: LeanEventObject, storyDate: String) =
    LeanBiasBucket(
        label = getSimpleLabel(getBiasFromCode(label.lowercase())),
        description = sourceRef?.description.orEmpty(),
        labelIcon = labelIcon.orEmpty(),
        eventId = story.id,
        sourceId = sourceRef?.sourceId.orEmpty(),
        interestId = sourceRef?.interestId.orEmpty(),
        title = sourceRef?.title.orEmpty(),
        date = friendlyTimeDiffFromNow(localDateFromIsoString(sourceRef?.date)),
        location = sourceRef?.placeLabel.orEmpty(),
        tier = sourceRef?.placeTier.orEmpty(),
        storyLocation = story.places.orEmpty(),
        storyDate = storyDate,
        sourceIcon = sourceRef?.sourceIcon.orEmpty(),
        sourceName = sourceRef?.sourceName.orEmpty(),
        sourcesIcons = sourcesIcons.orEmpty(),
        percent = percent ?: 0,
        sourceCount = sourceCount ?: 0,
        totalSourceCount = story.sourceCount,
        country = sourceRef?.country.orEmpty(),
        countryIcon = sourceRef?.countryIcon.orEmpty(),
    )

/**
 * Unlike the bias bucket, the label is kept as stored and there is no percent. Missing reference
 * fields still become empty strings or 0.
 */
private fun com.rennomex.repository.objects.LeanCarouselBucketObject.toLeanLocationBucket(story: LeanEventObject, storyDate: String) =
    LeanLocationBucket(
        label = label,
        labelIcon = labelIcon.orEmpty(),
        eventId = story.id,
        sourceId = sourceRef?.sourceId.orEmpty(),
        interestId = sourceRef?.interestId.orEmpty(),
        title = sourceRef?.title.orEmpty(),
        date = friendlyTimeDiffFromNow(localDateFromIsoString(sourceRef?.date)),
        sourceIcon = sourceRef?.sourceIcon.orEmpty(),
        sourceName = sourceRef?.sourceName.orEmpty(),
        location = sourceRef?.placeLabel.orEmpty(),
        tier = sourceRef?.placeTier.orEmpty(),
        storyLocation = story.places.orEmpty(),
        storyDate = storyDate,
        sourcesIcons = sourcesIcons.orEmpty(),
        sourceCount = sourceCount ?: 0,
        totalSourceCount = story.sourceCount,
        country = sourceRef?.country.orEmpty(),
        countryIcon = sourceRef?.countryIcon.orEmpty(),
    )
