/*
 * Holds the state of a comment's reply screen and exposes it through four LiveData streams: the
 * reply list, the parent post with its event, a reply just sent, and send failures. Each action
 * method launches one coroutine on coroutineScopeProvider's io scope and runs the repository calls
 * inside runCatching. Results are published with postValue, so they arrive on the main thread.
 * Several quick posts can merge into the last value. sendMessage raises the parent post's reply
 * count before posting the reply, then falls back to fetchEventRoomAndPost when the send fails.
 */
package com.rennomex.event.comments.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.event.comments.domain.EventPostCollection
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostData
import com.rennomex.event.comments.domain.PostType
import com.rennomex.event.comments.extensions.toPost
import com.rennomex.event.comments.extensions.toReplyList
import com.rennomex.event.comments.repository.EventCommentsRepository
import com.rennomex.event.repository.EventRepository
import com.rennomex.eventlist.extensions.toEvent

import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.util.EventUtils

/**
 * Model to receive data related with comment replies.
 */
class EventCommentReplyViewModel(
  private val preferences: AppPreferences,
  private val eventRepository: EventRepository,
  private val eventCommentsRepository: EventCommentsRepository,
  private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

  /**
   * Gets the full reply list and its more-pages flag from deleteReply, likeReply, dislikeReply and
   * loadReplies.
   */
  private val postRepliesLiveData = MutableLiveData<EventPostCollection>()
  /**
   * Gets one reply built on the device by sendMessage, so it can be shown without reloading the
   * list.
   */
  private val instantReplyLiveData = MutableLiveData<Post>()
  /**
   * Gets the parent post paired with its event from sendMessage, fetchEventRoomAndPost, like and
   * dislike.
   */
  private val postLiveData = MutableLiveData<PostData>()
  /**
   * Only sendMessage posts here, and only after a failed send.
   */
  private val sendFailedLiveData = MutableLiveData<Throwable>()

  /**
   * Without a logged-in user nothing is launched and no failure is posted.
   */
  fun sendMessage(eventId: String, postId: String, message: String) {
    val user = preferences.user ?: return
    coroutineScopeProvider.io.launch {
      // Failures are logged here; the other calls except deleteReply swallow them without logging,
      // so observers simply get no new value.
      runCatching {
        val currentEvent = eventRepository.getEvent("", eventId = eventId).toEvent()
        val currentPost = eventCommentsRepository.getPost(eventId, postId)?.toPost()
        // The reply count is raised by one before the reply is posted, so the header updates at
        // once; if postReply then fails, the post is fetched again below for its stored count.
        if (currentPost != null) {
          // update post reply count
          postLiveData.postValue(PostData(post = currentPost.copy(replyCount = currentPost.replyCount + 1), event = currentEvent))
        }

        val replyId = eventCommentsRepository.postReply(eventId = eventId, postId = postId, message)
        // postReply answers no id when the server did not store the reply.
        check(!replyId.isNullOrEmpty()) { "Reply not stored" }
        // readableLocation is given its own ArrayList copy of the user's stored places.
        val locations = ArrayList(preferences.getUserPlaceLocations())
        val place = EventUtils.readableLocation(locations)
        // Built from the server's reply id, the current user and the current time, with all counts
        // starting at zero.
        val reply = Post(
          postId = replyId.orEmpty(),
          type = PostType.REPLY,
          eventId = eventId,
          creatorId = user.userId,
          creatorAvatar = user.avatar,
          creatorName = user.fullName,
          location = place,
          date = Date(),
          message = message,
          replyCount = 0,
          likeCount = 0,
          dislikeCount = 0
        )
        instantReplyLiveData.postValue(reply)
      }.onFailure {
        Timber.e(it, "Send reply to post $postId failed")
        // The reply was not stored: the post is shown again with its stored count, and the user
        // is told.
        fetchEventRoomAndPost(eventId, postId)
        sendFailedLiveData.postValue(it)
      }
    }
  }

  fun deleteReply(postId: String, replyId: String) {
    coroutineScopeProvider.io.launch {
      runCatching {
        // Replies are deleted with type REPLY_TYPE_POST, the same value reportReply passes.
        eventCommentsRepository.deleteReply(postId, replyId, REPLY_TYPE_POST)

        delay(3000) // to get updated replies
        // Reloads from position 0 without the cache, so the whole list is posted again rather than
        // just removing one item.
        val postReplies = eventCommentsRepository.getReplies(postId = postId, position = 0, useCache = false)
        val hasMorePosts = eventCommentsRepository.hasMoreReplies(postId = postId)

        // A null reply list is posted as an empty collection.
        postRepliesLiveData.postValue(EventPostCollection(postReplies.orEmpty().toReplyList(), hasMorePosts))
      }.onFailure { Timber.e(it, "Delete comment $replyId failed") }
    }
  }

  /**
   * When getPost finds nothing, nothing is posted. Any exception is swallowed without logging.
   */
  fun fetchEventRoomAndPost(eventId: String, postId: String) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val currentEvent = eventRepository.getEvent("", eventId = eventId).toEvent()
        val currentPost = eventCommentsRepository.getPost(eventId = eventId, postId = postId)?.toPost()
        if (currentPost != null) {
          postLiveData.postValue(PostData(post = currentPost, event = currentEvent))
        }
      }
    }
  }

  /**
   * voteComment answers a list, and only the entry whose id equals eventItem.postId is kept. If it
   * is absent, postLiveData is not updated.
   */
  fun like(eventItem: Post) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val currentEvent = eventRepository.getEvent("", eventId = eventItem.eventId).toEvent()
        val currentPosts = eventCommentsRepository.voteComment(
          eventId = eventItem.eventId,
          itemId = eventItem.postId,
          vote = "up"
        )
        val currentPost = currentPosts.orEmpty().firstOrNull { it.id == eventItem.postId }?.toPost()
        if (currentPost != null) {
          postLiveData.postValue(PostData(post = currentPost, event = currentEvent))
        }
      }
    }
  }

  /**
   * Same as like, but with vote "down".
   */
  fun dislike(eventItem: Post) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val currentEvent = eventRepository.getEvent("", eventId = eventItem.eventId).toEvent()
        val currentPosts = eventCommentsRepository.voteComment(
          eventId = eventItem.eventId,
          itemId = eventItem.postId,
          vote = "down"
        )
        val currentPost = currentPosts.orEmpty().firstOrNull { it.id == eventItem.postId }?.toPost()
        if (currentPost != null) {
          postLiveData.postValue(PostData(post = currentPost, event = currentEvent))
        }
      }
    }
  }

  /**
   * The list that voteReply returns replaces the whole posted reply collection.
   */
  fun likeReply(postId: String, replyId: String) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val postReplies = eventCommentsRepository.voteReply(postId, replyId, "up")
        val hasMorePosts = eventCommentsRepository.hasMoreReplies(postId = postId)

        postRepliesLiveData.postValue(EventPostCollection(postReplies.orEmpty().toReplyList(), hasMorePosts))
      }
    }
  }

  /**
   * Same as likeReply, but with vote "down".
   */
  fun dislikeReply(postId: String, replyId: String) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val postReplies = eventCommentsRepository.voteReply(postId, replyId, "down")
        val hasMorePosts = eventCommentsRepository.hasMoreReplies(postId = postId)

        postRepliesLiveData.postValue(EventPostCollection(postReplies.orEmpty().toReplyList(), hasMorePosts))
      }
    }
  }

  /**
   * Nothing is posted afterwards, so observers see neither success nor failure.
   */
  fun reportReply(postId: String, replyId: String) {
    coroutineScopeProvider.io.launch {
      runCatching {
        eventCommentsRepository.reportReply(postId, replyId, REPLY_TYPE_POST)
      }
    }
  }

  /**
   * offset is passed to getReplies as position. The posted collection holds just what that call
   * returns, with no merging into earlier values here.
   */
  fun loadReplies(postId: String, offset: Int = 0) {
    coroutineScopeProvider.io.launch {
      runCatching {
        val postReplies = eventCommentsRepository.getReplies(postId = postId, position = offset, useCache = false)
        val hasMorePosts = eventCommentsRepository.hasMoreReplies(postId = postId)

        postRepliesLiveData.postValue(EventPostCollection(postReplies.orEmpty().toReplyList(), hasMorePosts))
      }
    }
  }

  /**
   * Only read-only LiveData views are exposed, so values can be posted only from inside this
   * class.
   */
  fun getPostRepliesLiveData(): LiveData<EventPostCollection> = postRepliesLiveData
  fun getPostLiveData(): LiveData<PostData> = postLiveData
  fun getInstantReplyLiveData(): LiveData<Post> = instantReplyLiveData
  fun getSendFailedLiveData(): LiveData<Throwable> = sendFailedLiveData

}

/**
 * This is private to the file and is passed as the type argument by deleteReply and reportReply.
 */
private const val REPLY_TYPE_POST = "post"
