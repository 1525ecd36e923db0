/*
 * Backs a media detail screen. Each public call except hasMore launches a coroutine on the
 * provider's io scope, calls EventMediaApi or one of the two repositories, and publishes results
 * with postValue because the work runs off the main thread. Media lists go to eventMediaLiveData,
 * a loaded event goes to evenLiveData, and failures caught while loading, deleting or reporting go
 * to errorLiveData. Delete and report then switch to the main scope's context to call back the
 * caller's ItemActions. Like, unlike and view tracking only log their outcome.
 */
package com.rennomex.event.media.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.media.actions.ItemActions
import com.rennomex.event.media.api.EventMediaApi
import com.rennomex.event.media.api.body.ReportEventBody
import com.rennomex.event.media.repository.EventMediaRepository
import com.rennomex.event.repository.EventRepository
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.extensions.toEvent
import com.rennomex.multiplatform.repository.utils.safeLet
import timber.log.Timber
import vc.ucic.data.structures.EventItem
import vc.ucic.data.structures.body.LikeEventBody
import vc.ucic.data.structures.body.MediaViewBody
import vc.ucic.model.BaseViewModel
import vc.ucic.repo.events.EventRoomItemsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventMediaDetailsViewModel(
    application: Application,
    private val api: EventMediaApi,
    private val eventRepository: EventRepository,
    private val eventMediaRepository: EventMediaRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Every post wraps the items with false as the second argument. loadMediaItem wraps its single
     * item in a one-element list.
     */
    val eventMediaLiveData = MutableLiveData<EventRoomItemsEvent>()

    val evenLiveData = MutableLiveData<Event>()

    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * The callback runs whether the request succeeded, returned a non-success response or threw,
     * so the caller always gets an actionCompleted. A thrown error is posted to errorLiveData
     * before that.
     */
    fun deleteEventItem(eventItem: EventItem, actions: ItemActions) {
        coroutineScopeProvider.io.launch {
            val response = runCatching {
                api.deleteEventItem(
                    ReportEventBody(
                        eventItem.getItemIdForLikeOrReport(),
                        eventItem.getTypeForLikeOrReport()
                    )
                )
            }.onFailure {
                errorLiveData.postValue(it)
            }.getOrNull()
            if (response?.isSuccessful == true) {
                Timber.d("Media item was deleted")
            }
            // Switches to the main scope's coroutine context so that actionCompleted runs there
            // rather than on the io scope.
            withContext(coroutineScopeProvider.main.coroutineContext) {
                actions.actionCompleted()
            }
        }
    }

    /**
     * A synchronous repository check that, unlike the other calls, launches no coroutine.
     */
    fun hasMore(eventId: String): Boolean {
        return eventMediaRepository.hasMoreMedia(eventId)
    }

    fun likeEventItem(item: EventItem) {
        coroutineScopeProvider.io.launch {
            // Exceptions from the request are caught and dropped here, so a failed like reaches
            // neither errorLiveData nor the log.
            runCatching {
                val likeResult = api.likeEventItem(
                    LikeEventBody(
                        item.getItemIdForLikeOrReport(),
                        item.getTypeForLikeOrReport()
                    )
                )
                if (likeResult.isSuccessful) {
                    Timber.d("Media item was liked")
                }
            }
        }
    }

    // Without an event id, a single media item is loaded by its type and id instead.
    fun loadMediaItems(eventId: String?, type: String?, eventItemId: String?) {
        // The elvis branch runs only when the event id is null or empty, because loadEvent returns
        // Unit and so let yields non-null. For example, with eventId "" and both type and
        // eventItemId non-null, the single item is loaded. If either of those is null, nothing is
        // loaded.
        eventId?.takeIf { it.isNotEmpty() }?.let {
            loadEvent(it)
        } ?: safeLet(type, eventItemId) { type, itemId ->
            loadMediaItem(type, itemId)
        }
    }

    /**
     * Uses the offset overload and posts its result as a new value, replacing whatever
     * eventMediaLiveData held before.
     */
    fun loadMore(eventId: String, offset: Int) {
        coroutineScopeProvider.io.launch {
            runCatching {
                eventMediaRepository.getMediaItems(eventId, offset)
            }.onSuccess { mediaItems ->
                eventMediaLiveData.postValue(EventRoomItemsEvent(mediaItems, false))
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }

    fun reportEventItem(eventItem: EventItem, actions: ItemActions) {
        coroutineScopeProvider.io.launch {
            val response = runCatching {
                api.reportEventItem(
                    ReportEventBody(
                        eventItem.getItemIdForLikeOrReport(),
                        eventItem.getTypeForLikeOrReport()
                    )
                )
            }.onFailure {
                errorLiveData.postValue(it)
            }.getOrNull()
            if (response?.isSuccessful == true) {
                Timber.d("Media item was reported")
            }
            withContext(coroutineScopeProvider.main.coroutineContext) {
                actions.actionCompleted()
            }
        }
    }

    /**
     * Loads the first set of media in the same way as loadMore, but without an offset.
     */
    fun startMediaLoading(eventId: String) {
        coroutineScopeProvider.io.launch {
            runCatching {
                eventMediaRepository.getMediaItems(eventId)
            }.onSuccess { mediaItems ->
                eventMediaLiveData.postValue(EventRoomItemsEvent(mediaItems, false))
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }

    fun trackMediaView(eventItem: EventItem) {
        coroutineScopeProvider.io.launch {
            // Sends eventItem.id and eventItem.type.getType() rather than the like/report
            // identifiers. A thrown error becomes null here and is logged as not tracked.
            val response = runCatching {
                api.countEventMedia(
                    MediaViewBody(
                        eventItem.id,
                        eventItem.type.getType()
                    )
                )
            }.getOrNull()
            when {
                response?.isSuccessful == true -> Timber.d("Media view was tracked")
                else -> Timber.e("Media view was not tracked")
            }
        }
    }

    fun unlikeEventItem(item: EventItem) {
        coroutineScopeProvider.io.launch {
            // As with likeEventItem, exceptions are caught and dropped without being posted.
            runCatching {
                val unlikeResult = api.unlikeEventItem(
                    LikeEventBody(
                        item.getItemIdForLikeOrReport(),
                        item.getTypeForLikeOrReport()
                    )
                )
                if (unlikeResult.isSuccessful) {
                    Timber.d("Media item was liked")
                }
            }
        }
    }

    private fun loadEvent(eventId: String) {
        coroutineScopeProvider.io.launch {
            runCatching {
                // The converted Event is posted only if both the fetch and toEvent succeed. Any
                // exception goes to errorLiveData.
                val eventResult = eventRepository.getEvent("", eventId, false)
                evenLiveData.postValue(eventResult.toEvent())
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }

    /**
     * Reached from loadMediaItems when no non-empty event id is given.
     */
    private fun loadMediaItem(type: String, eventItemId: String) {
        coroutineScopeProvider.io.launch {
            runCatching {
                eventMediaRepository.getMediaItem(type, eventItemId)
            }.onSuccess { mediaItem ->
                eventMediaLiveData.postValue(EventRoomItemsEvent(listOf(mediaItem), false))
            }.onFailure {
                errorLiveData.postValue(it)
            }
        }
    }
}
