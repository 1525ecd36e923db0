package com.rennomex.event.viewmodel

import com.rennomex.event.api.StoryActionsApi
import com.rennomex.event.listener.BiasActionResultListener
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toAltMedia
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

@Suppress("TooManyFunctions")
class EventRoomViewModel(
    private val storyRepository: StoryRepository,
    private val biasRepository: BiasRepository,
    private val storyActionsApi: StoryActionsApi,
    private val userPreferencesDataSource: UserPreferencesDataSource,
    private val paidFeatureStorage: PaidFeatureStorage
) {

    suspend fun onSourceClick(
        listener: BiasActionResultListener,
        source: Source,
        narrative: Int?
    ) {
        // On success the listener gets only the source id; on failure it gets the error code and
        // text.
        biasRepository.changeSourceBiasCustom(source.id, narrative)
            .fold(
                result = {
                    SourceBiasSuccessLambda(listener, source.id).invoke()
                },
                failure = { error ->
                    SourceBiasErrorLambda(listener, error).invoke()
                }
            )
    }

    suspend fun loadStoryWithSources(storyId: String): Pair<StoryContent, List<Source>> {
        // The story load is wrapped in loadWithTimeout under the "story" label with this story id.
        return loadWithTimeout("story", storyId) {
            LoadStoryWithSourcesLambda(this, storyId).invoke()
        }
    }

    private suspend fun followEvent(
        content: StoryContent,
        follow: Boolean
    ) {
        FollowStoryLambda(follow, this, content).invoke()
    }

    private suspend fun followEventInterest(
        listener: InterestFollowListener
    ) {
        userPreferencesDataSource.followInterestCaps()
            .fold(
                result = { followResult ->
                    InterestFollowResultLambda(followResult, listener).invoke()
                },
                failure = { _ -> Unit }
            )
    }

    private suspend fun loadAltMedia(content: StoryContent) {
        AltMediaContextLambda(
            contextProvider.io,
            content,
            this
        ).invoke()
    }

    private class SourceBiasSuccessLambda(
        private val listener: BiasActionResultListener,
        private val sourceId: String
    ) {
        suspend operator fun invoke() {
            // The success callback gets the source id and an empty second argument.
            listener.changeSourceBiasSuccess(sourceId, "")
        }
    }

    private class SourceBiasErrorLambda(
        private val listener: BiasActionResultListener,
        private val error: GroundApiException
    ) {
        suspend operator fun invoke() {
            listener.errorChangeBias(error.errorCode, error.errorText)
        }
    }

    private class LoadStoryWithSourcesLambda(
        private val model: EventRoomViewModel,
        private val sourceId: String
    ) {
        suspend operator fun invoke(): Pair<StoryContent, List<Source>> {
            return model.fetchStoryWithSources(sourceId)
        }
    }

    private class FollowStoryLambda(
        private val follow: Boolean,
        private val model: EventRoomViewModel,
        private val content: StoryContent
    ) {
        suspend operator fun invoke() {
            val result = runCatching {
                val response = if (follow) {
                    model.storyActionsApi.followStory(content.id)
                } else {
                    model.storyActionsApi.unfollowStory(content.id)
                }
                // A completed call with a non-2xx status is turned into an HttpException, so it
                // takes the same error path as a network failure.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // A CancellationException is rethrown so that coroutine cancellation is not logged
                // or posted as an error; runCatching would otherwise swallow it.
                if (error is CancellationException) {
                    throw error
                }
                Timber.e(error, "followEvent() failed")
                model.errorLiveData.postValue(error)
            }
            // The follow state, snackbar and cache refresh run only when the request succeeded; on
            // failure the error has already been posted and nothing else changes.
            if (!result.isSuccess) {
                return
            }
            model.updateFollowState(content.id, follow)
            model.sendFollowSnackBar(follow)
            model.refreshCacheAfterSave()
        }
    }

    private class InterestFollowResultLambda(
        private val result: FollowResult,
        private val listener: InterestFollowListener
    ) {
        suspend operator fun invoke() {
            // An error code of 0 counts as success and opens the interest dialog with the result's
            // error field; 88 is quietly ignored, and any other code shows a follow error.
            when (result.errorCode) {
                0 -> listener.showInterestDialog(
                    result.error
                )
                // Error code 88 shows nothing
                88 -> Unit
                else -> listener.showFollowError(result.error)
            }
        }
    }

    private class AltMediaFetchLambda(
        private val model: EventRoomViewModel,
        private val content: StoryContent
    ) {
        suspend operator fun invoke(): StoryAltMedia {
            return model.storyRepository.getStoryAltMedia(content.id)
                .toAltMedia(
                    !model.paidFeatureStorage.getFeature("factualityData").enabled,
                    !model.paidFeatureStorage.getFeature("ownershipData").enabled,
                    !model.paidFeatureStorage.getFeature("altMediaMentionShowTimestamp").enabled
                )
        }
    }

    private class AltMediaLoadLambda(
        private val content: StoryContent,
        private val model: EventRoomViewModel
    ) {
        suspend operator fun invoke(): StoryAltMedia? {
            // Nothing is fetched when the story has no alternative media or the
            // "vantageVisibility" feature is off; both cases yield null.
            if (content.altMediaCount <= 0) return null
            if (!model.paidFeatureStorage.getFeature("vantageVisibility").enabled) return null

            val media = model.loadWithTimeout(
                "alternative media",
                content.id
            ) {
                AltMediaFetchLambda(model, content).invoke()
            } ?: return null

            // The media is built as locked only when the "altMediaMentionLimit" feature has a
            // limit of exactly 1.
            return model.buildLockedAltMedia(
                model.paidFeatureStorage.getFeature("altMediaMentionLimit").limit == 1,
                media
            )
        }
    }

    private class AltMediaContextLambda(
        private val context: CoroutineContext,
        private val content: StoryContent,
        private val model: EventRoomViewModel
    ) {
        suspend operator fun invoke() {
            val media = withContext(context) {
                AltMediaLoadLambda(content, model).invoke()
            } ?: return
            // The media is loaded on the given context; before it is stored, this checks again
            // that the caller was not cancelled while the load was running.
            currentCoroutineContext().ensureActive()
            model.altMedia = media
            model.loadExtras()
        }
    }

}
