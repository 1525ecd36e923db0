/*
 * Tells DiffUtil how two post lists differ: a shared postId marks the same item in both lists, and
 * == equality decides whether its contents changed. Both lists stay public and mutable.
 */
package com.rennomex.event.comments.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.rennomex.event.comments.domain.Post

class PostsDiffCallback(
        var oldCards: List<Post>,
        var newCards: List<Post>
    ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldCards.size
    }

    override fun getNewListSize(): Int {
        return newCards.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldCards[oldItemPosition].postId == newCards[newItemPosition].postId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldCards[oldItemPosition] == newCards[newItemPosition]
    }

    /**
     * Defers to the base class, which returns null, so a changed item gets no partial-update
     * payload and rebinds fully.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
