/*
 * The view model holds the event currently open and its comments, and pushes them to the UI
 * through three LiveData streams: the event, the comment page with a more-available flag, and a
 * placeholder for a message being sent. fetchEventRoom must succeed before like, dislike,
 * deleteComment, reportComment or sendMessage do anything, since each needs currentEvent. Each
 * action launches on the provider's io scope, calls EventCommentsRepository, then posts a
 * collection built from the shared comments and hasMore fields. Failures are logged through
 * Timber; only sendMessage also restores state and shows a toast.
 */
package com.rennomex.event.comments.model

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.comments.R
import com.rennomex.event.comments.domain.EventPostCollection
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import com.rennomex.event.comments.extensions.toPostList
import com.rennomex.event.comments.repository.EventCommentsRepository
import com.rennomex.event.repository.EventRepository
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.extensions.toEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.repository.objects.PostObject
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.model.BaseViewModel
import vc.ucic.util.EventUtils

class EventCommentsViewModel(
    application: Application,
    private val preferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val eventRepository: EventRepository,
    private val eventCommentsRepository: EventCommentsRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    /**
     * Set by fetchEventRoom and replaced with copies whenever the post count changes; while it is
     * null, every comment action returns without doing anything.
     */
    private var currentEvent:Event? = null
    /**
     * Last list answered by the repository, kept so a failed send can post it again; it is
     * nullable, so every reader goes through orEmpty().
     */
    private var comments: List<PostObject>? = emptyList()
    private val _eventCommentsLiveData = MutableLiveData<EventPostCollection>()
    private val eventCommentsLiveData: LiveData<EventPostCollection> = _eventCommentsLiveData
    private val _eventRoomLiveData = MutableLiveData<Event>()
    private val eventRoomLiveData: LiveData<Event> = _eventRoomLiveData
    /**
     * Whether the repository reports more comments beyond the loaded ones; it travels with
     * comments in each EventPostCollection.
     */
    private var hasMore = false
    /**
     * Carries the locally built post so the UI can show the message before the server answers.
     */
    private val _instantMessageLiveData = MutableLiveData<Post>()
    private val instantMessageLiveData: LiveData<Post> = _instantMessageLiveData

    companion object {
        /**
         * Vote direction strings handed to voteComment by like and dislike.
         */
        const val LIKE = "up"
        const val DISLIKE = "down"
    }

    fun getEventCommentsLiveData(): LiveData<EventPostCollection> = eventCommentsLiveData
    fun getEventRoomLiveData(): LiveData<Event> = eventRoomLiveData
    fun getInstantMessageLiveData(): LiveData<Post> = instantMessageLiveData

    fun fetchEventRoom(eventId: String) {
        coroutineScopeProvider.io.launch {
            try {
                val response = eventRepository.getEvent("", eventId, true)
                currentEvent = response.toEvent()
                // postValue is used because this runs on the io scope rather than the main thread.
                _eventRoomLiveData.postValue(currentEvent)
            } catch (e: Throwable) {
                Timber.e(e, "Fetch event room $eventId failed")
            }
        }
    }

    fun like(eventItem: Post) {
        coroutineScopeProvider.io.launch {
            try {
                // The vote call answers the whole updated list, which replaces comments, so no
                // separate getComments reload follows.
                val eventId = currentEvent?.id ?: return@launch
                comments = eventCommentsRepository.voteComment(eventId, eventItem.postId, LIKE)
                hasMore = eventCommentsRepository.hasMoreComments(eventId)
                _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Like comment $eventItem failed")
            }
        }
    }

    /**
     * Same flow as like, sending DISLIKE instead.
     */
    fun dislike(eventItem: Post) {
        coroutineScopeProvider.io.launch {
            try {
                val eventId = currentEvent?.id ?: return@launch
                comments = eventCommentsRepository.voteComment(eventId, eventItem.postId, DISLIKE)
                hasMore = eventCommentsRepository.hasMoreComments(eventId)
                _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Dislike comment $eventItem failed")
            }
        }
    }

    fun deleteComment(eventItem: Post) {
        coroutineScopeProvider.io.launch {
            try {
                val event = currentEvent ?: return@launch
                // The count is lowered and posted before the server call, so the room updates at
                // once: a postCount of 10 shows 9.
                currentEvent = event.copy(postCount = event.postCount - 1)
                _eventRoomLiveData.postValue(currentEvent)
                eventCommentsRepository.deleteComment(event.id, eventItem.postId, "post")
                // Give the backend time to apply the deletion before reloading
                delay(3000)
                // Reloads from offset 0, so the list goes back to its first page after a deletion.
                comments = eventCommentsRepository.getComments(event.id, 0, false)
                hasMore = eventCommentsRepository.hasMoreComments(event.id)
                _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Delete comment $eventItem failed")
            }
        }
    }

    fun reportComment(eventItem: Post) {
        coroutineScopeProvider.io.launch {
            try {
                val event = currentEvent ?: return@launch
                // Only the report is sent; neither the list nor the post count changes afterwards.
                eventCommentsRepository.reportComment(event.id, eventItem.postId, "post")
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Report comment $eventItem failed")
            }
        }
    }

    /**
     * offset is passed to getComments unchanged, and the posted collection holds only that answer,
     * replacing what was shown before.
     */
    fun loadComments(eventId: String, offset: Int = 0) {
        coroutineScopeProvider.io.launch {
            try {
                comments = eventCommentsRepository.getComments(eventId, offset, false)
                hasMore = eventCommentsRepository.hasMoreComments(eventId)
                _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Load comments for $eventId failed")
            }
        }
    }

    fun sendMessage(message: String) {
        // The send runs only through safeLet on the loaded event and the signed-in user from
        // preferences.
        safeLet(currentEvent, preferences.user) { event, user ->
            coroutineScopeProvider.io.launch {
                try {
                    // The user's saved place locations are copied into an ArrayList and turned
                    // into the readable location shown on the placeholder.
                    val locations = ArrayList(preferences.getUserPlaceLocations())
                    // The id is tempId_ followed by the current time in milliseconds, which marks
                    // the post as a local placeholder until the reload brings the stored one.
                    val item = Post(
                        "tempId_${System.currentTimeMillis()}",
                        PostType.POST,
                        event.id,
                        user.userId,
                        user.avatar,
                        user.fullName,
                        EventUtils.readableLocation(locations),
                        Date(),
                        message,
                        0,
                        0,
                        0,
                    )
                    _instantMessageLiveData.postValue(item)
                    // The post count rises before postComment runs; a failed send puts it back
                    // in the catch below.
                    currentEvent = event.copy(postCount = event.postCount+1)
                    _eventRoomLiveData.postValue(currentEvent)
                    val userComment = eventCommentsRepository.postComment(event.id, message)
                    // postComment answers no id when the server did not store the comment.
                    check(!userComment.isNullOrEmpty()) { "Comment not stored" }
                    Timber.d("Post comment $userComment")
                    // Give the backend time to store the comment before reloading
                    delay(3000)
                    comments = eventCommentsRepository.getComments(event.id, 0, false)
                    hasMore = eventCommentsRepository.hasMoreComments(event.id)
                    _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
                } catch (throwable: Throwable) {
                    // The comment was not stored: the list without the placeholder and the count
                    // as it was are shown again, and the user is told.
                    currentEvent = event
                    _eventRoomLiveData.postValue(event)
                    // comments still holds the last list loaded from the repository, which never
                    // contained the placeholder, so posting it removes the placeholder from view.
                    _eventCommentsLiveData.postValue(EventPostCollection(comments.orEmpty().toPostList(), hasMore))
                    // The toast is shown on the main scope's context, since the catch block runs
                    // on the io scope.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        Toast.makeText(getApplication(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}
