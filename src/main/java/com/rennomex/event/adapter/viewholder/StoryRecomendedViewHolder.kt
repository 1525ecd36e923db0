/*
 * Builds the row holder for the recommended-sources section: from() inflates the data-bound
 * layout, and the constructor caches the header, collapse views and inner list and creates a
 * RecommendedAdapter for the event. The init block attaches that adapter to the list with a
 * vertical layout and a divider.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.RecommendedAdapter
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.databinding.StoryRecomendedSourcesItemBinding
import vc.ucic.adapters.environment.Environment

class StoryRecomendedViewHolder(
    binding: StoryRecomendedSourcesItemBinding,
    environment: Environment,
    eventId: String,
    eventActions: EventActions
): RecyclerView.ViewHolder(binding.root) {
    val titleHeader: TextView = binding.recommendedHeader
    val collapseIcon = binding.collapseIcon
    val collapseText = binding.collapsedText
    val storiesRecycler: RecyclerView = binding.recommendedStoriesRecycler
    /**
     * Created once per holder from the event id, environment, actions and fixed label and key
     * strings, so a reused row keeps the same adapter.
     */
    val recomendedAdapter =  RecommendedAdapter(eventId,
        environment, eventActions,
        "More stories","Recommended")

    companion object {
        fun from(
            parent: ViewGroup,
            environment: Environment,
            eventId: String,
            saveAction: EventActions

        ): StoryRecomendedViewHolder {
            // Inflates without attaching, since RecyclerView adds the item view itself, while
            // parent still supplies layout params; saveAction is passed on as eventActions.
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<StoryRecomendedSourcesItemBinding>(
                inflater,
                R.layout.story_recomended_sources_item,
                parent,
                false
            )

            return StoryRecomendedViewHolder(binding, environment, eventId, saveAction)
        }
    }

    /**
     * Runs after the property initializers, so recomendedAdapter is ready; the divider is added
     * only here, once per holder, so rebinding never adds more.
     */
    init {
        storiesRecycler.layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false
        )

        storiesRecycler.adapter = recomendedAdapter

        storiesRecycler.addItemDecoration(
            SublistDividerItemDecoration(
                binding.root.context,
                R.drawable.line_divider,
                R.dimen.ui_margin_14dp
            )
        )

    }
}
