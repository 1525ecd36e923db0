/*
 * Shows a profile's posts in a list, choosing a plain or video row per post and giving every row
 * the same environment and action listener. Posts sit in one mutable list. setPosts diffs the old
 * contents against the new ones, replaces the contents, then sends only the changes to the list.
 * clear empties the list and redraws everything.
 */
package com.rennomex.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.profile.R
import com.rennomex.profile.actions.PostsListener
import com.rennomex.profile.adapter.viewholder.PostViewHolder
import com.rennomex.profile.adapter.viewholder.VideoPostViewHolder
import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.EventItem
import vc.ucic.profile.adapters.utils.EventItemsDiffCallback

class PostsAdapter(private val environment: Environment, private val itemActions : PostsListener) : BaseRecyclerAdapter() {

    private val posts: MutableList<EventItem> = ArrayList()

    fun clear() {
        posts.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types throw, so any new type returned by getItemViewType needs its own
        // branch here.
        when (viewType) {
            EVENT_VIEW_TYPE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false)
                return PostViewHolder(v, environment, itemActions)
            }
            VIDEO_EVENT_VIEW_TYPE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.video_post_item, parent, false)
                return VideoPostViewHolder(v, environment, itemActions)
            }
            else ->
                throw RuntimeException("Unsupported viewtype")
        }
    }

    /**
     * Which binding runs depends on the holder class created for the view type, not on the post
     * itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostViewHolder) {
            holder.bindViewHolder(posts[position])
        }

        if (holder is VideoPostViewHolder) {
            holder.bindViewHolder(posts[position])
        }
    }

    override fun getItem(position: Int): Any {
        return posts[position]
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * A post gets the video row only when it has media flagged as video; null media falls back to
     * the plain layout.
     */
    override fun getItemViewType(position: Int): Int {
        val eventMedia = posts[position].media
        return if (eventMedia != null && eventMedia.isVideo) {
            VIDEO_EVENT_VIEW_TYPE
        } else {
            EVENT_VIEW_TYPE
        }
    }

    fun isEmpty() = posts.isEmpty()

    fun setPosts(items: List<EventItem>) {
        // The diff is computed while posts still holds the old items, before they are replaced.
        val diff = DiffUtil.calculateDiff(EventItemsDiffCallback(posts, items))
        posts.clear()
        posts.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    companion object {
        private const val EVENT_VIEW_TYPE = 1
        private const val VIDEO_EVENT_VIEW_TYPE = 2
    }
}
