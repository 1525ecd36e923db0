/*
 * Builds the row holder for a story-perspective section: from() inflates the data-bound layout,
 * the constructor caches its views and creates two story adapters for the event, and init sets up
 * the inner vertical list with the spectrum adapter and a divider. RecyclerView reuses holders, so
 * this setup runs once per holder rather than on every bind.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.AcrossGlobeAdapter
import com.rennomex.event.adapter.BiasSpectrAdapter
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.databinding.StoryPerspectiveItemBinding
import vc.ucic.adapters.environment.Environment

class StoryPerspectiveViewHolder(
    binding: StoryPerspectiveItemBinding,
    environment: Environment,
    eventId: String,
    eventActions: EventActions
): RecyclerView.ViewHolder(binding.root) {

    val collapseIcon = binding.collapseIcon
    val collapseText = binding.collapsedText
    val titleHeader: TextView = binding.spectrumHeader
    val biasCoverage : LinearLayout = binding.biasCoverage
    val localityCoverage: LinearLayout = binding.localityCoverage
    val biasText : TextView = binding.biasCoverageText
    val localityText : TextView = binding.localityCoverageText
    val spectrumStoriesRecycler: RecyclerView = binding.spectrumStoriesRecycler
    /**
     * Both adapters share the event id, environment and actions and differ only in their fixed key
     * string; each holder owns its own pair.
     */
    val acrossGlobeAdapter =  AcrossGlobeAdapter(eventId,
        environment, eventActions,
        "More stories","AcrossTheGlobe")
    val acrossBiasAdapter =  BiasSpectrAdapter(eventId,
        environment, eventActions,
        "More stories","AcrossTheSpectrum")

    companion object {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the root gets layout params from it.
        fun from(
            parent: ViewGroup,
            environment: Environment,
            eventId: String,
            saveAction: EventActions

        ): StoryPerspectiveViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<StoryPerspectiveItemBinding>(
                inflater,
                R.layout.story_perspective_item,
                parent,
                false
            )

            return StoryPerspectiveViewHolder(binding, environment, eventId, saveAction)
        }
    }

    /**
     * Property initializers run first in declaration order, so acrossBiasAdapter already exists
     * here. Adding the decoration in init rather than at bind time keeps a reused row from
     * stacking extra dividers.
     */
    init {
        spectrumStoriesRecycler.layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false
        )

        spectrumStoriesRecycler.adapter = acrossBiasAdapter

        spectrumStoriesRecycler.addItemDecoration(
            SublistDividerItemDecoration(
                binding.root.context,
                R.drawable.line_divider,
                R.dimen.ui_margin_14dp
            )
        )

    }
}
