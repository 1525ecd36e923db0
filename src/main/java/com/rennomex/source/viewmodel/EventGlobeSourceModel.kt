/*
 * Drives a carousel of sources for one story, limited to the sources that share a location with
 * the requested one. fetchEventForSource loads the story and the source list on the io scope, then
 * posts the list and the initial selection through LiveData. selectSource, openProfile and share
 * then act on the event, sources and selectedSource that the fetch stored, and they do nothing
 * until a fetch has stored them.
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

class EventGlobeSourceModel(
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
    /**
     * Assigned on every fetch, and set to null when getStoryOverview returns null. share and the
     * swipe tracking read it.
     */
    private var event: StoryOverviewObject? = null
    /**
     * The IO coroutine replaces this list as a whole, and selectSource reads it from the caller's
     * thread.
     */
    @Volatile
    private var sources: MutableList<Source> = mutableListOf()
    private val sourcesLiveData = MutableLiveData<List<Source>>()
    fun getSourcesLiveData(): LiveData<List<Source>> = sourcesLiveData

    private val selectedSourceLiveData = MutableLiveData<Source>()
    fun getSelectedSourceLiveData(): LiveData<Source> = selectedSourceLiveData
    private var selectedSource: Source? = null

    private var eventJob: Job? = null

    fun fetchEventForSource(eventId: String, sourceId: String) {
        // Cancels the previous fetch, so an older request stops at its next suspension point
        // instead of posting after this one.
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                val globeSources =
                    eventRepository.getStoryOverview(eventId).also { event = it }?.acrossGlobe?.sources
                // This local shadows the field of the same name, which is why the block below
                // writes the field through this@EventGlobeSourceModel. If no across-globe entry
                // has a matching sourceId, this value is null and the filter compares each
                // locationLabel with null.
                val selectedSource = globeSources?.firstOrNull { it.sourceId == sourceId }?.toStorySource()

                // Keep only the sources from the same location as the requested one
                sourceRepository.loadSources(eventId, true).map { it.toStorySource() }
                    .filter { it.locationLabel == selectedSource?.locationLabel }
                    .takeIf { it.isNotEmpty() }?.let {
                        sources = it.toMutableList()
                        // postValue can be called from this background coroutine, where setValue
                        // needs the main thread.
                        sourcesLiveData.postValue(sources)
                        this@EventGlobeSourceModel.selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                        this@EventGlobeSourceModel.selectedSource?.let {
                            selectedSourceLiveData.postValue(it)
                        }
                    }
            } catch (throwable: Throwable) {
                // Rethrowing cancellation lets eventJob?.cancel() end the coroutine without the
                // cancel being logged as a failure.
                if (throwable is CancellationException) throw throwable
                // Every other failure, including one from loadSources, is logged and dropped.
                // Observers get no new value.
                multiplatformLogger.logError(
                    throwable,
                    "loadEventUpdate(eventId=$eventId) failed"
                )
            }
        }
    }

    fun openProfile(context: Context) {
        if (selectedSource != null) {
            multiplatformLogger.trackOpenInterest(selectedSource!!.name, "Source")
            multiplatformLogger.trackArcticleSourceInCarousel(selectedSource!!.name)
            navigation.openInterestActivity(context, selectedSource!!.interestId)
        }
    }

    fun selectSource(position: Int) {
        // Reading sources once keeps the size check and the index on the same list, even if a
        // fetch replaces it in between.
        val current = sources
        if (position < current.size) {
            val source = current[position]
            selectedSource = source
            // selectedSource changes even when event is null. The LiveData post and the swipe
            // tracking happen only in trackSourceSwipe, which needs both values to be non-null.
            safeLet(event, selectedSource) { event, source ->
                trackSourceSwipe(event, source)
            }
        }
    }

    private fun trackSourceSwipe(event: StoryOverviewObject, source: Source) {
        selectedSourceLiveData.postValue(source)
        multiplatformLogger.trackArticleSwipe(event.id,
            "",
            source.name,
            "Spectrum"
        )
    }

    /**
     * Does nothing before a fetch has stored a non-null story.
     */
    fun share(context: Context) {
        event?.let {
            shareEvent(it.id, it.title, it.shareUrl, it.media?.imageUrl, context)
        }
    }
}
