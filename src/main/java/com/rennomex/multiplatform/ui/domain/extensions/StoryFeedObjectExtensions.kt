package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanCarouselObject
import com.rennomex.multiplatform.repository.dao.objects.LeanMediaObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.withCoverageBadge
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.toPersistentList

/**
 * Builds carousel buckets labelled by each bucket's bias label; buckets with zero percent are dropped.
 */
fun toBiasBuckets(
    carousel: LeanCarouselObject,
    eventId: String,
    storyLocation: String?,
    totalSources: Int,
    storyTime: String?
): List<BiasBucket> {
    // Each carousel bucket maps to one BiasBucket before any filtering. Missing source fields fall
    // back to empty strings, and a missing percent or sourceCount becomes 0, so a bucket with no
    // sourceRef still yields a row.
    val buckets = carousel.buckets.map { b ->
        val src  = b.sourceRef
        // The label is lower-cased before getBiasFromCode sees it, so codes that differ only in
        // letter case resolve the same way.
        val label = b.label.lowercase()
        // The date here is per source (src.date). storyDate instead holds the story's time string,
        // which the caller has already formatted.
        val friendlyTime = friendlyTimeDiffFromNow(localDateFromIsoString(src?.date))
        BiasBucket(
            label = getSimpleLabel(getBiasFromCode(label)),
            description= src?.description.orEmpty(),
            labelIcon = b.labelIcon.orEmpty(),
            eventId = eventId,
            storyDate = storyTime.orEmpty(),
            sourceId = src?.sourceId.orEmpty(),
            interestId = src?.interestId.orEmpty(),
            title = src?.title.orEmpty(),
            date = friendlyTime,
            location = src?.placeLabel.orEmpty(),
            tier = src?.placeTier.orEmpty(),
            storyLocation = storyLocation.orEmpty(),
            sourceIcon = src?.sourceIcon.orEmpty(),
            sourceName = src?.sourceName.orEmpty(),
            sourcesIcons = b.sourcesIcons.orEmpty(),
            percent = b.percent ?: 0,
            sourceCount = b.sourceCount ?: 0,
            totalSourceCount = totalSources,
            country = src?.country ?: "",
            countryIcon =src?.countryIcon ?:""
        )
    }
    // Filtering runs after mapping, so a null percent (defaulted to 0) is dropped as well. For
    // example, buckets with percents 60, 0, null and 40 give two rows, 60 then 40, and input order
    // is kept.
    return buckets.filter { it.percent != 0 }
}

/**
 * Builds location carousel buckets; the bias label comes from each source's bias tier.
 */
fun toLocationBuckets(
    carousel: LeanCarouselObject,
    eventId: String,
    storyLocation: String?,
    totalSources: Int,
    storyTime: String?
): List<BiasBucket> {
    // Unlike toBiasBuckets, no bucket is removed here: a zero or missing percent stays in the list
    // as 0, so the result always has as many rows as carousel.buckets.
    return carousel.buckets.map { b ->
        val src = b.sourceRef
        // The display label comes from the source's biasTier, not from the bucket's own label. A
        // bucket without a source passes an empty code to getBiasFromCode.
        val biasTier = src?.biasTier.orEmpty()
        val displayBias = getSimpleLabel(getBiasFromCode(biasTier))

        BiasBucket(
            label = displayBias,
            description = src?.description.orEmpty(),
            labelIcon = b.labelIcon.orEmpty(),
            eventId = eventId,
            storyDate = storyTime.orEmpty(),
            sourceId = src?.sourceId.orEmpty(),
            interestId = src?.interestId.orEmpty(),
            title = src?.title.orEmpty(),
            date =
                friendlyTimeDiffFromNow(localDateFromIsoString(src?.date)),
            location = src?.placeLabel.orEmpty(),
            tier = src?.placeTier.orEmpty(),
            storyLocation = storyLocation.orEmpty(),
            sourceIcon = src?.sourceIcon.orEmpty(),
            sourceName = src?.sourceName.orEmpty(),
            sourcesIcons = b.sourcesIcons.orEmpty(),
            percent = b.percent ?: 0,
            sourceCount = b.sourceCount ?: 0,
            totalSourceCount = totalSources,
            country = src?.country ?: "",
            countryIcon =src?.countryIcon ?:""
        )
    }
}

