/*
 * Loads a story's sources that share the factuality label of one chosen source, publishes them
 * through LiveData, and tracks which one the user has picked. fetchEventForSource fills event,
 * sources and selectedSource in the background; selectSource, openProfile and share only read that
 * state, so they do nothing until a load has stored it. A new fetch cancels any fetch still
 * running, so only the latest request can write the shared state.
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

class EventFactualitySourceModel(
    application: Application,
    val api: EventSourceApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val sourceRepository: SourceRepository,
    val eventRepository: StoryRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Held so a later fetchEventForSource can cancel the earlier one before starting its own.
     */
    private var loadJob: Job? = null
    /**
     * Assigned as soon as the overview arrives, even if that overview is null or no sources match
     * afterwards.
     */
    private var event: StoryOverviewObject? = null
    private var selectedSource: Source? = null

    private val sourcesMutable = MutableLiveData<List<Source>>()
    val sourcesLiveData: LiveData<List<Source>> get() = sourcesMutable
    private val selectedSourceMutable = MutableLiveData<Source>()
    val selectedSourceLiveData: LiveData<Source> get() = selectedSourceMutable

    /**
     * Replaced as a whole on each successful load; selectSource indexes into it by pager position.
     */
    private var sources: MutableList<Source> = mutableListOf()

    fun fetchEventForSource(eventId: String, sourceId: String) {
        loadJob?.cancel()
        loadJob = coroutineScopeProvider.io.launch {
            try {
                val overview = eventRepository.getStoryOverview(eventId)
                event = overview
                // If no factuality source has this id, the label is null, so the filter below
                // keeps only sources whose factualityLabel is also null.
                val selectedSourceFactuality = overview?.factuality?.sources?.firstOrNull { source -> source.sourceId == sourceId }?.toStorySource()
                val eventSources = sourceRepository.loadSources(eventId, true)
                val filteredSources = eventSources.map { source -> source.toStorySource() }.filter { source -> source.factualityLabel == selectedSourceFactuality?.factualityLabel }
                // An empty result leaves the previous sources and selection in place.
                if (filteredSources.isNotEmpty()) {
                    sources = filteredSources.toMutableList()
                    // A new list instance is posted each time, so observers never see later
                    // changes to it.
                    sourcesMutable.postValue(sources)
                    // The incoming id may be either the source id or its interest id, so both are
                    // checked.
                    selectedSource = sources.firstOrNull { source -> source.id == sourceId || source.interestId == sourceId }
                    selectedSource?.let { source -> selectedSourceMutable.postValue(source) }
                }
            } catch (ex: Throwable) {
                // Rethrown so that cancellation from a newer fetch ends this coroutine instead of
                // being logged as an error.
                if (ex is CancellationException) throw ex
                multiplatformLogger.logError(ex, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Does nothing until a source has been selected by a load or a swipe.
     */
    fun openProfile(context: Context) {
        selectedSource?.let { source ->
            multiplatformLogger.trackOpenInterest(source.name, "Source")
            multiplatformLogger.trackArcticleSourceInCarousel(source.name)
            navigation.openInterestActivity(context, source.interestId)
        }
    }

    /**
     * Positions past the end are ignored; for example, with three sources, position 3 changes
     * nothing.
     */
    fun selectSource(position: Int) {
        val currentSources = sources
        if (position < currentSources.size) {
            selectedSource = currentSources[position]
            // selectedSource is updated even before an event has loaded, but the swipe is only
            // posted and tracked through safeLet together with the event.
            safeLet(event, selectedSource) { event, source ->
                onSourceSwiped(event, source)
            }
        }
    }

    fun share(context: Context) {
        event?.let { event ->
            shareEvent(event.id, event.title, event.shareUrl, event.media?.imageUrl, context)
        }
    }

    companion object {

        /**
         * Declared as a private extension inside the companion, so it can still reach the
         * instance's private LiveData and logger; it publishes the new selection, then records the
         * swipe under the "Spectrum" label.
         */
        private fun EventFactualitySourceModel.onSourceSwiped(event: StoryOverviewObject, source: Source) {
            selectedSourceMutable.postValue(source)
            multiplatformLogger.trackArticleSwipe(event.id,
                "",
                source.name,
                "Spectrum"
            )
        }
    }
}
