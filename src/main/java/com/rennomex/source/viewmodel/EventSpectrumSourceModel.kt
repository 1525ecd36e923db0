/*
 * Loads one story and those of its sources that share a chosen source's bias label, and publishes
 * the list and the chosen source through LiveData. It then lets the UI change the selection by
 * position, open the selected source's profile or share the story. fetchEventForSource does the
 * loading on the IO scope and fills the event, sources and selectedSource fields that the other
 * methods read, so those methods do nothing until a fetch has filled them.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.tracking.trackArcticleSourceInCarousel
import com.rennomex.multiplatform.ui.tracking.trackArticleSwipe
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.extensions.toStorySource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class EventSpectrumSourceModel(
    application: Application,
    val api: EventSourceApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val sourceRepository: SourceRepository,
    val eventRepository: StoryRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    private val sourcesLiveData = MutableLiveData<List<Source>>()
    private val selectedSourceLiveData = MutableLiveData<Source>()

    /**
     * Set as soon as the overview is read, even if loading the source list fails afterwards.
     */
    private var event: StoryOverviewObject? = null
    /**
     * Kept so that each new fetch cancels the one still running before starting its own.
     */
    private var eventJob: Job? = null
    private var selectedSource: Source? = null
    /**
     * Replaced as a whole by each fetch that finds matching sources; selectSource positions index
     * into this list.
     */
    private var sources: MutableList<Source> = mutableListOf()

    fun getSourcesLiveData(): LiveData<List<Source>> = sourcesLiveData
    fun getSelectedSourceLiveData(): LiveData<Source> = selectedSourceLiveData

    fun fetchEventForSource(
        eventId: String,
        selectedStorySourceId: String,
    ) {
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                val cachedSource =
                    eventRepository.getStoryOverview(eventId).also { event = it }?.biasSpectrum?.sources?.firstOrNull {
                        it.sourceId == selectedStorySourceId
                    }?.toStorySource()

                sourceRepository.loadSources(eventId, true)
                    .map { storySource -> storySource.toStorySource() }
                    .filter { it.biasLabel == cachedSource?.biasLabel }
                    .also { filteredSources ->
                    if (filteredSources.isNotEmpty()) {
                        sources = filteredSources.toMutableList()
                        // Posts a copy of the backing list, so a later clear and refill does not
                        // change the instance observers already hold.
                        sourcesLiveData.postValue(sources.toList())

                        // The requested id may match either a source's id or its interestId; the
                        // first match wins, and with no match no selection is posted.
                        selectedSource = sources.firstOrNull {
                            it.id == selectedStorySourceId || it.interestId == selectedStorySourceId
                        }
                        selectedSource?.let { selectedSourceLiveData.postValue(it) }
                    }
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // logged as an error.
                if (t is CancellationException) throw t
                // Any other failure is logged and swallowed; LiveData keeps its last values.
                multiplatformLogger.logError(t, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    fun selectSource(position: Int) {
        // Reads the field once, so the size check and the lookup use the same list even if a fetch
        // on the IO scope replaces it in between.
        val current = sources
        if (position < current.size) {
            selectedSource = current[position]
            // selectedSource is assigned before this call, so openProfile follows the new
            // position.
            safeLet(event, selectedSource) { event, source ->
                selectedSourceLiveData.postValue(source)
                multiplatformLogger.trackArticleSwipe(eventId = event.id, interestId = "", channelName = source.name, trigger = "Spectrum")
            }
        }
    }

    fun openProfile(context: Context) {
        selectedSource?.let {
            multiplatformLogger.trackOpenInterest(name = it.name, source = "Source")
            multiplatformLogger.trackArcticleSourceInCarousel(channelName = it.name)
            navigation.openInterestActivity(context, it.interestId)
        }
    }

    fun share(context: Context) {
        event?.let {
            shareEvent(it.id, it.title, it.shareUrl, it.media?.imageUrl, context)
        }
    }
}