/**
 * Chooses the compact item type. EVENT_COMPACT_MEDIA results only when hasNoMedia, placeHolder and
 * video are all false; any one of them set gives EVENT_COMPACT. For example, (video=false,
 * hasNoMedia=false, placeHolder=false) gives EVENT_COMPACT_MEDIA, while video=true alone gives
 * EVENT_COMPACT.
 */
fun getStoryCompactType(video: Boolean,hasNoMedia:Boolean,placeHolder:Boolean,isTablet: Boolean): ItemType {
    return when{
        hasNoMedia -> ItemType.EVENT_COMPACT
        placeHolder ->ItemType.EVENT_COMPACT
        video -> ItemType.EVENT_COMPACT
        else -> ItemType.EVENT_COMPACT_MEDIA
    }
}

fun getStoryType(video: Boolean,hasNoMedia:Boolean,placeHolder:Boolean,isTablet: Boolean): ItemType {
    return when{
        else -> ItemType.EVENT_DEFAULT
    }
}

/**
 * True when the media has a non-empty image url that is not a placeholder image.
 */
fun hasNonDefaultMedia(latestMedia: LeanMediaObject?): Boolean {
    // Null media, a null url and an empty url all count as no usable image; the safe call lets a
    // null media object reach this check.
    if (latestMedia?.imageUrl.isNullOrEmpty()) return false
    // The match is a case-sensitive substring test anywhere in the url. A url ending in
    // "placeholder.png" returns false, and any other non-empty url returns true.
    return latestMedia?.imageUrl?.contains("placeholder") != true
}

/**
 * Entry point for the main feed. isCompactCardsEnabled selects toCompactEvent or toEvent, and
 * isTablet is passed through. The result is a Story, or null when the story is hidden or its
 * carousel type is not recognised.
 */
fun StoryFeedObject.toDomainStory(
    isTablet: Boolean,
    isCompactCardsEnabled:Boolean
): Any? {
    return if(isCompactCardsEnabled){
        this.toCompactEvent(isTablet)
    }else{
        this.toEvent(isTablet)
    }
}

/**
 * Entry point for the blindspot feed, with the same flag dispatch. Both builders return null
 * unless the story is visible and has a "bias" carousel.
 */
fun StoryFeedObject.toDomainBlindspotStory(
    isTablet: Boolean,
    isCompactCardsEnabled:Boolean
): Any? {
    return if(isCompactCardsEnabled){
        this.toBlindspotCompactEvent(isTablet)
    }else{
        this.toBlindspotEvent(isTablet)
    }
}

/**
 * Builds a full-size Story. The media flags and the formatted time are computed first, then hidden
 * stories are rejected, then the carousel type picks the branch. sampleSource and bias are read
 * without safe calls in every branch.
 */
