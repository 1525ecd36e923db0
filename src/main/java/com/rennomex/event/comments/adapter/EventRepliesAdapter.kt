/*
 * Shows one post as a header row followed by its replies in a RecyclerView. setPost and setReplies
 * both rebuild the displayed items from the stored header and the replies list through
 * buildItemList. setReplies dispatches a DiffUtil diff of the old and new lists, while setPost
 * forces a full refresh. addItem and removeItem edit items in place and notify single positions.
 * Nothing is shown until setEventRoom supplies a non-null Event, because getItemCount returns 0
 * until then and binding needs the room.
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
import com.rennomex.event.comments.viewholder.EventItemReplyViewHolder
import com.rennomex.event.comments.viewholder.EventReplyHeaderViewHolder
import com.rennomex.eventlist.domain.Event

import timber.log.Timber

import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.custom.UserTappableView

class EventRepliesAdapter(
    private val userClickListener: UserTappableView.UserClickListener,
    private val eventItemActions: EventItemActions) : BaseRecyclerAdapter() {
    /**
     * Displayed rows: the header, if there is one, at index 0, then the replies in sorted order.
     */
    private val items = mutableListOf<Post>()
    /**
     * Raw replies kept so a later setPost can rebuild the rows; buildItemList sorts this list in
     * place.
     */
    private val replies = ArrayList<Post>()
    private var headerPost: Post? = null
    private var eventRoom: Event? = null

    fun setEventRoom(event: Event?) {
        this.eventRoom = event
        notifyDataSetChanged()
    }

    fun setPost(p: Post?) {
        // The copy is retyped as HEADER so getItemViewType picks the header view; a null post
        // removes the header row.
        this.headerPost = p?.copy(type = PostType.HEADER)
        items.clear()
        items.addAll(buildItemList(headerPost, replies))
        notifyDataSetChanged()
    }

    fun setReplies(messages: List<Post>) {
        replies.clear()
        replies.addAll(messages)

        val newItems = buildItemList(headerPost, replies)
        // The diff is computed before items is replaced, so the dispatched updates describe the
        // change from the old rows to the new ones.
        val diff = DiffUtil.calculateDiff(PostsDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    fun removeItem(eventItem: Post?) {
        // Also dropping the post from replies keeps a later setPost rebuild from bringing it back.
        eventItem?.let { replies.remove(it) }
        // A null or absent post gives -1, so nothing changes.
        val position = items.indexOf(eventItem)
        if (position != -1) {
            items.removeAt(position)
            // Only a post that was found is reported to notifyItemRemoved.
            notifyItemRemoved(position)
        }
    }

    fun addItem(eventItem: Post) {
        var position = 0
        // A reply goes to the front of replies and to row 1, just under the header; any other type
        // goes to row 0.
        if (eventItem.type == PostType.REPLY) {
            replies.add(0, eventItem)
            position = 1
        }

        // Exceptions here are discarded. For example, adding a reply while items is empty makes
        // add(1, …) throw, so no row is inserted, although the reply is already in replies.
        runCatching {
            items.add(position, eventItem)
            notifyItemInserted(1)
        }
    }


    /**
     * Sorts messages in place with PostComparator, then keeps only REPLY posts. For example, a
     * header H with messages [R2, P, R1], where P is a POST, gives [H] followed by R1 and R2 in
     * comparator order.
     */
    private fun buildItemList(post: Post?, messages: MutableList<Post>): List<Post> {
        val items = mutableListOf<Post>()
        post?.let { items.add(it) }
        messages.sortWith(PostComparator())
        messages.forEach { p ->
            if (p.type == PostType.REPLY) {
                items.add(p)
            }
        }
        return items
    }

    /**
     * Codes are 1 for a reply, 2 for the header and 0 for anything else; onCreateViewHolder
     * rejects 0.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        PostType.REPLY -> 1
        PostType.HEADER -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        2 -> EventReplyHeaderViewHolder(LayoutInflater.from(parent.context)
                .inflate(CommentResources.layout.event_reply_header, parent, false),
                userClickListener, eventItemActions)
        1 -> EventItemReplyViewHolder(LayoutInflater.from(parent.context)
                .inflate(CommentResources.layout.event_reply_item, parent, false),
                userClickListener, eventItemActions)
        else -> throw IllegalArgumentException("Not supported view type")
    }

    override fun getItemCount(): Int {
        return if (eventRoom != null) {
            items.size
        } else {
            0
        }
    }

    override fun getItem(position: Int): Any = items[position]

    /**
     * Rows bind only while a room is set. The header's flag items.size > 1 is true when at least
     * one reply is shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                eventRoom?.let { room ->
                    (holder as EventItemReplyViewHolder).bindData(items[position], room)
                }
            }
            2 -> {
                eventRoom?.let { room ->
                    (holder as EventReplyHeaderViewHolder).bindData(items[position], room,
                            items.size > 1)
                }
            }
            else -> Timber.d("Unknown view type to bind")
        }
    }

    /**
     * Calls super and then does the same full bind as the two-argument overload, so payload
     * updates rebind the whole row.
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
                    (holder as EventItemReplyViewHolder).bindData(items[position], room)
                }
            }
            2 -> {
                eventRoom?.let { room ->
                    (holder as EventReplyHeaderViewHolder).bindData(items[position], room,
                            items.size > 1)
                }
            }
            else -> Timber.d("Unknown view type to bind")
        }

    }

    companion object
}
