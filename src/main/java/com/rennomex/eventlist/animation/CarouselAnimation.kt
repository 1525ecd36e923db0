package com.rennomex.eventlist.animation

import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.utils.RecyclerHolder

/**
 * Restarts the auto-scroll of the carousels on screen, e.g. when a feed comes back into view:
 * each visible holder is reset and launched again.
 */
fun RecyclerView.resetCarouselAnimation() {
    for (index in 0 until childCount) {
        (getChildViewHolder(getChildAt(index)) as? RecyclerHolder)?.let { holder ->
            holder.recycleCleanupAndReset()
            holder.initAndLaunch()
        }
    }
}

@JvmName("resetCarouselAnimationOf")
fun resetCarouselAnimation(recyclerView: RecyclerView) = recyclerView.resetCarouselAnimation()