fun StoryFeedObject.toEvent(
    isTablet: Boolean
): Any? {
    // A null media object or an empty videoUrl both mean no video.
    val isVideo  = !this.latestMedia?.videoUrl.isNullOrEmpty()
    val isPlaceholder = this.latestMedia?.isPlaceholder?:false
    // True when there is no usable image: null media, an empty url or a placeholder url. It is
    // passed to getStoryType as hasNoMedia.
    val isHeadLine = !hasNonDefaultMedia(this.latestMedia)
    val friendlyTime = friendlyTimeDiffFromNow(localDateFromIsoString(this.start))
    val status = this.hidden == true
    // Only hidden == true drops the story; a null or false hidden value keeps it.
    if (status) return null

    // Used by the no-carousel branch. The carousel branches take their bias text from blindspot
    // instead.
    val simpleBias = getSimpleLabel(getBiasFromCode(this.sampleSource.biasTier))

    // Branch order matters: a null carousel is checked first, then the type is compared exactly
    // and case-sensitively with "location" and "bias". Any other type falls to else, and the story
    // is dropped.
    return when {
            this.feedCarousel == null -> {
                // When cardLabel is exactly "Blindspot", the blindspot text wins if it is present.
                // For example, with cardLabel "Blindspot" and a null blindspot the source's simple
                // label is used, and any other label always uses simpleBias.
                Story(
                    type = getStoryType(isVideo, isHeadLine, isPlaceholder, isTablet),
                    id = this.id,
                    title = this.title,
                    description = this.description,
                    location = this.places,
                    date = friendlyTime,
                    postCount = this.postCount,
                    sourceCount = this.sourceCount,
                    biasSourceCount = this.biasSourceCount,
                    imageUrl = StoryMedia(
                        imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                        optInMedia = this.latestMedia?.optInMedia ?: false,
                        isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                        width = this.latestMedia?.width ?: 0,
                        height = this.latestMedia?.height ?: 0
                    ),
                    videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                    sourceName = this.sampleSource.name,
                    sourceId = this.sampleSource.sourceId,
                    sourceInterestId = this.sampleSource.interestId,
                    sourceIcon =this.sampleSource.icon,
                    shareUrl = this.shareUrl.orEmpty(),
                    biasFor = this.blindspotFor.orEmpty(),
                    bias = if (this.cardLabel == "Blindspot") this.blindspot ?: simpleBias else simpleBias,
                    left = this.bias.left,
                    center = this.bias.center,
                    right = this.bias.right,
                    viewed = this.viewed ?: false,
                    placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                    cardLabel = this.cardLabel,
                    relatedInterestName = this.relatedInterest?.name ?: "",
                    index = this.index
                )
            }

            // The "Blindspot" label switches the type to EVENT_BLINDSPOT_CAROUSEL, but the rows
            // are still location buckets that keep zero-percent entries.
            this.feedCarousel?.type == "location" -> {
                val locationBuckets =
                    (this.feedCarousel)?.let {
                        // storyTime receives the already formatted friendlyTime, so every bucket's
                        // storyDate matches the story's date field.
                        toLocationBuckets(
                            carousel = it,
                            eventId =this.id,
                            storyLocation =  this.places,
                            totalSources = this.sourceCount,
                            storyTime = friendlyTime
                        )
                    } ?: emptyList()
                // Here bias is the blindspot text or an empty string, whereas the bias-carousel
                // branch below falls back to "No data available".
                Story(
                    type = if(this.cardLabel=="Blindspot") ItemType.EVENT_BLINDSPOT_CAROUSEL else ItemType.EVENT_LOCATION_CAROUSEL,
                    id = this.id,
                    title = this.title,
                    description = this.description,
                    location = this.places,
                    date = friendlyTime,
                    postCount = this.postCount,
                    sourceCount = this.sourceCount,
                    biasSourceCount = this.biasSourceCount,
                    imageUrl = StoryMedia(
                        imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                        optInMedia = this.latestMedia?.optInMedia ?: false,
                        isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                        width = this.latestMedia?.width ?: 0,
                        height = this.latestMedia?.height ?: 0
                    ),
                    videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                    carouselBias = locationBuckets.toPersistentList(),
                    sourceName = this.sampleSource.name,
                    sourceId = this.sampleSource.sourceId,
                    sourceInterestId = this.sampleSource.interestId,
                    sourceIcon =this.sampleSource.icon,
                    shareUrl = this.shareUrl.orEmpty(),
                    biasFor = this.blindspotFor.orEmpty(),
                    bias = this.blindspot.orEmpty(),
                    left = this.bias.left,
                    center = this.bias.center,
                    right = this.bias.right,
                    viewed = this.viewed ?: false,
                    placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                    cardLabel = this.cardLabel,
                    relatedInterestName = this.relatedInterest?.name ?: "",
                    index = this.index
                )
            }

            // Bias carousel: buckets with a zero or missing percent are removed inside
            // toBiasBuckets, so carouselBias may be shorter than the carousel.
            this.feedCarousel?.type == "bias" -> {
                val biasBuckets =
                    (this.feedCarousel)?.let {
                        toBiasBuckets(
                            it,
                            this.id,
                            storyLocation = this.places,
                            totalSources = this.sourceCount,
                            storyTime = friendlyTime
                        )
                    } ?: emptyList()
                // Only a null blindspot triggers the "No data available" fallback; an empty
                // blindspot string is kept as it is.
                Story(
                    type = if(this.cardLabel=="Blindspot") ItemType.EVENT_BLINDSPOT_CAROUSEL else ItemType.EVENT_BIAS_CAROUSEL,
                    id = this.id,
                    title = this.title,
                    description = this.description,
                    location = this.places,
                    date = friendlyTime,
                    postCount = this.postCount,
                    sourceCount = this.sourceCount,
                    biasSourceCount = this.biasSourceCount,
                    imageUrl = StoryMedia(
                        imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                        optInMedia = this.latestMedia?.optInMedia ?: false,
                        isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                        width = this.latestMedia?.width ?: 0,
                        height = this.latestMedia?.height ?: 0
                    ),
                    videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                    carouselBias = biasBuckets.toPersistentList(),
                    sourceName = this.sampleSource.name,
                    sourceId = this.sampleSource.sourceId,
                    sourceInterestId = this.sampleSource.interestId,
                    sourceIcon =this.sampleSource.icon,
                    shareUrl = this.shareUrl.orEmpty(),
                    biasFor = this.blindspotFor.orEmpty(),
                    bias = this.blindspot?:"No data available",
                    left = this.bias.left,
                    center = this.bias.center,
                    right = this.bias.right,
                    viewed = this.viewed ?: false,
                    placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                    cardLabel = this.cardLabel,
                    relatedInterestName = this.relatedInterest?.name ?: "",
                    index = this.index
                )
            }

            else -> null

    }
}


