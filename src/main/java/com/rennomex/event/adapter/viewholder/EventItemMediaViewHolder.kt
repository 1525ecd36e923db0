/*
 * Holds one row that shows a horizontal, paged carousel of media with a position counter. The
 * constructor looks up the auto-play container, the inner media list and the counter label, and
 * builds one EventMediaAdapter and one horizontal LinearLayoutManager per holder. Init connects
 * them to the list and adds a PagerSnapHelper. Callers refresh the label through
 * setMediaCardPosition and detach any auto-scroll listener they stored through stopAutoScroll.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.rennomex.core.ui.autoscroll.AutoScrollListener
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.event.R
import com.rennomex.event.media.adapter.EventMediaAdapter
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.UCICHorizontalAutoPlayLayout
import vc.ucic.data.loaders.IProgressiveLoading
import vc.ucic.subviews.scroll.ScrollListener

class EventItemMediaViewHolder(
    view: View,
    environment: Environment,
    graphicsContentHelper: GraphicsContentHelper,
) : RecyclerView.ViewHolder(view) {

    val autoPlayLayout: UCICHorizontalAutoPlayLayout =
        ViewCompat.requireViewById<UCICHorizontalAutoPlayLayout>(itemView, R.id.autoPlayLayout)
    val mediaList: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.mediaRecyclerView)
    val mediaCounter: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.mediaCounter)
    /**
     * Built once per holder, so a recycled row reuses the same adapter and only its data changes
     * between binds.
     */
    val eventRoomMediaAdapter: EventMediaAdapter = EventMediaAdapter(
        environment = environment,
        graphicsContentHelper = graphicsContentHelper,
    )
    val horizontalLayoutManager: LinearLayoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * stopAutoScroll removes this listener from mediaList, so a listener kept here should be the
     * one added to mediaList.
     */
    var autoScrollListener: AutoScrollListener? = null

    private val scrollListener = ScrollListener(horizontalLayoutManager)

    init {
        // The media list is shown in full, so it never loads more items.
        scrollListener.setLoader(object : IProgressiveLoading {
            override fun loadMore(index: Int) {
            }

            override fun hasMore(): Boolean = false

        })
        mediaList.layoutManager = horizontalLayoutManager
        mediaList.adapter = eventRoomMediaAdapter

        // PagerSnapHelper settles every fling on a single card, so the list advances one item at a
        // time.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mediaList)
    }

    /**
     * Takes a zero-based index and shows it one-based against the adapter's item count: position 2
     * of 5 items gives "3/5".
     */
    fun setMediaCardPosition(position: Int) {
        mediaCounter.text = "${position + 1}/${mediaList.adapter?.itemCount}"
    }

    /**
     * Detaches the stored listener from the list and clears the field. A second call finds null
     * and only clears the field again.
     */
    fun stopAutoScroll() {
        autoScrollListener?.let {
            mediaList.removeOnScrollListener(it)
        }
        autoScrollListener = null
    }

}
