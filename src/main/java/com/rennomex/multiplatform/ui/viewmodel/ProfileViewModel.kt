package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection
import com.rennomex.multiplatform.ui.brimelio.storyEntryBrimeLioParameters
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class ProfileViewModel {

  data class ProfileV1StoryFeed(val type: String, val id: String)

  data class ProfileV1TopicSectionLoadResult(
    val section: ProfileV1TopicSection,
    val menuStories: Map<String, Story>,
    val storyFeeds: Map<String, ProfileV1StoryFeed>,
  )

  private class LoadInterestFeedsLambda(
    private val interests: List<InterestObject>,
    private val model: ProfileViewModel,
  ) : suspend CoroutineScope.() -> List<ProfileViewModel.ProfileV1TopicSectionLoadResult> {
    override suspend fun invoke(scope: CoroutineScope): List<ProfileViewModel.ProfileV1TopicSectionLoadResult> {
      val deferreds: List<Deferred<ProfileV1TopicSectionLoadResult>> =
        interests.map { interest: InterestObject ->
          scope.async {
            LoadTopicFeedLambda(model, interest).invoke()
          }
        }

      // Results come back in the same order as the interests, even though the requests run in
      // parallel.
      return deferreds.awaitAll()
    }

    private class LoadTopicFeedLambda(
      private val model: ProfileViewModel,
      private val interest: InterestObject,
    ) : suspend () -> ProfileV1TopicSectionLoadResult {
      override suspend fun invoke(): ProfileV1TopicSectionLoadResult {
        val topic = model.toProfileV1Topic(interest)
        val type = FollowableEntityType.fromApiValue(interest.type.lowercase(Locale.ROOT))
        // This check sits outside the try, so an unknown type fails this topic's async, and
        // awaitAll then throws for the whole profile load.
        if (type == null) {
          throw IllegalArgumentException("Unsupported Followable entity type: ${interest.type}")
        }

        // A publisher id takes precedence over the interest id for both the feed request and the
        // analytics parameters.
        val entityId = topic.publisherId ?: interest.id
        val entityType = if (topic.publisherId != null) {
          "publisher"
        } else {
          "interest"
        }
        val storyFeed = ProfileV1StoryFeed(entityType, entityId)

        // Publisher topics try the source feed first and fall back to the interest feed.
        val stories = try {
          if (entityType == "publisher") {
            model.feedRemoteRepository.getEntityStoryFeed(
              followableEntityType = FollowableEntityType.SOURCE,
              id = entityId,
              followableRelationship = FollowableRelationship.FROM,
              size = 3,
            )
          } else {
            // A null result here falls through to the interest feed. The same happens when the
            // publisher source feed itself returns null.
            null
          } ?: model.interestRemoteRepository.getInterestStoryFeedV7(
            entityType = type,
            id = interest.id,
            size = 3,
          )
        } catch (e: CancellationException) {
          // Cancellation must propagate; the generic catch below would otherwise log it and turn a
          // cancelled load into an empty section.
          throw e
        } catch (e: Exception) {
          model.multiplatformLogger.logError(e, "load profile feed(${topic.id}) request failed")
          emptyList()
        }
        val compactCardsEnabled = model.appPreferences.isCompactCardsEnabled()
        val cardDtos = stories.map { it.toStoryCardV1(compactCardsEnabled) }
        // If a story id appears more than once, the last story wins.
        val menuStories: Map<String, Story> = stories.associate { it.id to model.toStory(it) }
        val storyFeeds: Map<String, ProfileV1StoryFeed> =
          stories.associate { it.id to storyFeed }
        val section = ProfileV1TopicSection(
          topic = topic,
          storyCards = cardDtos,
          storiesById = storyEntryBrimeLioParameters(type.apiValue, entityId).toImmutableMap(),
        )
        return ProfileV1TopicSectionLoadResult(
          section = section,
          menuStories = menuStories,
          storyFeeds = storyFeeds,
        )
      }
    }
  }

  private class ProfileLoadLambda(private val model: ProfileViewModel) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      // Plans and config load before the UI state is rebuilt.
      model.loadUserPlans()
      model.loadConfig()
      model.refreshUiState()
    }
  }

  private class GrowthBookChangeLambda(
    private val ref: Ref.BooleanRef,
    private val model: ProfileViewModel,
  ) : suspend (String) -> Unit {
    override suspend fun invoke(reason: String) {
      // The flag is true only until the first change is handled, so only that call is labelled
      // initial.
      val label = if (ref.element) "profile.initial" else "profile.growthbook_changed"
      ref.element = false
      val enabled: Boolean = model.isProfileTabEnabled()
      model.showProfileScreenV1.value = enabled
      if (enabled) {
        model.loadProfileV1(label)
      } else {
        // Bumping refreshId and cancelling both jobs stops profile loading while the tab is
        // disabled.
        val refreshId: Int = model.refreshId
        model.refreshId = refreshId + 1
        model.refreshJob?.cancel()
        model.paginationJob?.cancel()
        model.getSettingsLinks(label)
      }
    }
  }

  private class FollowCollectionLambda(
    private val follow: Boolean,
    private val model: ProfileViewModel,
    private val collection: ProfileV1Collection,
  ) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      val result = runCatching {
        if (follow) {
          model.feedRemoteRepository.followFeedV7(
            feedType = "collection",
            feedId = collection.id,
          )
        } else {
          model.feedRemoteRepository.unfollowFeedV7(
            feedType = "collection",
            feedId = collection.id,
          )
        }
        // These flags are written only if the follow or unfollow call returned without throwing.
        model.localPreferencesRepository.setBoolean("following_changed", true)
        model.localPreferencesRepository.setBoolean("sections_modified", true)
      }
      result.exceptionOrNull()?.let { error ->
        model.multiplatformLogger.logError(
          throwable = error,
          message = "followCollection(${collection.id}, follow=$follow) failed",
        )
      }
      // Local follow state changes only when the request and both flag writes succeeded.
      if (result.isSuccess) {
        model.updateCollectionFollow(collectionId = collection.id, follow = follow)
      }
    }
  }
}

private suspend fun ProfileViewModel.loadProfile(requestId: Int, pageSize: Int) {
  try {
    val (collections, interests, topicSections) = coroutineScope {
      fetchProfileV1(pageSize)
    }
    // Stops here if cancelled while fetching, before any profile fields are replaced.
    currentCoroutineContext().ensureActive()
    // A newer refresh has started; its results win.
    if (requestId != refreshId) return

    this.collections = collections
    this.topics = interests.map { it.toProfileV1Topic() }
    this.interests = interests
    this.loadedTopicCount = topicSections.size
    this.topicSections = topicSections.map { it.section }
    // Cleared so stories from the previous load do not mix with the new sections.
    this.menuStories = emptyMap()
    this.storyFeeds = emptyMap()
    mergeSectionStories(topicSections = topicSections)
    refreshUiState()
  } catch (e: CancellationException) {
    // Rethrown so a cancelled refresh is not reported as a load failure or shown as an error
    // state.
    throw e
  } catch (e: Exception) {
    // Only the latest refresh may log and show retry; a stale request fails silently.
    if (requestId == refreshId) {
      multiplatformLogger.logError(e, "loadProfileV1() failed")
      showRetryErrorState()
    }
  } finally {
    // A stale request must not clear the newer refresh's job or overwrite its loading flag.
    if (requestId == refreshId) {
      refreshJob = null
      uiState.update { state ->
        (state as? UiStateProfile.ContentV1)?.copy(isLoadingMoreTopicSections = isPaginationActive) ?: state
      }
    }
  }
}