/**
 * Compact counterpart of toEvent, with the same hidden check and carousel branching. In every
 * branch a "Blindspot" label gives EVENT_BLINDSPOT_COMPACT, and any other label goes through
 * getStoryCompactType, so the carousel type never decides the item type.
 */
fun StoryFeedObject.toCompactEvent(
    isTablet: Boolean
): Any? {
    val isVideo  = !this.latestMedia?.videoUrl.isNullOrEmpty()
    val isPlaceholder = this.latestMedia?.isPlaceholder?:false
    val isHeadLine = !hasNonDefaultMedia(this.latestMedia)
    val friendlyTime = friendlyTimeDiffFromNow(localDateFromIsoString(this.start))

    val status = this.hidden == true
    if (status) return null

    return when {
        // With no carousel, a missing blindspotFor falls back to the source's biasTier, and a
        // missing blindspot falls back to the source's simple label. The carousel branches use
        // empty strings instead.
        this.feedCarousel == null -> {
            Story(
                type = if(this.cardLabel=="Blindspot") ItemType.EVENT_BLINDSPOT_COMPACT else getStoryCompactType(isVideo, isHeadLine, isPlaceholder, isTablet),
                id = this.id,
                title = this.title,
                description = this.description,
                location = this.places,
                date = friendlyTime,
                postCount = this.postCount,
                sourceCount = this.sourceCount,
                biasSourceCount = this.biasSourceCount,
                imageUrl = StoryMedia(
                    imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                    optInMedia = this.latestMedia?.optInMedia ?: false,
                    isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                    width = this.latestMedia?.width ?: 0,
                    height = this.latestMedia?.height ?: 0
                ),
                videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                sourceName = this.sampleSource.name,
                sourceId = this.sampleSource.sourceId,
                sourceInterestId = this.sampleSource.interestId,
                sourceIcon =this.sampleSource.icon,
                shareUrl = this.shareUrl.orEmpty(),
                biasFor = this.blindspotFor?:this.sampleSource.biasTier,
                bias = this.blindspot?:getSimpleLabel(getBiasFromCode(this.sampleSource.biasTier)),
                left = this.bias.left,
                center = this.bias.center,
                right = this.bias.right,
                viewed = this.viewed ?: false,
                placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                cardLabel = this.cardLabel,
                relatedInterestName = this.relatedInterest?.name ?: "",
                index = this.index

            )
        }

        // The location buckets are still built and attached as carouselBias, even though the item
        // type is chosen the same way as in the plain branch.
        this.feedCarousel?.type == "location" -> {
            val locationBuckets = this.feedCarousel?.let {
                toLocationBuckets(
                    carousel = it,
                    eventId =this.id,
                    storyLocation =  this.places,
                    totalSources = this.sourceCount,
                    storyTime = friendlyTime
                )
            } ?: emptyList()

            Story(
                type = if(this.cardLabel=="Blindspot") ItemType.EVENT_BLINDSPOT_COMPACT else getStoryCompactType(isVideo, isHeadLine, isPlaceholder, isTablet),
                id = this.id,
                title = this.title,
                description = this.description,
                location = this.places,
                date = friendlyTime,
                postCount = this.postCount,
                sourceCount = this.sourceCount,
                biasSourceCount = this.biasSourceCount,
                imageUrl = StoryMedia(
                    imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                    optInMedia = this.latestMedia?.optInMedia ?: false,
                    isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                    width = this.latestMedia?.width ?: 0,
                    height = this.latestMedia?.height ?: 0
                ),
                videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                carouselBias = locationBuckets.toPersistentList(),
                sourceName = this.sampleSource.name,
                sourceId = this.sampleSource.sourceId,
                sourceInterestId = this.sampleSource.interestId,
                sourceIcon =this.sampleSource.icon,
                shareUrl = this.shareUrl.orEmpty(),
                biasFor = this.blindspotFor.orEmpty(),
                bias = this.blindspot.orEmpty(),
                left = this.bias.left,
                center = this.bias.center,
                right = this.bias.right,
                viewed = this.viewed ?: false,
                placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                cardLabel = this.cardLabel,
                relatedInterestName = this.relatedInterest?.name ?: "",
                index = this.index


            )
        }

        // A null blindspot gives an empty bias string here, unlike toEvent's bias branch, which
        // uses "No data available".
        this.feedCarousel?.type == "bias" -> {
            val biasBuckets = this.feedCarousel?.let {
                toBiasBuckets(
                    it,
                    this.id,
                    storyLocation = this.places,
                    totalSources = this.sourceCount,
                    storyTime =friendlyTime
                )
            } ?: emptyList()
            Story(
                type = if(this.cardLabel=="Blindspot") ItemType.EVENT_BLINDSPOT_COMPACT else getStoryCompactType(isVideo, isHeadLine, isPlaceholder, isTablet),
                id = this.id,
                title = this.title,
                description = this.description,
                location = this.places,
                date = friendlyTime,
                postCount = this.postCount,
                sourceCount = this.sourceCount,
                biasSourceCount = this.biasSourceCount,
                imageUrl = StoryMedia(
                    imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                    optInMedia = this.latestMedia?.optInMedia ?: false,
                    isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                    width = this.latestMedia?.width ?: 0,
                    height = this.latestMedia?.height ?: 0
                ),
                videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                carouselBias = biasBuckets.toPersistentList(),
                sourceName = this.sampleSource.name,
                sourceId = this.sampleSource.sourceId,
                sourceInterestId = this.sampleSource.interestId,
                sourceIcon =this.sampleSource.icon,
                shareUrl = this.shareUrl.orEmpty(),
                biasFor = this.blindspotFor.orEmpty(),
                bias = this.blindspot.orEmpty(),
                left = this.bias.left,
                center = this.bias.center,
                right = this.bias.right,
                viewed = this.viewed ?: false,
                placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                cardLabel = this.cardLabel,
                relatedInterestName = this.relatedInterest?.name ?: "",
                index = this.index

            )
        }

        else -> null
    }
}

