/*
 * Converts story-room DTOs into the storyroom models, one extension function per DTO type. The
 * larger mappers (summary, story data, related stories, perspectives) build their results by
 * calling the smaller ones. For example, every copy block goes through toStoryRoomCopy, which maps
 * each body entry with toStoryRoomText, which in turn maps its formatting runs. The functions
 * share no state and can be called in any order. Optional nested DTOs stay null through `?.`, and
 * lists are mapped element by element in their original order.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dto.StoryPerspectiveCoverageDTO
import com.rennomex.multiplatform.repository.dto.StoryPerspectivePositionDTO
import com.rennomex.multiplatform.repository.dto.StoryPerspectiveQuoteDTO
import com.rennomex.multiplatform.repository.dto.StoryPerspectivesDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomAttributionDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomCollectionSectionDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomCopyDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomCoverMediaDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomInterestsStoriesSectionDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomPlaceDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomRelatedSectionDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomRelatedStoriesDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomStoryDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomStoryDataDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomSummaryDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomTagDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomTextDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomTextFormattingDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomTimelineDTO
import com.rennomex.multiplatform.repository.dto.StoryRoomTimelineItemDTO
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectiveCoverage
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectivePosition
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectiveQuote
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.repository.storyroom.StoryRoomAttribution
import com.rennomex.multiplatform.repository.storyroom.StoryRoomCopy
import com.rennomex.multiplatform.repository.storyroom.StoryRoomCoverMedia
import com.rennomex.multiplatform.repository.storyroom.StoryRoomPlace
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedSection
import com.rennomex.multiplatform.repository.storyroom.StoryRoomRelatedStories
import com.rennomex.multiplatform.repository.storyroom.StoryRoomStory
import com.rennomex.multiplatform.repository.storyroom.StoryRoomStoryData
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary
import com.rennomex.multiplatform.repository.storyroom.StoryRoomTag
import com.rennomex.multiplatform.repository.storyroom.StoryRoomText
import com.rennomex.multiplatform.repository.storyroom.StoryRoomTextFormatting
import com.rennomex.multiplatform.repository.storyroom.StoryRoomTimeline
import com.rennomex.multiplatform.repository.storyroom.StoryRoomTimelineItem

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal fun StoryPerspectiveCoverageDTO.toStoryPerspectiveCoverage(): StoryPerspectiveCoverage =
    StoryPerspectiveCoverage(
        id = id,
        title = title,
        coverageIds = coverageIds
    )

/**
 * The optional quote stays null when absent. Each description entry becomes a copy block, and each
 * coverage entry is mapped with toStoryPerspectiveCoverage.
 */
internal fun StoryPerspectivePositionDTO.toStoryPerspectivePosition(): StoryPerspectivePosition =
    StoryPerspectivePosition(
        id = id,
        positionLabel = positionLabel,
        heading = heading,
        coverageLabel = coverageLabel,
        perspectiveCoverage = perspectiveCoverage.map { it.toStoryPerspectiveCoverage() },
        description = description.map { it.toStoryRoomCopy() },
        quote = quote?.toStoryPerspectiveQuote(),
    )

internal fun StoryPerspectiveQuoteDTO.toStoryPerspectiveQuote(): StoryPerspectiveQuote =
    StoryPerspectiveQuote(
        quote = quote, attribution = attribution
    )

internal fun StoryRoomAttributionDTO.toStoryRoomAttribution(): StoryRoomAttribution =
    StoryRoomAttribution(
        attributionIcon = attributionIcon,
        authorName = authorName,
        attributionUrl = attributionUrl,
        caption = caption,
        title = title,
    )

/**
 * The heading is copied as is. Every body paragraph is converted with toStoryRoomText, so its
 * formatting runs are converted too.
 */
internal fun StoryRoomCopyDTO.toStoryRoomCopy(): StoryRoomCopy =
    StoryRoomCopy(heading = heading, body = body.map { it.toStoryRoomText() })

/**
 * attributionData is passed to a mapper with a non-null receiver, so every cover media carries an
 * attribution.
 */
internal fun StoryRoomCoverMediaDTO.toStoryRoomCoverMedia(): StoryRoomCoverMedia =
    StoryRoomCoverMedia(
        imageUrl = imageUrl,
        isPlaceholder = isPlaceholder,
        width = width,
        height = height,
        attribution = attributionData.toStoryRoomAttribution(),
    )

internal fun StoryRoomPlaceDTO.toStoryRoomPlace(): StoryRoomPlace =
    StoryRoomPlace(interestId = interestId, label = label)

