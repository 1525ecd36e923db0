/*
 * Renders Story items of type EVENT_BLINDSPOT_COMPACT in a list through a Compose-based view
 * holder. handlesItem selects the items and getItemViewType gives each of them the constructor's
 * viewType. onCreateViewHolder builds a holder that shares environment and storyActions.
 * onBindViewHolder hands it the item and position together with the fixed section and screen.
 */
package com.rennomex.eventlist.storydelegate

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.eventlist.storyholder.CompactStoryBlindspotViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class CompactStoryBlindspotDelegate(
    val viewType: Int,
    val environment: MultiplatformEnvironment,
    val storyActions: StoryActions,
    val screen: String,
    val section: String
) : AdapterDelegate<Story> {

    override fun handlesItem(item: Story) = item.type == ItemType.EVENT_BLINDSPOT_COMPACT

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of any
     * other class throws ClassCastException.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Story,
        position: Int,
        count: Int,
    ) {
        (holder as CompactStoryBlindspotViewHolder).bind(item, position, section, screen)
    }

    /**
     * The viewType argument is ignored, and each holder gets a new ComposeView built from the
     * parent's context.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = CompactStoryBlindspotViewHolder(
        composeView = ComposeView(parent.context),
        environment = environment,
        storyActions = storyActions
    )

    override fun supportedItemType() = Story::class.java

    /**
     * Returns the same constructor value for every item, so all items this delegate handles share
     * one view type.
     */
    override fun getItemViewType(item: Story) = viewType
}