/**
 * Full-size blindspot builder. It returns a Story only for a visible story with a "bias" carousel,
 * and the type is always EVENT_BLINDSPOT_CAROUSEL whatever cardLabel holds.
 */
fun StoryFeedObject.toBlindspotEvent(
    isTablet: Boolean
): Any? {
    // Computed before the hidden check and used as each bucket's storyDate.
    val friendlyTime = friendlyTimeDiffFromNow(localDateFromIsoString(this.start))
    val status = this.hidden == true
    if (status) return null
    // Blindspot cards are only built from a bias carousel
    if(this.feedCarousel == null) return null
    return when {
        // Location carousels give null explicitly; together with else, this means any type other
        // than "bias" drops the story.
        this.feedCarousel?.type == "location" -> null
        this.feedCarousel?.type == "bias" -> {
            val biasBuckets = this.feedCarousel?.let {
                toBiasBuckets(
                    it,
                    this.id,
                    storyLocation = this.places,
                    totalSources = this.sourceCount,
                    storyTime =friendlyTime
                )
            } ?: emptyList()

            // The bias text falls back to "No data available" when blindspot is null, matching
            // toEvent's bias branch.
            Story(
                type = ItemType.EVENT_BLINDSPOT_CAROUSEL,
                id = this.id,
                title = this.title,
                description = this.description,
                location = this.places,
                date = friendlyTime,
                postCount = this.postCount,
                sourceCount = this.sourceCount,
                biasSourceCount = this.biasSourceCount,
                imageUrl = StoryMedia(
                    imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                    optInMedia = this.latestMedia?.optInMedia ?: false,
                    isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                    width = this.latestMedia?.width ?: 0,
                    height = this.latestMedia?.height ?: 0
                ),
                videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                carouselBias = biasBuckets.toPersistentList(),
                sourceName = this.sampleSource.name,
                sourceId = this.sampleSource.sourceId,
                sourceInterestId = this.sampleSource.interestId,
                sourceIcon =this.sampleSource.icon,
                shareUrl = this.shareUrl.orEmpty(),
                biasFor = this.blindspotFor.orEmpty(),
                bias = this.blindspot?:"No data available",
                left = this.bias.left,
                center = this.bias.center,
                right = this.bias.right,
                viewed = this.viewed ?: false,
                placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                cardLabel = this.cardLabel,
                relatedInterestName = this.relatedInterest?.name ?: "",
                index = this.index
            )
        }

        else -> null
    }
}

