/*
 * Binds the header row above an event's posts. With no event it hides the whole row. Otherwise it
 * shows either a post count, or a "be first" placeholder whose tap asks the actions callback to
 * start commenting.
 */
package com.rennomex.event.comments.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.eventlist.domain.Event

class EventIntroductoryViewHolder(itemView: View, actions: EventItemActions) : RecyclerView.ViewHolder(itemView) {
    /**
     * Callback used only by the placeholder tap.
     */
    private val itemActions = actions
    private val commentCountView: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.introductory_comment_count)
    private val placeholderContainer: View = ViewCompat.requireViewById<View>(itemView, CommentResources.id.no_post_placeholder_container)
    private val placeholderIcon: View = ViewCompat.requireViewById<View>(itemView, CommentResources.id.no_post_placeholder_icon)
    private val placeholderText: TextView = ViewCompat.requireViewById<TextView>(itemView, CommentResources.id.no_post_placeholder_text)

    private fun handleCommentClick(view: View) {
        itemActions.startEventCommenting()
    }

    fun bindData(event: Event?, postCountInAdapter: Int) {
        if (event != null) {
            itemView.visibility = View.VISIBLE
            // Takes the larger of the event's stored count and the rows the adapter holds, so a
            // list ahead of the event data still shows a count. For example, `postCount` 3 with 5
            // adapter posts gives 5, and 0 with 1 hides the placeholder.
            val postCount = maxOf(event.postCount, postCountInAdapter)
            if (postCount > 0) {
                placeholderContainer.gone()
            } else {
                // No posts yet: show the placeholder inviting the first comment
                placeholderIcon.visible()
                placeholderText.setText(CommentResources.string.be_first)
                // The listener is attached only in the zero-post case; when posts exist, the
                // container is gone and cannot be tapped.
                placeholderContainer.setOnClickListener { view -> handleCommentClick(view) }
                placeholderContainer.visible()
            }
            // With zero posts the count text is hidden, since only the placeholder is
            // shown then.
            if (postCount > 0) {
                // `posts_plus` receives the count as its format argument.
                commentCountView.text = itemView.resources.getString(CommentResources.string.posts_plus, postCount)
                commentCountView.visible()
            } else {
                commentCountView.gone()
            }
        } else {
            // A null event collapses the row without touching the placeholder or count views; they
            // are set again on the next bind with a non-null event.
            itemView.visibility = View.GONE
        }
    }
}
