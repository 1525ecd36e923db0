/*
 * Loads the sources for one story on an IO coroutine, narrows them to match the screen that opened
 * them, and publishes both the list and the selected source through LiveData. fetchEventForSource
 * picks one of five loaders by a type string. Each loader fetches the story overview, replaces the
 * shared sources list under a lock on that list, and picks the source whose id or interestId
 * equals the requested sourceId. selectSource, openProfile and share later read the stored
 * overview and selection, so they do nothing useful until a load has finished.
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
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.tracking.trackArcticleSourceInCarousel
import com.rennomex.multiplatform.ui.tracking.trackArticleShare
import com.rennomex.multiplatform.ui.tracking.trackArticleSwipe
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.extensions.toStorySource

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class EventSourceModel(
    application: Application,
    val api: EventSourceApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val eventRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Handle for the default loader only; loadStorySources cancels it before launching a new run.
     */
    private var sourcesJob: Job? = null
    /**
     * Shared by the four update loaders, so starting any of them cancels whichever of them is
     * still running. It is separate from sourcesJob, so a default load and an update load can
     * overlap, and the last one to reach its synchronized block sets the list.
     */
    private var eventUpdateJob: Job? = null

    /**
     * Receives a fresh copy of sources on each successful load, never the backing list itself.
     */
    private val mutableSources = MutableLiveData<List<Source>>()
    /**
     * Backing list that selectSource indexes into. Loaders write it from IO threads, so every
     * access goes through synchronized(sources).
     */
    private val sources = mutableListOf<Source>()
    private val mutableSelectedSource = MutableLiveData<Source>()
    val sourcesLiveData: LiveData<List<Source>>
        get() = mutableSources

    val selectedSourceLiveData: LiveData<Source>
        get() = mutableSelectedSource
    /**
     * Every loader resets this to false. The first selectSource after a load only sets it to true;
     * later selections are logged as swipes.
     */
    private var hasSwiped: Boolean = false
    /**
     * Set by the loaders to the source matching the requested id, and by selectSource. openProfile
     * and share read it outside the lock.
     */
    private var selectedSource: Source? = null

    /**
     * The most recently fetched overview, or null until a loader's getStoryOverview call returns.
     * It supplies the id, title and share data used by share and swipe tracking.
     */
    private var storyOverview: StoryOverviewObject? = null

    /**
     * Posts the selection on every call, but logs a swipe only if an earlier selection has already
     * happened since the last load.
     */
    private fun onSourceSwiped(storyOverview: StoryOverviewObject, source: Source) {
        mutableSelectedSource.postValue(source)
        if (hasSwiped) {
            multiplatformLogger.trackArticleSwipe(storyOverview.id,
                "",
                source.name,
                "Summary"
            )
        } else {
            hasSwiped = true
        }
    }

    /**
     * Default path. It reads the overview and sources with the local cache allowed. It then
     * narrows the list with the filter order derived from the sort, applies the caller's named
     * filters, and sorts by the sort order.
     */
    fun loadStorySources(eventId: String, sourceId: String, sort: SortOder, filter: List<String>) {
        sourcesJob?.cancel()
        sourcesJob = coroutineScopeProvider.io.launch {
            try {
                hasSwiped = false
                storyOverview = eventRepository.getStoryOverview(eventId = eventId, useLocalCache = true)
                val sourceList =
                    sourceRepository.loadSources(storyId = eventId, useLocalCache = true).map {
                        it.toStorySource()
                    }
                // Names that match no case become FilterOder.UNKNOWN instead of being dropped, so
                // the filter list is always the same length as the input.
                val filters = toFilterOrders(filter)

                synchronized(sources) {
                    sources.clear()
                    sources.addAll(
                        sourceList
                            .filterSourcesBySort(getFilterOder(sort))
                            .filterSourcesByFilters(filters)
                            .sortSources(sort)
                    )
                    // A copy of the list is posted on every load, so observers never hold a
                    // reference that is cleared and refilled under them.
                    mutableSources.postValue(sources.toList())
                    // The match is on either id or interestId, and the first hit wins. If nothing
                    // matches, no selection is posted and observers keep the previous value.
                    selectedSource =
                        sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                }
                selectedSource?.let { mutableSelectedSource.postValue(it) }
            } catch (throwable: Throwable) {
                // Rethrown so that a cancel() from the next call ends this coroutine quietly
                // instead of being logged as a failure.
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(throwable, "loadStorySources(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Finds the requested source in the overview's factuality section, then keeps every story
     * source with the same factualityLabel. If sourceId is absent from that section, source is
     * null and only sources whose label is also null are kept.
     */
    fun loadFactualityUpdate(eventId: String, sourceId: String) {
        eventUpdateJob?.cancel()
        eventUpdateJob = coroutineScopeProvider.io.launch {
            try {
                hasSwiped = false
                storyOverview = eventRepository.getStoryOverview(eventId = eventId)
                val source = storyOverview?.factuality?.sources?.firstOrNull {
                    it.sourceId == sourceId
                }?.toStorySource()

                val sourceList =
                    sourceRepository.loadSources(storyId = eventId, useLocalCache = true).map {
                        it.toStorySource()
                    }.filter {
                        it.factualityLabel == source?.factualityLabel
                    }


                // An empty result leaves the previous list and selection in place rather than
                // clearing the screen.
                if (sourceList.isNotEmpty()) {
                    synchronized(sources) {
                        sources.clear()
                        sources.addAll(sourceList)
                        mutableSources.postValue(sources.toList())
                        selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                    }
                    selectedSource?.let { mutableSelectedSource.postValue(it) }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(throwable, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Same flow as loadFactualityUpdate, but the reference source comes from the acrossGlobe
     * section and sources are matched on locationLabel.
     */
    fun loadGlobeUpdate(eventId: String, sourceId: String) {
        eventUpdateJob?.cancel()
        eventUpdateJob = coroutineScopeProvider.io.launch {
            try {
                hasSwiped = false
                storyOverview = eventRepository.getStoryOverview(eventId = eventId)
                val source = storyOverview?.acrossGlobe?.sources?.firstOrNull {
                    it.sourceId == sourceId
                }?.toStorySource()

                val sourceList =
                    sourceRepository.loadSources(storyId = eventId, useLocalCache = true).map {
                        it.toStorySource()
                    }.filter {
                        it.locationLabel == source?.locationLabel
                    }


                if (sourceList.isNotEmpty()) {
                    synchronized(sources) {
                        sources.clear()
                        sources.addAll(sourceList)
                        mutableSources.postValue(sources.toList())
                        selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                    }
                    selectedSource?.let { mutableSelectedSource.postValue(it) }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(throwable, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Takes the list directly from the overview's recommended section without calling
     * sourceRepository. Entries with no sourceObject are dropped.
     */
    fun loadRecommendationUpdate(eventId: String, sourceId: String) {
        eventUpdateJob?.cancel()
        eventUpdateJob = coroutineScopeProvider.io.launch {
            try {
                hasSwiped = false
                storyOverview = eventRepository.getStoryOverview(eventId = eventId)
                val sourceList =
                    storyOverview?.recommended?.sources?.mapNotNull {
                        it.sourceObject?.toStorySource()
                    }


                // A missing section yields null, which fails this check just like an empty list.
                if (sourceList?.isNotEmpty() == true) {
                    synchronized(sources) {
                        sources.clear()
                        sources.addAll(sourceList)
                        mutableSources.postValue(sources.toList())
                        selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                    }
                    selectedSource?.let { mutableSelectedSource.postValue(it) }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(throwable, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Same flow as the other label loaders, using the biasSpectrum section and biasLabel.
     */
    fun loadBiasUpdate(eventId: String, sourceId: String) {
        eventUpdateJob?.cancel()
        eventUpdateJob = coroutineScopeProvider.io.launch {
            try {
                hasSwiped = false
                storyOverview = eventRepository.getStoryOverview(eventId = eventId)
                val source = storyOverview?.biasSpectrum?.sources?.firstOrNull {
                    it.sourceId == sourceId
                }?.toStorySource()

                val sourceList =
                    sourceRepository.loadSources(storyId = eventId, useLocalCache = true).map {
                        it.toStorySource()
                    }.filter {
                        it.biasLabel == source?.biasLabel
                    }


                if (sourceList.isNotEmpty()) {
                    synchronized(sources) {
                        sources.clear()
                        sources.addAll(sourceList)
                        mutableSources.postValue(sources.toList())
                        selectedSource =
                            sources.firstOrNull { it.id == sourceId || it.interestId == sourceId }
                    }
                    selectedSource?.let { mutableSelectedSource.postValue(it) }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                multiplatformLogger.logError(throwable, "loadEventUpdate(eventId=$eventId) failed")
            }
        }
    }

    /**
     * Type matching is exact and case-sensitive. sort and filterNames are used only by the default
     * branch; for example, type "spectrum" ignores them and runs loadBiasUpdate.
     */
    fun fetchEventForSource(
        eventId: String,
        sourceId: String,
        sort: SortOder,
        filterNames: List<String>,
        type: String
    ) {
        when (type) {
            "spectrum" -> loadBiasUpdate(eventId = eventId, sourceId = sourceId)
            "global" -> loadGlobeUpdate(eventId = eventId, sourceId = sourceId)
            "recommendation" -> loadRecommendationUpdate(eventId = eventId, sourceId = sourceId)
            "factuality" -> loadFactualityUpdate(eventId = eventId, sourceId = sourceId)
            else -> loadStorySources(
                eventId = eventId,
                sourceId = sourceId,
                sort = sort,
                filter = filterNames
            )
        }
    }

    /**
     * Lowercases each name before matching, so "Bias_Left" maps to BIAS_LEFT. Output keeps the
     * input order: ["FACTUALITY_HIGH", "other"] becomes [FACTUALITY_HIGH, UNKNOWN]. Some keys
     * contain spaces, such as "factuality_very low", so incoming names must keep them.
     */
    private fun toFilterOrders(strings: List<String>): List<FilterOder> {
        val filterOders = mutableListOf<FilterOder>()
        strings.forEach {
            val filter = when (it.lowercase()) {
                "placetier_national" -> FilterOder.LOCATION_NATIONAL
                "bias_unknown" -> FilterOder.BIAS_UNKNOWN
                "factuality_high" -> FilterOder.FACTUALITY_HIGH
                "factuality_very low" -> FilterOder.FACTUALITY_VERY_LOW
                "factuality_mixed" -> FilterOder.FACTUALITY_MIXED
                "paywall_hide paywalls" -> FilterOder.PAYWALL_NO
                "factuality_low" -> FilterOder.FACTUALITY_LOW
                "factuality_unknown" -> FilterOder.FACTUALITY_UNKNOWN
                "bias_right" -> FilterOder.BIAS_RIGHT
                "placetier_international" -> FilterOder.LOCATION_INTERNATIONAL
                "bias_left" -> FilterOder.BIAS_LEFT
                "factuality_very high" -> FilterOder.FACTUALITY_VERY_HIGH
                "bias_center" -> FilterOder.BIAS_CENTER
                "placetier_local" -> FilterOder.LOCATION_LOCAL
                else -> FilterOder.UNKNOWN
            }
            filterOders.add(filter)
        }
        return filterOders
    }

    /**
     * Does nothing while no source is selected. Otherwise it logs two tracking events and then
     * opens the interest screen using the source's interestId, not its id.
     */
    fun openProfile(context: Context, analyticsTab: String = "") {
        selectedSource?.let {
            multiplatformLogger.trackOpenInterest(name = it.name,
                source = "Source"
            )
            multiplatformLogger.trackArcticleSourceInCarousel(it.name)
            navigation.openInterestActivity(context, it.interestId, analyticsTab)
        }
    }

    /**
     * The index is read under the lock, and the rest runs outside it. A position at or beyond the
     * current size is ignored.
     */
    fun selectSource(position: Int) {
        val selectedSource = synchronized(sources) {
            if (position < sources.size) sources[position] else null
        }
        if (selectedSource != null) {
            // Stored even when no overview is loaded yet, so openProfile still works. Swipe
            // handling below also needs the overview.
            this.selectedSource = selectedSource
            safeLet(storyOverview, selectedSource) { storyOverview, source ->
                onSourceSwiped(storyOverview, source)
            }
        }
    }

    /**
     * Does nothing until a loader has stored an overview. A missing selection or missing image is
     * passed on as an empty string.
     */
    fun share(context: Context) {
        storyOverview?.let {
            multiplatformLogger.trackArticleShare(this.selectedSource?.name ?: "", it.id)
            shareEvent(
                eventId = it.id,
                eventTitle = it.title,
                url = it.shareUrl,
                eventImageUrl = it.media?.imageUrl ?: "",
                context = context
            )
        }
    }

    /**
     * Launched without keeping the Job, so it is not cancelled by later loads. The repository view
     * is recorded only after the API call returns.
     */
    fun trackSourceOpened(storyId: String) {
        coroutineScopeProvider.io.launch {
            api.trackStorySourceOpen(storyId)
            eventRepository.viewEvent(storyId)
        }
    }
}
