/*
 * Adapts Story items to the recycler by accepting four event item types, inflating the
 * home_event_on_map_item layout and binding each row through StorySimilarViewHolder. The screen
 * and section passed to the constructor reach every bind call unchanged.
 */
package com.rennomex.eventlist.storydelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R as AppResources
import com.rennomex.eventlist.storyholder.StorySimilarViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class StorySimilarDelegate(
    val viewType: Int,
    val environment: Environment,
    val storyActions: StoryActions,
    val screen: String,
    val section: String
) : AdapterDelegate<Story> {

    /**
     * Every accepted item reports the same view type that was given to the constructor, whatever
     * its item type.
     */
    override fun getItemViewType(item: Story): Int {
        return viewType
    }

    override fun supportedItemType(): Class<Story> {
        return Story::class.java
    }

    /**
     * Only EVENT_DEFAULT and the bias, location and blindspot carousel types are accepted; any
     * other type returns false.
     */
    override fun handlesItem(item: Story): Boolean {
        return when (item.type) {
            ItemType.EVENT_DEFAULT,
            ItemType.EVENT_BIAS_CAROUSEL,
            ItemType.EVENT_LOCATION_CAROUSEL,
            ItemType.EVENT_BLINDSPOT_CAROUSEL,
             -> true
            else -> false
        }
    }

    /**
     * The parent is passed so the inflated layout gets its layout params, but attachToRoot is
     * false so the recycler attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(AppResources.layout.home_event_on_map_item, parent, false)
        return StorySimilarViewHolder(view, environment, storyActions)
    }

    /**
     * The cast expects a holder made by onCreateViewHolder above; count is not used when binding.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Story,
        position: Int,
        count: Int
    ) {
        (holder as StorySimilarViewHolder).bind(item, position, section, screen)
    }
}
