/*
 * Shows a room's top-level posts beneath one introductory row. setPosts rebuilds items through
 * buildPostList, which always puts an INTO placeholder at index 0 followed by POST-typed messages
 * in PostComparator order, and dispatches a DiffUtil diff against the old rows. setPosts, addItem
 * and a successful removeItem all end with refreshFirstItem, because the intro row shows
 * items.size - 1 as its post count. Nothing is shown until setEventRoom supplies a non-null Event.
 */
package com.rennomex.event.comments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.adapter.comparator.PostComparator
import com.rennomex.event.comments.adapter.diff.PostsDiffCallback
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import com.rennomex.event.comments.viewholder.EventIntroductoryViewHolder
import com.rennomex.event.comments.viewholder.EventItemPostViewHolder
import com.rennomex.event.comments.viewholder.EventItemReplyViewHolder
import com.rennomex.eventlist.domain.Event

import timber.log.Timber

import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.custom.UserTappableView

class EventRoomMessageAdapter(
    private val userClickListener: UserTappableView.UserClickListener,
    private val eventItemActions: EventItemActions
) : BaseRecyclerAdapter() {

    /**
     * Once setPosts has run, index 0 holds the INTO placeholder and the rows after it are posts.
     */
    private val items = mutableListOf<Post>()
    private var eventRoom: Event? = null

    fun setPosts(messages: MutableList<Post>) {
        val newItems = buildPostList(messages)
        // The diff is taken against the old rows before they are replaced, so the dispatched
        // updates describe the change from old to new.
        val diff = DiffUtil.calculateDiff(PostsDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)

        // Forces the intro row to rebind so its count changes even when the diff leaves position 0
        // as it was.
        refreshFirstItem()
    }

    fun removeItem(eventItem: Post?) {
        // A null or absent post gives -1, so neither the rows nor the intro count change.
        val position = items.indexOf(eventItem)
        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position)

            refreshFirstItem()
        }
    }

    fun addItem(eventItem: Post) {
        // A POST added to a non-empty list goes to row 1, under the intro; anything else, or any
        // post added to an empty list, goes to row 0. For example, [INTO, A] plus POST B gives
        // [INTO, B, A], while a REPLY is placed ahead of the intro.
        val flag = items.size > 0 && eventItem.type == PostType.POST
        val position = if (flag) 1 else 0
        items.add(position, eventItem)
        notifyItemInserted(position)

        refreshFirstItem()
    }

    fun setEventRoom(event: Event?) {
        this.eventRoom = event
        notifyDataSetChanged()
    }

    /**
     * The non-null payload routes the rebind through the three-argument onBindViewHolder.
     */
    private fun refreshFirstItem() {
        if (items.size > 0) {
            notifyItemChanged(0, Any())
        }
    }

    private fun buildPostList(messages: MutableList<Post>): List<Post> {
        // The placeholder is always present, so setPosts with no messages gives [INTO] and the
        // intro count is 0.
        val items = mutableListOf(Post(type = PostType.INTO))
        // Sorts the caller's list in place; only POST entries are kept after that.
        messages.sortWith(PostComparator())

        messages.forEach { p ->
            if (p.type == PostType.POST) {
                items.add(p)
            }
        }
        return items
    }

    /**
     * Codes are 3 for the intro, 2 for a reply, 1 for a post and 4 for anything else. REPLY rows
     * can only arrive through addItem, and onCreateViewHolder throws for 4.
     */
    override fun getItemViewType(position: Int) = when (items[position].type) {
        PostType.INTO -> 3
        PostType.REPLY -> 2
        PostType.POST -> 1
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> EventItemPostViewHolder(
            LayoutInflater.from(parent.context).inflate(
                CommentResources.layout.event_post_item, parent, false
            ), userClickListener, eventItemActions
        )
        2 -> EventItemReplyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                CommentResources.layout.event_reply_item, parent, false
            ), userClickListener, eventItemActions
        )
        3 -> EventIntroductoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                CommentResources.layout.event_introductory_item, parent, false
            ), eventItemActions
        )
        else -> throw IllegalArgumentException("Not supported view type")
    }

    /**
     * Rows are hidden until a room is set, even when items is not empty.
     */
    override fun getItemCount(): Int {
        return if (eventRoom != null) {
            items.size
        } else {
            0
        }
    }

    override fun getItem(position: Int): Any = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                eventRoom?.let { room ->
                    (holder as EventItemPostViewHolder).bindData(items[position], room)
                }
            }
            2 -> {
                eventRoom?.let { room ->
                    (holder as EventItemReplyViewHolder).bindData(items[position], room)
                }
            }
            // The intro binds even with a null room; items.size - 1 leaves its own row out of the
            // post count.
            3 -> {
                (holder as EventIntroductoryViewHolder).bindData(eventRoom, items.size - 1)
            }
            else -> Timber.d("Unknown view type to bind")
        }
    }

    /**
     * Calls super and then repeats the full bind, so a refreshFirstItem payload rebinds the intro
     * with the current count.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        when (getItemViewType(position)) {
            1 -> {
                eventRoom?.let { room ->
                    (holder as EventItemPostViewHolder).bindData(items[position], room)
                }
            }
            2 -> {
                eventRoom?.let { room ->
                    (holder as EventItemReplyViewHolder).bindData(items[position], room)
                }
            }
            3 -> {
                (holder as EventIntroductoryViewHolder).bindData(eventRoom, items.size - 1)
            }
            else -> Timber.d("Unknown view type to bind")
        }
    }

    companion object
}
