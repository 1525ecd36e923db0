package com.rennomex.event.viewmodel

import android.app.Application
import android.content.Context
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.R
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.eventlist.share.shareStory
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Clock
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val followingRepository: FollowingRepository,
    private val cacheManager: CacheManager,
    private val localPreferences: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
    private val snackBarChannel: Channel<SnackBarMessage>,
) : ViewModel() {
    /**
     * The state starts as Loading and changes to Content only after a successful unfollow in this
     * class.
     */
    private val uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    private var storyProperties: StoryProperties? = null

    private var loadJob: Job? = null
    private var followJob: Job? = null
    private var mentionJob: Job? = null
    private lateinit var interests: List<Interest>

    fun share(context: Context) {
        viewModelScope.launch {
            runCatching {
                // If no story is loaded yet, nothing is shared. Any failure while loading the
                // image or sharing is absorbed by runCatching with nothing logged.
                val currentStoryProperties = storyProperties ?: return@runCatching
                val imageRequest =
                    ImageRequest
                        .Builder(context)
                        .data(currentStoryProperties.mediaUrl)
                        .build()
                val imageLoader = SingletonImageLoader.get(context)
                val drawable =
                    (
                        imageLoader.execute(imageRequest).image
                            ?.asDrawable(context.resources)
                    )
                shareStory(
                    currentStoryProperties.id,
                    currentStoryProperties.title,
                    drawable?.toBitmapOrNull(),
                    currentStoryProperties.shareUrl,
                    context,
                )
            }
        }
    }

    /**
     * Refreshes the cache after a story is saved. A failure is only logged;
     * cancellation is rethrown.
     */
    suspend fun refreshCacheAfterSave() {
        runCatching {
            cacheManager.updateCache()
        }.onFailure {
            // runCatching also catches coroutine cancellation. Rethrowing it lets a cancelled
            // caller stop instead of carrying on as if only the refresh had failed.
            if (it is CancellationException) throw it
            Timber.e(it, "Refreshing cache after saving a story failed")
        }
    }

    /**
     * Tracks a view of the story with the given id. A failure is only logged.
     */
    fun trackEventOpen(id: String) {
        // Each call replaces the stored job without cancelling the earlier one, so earlier
        // tracking calls still run to completion.
        mentionJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyActionsApi.trackStoryViewById(id)
                }.onFailure { error ->
                    Timber.e(error, "trackEventOpen($id) failed")
                }
            }
    }

    suspend fun sendFollowSnackBar(followed: Boolean) {
        val snackBarMessage =
            SnackBarMessage(
                message =
                    if (followed) application.getString(R.string.follow_story) else application.getString(R.string.unfollow_story),
            )
        // send suspends until the channel accepts the message, so the caller can wait here when
        // the channel is full.
        snackBarChannel.send(snackBarMessage)
    }

    fun unfollowInterest(interest: Interest) {
        coroutineScopeProvider.io.launch {
            // Each step runs only if every step before it succeeded. If the unfollow call throws,
            // no snackbar is sent and the cache, story properties and preferences keep their
            // earlier values.
            runCatching {
                followingRepository.unfollowInterest(interest.id)
                val message = application.getString(R.string.unfollow_feedback, interest.name)
                snackBarChannel.send(
                    SnackBarMessage(message = message),
                )
                cacheManager.updateCache()
                val currentProperties = storyProperties
                if (currentProperties != null) {
                    val updatedInterest =
                        interest.copy(
                            follow = false,
                            lastupdated = Clock.System.now().toEpochMilliseconds(),
                        )
                    val updatedInterests =
                        currentProperties.interests.replace(updatedInterest) { it.id == interest.id }
                    // The story properties are replaced with a copy whose interest list has the
                    // matching entry swapped out, so readers of the old reference never see a
                    // partial change. If no story is loaded yet, this step is skipped.
                    storyProperties = currentProperties.copy(interests = updatedInterests.toImmutableList())
                }
                val followings = followingRepository.getAllFollowings(detailed = true)
                interests = followings.interests.map { it.toInterest() }

                // These preference flags are cleared only after the followings have been reloaded,
                // so a failed reload leaves them as they were.
                localPreferences.setBoolean("interestLimit", false)
                localPreferences.setBoolean("sections_modified", false)
            }.onFailure { error ->
                Timber.e(error, "followClicked() failed with exception")
            }.onSuccess {
                // The state is rebuilt only on success. After a failure the screen keeps its
                // previous content, and the error is only logged.
                uiState.update {
                    val (storyState, relatedItems) = buildStoryContent()
                    UiStateEventContent.Content(
                        storyState = storyState,
                        relatedItems = relatedItems,
                    )
                }
            }
        }
    }

    companion object
}
