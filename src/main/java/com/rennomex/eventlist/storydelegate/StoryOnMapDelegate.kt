/*
 * Renders several kinds of Story item in a map layout. Unlike the Compose-based delegates, it
 * inflates an XML layout for its holder. handlesItem accepts four item types, and getItemViewType
 * returns the constructor's viewType for all of them. onBindViewHolder passes the item, its
 * position, the section and the screen to the holder.
 */
package com.rennomex.eventlist.storydelegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.eventlist.R
import com.rennomex.eventlist.storyholder.StoryOnMapViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class StoryOnMapDelegate(
    val viewType: Int,
    val environment: MultiplatformEnvironment,
    val storyActions: StoryActions,
    val screen: String,
    val section: String,
) : AdapterDelegate<Story> {
    /**
     * EVENT_DEFAULT and EVENT_BIAS_CAROUSEL are also the types that StoryDelegate and
     * StoryWithBiasCarouselDelegate claim, so combining this delegate with those gives two
     * delegates handling the same items.
     */
    override fun handlesItem(item: Story): Boolean {
        return when (item.type) {
            ItemType.EVENT_DEFAULT
            , ItemType.EVENT_BIAS_CAROUSEL
            , ItemType.EVENT_LOCATION_CAROUSEL
            , ItemType.EVENT_BLINDSPOT_CAROUSEL -> true
            else -> false
        }
    }

    /**
     * The cast assumes a StoryOnMapViewHolder; any other holder throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Story, position: Int, count: Int) {
        (holder as StoryOnMapViewHolder).bind(item, position, section, screen)
    }

    /**
     * The layout is inflated with attachToRoot false because the RecyclerView attaches holder
     * views itself. The viewType argument is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryOnMapViewHolder(
            view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.home_event_on_map_item, parent, false),
            environment = environment,
            storyActions = storyActions,
        )
    }

    override fun supportedItemType(): Class<Story> = Story::class.java

    override fun getItemViewType(item: Story): Int = viewType
}