/**
 * This `when` is an expression without an `else`, so the compiler requires it to cover every
 * subtype. Adding a new section DTO subtype stops this from compiling until a branch is added.
 */
internal fun StoryRoomRelatedSectionDTO.toStoryRoomRelatedSection(): StoryRoomRelatedSection =
    when (this) {
        is StoryRoomInterestsStoriesSectionDTO -> StoryRoomRelatedSection.InterestsStories(
            title = interestsStories.title.toStoryRoomText(), stories = interestsStories.stories
        )

        is StoryRoomCollectionSectionDTO -> {
            // The collection value is handed over without any conversion.
            StoryRoomRelatedSection.Collection(
                collection = collection,
            )
        }
    }

/**
 * The `as? JsonPrimitive` cast turns a null start, or a JSON object or array, into a null start.
 * contentOrNull then gives the string content of a primitive and null for JsonNull. For example, a
 * JSON number 5 becomes "5".
 */
internal fun StoryRoomStoryDTO.toStoryRoomStory(): StoryRoomStory = StoryRoomStory(
    id = id,
    headline = headline,
    description = description,
    place = place?.toStoryRoomPlace(),
    start = start.let { it as? JsonPrimitive }?.contentOrNull,
    shareUrl = shareUrl,
    coverMedia = coverMedia.map { it.toStoryRoomCoverMedia() },
    totalSources = totalSources
)

internal fun StoryRoomTagDTO.toStoryRoomTag(): StoryRoomTag = StoryRoomTag(
    id = id,
    name = name,
    type = type,
    icon = icon,
    youFollow = youFollow,
    uri = uri
)

/**
 * Formatting runs keep the order they had in the DTO.
 */
internal fun StoryRoomTextDTO.toStoryRoomText(): StoryRoomText = StoryRoomText(
    text = text, iconType = iconType, formatting = formatting.map { it.toStoryRoomTextFormatting() }
)

internal fun StoryRoomTextFormattingDTO.toStoryRoomTextFormatting(): StoryRoomTextFormatting =
    StoryRoomTextFormatting(
        text = text,
        link = link,
        style = style,
        color = color,
        interestId = interestId
    )

internal fun StoryRoomTimelineDTO.toStoryRoomTimeline(): StoryRoomTimeline = StoryRoomTimeline(
    items = items.map { it.toStoryRoomTimelineItem() }
)

/**
 * Each timeline item wraps a single copy block, converted through the same mapper as summary
 * copies.
 */
internal fun StoryRoomTimelineItemDTO.toStoryRoomTimelineItem(): StoryRoomTimelineItem =
    StoryRoomTimelineItem(
        copy = copy.toStoryRoomCopy()
    )

/**
 * coverageMap keeps its keys, and only each value is converted with toCoverageItem.
 */
internal fun StoryPerspectivesDTO.toStoryPerspectives(): StoryPerspectives = StoryPerspectives(
    title = title,
    framing = framing,
    totalSources = totalSources,
    positions = positions.map { it.toStoryPerspectivePosition() },
    coverageMap = coverageMap.mapValues { it.value.toCoverageItem() }
)

internal fun StoryRoomRelatedStoriesDataDTO.toStoryRoomRelatedStories(): StoryRoomRelatedStories =
    StoryRoomRelatedStories(sections = sections.map { it.toStoryRoomRelatedSection() })

/**
 * Tags and the story are converted independently. The story is required here, so it is mapped
 * without a null check.
 */
internal fun StoryRoomStoryDataDTO.toStoryRoomStoryData(): StoryRoomStoryData = StoryRoomStoryData(
    tags = tags.map { it.toStoryRoomTag() },
    story = story.toStoryRoomStory(),
)

/**
 * canExpand, summaryBy and feedbackLink are copied as is. The four optional copy blocks and the
 * timeline stay null when absent. mediaFraming is a list and maps to an empty list when it has no
 * entries.
 */
internal fun StoryRoomSummaryDTO.toStoryRoomSummary(): StoryRoomSummary = StoryRoomSummary(
    canExpand = canExpand,
    coreFact = coreFact?.toStoryRoomCopy(),
    stakes = stakes?.toStoryRoomCopy(),
    mediaFraming = mediaFraming.map { it.toStoryRoomCopy() },
    digDeeper = digDeeper?.toStoryRoomCopy(),
    timeline = timeline?.toStoryRoomTimeline(),
    summaryBy = summaryBy,
    feedbackLink = feedbackLink,
)
