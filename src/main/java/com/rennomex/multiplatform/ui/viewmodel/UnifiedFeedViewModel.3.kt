package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.exception.isTransientFeedFailure
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.permissions.PermissionState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.StringResource

internal fun FeedV7DataDTO.ensureForYouSection(title: String): FeedV7DataDTO {
  val forYouSections = sections.filter { it.type == "forYou" }
  // A feed that already has any forYou section is returned unchanged, even if it has several.
  if (forYouSections.isNotEmpty()) return this

  // Appends ":feed" until the id collides with no existing section, so "forYou" becomes
  // "forYou:feed" when a non-forYou section already uses "forYou".
  val id =
    generateSequence("forYou") { it.withFeedSuffix() }
      .first { candidate -> sections.none { section -> section.id == candidate } }

  return copy(
    sections =
      sections +
        FeedV7SectionDTO(
          id = id,
          type = "forYou",
          title = title,
        ),
  )
}

private fun String.withFeedSuffix(): String = "${this}:feed"

internal fun paginateUnifiedFeed(
  currentData: FeedV7DataDTO,
  page: FeedV7DataDTO,
  generation: Int,
  replace: Boolean,
  forYouTitle: String,
): UnifiedFeedPagination {
  // A replace discards the current data, so a refresh never keeps stories from an earlier page.
  val mergedPage = if (replace) page else currentData.mergeForYouPage(page, forYouTitle)
  return UnifiedFeedPagination(
    mergedPage.ensureForYouSection(forYouTitle),
    generation + 1,
    page.continuationToken != null,
  )
}

internal fun FeedV7DataDTO.mergeForYouPage(page: FeedV7DataDTO, forYouTitle: String): FeedV7DataDTO {
  val updatedData = ensureForYouSection(forYouTitle)
  val forYouSection = updatedData.sections.first { it.type == "forYou" }
  val incomingItems = updatedData.items + page.items
  // associateBy keeps the last value per id but the first key position, so a story repeated by the
  // new page stays where it first appeared and carries the newer data.
  val canonicalItems = incomingItems.associateBy(FeedV7StoryDTO::id).values.toList()
  val canonicalComponentIds =
    canonicalItems.map { item -> "forYou:${forYouSection.id}:${item.id.length}:${item.id}" }
  // Existing entries with the same component id are overwritten by the merged stories, and entries
  // for other sections are kept.
  val mergedComponentMap = componentMap + canonicalComponentIds.zip(canonicalItems)
  val mergedSections = updatedData.sections.map { section ->
    if (section.type == "forYou") {
      section.copy(componentIds = canonicalComponentIds)
    } else {
      section
    }
  }

  return updatedData.copy(
    items = canonicalItems,
    componentMap = mergedComponentMap,
    sections = mergedSections,
    continuationToken = page.continuationToken,
  )
}

internal fun FeedV7DataDTO.removeForYouSections(): FeedV7DataDTO {
  val forYouComponentIds = sections.filter { it.type == "forYou" }.flatMap(FeedV7SectionDTO::componentIds)
  val staleComponentIds = forYouComponentIds.toSet()
  return copy(
    items = emptyList(),
    componentMap = componentMap.filterKeys { it !in staleComponentIds },
    sections = sections.map { section ->
      if (section.type == "forYou") section.copy(componentIds = emptyList(), items = emptyList())
      else section
    },
    continuationToken = null,
  )
}

internal fun Throwable.isInvalidFeedContinuation(): Boolean =
  this is GroundApiException && responseStatus in setOf(400, 410)

internal fun UiStateUnifiedFeed.Content.beginAppending(
  expectedState: UnifiedFeedAppendState,
): UiStateUnifiedFeed.Content? {
  // Returns null when there is nothing more to load or another append is in progress or failed, so
  // callers start at most one append per state.
  if (!hasMore || appendState != expectedState) return null
  return copy(appendState = UnifiedFeedAppendState.Loading)
}

internal fun UiStateUnifiedFeed.Content.afterPageFailure(replace: Boolean): UiStateUnifiedFeed.Content =
  copy(appendState = if (replace) UnifiedFeedAppendState.Idle else UnifiedFeedAppendState.Error)

fun buildSectionGroupKey(sectionId: String, groupId: String?): String =
  "$sectionId:${groupId ?: "all"}"

fun FeedCardV1.cardGroupId(): String? =
  when (this) {
    is StoryCardV1 -> groupId
    is TopicCardV1 -> groupId
  }

// Keeps cards in order and stops at the first story card beyond the limit.
fun List<FeedCardV1>.limitStoryCards(maxStoriesPerGroup: Int): List<FeedCardV1> {
  var storyCount = 0
  return takeWhile { card ->
    when (card) {
      is StoryCardV1 -> storyCount++ < maxStoriesPerGroup
      else -> true
    }
  }
}

internal fun unifiedFeedStorySavedMessageResource(shouldSave: Boolean): StringResource =
  if (shouldSave) Res.string.save_story else Res.string.unsave_story

internal fun isLast24Enabled(featureFlagValue: Boolean?): Boolean =
  featureFlagValue == true

internal suspend fun saveUnifiedFeedStory(
  storyId: String,
  shouldSave: Boolean,
  followEvent: suspend (
    segment: String,
    sourceType: String,
    seriesId: String,
    shouldSave: Boolean,
  ) -> Unit,
  updateCache: suspend () -> Unit,
) {
  followEvent("top", "", storyId, shouldSave)
  updateCache()
}

internal suspend fun <T> loadBriefingWithRetry(
  request: suspend () -> T,
): T =
  try {
    request()
  } catch (throwable: CancellationException) {
    throw throwable
  } catch (throwable: Throwable) {
    if (!throwable.isTransientFeedFailure()) throw throwable
    delay(500)
    // Only one retry is made; a second failure propagates to the caller.
    request()
  }

internal fun shouldDisplayUnifiedNotificationDialog(
  permissionState: PermissionState,
  shouldShowDialog: Boolean,
): Boolean = permissionState != PermissionState.GRANTED && shouldShowDialog