/**
 * Compact blindspot builder. It uses the same filtering as toBlindspotEvent, but the type is
 * always EVENT_BLINDSPOT_COMPACT.
 */
fun StoryFeedObject.toBlindspotCompactEvent(
    isTablet: Boolean
): Any? {
    val friendlyTime = friendlyTimeDiffFromNow(localDateFromIsoString(this.start))
    val status = this.hidden == true
    if (status) return null
    // Blindspot cards are only built from a bias carousel
    if(this.feedCarousel == null) return null

    // feedCarousel is known to be non-null here, so only its type string decides between a Story
    // and null.
    return when {
        this.feedCarousel?.type == "location" -> null
        this.feedCarousel?.type == "bias" -> {
            val biasBuckets = this.feedCarousel?.let {
                toBiasBuckets(
                    it,
                    this.id,
                    storyLocation = this.places,
                    totalSources = this.sourceCount,
                    storyTime =friendlyTime
                )
            } ?: emptyList()

            // The compact blindspot card takes its title from the story, and leaves a missing
            // blindspot text empty.
            Story(
                type = ItemType.EVENT_BLINDSPOT_COMPACT,
                id = this.id,
                title = this.title,
                description = this.description,
                location = this.places,
                date = friendlyTime,
                postCount = this.postCount,
                sourceCount = this.sourceCount,
                biasSourceCount = this.biasSourceCount,
                imageUrl = StoryMedia(
                    imageUrl = this.latestMedia?.imageUrl.orEmpty(),
                    optInMedia = this.latestMedia?.optInMedia ?: false,
                    isPlaceholder = this.latestMedia?.isPlaceholder ?: false,
                    width = this.latestMedia?.width ?: 0,
                    height = this.latestMedia?.height ?: 0
                ),
                videoUrl = this.latestMedia?.videoUrl.orEmpty(),
                carouselBias = biasBuckets.toPersistentList(),
                sourceName = this.sampleSource.name,
                sourceId = this.sampleSource.sourceId,
                sourceInterestId = this.sampleSource.interestId,
                sourceIcon =this.sampleSource.icon,
                shareUrl = this.shareUrl.orEmpty(),
                biasFor = this.blindspotFor.orEmpty(),
                bias = this.blindspot.orEmpty(),
                left = this.bias.left,
                center = this.bias.center,
                right = this.bias.right,
                viewed = this.viewed ?: false,
                placeLocation = this.location ?: PlaceLocation(0.0, 0.0),
                cardLabel = this.cardLabel,
                relatedInterestName = this.relatedInterest?.name ?: "",
                index = this.index

            )
        }

        else -> null
    }
}

