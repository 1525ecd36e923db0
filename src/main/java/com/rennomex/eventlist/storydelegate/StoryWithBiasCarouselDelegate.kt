/*
 * Renders Story items of type EVENT_BIAS_CAROUSEL through a Compose-based view holder. handlesItem
 * selects the items and getItemViewType returns the constructor's viewType for each of them.
 * onCreateViewHolder builds a holder sharing environment, storyActions and storyLogger; this is
 * the only delegate shown that supplies a logger. onBindViewHolder forwards the item and position
 * along with the fixed section and screen.
 */
package com.rennomex.eventlist.storydelegate

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.eventlist.storyholder.StoryWithBiasCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class StoryWithBiasCarouselDelegate(
    val viewType: Int,
    val environment: MultiplatformEnvironment,
    val storyActions: StoryActions,
    val storyLogger: StoryLogger,
    val screen: String,
    val section: String
) : AdapterDelegate<Story> {

    override fun handlesItem(item: Story) = item.type == ItemType.EVENT_BIAS_CAROUSEL

    /**
     * The cast requires a StoryWithBiasCarouselViewHolder made by this delegate, or it throws
     * ClassCastException.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Story,
        position: Int,
        count: Int,
    ) {
        (holder as StoryWithBiasCarouselViewHolder).bind(item, position, section, screen)
    }

    /**
     * storyLogger reaches the holder only here, at construction; binding passes nothing further.
     * The viewType argument is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = StoryWithBiasCarouselViewHolder(
        composeView = ComposeView(parent.context),
        environment = environment,
        storyActions = storyActions,
        storyLogger = storyLogger
    )

    override fun supportedItemType() = Story::class.java

    /**
     * All handled items share the one viewType passed to the constructor.
     */
    override fun getItemViewType(item: Story) = viewType
}
