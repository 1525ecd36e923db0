package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.FeedV7BriefingDataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopDataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException

internal fun createApiException(operation: String, responseStatus: Int): GroundApiException = GroundApiException(
    code = responseStatus.toLong(),
    message = "$operation request failed with HTTP $responseStatus",
    errorCode = responseStatus
)

/**
 * Each section gets the prefix "briefing:<index>:", so equal item ids in different sections become
 * distinct component keys.
 */
internal fun FeedV7BriefingDataDTO.flattenBriefing(): FeedV7DataDTO {
    val sectionsData = sections.mapIndexed { index, section ->
        FeedV7DataDTO(section = section).prefixComponentKeys("briefing:$index:")
    }
    return FeedV7DataDTO(
        componentMap = sectionsData.flatMap { it.componentMap.entries }.associate { it.key to it.value },
        sections = sectionsData.mapNotNull { it.section },
        continuationToken = continuationToken
    )
}

/**
 * With no section given, the top-level items are wrapped in a synthetic "top" section.
 */
internal fun FeedV7TopDataDTO.toData(): FeedV7DataDTO {
    val section = section ?: FeedV7SectionDTO(
        id = "top",
        type = "top",
        title = "",
        items = items
    )
    return FeedV7DataDTO(
        section = section,
    ).prefixComponentKeys()
}

/**
 * Returns this unchanged when there is no section. Existing components are kept, and item keys
 * replace any entries that share their key.
 */
internal fun FeedV7DataDTO.prefixComponentKeys(componentKeyPrefix: String? = null): FeedV7DataDTO {
    val currentSection = section ?: return this
    val prefixedItemIds = currentSection.items.mapIndexed { index, item ->
        val itemKey = if (componentKeyPrefix == null) item.id else "$componentKeyPrefix$index:${item.id}"
        itemKey
    }
    val prefixedItemIdSet = prefixedItemIds.toSet()
    val updatedComponentMap = buildMap<String, FeedV7ComponentDTO> {
        putAll(componentMap)

        currentSection.items.forEachIndexed { index, item ->
            val itemKey = prefixedItemIds[index]
            if (item is FeedV7TopicDTO) {
                // Each story of a topic becomes its own component, keyed after its topic, for
                // example "briefing:0:2:a:story:1:s9".
                val flattenedStoryIds = item.stories.mapIndexed { storyIndex, story ->
                    var storyId = "$itemKey:story:$storyIndex:${story.id}"
                    // Append ':' until the story key clashes with no item key and no existing component key
                    while (prefixedItemIdSet.contains(storyId) || containsKey(storyId)) {
                        storyId += ":"
                    }
                    this[storyId] = story
                    storyId
                }
                // The topic keeps only the keys of its flattened stories.
                this[itemKey] = item.copy(componentIds = flattenedStoryIds)
            } else {
                this[itemKey] = item
            }
        }
    }

    return copy(
        componentMap = updatedComponentMap,
        section = currentSection.copy(componentIds = prefixedItemIds)
    )
}
