/*
 * Holds a collapsible row with a header and a horizontal carousel of related events. The
 * constructor builds a horizontal layout manager, a paging scroll listener and an
 * EventCarouselAdapter for the given eventId. Init attaches all three to moreStoriesRecycler, adds
 * spacing and page snapping, and sets up the auto-play host's visibility calculation. When the
 * scroll listener asks for another page, it passes the page number straight to
 * eventActions.loadMoreSimilarEvents, so fetching that page is left to the EventActions
 * implementation.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.divider.PagerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.eventlist.EventCarouselAdapter
import com.rennomex.multiplatform.ui.actions.StoryActions
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.NestedScrollableHostWithAutoPlay
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

class EventItemMoreEventsViewHolder(itemView: View, environment: Environment, eventId:String, eventActions: EventActions, storyActions: StoryActions) :
    RecyclerView.ViewHolder(itemView) {

    val collapseIcon: View = ViewCompat.requireViewById<View>(itemView, R.id.collapseIcon)
    val collapseText: View = ViewCompat.requireViewById<View>(itemView, R.id.collapsedText)
    val moreStoriesHeader : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.moreStoriesHeader)
    val moreStoriesRecycler : RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.moreStoriesRecycler)
    val moreStoriesAutoPlayLayout : NestedScrollableHostWithAutoPlay = ViewCompat.requireViewById<NestedScrollableHostWithAutoPlay>(itemView, R.id.moreStoriesAutoPlayLayout)
    val linearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Shares linearLayoutManager with the recycler, so the listener reads scroll position from the
     * same manager that lays out the carousel.
     */
    val scrollListenerWithInterface = ScrollListenerWithInterface(linearLayoutManager, object :
        ScrollListenerWithInterface.ScrollLoadMoreInterface {
        override fun loadMore(resultPage: Int) {
            eventActions.loadMoreSimilarEvents(resultPage)
        }
    })
    /**
     * Both text arguments are the same literal; the adapter is created once per holder and reused
     * whenever the row is recycled.
     */
    val eventListAdapter : EventCarouselAdapter = EventCarouselAdapter(eventId, environment,storyActions, "More stories","More stories")


    init {
        // Fixed size lets RecyclerView skip relayout of its parent when the adapter's contents
        // change.
        moreStoriesRecycler.setHasFixedSize(true)
        moreStoriesRecycler.layoutManager = linearLayoutManager
        moreStoriesRecycler.addOnScrollListener(scrollListenerWithInterface)
        // Added once in init; adding it again on every bind would stack one more set of offsets
        // per call.
        moreStoriesRecycler.addItemDecoration(PagerItemDecoration(R.dimen.ui_margin_12dp, R.dimen.ui_margin_8dp, R.dimen.ui_margin_0dp, R.dimen.ui_margin_0dp))
        moreStoriesRecycler.adapter = eventListAdapter
        // Passes the carousel's id and the video view id so the auto-play host can find videos
        // inside the carousel items.
        moreStoriesAutoPlayLayout.initVisibilityCalculator(R.id.moreStoriesRecycler,R.id.eventVideoView,environment)
        // Snaps each fling to one carousel card.
        PagerSnapHelper().attachToRecyclerView(moreStoriesRecycler)
    }

}
