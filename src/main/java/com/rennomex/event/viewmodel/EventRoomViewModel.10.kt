package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.extensions.toStorySource
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val cacheManager: CacheManager,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {

    private lateinit var titleLiveData: MutableLiveData<String>
    private val errorLiveData = MutableLiveData<Throwable>()

    private val uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)

    private var breakdown: String? = null

    private lateinit var items: List<Any>
    private var storyContent: StoryContent? = null

    private lateinit var sources: List<Source>

    private var selectedSourceId: String? = null
    private var selectedSource: Source? = null

    private var loadJob: Job? = null
    private var mentionJob: Job? = null
    private var followJob: Job? = null
    private var biasJob: Job? = null
    private var extrasJob: Job? = null
    private var feedJob: Job? = null

    fun restoreBias(id: String) {
        biasJob?.cancel()
        // Cancels any earlier restore first, so two restores for different ids never write
        // storyContent and sources at once.
        biasJob = coroutineScopeProvider.io.launch {
            try {
                val isRestored = sourceRepository.restoreBias(id)
                if (isRestored) {
                    cacheManager.updateCache()
                    // Does nothing when no story is loaded yet, even if the bias was restored.
                    storyContent?.let {
                        val content = storyRepository.getStoryOverview(it.id)?.toStory()
                        // May set storyContent to null when the overview lookup returns null, and
                        // later calls then skip this block.
                        storyContent = content
                        val sourceList = sourceRepository.loadSources(it.id, true)
                        val storySources = sourceList.map { it.toStorySource() }
                        sources = storySources
                        uiState.update {
                            buildStoryContent().let {
                                UiStateEventContent.Content(it.first, it.second)
                            }
                        }
                    }
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "loadInterest() failed with exception")
                // Leaves early so the content is not rebuilt after a failure.
                return@launch
            }
            buildStoryContent()
        }
    }

    suspend fun refreshUiState() {
        // Throws if the calling coroutine was cancelled, so a cancelled caller never writes
        // uiState.
        coroutineContext.ensureActive()
        buildStoryContent().let {
            uiState.value = UiStateEventContent.Content(it.first, it.second)
        }
    }

    /**
     * Cancels any save still running, so only the latest call reaches onSuccess and updates items
     * and the follow state.
     */
    fun saveForLater(eventId: String) {
        feedJob?.cancel()
        feedJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.setStoryFollowed(eventId, true)
                // Runs only after the follow flag is set, so a failure in either call skips every
                // onSuccess step, including the snackbar.
                storyRepository.getEvent("moreLike", eventId, true)
            }.onFailure {
                // Cancellation is propagated instead of being reported as an error
                if (it is CancellationException) throw it
                Timber.e(it, "loadEventUpdate(eventId=$eventId)")
                errorLiveData.postValue(it)
            }.onSuccess {
                updateFollowState(eventId, true)
                val content = it?.toDomainStory(appPreferences.isTablet(), false)
                // Swaps in the refreshed story for the entry whose id matches eventId; items must
                // already be set, since it is lateinit.
                items.replace(content) {
                    it is StoryContent && it.id == eventId
                }
                uiState.update {
                    buildStoryContent().let {
                        UiStateEventContent.Content(it.first, it.second)
                    }
                }
                sendFollowSnackBar(true)
                refreshCacheAfterSave()
            }
        }
    }

    fun selectBreakdown(selection: String) {
        // Rebuilds the content only when the selection changes, which skips needless uiState
        // updates.
        if (breakdown != selection) {
            breakdown = selection
            uiState.update {
                buildStoryContent().let {
                    UiStateEventContent.Content(it.first, it.second)
                }
            }
        }
    }

    fun selectSourceByInterestId(sourceInterestId: String) {
        val foundSources = sources.filter {
            it.interestId == sourceInterestId
        }
        // When several sources share the interest id, the last match wins; with none, both the
        // selection and the title become null.
        selectedSource = foundSources.lastOrNull()
        selectedSourceId = selectedSource?.id
        titleLiveData.postValue(selectedSource?.title)
        buildStoryContent()
    }

    companion object

}
