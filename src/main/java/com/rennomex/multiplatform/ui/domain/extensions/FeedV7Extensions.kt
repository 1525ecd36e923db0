/*
 * Converts feed API objects into UI cards, unified feed sections and a local news module, and
 * reads local-place settings from AppPreferences. Components are referenced by id. A page or
 * section lists componentIds, which are looked up in a shared component map and turned into story
 * or topic cards. Topic cards resolve their own nested story ids against the same map. The
 * hideViewed flag is passed down each step, so viewed stories are dropped both at the top level
 * and inside topics. The local news builder merges section groups, fallback locations and nearby
 * ids into one de-duplicated location list, picks a selected location and filters stories by it.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7CtaDTO
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7FeedRefDTO
import com.rennomex.multiplatform.repository.dto.FeedV7PageDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeed
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.FeedCtaV1
import com.rennomex.multiplatform.ui.domain.feed.FeedReferenceV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge
import com.rennomex.multiplatform.ui.domain.feed.StorySplitHeadlineV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.domain.feed.withCoverageBadge
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlin.time.Instant

/**
 * Returns null when there is no user or local news setting, or no place is stored. An
 * automatically set place is returned as stored. A manual one is checked further below.
 */
fun AppPreferences.userLocalPlace(): LocalPlace? {
    val localNews = user?.localNews ?: return null
    val configuredPlace = localNews.localPlace ?: return null

    if (!localNews.localIsManual) return configuredPlace

    // A manually chosen place only counts while it is still the selected place location
    return configuredPlace.takeIf { it.placeId.isNotBlank() && getUserPlaceLocation()?.id == it.placeId }
}

/**
 * The when has no else branch, so every component subtype must have a branch here. A viewed story
 * becomes null when hideViewed is set. A topic always yields a card, with its viewed stories
 * filtered inside toTopicCardV1.
 */
fun FeedV7ComponentDTO.toFeedCardV1(
    components: Map<String, FeedV7ComponentDTO>,
    compact: Boolean,
    hideViewed: Boolean,
): FeedCardV1? =
    when (this) {
        is FeedV7StoryDTO -> takeUnless { hideViewed && viewed }?.toStoryCardV1(compact)
        is FeedV7TopicDTO -> toTopicCardV1(components, compact, hideViewed)
    }

/**
 * A feedRef that cannot be resolved becomes a null reference rather than dropping the whole CTA.
 * Params are copied into an immutable map.
 */
fun FeedV7CtaDTO.toFeedCtaV1(): FeedCtaV1 = FeedCtaV1(
    label = label,
    uri = uri,
    feedRef = feedRef?.toFeedReferenceV1(),
    params = params.toImmutableMap(),
)

/**
 * Blank optional strings become null. A missing or blank required key, or an unknown family,
 * yields null. For example, family "collection" with collectionKey "" gives null, while family
 * "top" with edition "" gives Top(edition = null).
 */
fun FeedV7FeedRefDTO.toFeedReferenceV1(): FeedReferenceV1? =
    when (family) {
        "top" -> FeedReferenceV1.Top(edition = edition?.ifBlank { null })
        "collection" -> collectionKey
            ?.takeIf(String::isNotBlank)
            ?.let(FeedReferenceV1::Collection)
        "entity" -> {
            // An entity reference needs both a non-blank type and a non-blank id. Relationship
            // stays optional.
            val resolvedEntityType = entityType?.takeIf(String::isNotBlank)
            val resolvedEntityId = entityId?.takeIf(String::isNotBlank)
            if (resolvedEntityType == null || resolvedEntityId == null) {
                null
            } else {
                FeedReferenceV1.Entity(
                    entityType = resolvedEntityType,
                    entityId = resolvedEntityId,
                    relationship = relationship?.ifBlank { null },
                )
            }
        }
        "custom" -> customKey
            ?.takeIf(String::isNotBlank)
            ?.let(FeedReferenceV1::Custom)
        else -> null
    }

/**
 * Only a JSON primitive with content is parsed as an Instant. JSON null, objects, arrays and
 * unparseable timestamps give null, because runCatching catches the parse exception instead of
 * letting it throw.
 */
fun JsonElement?.toFriendlyTime(): String? =
    (this as? JsonPrimitive)
        ?.contentOrNull
        ?.let { value -> runCatching { friendlyTimeDiffFromNow(Instant.parse(value)) }.getOrNull() }

/**
 * Nested ids that are missing from the map, point to a non-story component such as another topic,
 * or point to a viewed story while hideViewed is set are skipped. Topics therefore never nest, and
 * the remaining stories keep componentIds order. The card is built even when the story list ends
 * up empty.
 */
