package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dto.SearchV7ItemDTO
import com.rennomex.multiplatform.repository.dto.SearchV7ResponseDTO
import com.rennomex.multiplatform.repository.result.SearchV1InterestResult
import com.rennomex.multiplatform.repository.result.SearchV1Result
import com.rennomex.multiplatform.repository.result.SearchV1StoryResult

/**
 * Checks if an item's type matches this requested filter.
 * A null filter or the "interest" filter matches every item type.
 */
internal fun String?.matchesTypeFilter(
  itemType: String
): Boolean {
  if (this == null) return true
  if (this == "interest") return true
  return this == itemType
}

internal fun SearchV7ItemDTO.toSearchV1InterestResult(): SearchV1InterestResult {
  val mappedType = subType ?: type
  val effectiveSlug = slug ?: id
  return SearchV1InterestResult(
    id = id,
    name = title,
    type = mappedType,
    icon = icon,
    uri = "/${if (subType == "source") "source" else "interest"}/$effectiveSlug",
    legacyId = legacyId
  )
}

internal fun SearchV7ItemDTO.toSearchV1StoryResult(): SearchV1StoryResult {
  return SearchV1StoryResult(
    id = id,
    headline = title,
    imageUrl = icon,
    imageIsPlaceholder = false,
    sourceCount = sourceCount?.toInt() ?: 0,
    start = start,
    shareUrl = if (slug != null) "https://news.example/article/$slug" else directArticleUrl ?: "",
    bias = null
  )
}

/**
 * Converts a v7 search response to the v1 SearchResult format.
 *
 * @param type Filter to apply — null or "interest" includes everything,
 *   "source" includes only source interests, any other value includes only
 *   interests of that sub type, and "event" additionally includes stories.
 */
fun SearchV7ResponseDTO.toSearchV1Result(type: String? = null): SearchV1Result {
  val interestItems = data.interestResults
    .distinctBy { it.id }
    .filter { item ->
      item.type == "interest" &&
        item.subType != "source" &&
        type.matchesTypeFilter(item.subType ?: "interest")
    }

  val interestResults = interestItems.map { it.toSearchV1InterestResult() }

  val sourceInterests = data.interestResults
    .distinctBy { it.id }
    .filter { item ->
      item.type == "interest" &&
        item.subType == "source" &&
        type.matchesTypeFilter("source")
    }

  val sourceResults = sourceInterests.map { it.toSearchV1InterestResult() }

  val storyItems = data.storyResults
    .distinctBy { it.id }
    .filter { item ->
      type == null || type == "event"
    }

  val storyResults = storyItems.map { it.toSearchV1StoryResult() }

  return SearchV1Result(
    topics = interestResults,
    sources = sourceResults,
    stories = storyResults
  )
}
