/*
 * Binds one comment `Post` into a RecyclerView row: sender, message, avatar, a location-and-time
 * line, the net vote score and the like/dislike button images. Views are looked up once at
 * construction, and `bindData` rewrites all of them on each adapter bind. Taps on the overflow
 * dots, like and dislike go to the shared `EventItemActions`, and avatar taps go to
 * `UserClickListener`. The holder stores no post itself, so each click lambda uses the post and
 * event from the most recent `bindData` call.
 */
package com.rennomex.event.comments.viewholder

import androidx.core.view.ViewCompat

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.domain.Post
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.utils.extendTapAreaByDP
import vc.ucic.custom.UserTappableView
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.util.PicassoUtils
import java.util.Date

class EventItemReplyViewHolder(itemView: View, private val userClickListener: UserTappableView.UserClickListener, private val itemActions: EventItemActions) : RecyclerView.ViewHolder(itemView) {

    /**
     * `requireViewById` throws if the id is missing, so the inflated layout must contain all of
     * these ids, including `overflow_dots` and `event_location`.
     */
    private val senderText: TextView     = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.sender)
    private val messageText: TextView    = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.message)
    private val overflowDots: View       = ViewCompat.requireViewById<View>(itemView, CommentResources.id.overflow_dots)
    private val avatar: UserTappableView = ViewCompat.requireViewById<UserTappableView>(itemView, CommentResources.id.avatar)

    private val likeButton: ImageView           = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.like)
    private val likeCountText: TextView         = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.likeCount)
    private val dislikeButton: ImageView        = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.dislike)
    private val eventLocationText: TextView     = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.event_location)

    fun bindData(post: Post, event: Event) {
        senderText.text  = post.creatorName
        messageText.text = post.message

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(post.creatorAvatar, CommentResources.drawable.primary_border_user_placeholder, avatar)
        avatar.setActionListener(userClickListener, AuthUser(post.creatorId, post.creatorName, post.creatorName, ""))

        bindLocationAndTime(post.location, post.date)

        // Posts whose id begins with "temp" get no overflow menu; every other id shows it, and
        // both branches set visibility because a recycled row may carry the previous post's state.
        if (post.postId.startsWith("temp")) {
            overflowDots.visibility = View.GONE
        } else {
            overflowDots.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind, replacing the old one, so a recycled row never
        // acts on a previous post.
        overflowDots.setOnClickListener { v ->
            showOverflowDialog(post, event, v)
        }

        //bind vote count
        likeCountText.text = (post.likeCount - post.dislikeCount).toString()

        //bind like image
        likeButton.setOnClickListener {  v ->
            onLikeClick(post, v)
        }

        // Only `yourVote` "up" selects the like icon and only "down" selects the dislike icon; any
        // other value, including null, leaves both unselected.
        likeButton.setImageResource(if (post.yourVote == "up") CommentResources.drawable.ic_like_comment_selected else CommentResources.drawable.ic_like_comment)

        //bind dislike image
        dislikeButton.setOnClickListener {v ->
            onDislikeClick(post, v)
        }

        dislikeButton.setImageResource(if (post.yourVote == "down") CommentResources.drawable.ic_dislike_comment_selected else CommentResources.drawable.ic_dislike_comment)

        extendTapAreaByDP(mutableListOf(dislikeButton, likeButton), 12)
    }

    private fun showOverflowDialog(postItem: Post, event: Event, view: View?) {
        // `showBottomDialog` is called only when the clicked view is non-null.
        view?.run {
            itemActions.showBottomDialog(postItem, event)
        }
    }

    private fun onLikeClick(postItem: Post, view: View?) {
        itemActions.like(postItem)
    }

    private fun onDislikeClick(postItem: Post, view: View?) {
        itemActions.dislike(postItem)
    }

    /**
     * Elapsed milliseconds (now minus the post date) go through `friendlyTimeDiff`; a non-empty
     * location gives "location · time", while a null or empty one gives the time alone.
     */
    private fun bindLocationAndTime(location: String?, time: Date) {
        val stringBuilder = StringBuilder()
        val timeStr = friendlyTimeDiff(Date().time - time.time)
        if (!TextUtils.isEmpty(location)) {
            stringBuilder.append(location)
                    .append(" · ")
                    .append(timeStr)
        } else {
            stringBuilder.append(timeStr)
        }

        val spanStr: SpannableStringBuilder = SpannableStringBuilder(stringBuilder.toString())
        eventLocationText.text = spanStr.toString()
        eventLocationText.setTextColor(ContextCompat.getColor(itemView.context, CommentResources.color.textColor))
    }
}
