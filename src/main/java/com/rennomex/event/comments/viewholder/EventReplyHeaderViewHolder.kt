/*
 * Binds a top-level comment `Post` into the header row of a reply list, covering the same fields
 * as a reply row plus a reply count and a "replies" view. `bindData` takes a `hasReplies` flag
 * from the caller, which decides whether that view shows and whether the count text may be filled.
 * Overflow, like and dislike taps go to the shared `EventItemActions`, and avatar taps go to
 * `UserClickListener`. The holder stores no post, so each click lambda captures the post and event
 * passed to the latest `bindData` call.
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
import com.rennomex.core.ui.visible
import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.domain.Post
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.utils.extendTapAreaByDP
import vc.ucic.custom.UserTappableView
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.util.PicassoUtils
import java.util.Date

class EventReplyHeaderViewHolder(itemView: View, private val userClickListener: UserTappableView.UserClickListener, private val itemActions: EventItemActions) : RecyclerView.ViewHolder(itemView) {

    /**
     * `requireViewById` throws if an id is absent, and this layout must use the ids
     * `overflowDots`, `eventLocation`, `replyCount` and `allReplies`.
     */
    private val senderText: TextView     = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.sender)
    private val messageText: TextView    = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.message)
    private val overflowDots: View       = ViewCompat.requireViewById<View>(itemView, CommentResources.id.overflowDots)
    private val avatar: UserTappableView = ViewCompat.requireViewById<UserTappableView>(itemView, CommentResources.id.avatar)

    private val likeButton: ImageView           = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.like)
    private val likeCountText: TextView         = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.likeCount)
    private val replyCountText: TextView        = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.replyCount)
    private val dislikeButton: ImageView        = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.dislike)
    private val eventLocationText: TextView     = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.eventLocation)
    private val allRepliesView: View = ViewCompat.requireViewById<View>(itemView, CommentResources.id.allReplies)

    /**
     * `hasReplies` is supplied separately from `post.replyCount`; the two are combined in the
     * branch at the end.
     */
    fun bindData(post: Post, event: Event, hasReplies: Boolean) {
        senderText.text  = post.creatorName
        messageText.text = post.message

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(post.creatorAvatar, CommentResources.drawable.primary_border_user_placeholder, avatar)
        // The avatar tap listener gets an `AuthUser` built from the creator id, with the creator
        // name passed for both name fields.
        avatar.setActionListener(userClickListener, AuthUser(post.creatorId, post.creatorName, post.creatorName, ""))

        bindLocationAndTime(post.location, post.date)

        // Ids that begin with "temp" hide the overflow dots; both branches assign visibility so a
        // recycled row does not keep the old value.
        if (post.postId.startsWith("temp")) {
            overflowDots.visibility = View.GONE
        } else {
            overflowDots.visibility = View.VISIBLE
        }

        overflowDots.setOnClickListener { v ->
            showOverflowDialog(post, event, v)
        }

        //bind vote count
        likeCountText.text = (post.likeCount - post.dislikeCount).toString()

        //bind like image
        likeButton.setOnClickListener {  v ->
            onLikeClick(post, v)
        }

        // Only the exact strings "up" and "down" select an icon; null or any other value shows
        // both buttons unselected.
        likeButton.setImageResource(if (post.yourVote == "up") CommentResources.drawable.ic_like_comment_selected else CommentResources.drawable.ic_like_comment)

        //bind dislike image
        dislikeButton.setOnClickListener {v ->
            onDislikeClick(post, v)
        }

        dislikeButton.setImageResource(if (post.yourVote == "down") CommentResources.drawable.ic_dislike_comment_selected else CommentResources.drawable.ic_dislike_comment)

        extendTapAreaByDP(mutableListOf(dislikeButton, likeButton), 12)

        // The replies view is shown only when there are replies, and the count text is set only
        // when replyCount is above zero. Otherwise the count text is cleared.
        if (hasReplies) {
            allRepliesView.visible()
            if (post.replyCount > 0) {
                // The count is formatted into the `reply_number` string resource, so for a
                // `replyCount` of 3 that resource receives 3 as its argument.
                replyCountText.text = itemView.context.resources.getString(CommentResources.string.reply_number, post.replyCount)
            } else {
                replyCountText.text = ""
            }
        } else {
            // The count is also cleared here so a recycled header does not show another post's
            // reply count.
            allRepliesView.visibility = View.GONE
            replyCountText.text = ""
        }

    }

    private fun showOverflowDialog(postItem: Post, event: Event, view: View?) {
        // The bottom dialog opens only when the click delivers a non-null view.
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

    private fun bindLocationAndTime(location: String?, time: Date) {
        val stringBuilder = StringBuilder()
        // This is the elapsed time in milliseconds between now and the post date, which
        // `friendlyTimeDiff` turns into the displayed text.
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
        // The text colour is reset on every bind from the `textColor` resource, using the row's
        // context.
        eventLocationText.setTextColor(ContextCompat.getColor(itemView.context, CommentResources.color.textColor))
    }
}