fun FeedV7TopicDTO.toTopicCardV1(
    components: Map<String, FeedV7ComponentDTO>,
    compact: Boolean,
    hideViewed: Boolean,
): TopicCardV1 {
    return TopicCardV1(
        id = id,
        cardType = TopicCardTypeV1.fromApiValue(subtype),
        title = title?.takeIf(String::isNotBlank),
        description = description?.takeIf(String::isNotBlank),
        imageUrl = image?.imageUrl?.takeIf(String::isNotBlank),
        imageIsPlaceholder = image?.isPlaceholder ?: false,
        cta = cta?.toFeedCtaV1(),
        youFollow = youFollow,
        groupId = groupId,
        stories = componentIds.mapNotNull { componentId ->
            (components[componentId] as? FeedV7StoryDTO)
                ?.takeUnless { hideViewed && it.viewed }
                ?.toStoryCardV1(compact)
        }.toImmutableList(),
        compact = compact,
    )
}

/**
 * Reads the stored "locationPermission" flag, which is false when it was never written.
 */
fun AppPreferences.isCurrentLocationEnabled(): Boolean = getBoolean("locationPermission", false)

/**
 * Returns a group id to load in place of the section's own content.
 */
fun FeedV7DataDTO.localNewsFallbackGroupId(
    requestedGroupId: String?,
    configuredGroupId: String?,
): String? {
    // A fallback applies only when the caller requested no group and a configured group exists.
    if (requestedGroupId != null || configuredGroupId == null) return null
    // The dedicated section field wins over the first section typed "local". If neither exists,
    // localSection is null and the isNullOrEmpty check below is true. For example, requested null,
    // configured "g1" and no components give "g1".
    val localSection = section ?: sections.firstOrNull { it.type == "local" }
    // Only fall back when the local section has no components of its own
    return if (localSection?.componentIds.isNullOrEmpty()) configuredGroupId else null
}

fun AppPreferences.nearbyLocalNewsEntityId(): String? =
    userLocalPlace()?.interestId?.takeIf(String::isNotBlank)

/**
 * Holds the non-blank placeId and interestId of the effective local place. The set is empty when
 * there is none, and identical ids collapse into one entry.
 */
fun AppPreferences.nearbyLocalNewsGroupIds(): Set<String> = buildSet {
    userLocalPlace()?.let { place ->
        place.placeId.takeIf(String::isNotBlank)?.let(::add)
        place.interestId.takeIf(String::isNotBlank)?.let(::add)
    }
}

/**
 * Saved places with a blank id or name are dropped. For duplicate ids, distinctBy keeps the first
 * entry.
 */
fun AppPreferences.savedLocalNewsLocations(): List<LocalNewsLocation> {
    val nearbyIds = nearbyLocalNewsGroupIds()
    return getUserPlaceLocations().mapNotNull { place ->
        val id = place.id.takeIf(String::isNotBlank) ?: return@mapNotNull null
        val name = place.name.takeIf(String::isNotBlank) ?: return@mapNotNull null
        LocalNewsLocation(
            id = id,
            label = name,
            isNearby = id in nearbyIds,
        )
    }.distinctBy { it.id }
}

/**
 * Cards follow componentIds order. Ids missing from the map, and components converted to null, are
 * skipped.
 */
fun FeedV7PageDTO.toFeedCardsV1(compact: Boolean, hideViewed: Boolean): List<FeedCardV1> =
    componentIds.mapNotNull { componentId ->
        components[componentId]?.toFeedCardV1(components, compact, hideViewed)
    }

