/*
 * Binds one comment row: sender, message, avatar, a location-and-time line, the net vote score,
 * both vote icons and a replies label. Taps on the overflow, like, dislike and replies controls
 * are forwarded to `EventItemActions` with the bound post. Avatar taps go to the user click
 * listener. Posts whose id starts with "temp" have the overflow, score, vote and replies controls
 * hidden. Every bind sets the text, visibility and style of every view, so a recycled holder does
 * not keep a previous post's state.
 */
package com.rennomex.event.comments.viewholder

import androidx.core.view.ViewCompat

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.domain.Post
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.utils.extendTapAreaByDP
import java.util.Date
import vc.ucic.custom.UserTappableView
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.util.PicassoUtils

class EventItemPostViewHolder(
        itemView: View,
        private val userClickListener: UserTappableView.UserClickListener,
        private val itemActions: EventItemActions
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder; `requireViewById` throws if the layout lacks any of
     * these ids.
     */
    private val senderView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.sender)
    private val messageView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.message)
    private val overflowView: View = ViewCompat.requireViewById<View>(itemView, CommentResources.id.overflow_dots)
    private val avatarView: UserTappableView = ViewCompat.requireViewById<UserTappableView>(itemView, CommentResources.id.avatar)
    private val likeView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.like)
    private val likeCountView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.likeCount)
    private val dislikeView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, CommentResources.id.dislike)
    private val repliesView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.replies)
    private val locationView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.event_location)


    /**
     * Opens the post's bottom dialog only when a view is passed in.
     */
    private fun handleOverflowClick(post: Post, event: Event, view: View?) {
        view?.let {
            itemActions.showBottomDialog(post, event)
        }
    }

    private fun handleLikeClick(post: Post, view: View) {
        itemActions.like(post)
    }

    private fun handleDislikeClick(post: Post, view: View) {
        itemActions.dislike(post)
    }

    private fun handleReplyClick(post: Post, view: View) {
        itemActions.reply(post)
    }

    /**
     * Produces "location · time" when a location is present, or just the time when the location is
     * null or empty.
     */
    private fun bindLocationAndTime(eventLocation: String?, eventDate: Date) {
        val displayString = StringBuilder()
        // Age in milliseconds is now minus the post date. For example, a post from 90 minutes ago
        // gives 5,400,000, which `friendlyTimeDiff` formats; a future date would give a negative
        // value.
        val timeDiff = Date().time - eventDate.time
        val dateString = friendlyTimeDiff(timeDiff)

        if (!TextUtils.isEmpty(eventLocation)) displayString.append(eventLocation)
                .append(" · ").append(dateString)
        else displayString.append(dateString)

        val span = SpannableStringBuilder(displayString.toString())

        locationView.setText(span.toString())

        // The color is set on every bind, not left to the layout.
        locationView.setTextColor(ContextCompat.getColor(itemView.context, CommentResources.color.textColor))
    }

    fun bindData(post: Post, event: Event) {
        senderView.text = post.creatorName
        messageView.text = post.message

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
            post.creatorAvatar, CommentResources.drawable.primary_border_user_placeholder, avatarView
        )

        // An avatar tap reports the creator's id and name through `userClickListener`.
        avatarView.setActionListener(
            userClickListener, AuthUser(post.creatorId, post.creatorName, post.creatorName, "")
        )

        bindLocationAndTime(post.location, post.date)

        // Posts with a temporary id get no action controls
        overflowView.visibility = when (post.postId.startsWith("temp")) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // The listener is attached even for temporary posts, but the view is gone then, so it
        // receives no taps.
        overflowView.setOnClickListener { view -> handleOverflowClick(post, event, view) }

        // Shows likes minus dislikes, so the value can be negative. For example, 7 likes and 2
        // dislikes show "5", and 1 and 4 show "-3".
        likeCountView.text = (post.likeCount - post.dislikeCount).toString()

        likeCountView.visibility = when (post.postId.startsWith("temp")) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // The filled like icon appears only when `yourVote` is exactly "up"; any other value shows
        // the plain icon.
        likeView.setImageResource(
            when (post.yourVote == "up") {
                true -> CommentResources.drawable.ic_like_comment_selected
                false -> CommentResources.drawable.ic_like_comment
            }
        )

        likeView.visibility = when (post.postId.startsWith("temp")) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        likeView.setOnClickListener { view -> handleLikeClick(post, view) }

        dislikeView.visibility = when (post.postId.startsWith("temp")) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        dislikeView.setOnClickListener { view -> handleDislikeClick(post, view) }

        // Same rule for dislike: only a vote of exactly "down" selects the filled icon.
        dislikeView.setImageResource(
            when (post.yourVote == "down") {
                true -> CommentResources.drawable.ic_dislike_comment_selected
                false -> CommentResources.drawable.ic_dislike_comment
            }
        )

        repliesView.visibility = when (post.postId.startsWith("temp")) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        repliesView.setOnClickListener { view -> handleReplyClick(post, view) }


        // Both branches set text, color, font and size, so a recycled row with no replies does not
        // keep the larger bold style. With `replyCount` 3, the plural resource gets 3 as both its
        // quantity and its format argument.
        if (post.replyCount > 0) {

            repliesView.setText(
                itemView.context.resources.getQuantityString(
                    CommentResources.plurals.replies_count, post.replyCount, post.replyCount
                )
            )

            repliesView.setTextColor(
                ContextCompat.getColor(
                    itemView.context, CommentResources.color.textColorSecondary
                )
            )

            repliesView.typeface = ResourcesCompat.getFont(itemView.context, CommentResources.font.universal_sans_800)
            // `setTextSize(float)` treats the value as scaled pixels (sp).
            repliesView.textSize = 18F

        } else {

            repliesView.text = itemView.context.getString(CommentResources.string.reply)

            repliesView.setTextColor(
                ContextCompat.getColor(
                    itemView.context, CommentResources.color.textColorSecondary
                )
            )

            repliesView.typeface = ResourcesCompat.getFont(itemView.context, CommentResources.font.universal_sans_680)
            repliesView.textSize = 14F
        }

        // Widens the touch area of both vote buttons by 12 dp on every bind.
        extendTapAreaByDP(mutableListOf(dislikeView, likeView), 12)
    }
}