/**
 * Builds a StoryCardV1 instead of an ItemType-based Story and returns a typed nullable result;
 * hidden stories give null. The label, coverage and chart are derived in order, because the
 * coverage badge depends on both the blindspot state and the chart.
 */
fun StoryFeedObject.toStoryCardV1(
    compact: Boolean,
): StoryCardV1? {
    val status = this.hidden == true
    if (status) return null

    // Declared as var because a blindspot label may replace it below. If it stays blank, no
    // coverage is built.
    var simpleBias = getSimpleLabel(getBiasFromCode(this.sampleSource.biasTier), "")
    val isBlindspot = this.cardLabel == "Blindspot"
    // On blindspot cards a non-blank blindspot label replaces the source's bias label
    if (isBlindspot) {
        // A null, empty or whitespace-only blindspot keeps the source's label.
        this.blindspot?.takeIf { it.isNotBlank() }?.let { simpleBias = it }
    }
    // On blindspot cards the icon type is the label text itself; otherwise it is the raw biasTier
    // code, while the statement is still the simple label.
    val coverageSource = if (isBlindspot) {
        simpleBias
    } else {
        this.sampleSource.biasTier
    }

    // The chart exists only when bias.showBias is true. A null chart here also affects the badge
    // decision below.
    val biasChart = this.bias
        .takeIf { it.showBias }
        ?.let { bias ->
            StoryBiasChartV1(
                left = bias.left,
                center = bias.center,
                right = bias.right
            )
        }

    // A blank label yields no coverage at all, so there is neither a statement nor a badge, even
    // on a blindspot card.
    val coverage = simpleBias
        .takeIf { it.isNotBlank() }
        ?.let {
            val biasCoverage = StoryBiasCoverageV1(
                iconType = coverageSource,
                statement = it
            )
            // A badge is added when a chart exists or the card is a blindspot. A blindspot card
            // with showBias false passes a null chart to withCoverageBadge; a non-blindspot card
            // without a chart keeps plain coverage.
            if (biasChart != null || isBlindspot) {
                biasCoverage.withCoverageBadge(biasChart)
            } else {
                biasCoverage
            }
        }

    // A blank title, description or image url becomes null, so the card can omit it;
    // whitespace-only text counts as blank. imageIsPlaceholder is taken from the media flag alone,
    // not from the url check in hasNonDefaultMedia.
    return StoryCardV1(
        id = this.id,
        cardType = StoryCardTypeV1.ITEM,
        headline = this.title.takeIf { it.isNotBlank() },
        dek = this.description.takeIf { it.isNotBlank() },
        imageUrl = this.latestMedia?.imageUrl.orEmpty().takeIf { it.isNotBlank() },
        imageIsPlaceholder = this.latestMedia?.isPlaceholder ?: false,
        biasCoverage = coverage,
        biasChart = biasChart,
        sourceCount = this.sourceCount,
        timeAgoText = friendlyTimeDiffFromNow(localDateFromIsoString(this.start)),
        shareUrl = this.shareUrl,
        location = this.places,
        viewed = this.viewed ?: false,
        trendingInterestId = this.relatedInterest?.id,
        compact = compact
    )
}