@Suppress("LongParameterList")
fun FeedV7DataDTO.toLocalNewsModule(
    selectedGroupId: String?,
    storyLimit: Int,
    hideViewed: Boolean,
    fallbackLocations: List<LocalNewsLocation> = emptyList(),
    nearbyGroupIds: Set<String> = emptySet(),
    includeNearby: Boolean = true,
    filterStoriesBySelectedGroup: Boolean = true,
): LocalNewsModule {
    val localSection = section ?: sections.firstOrNull { it.type == "local" }
    // A group counts as nearby if its id is a nearby id or its label is "Nearby" in any case. Such
    // groups are relabelled "Nearby", and they are dropped when includeNearby is false.
    val groupLocationOptions = localSection?.groups.orEmpty().mapNotNull { group ->
        val isNearby = group.id in nearbyGroupIds || group.label.equals("Nearby", ignoreCase = true)
        val locationOption = if (isNearby && !includeNearby) {
            null
        } else {
            LocalNewsLocation(
                id = group.id,
                label = if (isNearby) "Nearby" else group.label,
                isNearby = isNearby,
            )
        }

        locationOption
    }
    val fallbackOptions = fallbackLocations.filter { includeNearby || !it.isNearby }

    // Fallback entries come first, so they set the position of an id. associateBy keeps the last
    // value per id, so a section group replaces a fallback entry with the same id but stays in the
    // fallback's place. For example, fallback [A "Home"] plus groups [A "Downtown"] gives one
    // entry A "Downtown" in first position.
    val combinedLocationOptions = fallbackOptions + groupLocationOptions
    val combinedById = combinedLocationOptions.associateBy { it.id }
    val orderedUniqueLocations = buildList {
        combinedLocationOptions.map { it.id }.distinct().forEach { id ->
            combinedById[id]?.let(::add)
        }
        // Inside buildList, none checks the list being built. One synthetic "Nearby" entry is
        // added from the first nearby id only when no nearby entry exists yet. The stable sort
        // that follows moves nearby entries to the front and keeps the order of all other entries.
        if (includeNearby && none { it.isNearby }) {
            nearbyGroupIds.firstOrNull()?.let { id ->
                add(LocalNewsLocation(id = id, label = "Nearby", isNearby = true))
            }
        }
    }.sortedByDescending { it.isNearby }
    // An absent or unknown selection falls back to the first section group, then to the first
    // ordered location. The result is null only when both lists are empty.
    val resolvedSelectedGroupId = if (
        selectedGroupId == null || orderedUniqueLocations.none { it.id == selectedGroupId }
    ) {
        groupLocationOptions.firstOrNull()?.id ?: orderedUniqueLocations.firstOrNull()?.id
    } else {
        selectedGroupId
    }
    // With +, item entries override componentMap entries that share an id.
    val localSectionComponents =
        if (items.isNotEmpty()) {
            componentMap + items.associateBy { it.id }
        } else {
            componentMap
        }
    // When there is no local section, the ids of items are used in their order.
    val localComponentIds = localSection?.componentIds ?: items.map { it.id }

    // filterIsInstance keeps only top-level story cards. Topic cards are discarded along with the
    // stories inside them.
    val allLocalStories = FeedV7PageDTO(
        components = localSectionComponents,
        componentIds = localComponentIds,
    ).toFeedCardsV1(
        compact = false,
        hideViewed = hideViewed,
    ).filterIsInstance<StoryCardV1>()

    // Filtering can be turned off entirely.
    val filteredLocalStories = if (!filterStoriesBySelectedGroup) {
        allLocalStories
    } else if (resolvedSelectedGroupId != null) {
        // Stories without a groupId pass for every selected group.
        allLocalStories.filter { story -> story.groupId == null || story.groupId == resolvedSelectedGroupId }
    } else if (!localSection?.groups.isNullOrEmpty()) {
        // A grouped section without a selected group shows no stories
        emptyList()
    } else {
        allLocalStories
    }

    // isConfigured is always true here. hasMoreStories counts raw component ids, not filtered
    // stories, so 5 ids with storyLimit 5 gives true.
    return LocalNewsModule(
        title = localSection?.title.orEmpty(),
        description = localSection?.description.orEmpty(),
        actionLabel = localSection?.cta?.label.orEmpty(),
        locations = orderedUniqueLocations.toImmutableList(),
        selectedLocationId = resolvedSelectedGroupId,
        stories = filteredLocalStories.take(storyLimit).toImmutableList(),
        isConfigured = true,
        hasMoreStories = localComponentIds.size >= storyLimit,
    )
}

/**
 * When a bias chart exists, the coverage badge is derived from its left, center and right
 * distribution, with the icon type as fallback. Without a chart, the badge comes from the icon
 * type alone. Chart values become Floats and sourceCount becomes an Int.
 */
