/*
 * Builds the row that lists more stories from across the globe as a nested vertical list. Each
 * holder creates its own AcrossGlobeAdapter from the event id, environment and actions. In init,
 * it connects that adapter to the inner RecyclerView along with a layout manager and a line
 * divider. Instances come from from, which inflates the story_across_globe_item data-binding
 * layout.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.AcrossGlobeAdapter
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.databinding.StoryAcrossGlobeItemBinding

import vc.ucic.adapters.environment.Environment

class StoryGlobeViewHolder(
    binding: StoryAcrossGlobeItemBinding,
    environment: Environment,
    eventId: String,
    eventActions: EventActions
) :
    RecyclerView.ViewHolder(binding.root) {
    /** Title strip items*/
    val collapseIcon = binding.collapseIcon
    val collapseText = binding.collapsedText
    val titleHeader = binding.spectrumHeader
    val spectrumStoriesRecycler = binding.spectrumStoriesRecycler
    /**
     * One adapter per holder, given the fixed strings "More stories" and "AcrossTheGlobe". Because
     * it is declared above init, Kotlin's top-down initialization order ensures it exists before
     * init assigns it.
     */
    val acrossGlobeAdapter =
        AcrossGlobeAdapter(eventId, environment, eventActions, "More stories", "AcrossTheGlobe")

    init {
        spectrumStoriesRecycler.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.VERTICAL, false
        )
        spectrumStoriesRecycler.adapter = acrossGlobeAdapter
        // Added once per holder here, using the line_divider drawable and the ui_margin_14dp
        // dimension.
        spectrumStoriesRecycler.addItemDecoration(
            SublistDividerItemDecoration(
                binding.root.context, R.drawable.line_divider, R.dimen.ui_margin_14dp
            )
        )
    }

    companion object {
        /**
         * attachToParent is false because the RecyclerView adds item views itself; saveAction
         * becomes eventActions.
         */
        fun from(
            parent: ViewGroup,
            environment: Environment,
            eventId: String,
            saveAction: EventActions
        ):
                StoryGlobeViewHolder {
            return StoryGlobeViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.story_across_globe_item,
                    parent,
                    false
                ),
                environment,
                eventId,
                saveAction
            )
        }
    }
}
