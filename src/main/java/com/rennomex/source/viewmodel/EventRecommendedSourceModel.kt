/*
 * Drives a carousel built from a story's recommended sources, keeping only the ones that match a
 * requested source id. fetchEventForSource loads the story overview on the io scope. It builds the
 * list in onSuccess, outside the runCatching block, and posts the list together with the initial
 * selection. selectSource, openProfile and share then work on the stored event, sources and
 * selectedSource.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.eventlist.share.shareEvent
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

class EventRecommendedSourceModel(
    application: Application,
    val api: EventSourceApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val eventRepository: StoryRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {
    /**
     * Assigned on each fetch, including when the result is null. selectSource and share read it.
     */
    private var event: StoryOverviewObject? = null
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
            runCatching {
                eventRepository.getStoryOverview(eventId).also { event = it }?.recommended
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(
                    throwable,
                    "loadEventUpdate(eventId=$eventId) failed"
                )
            }.onSuccess { recommended ->
                recommended?.sources?.mapNotNull {
                    // Entries without a sourceObject are dropped, and only those whose id or
                    // interestId equals sourceId are kept. For example, five recommended entries
                    // where four have a sourceObject and one matches by interestId give a
                    // one-element list.
                    it.sourceObject?.toStorySource()
                }?.filter { it.id == sourceId || it.interestId == sourceId }
                    ?.takeIf { it.isNotEmpty() }?.let {
                        // If the recommended block is null, its sources are null, or nothing
                        // matches, nothing is posted and the previous list stays.
                        sources = it.toMutableList()
                        sourcesLiveData.postValue(sources)
                        this@EventRecommendedSourceModel.selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                        this@EventRecommendedSourceModel.selectedSource?.let {
                            selectedSourceLiveData.postValue(it)
                        }
                    }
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
        // Taking sources once keeps the size check and the index on the same list, even if a fetch
        // replaces it in the meantime.
        val current = sources
        if (position < current.size) {
            val source = current[position]
            selectedSource = source
            // The selection changes even when no story is loaded. Observers hear of it only
            // through trackSourceSwipe, which takes event and source as non-null.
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
            "Recommended"
        )
    }

    /**
     * Before a fetch has stored a story, this does nothing.
     */
    fun share(context: Context) {
        event?.let {
            shareEvent(it.id, it.title, it.shareUrl, it.media?.imageUrl, context)
        }
    }
}