fun GroundCollectionFeedStoryDTO.toStoryCardV1(compact: Boolean): StoryCardV1 = StoryCardV1(
    id = id,
    cardType = StoryCardTypeV1.fromApiValue(cardType),
    headline = headline.ifBlank { null },
    dek = dek?.ifBlank { null },
    imageUrl = image?.imageUrl?.ifBlank { null },
    imageIsPlaceholder = image?.isPlaceholder ?: false,
    biasCoverage = biasCoverage?.let { coverage ->
        val chart = biasChart
        StoryBiasCoverageV1(
            iconType = coverage.iconType,
            statement = coverage.statement,
            badge = if (chart == null) {
                StoryCoverageBadge.fromIconType(coverage.iconType)
            } else {
                StoryCoverageBadge.fromDistribution(
                    left = chart.left,
                    center = chart.center,
                    right = chart.right,
                    fallbackIconType = coverage.iconType,
                )
            },
        )
    },
    biasChart = biasChart?.let { chart ->
        StoryBiasChartV1(
            left = chart.left.toFloat(),
            center = chart.center.toFloat(),
            right = chart.right.toFloat(),
        )
    },
    splitHeadlines = splitHeadlines.map { headline ->
        StorySplitHeadlineV1(
            tagline = headline.tagline?.ifBlank { null },
            headline = headline.headline,
            highlightText = headline.highlightText.toImmutableList(),
            sourceName = headline.source.name,
            sourceIconUrl = headline.source.srcIcon.imageUrl.ifBlank { null },
        )
    }.toImmutableList(),
    sourceCount = sourceCount?.toInt(),
    timeAgoText = start.toFriendlyTime(),
    shareUrl = shareUrl,
    location = location,
    edition = edition,
    groupId = groupId,
    viewed = viewed,
    trendingInterestId = trendingInterestId,
    compact = compact,
)

/**
 * Sections whose cards all drop out are removed, except type "forYou", which is kept even when
 * empty.
 */
fun FeedV7DataDTO.toUnifiedFeed(hideViewed: Boolean): UnifiedFeed = UnifiedFeed(
    sections = sections
        .map { it.toUnifiedSection(componentMap, hideViewed) }
        .filter { it.cards.isNotEmpty() || it.type == "forYou" }
        .toImmutableList(),
)

/**
 * The dedicated section field wins; otherwise the first section of any type is used. The result is
 * null when neither exists.
 */
fun FeedV7DataDTO.toUnifiedFeedSection(hideViewed: Boolean): UnifiedFeedSection? {
    val primarySection = section ?: sections.firstOrNull() ?: return null
    return primarySection.toUnifiedSection(componentMap, hideViewed)
}

/**
 * Cards are always built non-compact. A null description becomes an empty string, and groups keep
 * only their id and label.
 */
fun FeedV7SectionDTO.toUnifiedSection(
    components: Map<String, FeedV7ComponentDTO>,
    hideViewed: Boolean,
): UnifiedFeedSection {
    val cards = FeedV7PageDTO(
        components = components,
        componentIds = componentIds,
    ).toFeedCardsV1(
        compact = false,
        hideViewed = hideViewed,
    )
    return UnifiedFeedSection(
        id = id,
        type = type,
        title = title,
        description = description.orEmpty(),
        cta = cta?.toFeedCtaV1(),
        groupByField = groupByField,
        groups = groups
            .map { group ->
                UnifiedFeedGroup(
                    id = group.id,
                    label = group.label,
                )
            }
            .toImmutableList(),
        cards = cards.toImmutableList(),
    )
}

/**
 * The coverage badge is set through withCoverageBadge, using a chart built from the same biasChart
 * values. That argument is null when there is no chart. Chart values and sourceCount are passed
 * through unconverted.
 */
fun FeedV7StoryDTO.toStoryCardV1(compact: Boolean): StoryCardV1 = StoryCardV1(
    id = id,
    cardType = StoryCardTypeV1.fromApiValue(cardType),
    headline = headline?.ifBlank { null },
    dek = dek?.ifBlank { null },
    imageUrl = image?.imageUrl?.ifBlank { null },
    imageIsPlaceholder = image?.isPlaceholder ?: false,
    biasCoverage = biasCoverage?.let { coverage ->
        StoryBiasCoverageV1(
            iconType = coverage.iconType,
            statement = coverage.statement,
        ).withCoverageBadge(
            biasChart?.let { chart ->
                StoryBiasChartV1(
                    left = chart.left,
                    center = chart.center,
                    right = chart.right,
                )
            },
        )
    },
    biasChart = biasChart?.let { chart ->
        StoryBiasChartV1(
            left = chart.left,
            center = chart.center,
            right = chart.right,
        )
    },
    splitHeadlines = splitHeadlines.map { headline ->
        StorySplitHeadlineV1(
            tagline = headline.tagline?.ifBlank { null },
            headline = headline.headline,
            highlightText = headline.highlightText.toImmutableList(),
            sourceName = headline.source.name,
            sourceIconUrl = headline.source.srcIcon.imageUrl.ifBlank { null },
        )
    }.toImmutableList(),
    sourceCount = sourceCount,
    timeAgoText = start.toFriendlyTime(),
    shareUrl = shareUrl,
    location = location,
    edition = edition,
    groupId = groupId,
    viewed = viewed,
    trendingInterestId = trendingInterestId,
    compact = compact,
)
