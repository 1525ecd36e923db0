/*
 * Holds a row that lists stories from across the bias spectrum in a nested vertical list.
 * Construction wires the inner RecyclerView once. It creates a BiasSpectrAdapter bound to the
 * event id, environment and actions passed in, then sets a vertical LinearLayoutManager, that
 * adapter and a divider decoration, in that order. The from factory inflates the data-bound layout
 * and passes the binding to the constructor.
 */
package com.rennomex.event.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.BiasSpectrAdapter
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.databinding.StorySpectrumItemBinding

import vc.ucic.adapters.environment.Environment

/***
 * View Holder class holds references to UI components
 * */
class StorySpectrumViewHolder(binding: StorySpectrumItemBinding,
                              environment: Environment, eventId: String,
                              eventActions: EventActions
) : RecyclerView.ViewHolder(binding.root) {
    private val collapsedText: TextView
    private val spectrumHeader: TextView
    val collapseIcon: ImageView
    val spectrumStoriesRecycler: RecyclerView
    val spectrumAdapter: BiasSpectrAdapter

    init {
        collapseIcon = binding.collapseIcon
        collapsedText = binding.collapsedText
        spectrumHeader = binding.spectrumHeader
        spectrumStoriesRecycler = binding.spectrumStoriesRecycler
        // The adapter stays tied to this eventId for the holder's whole life, and its two string
        // arguments are the same for every holder.
        spectrumAdapter = BiasSpectrAdapter(
                eventId, environment, eventActions, "More stories", "AcrossTheSpectrum")

        val context: Context = this.itemView.context

        spectrumStoriesRecycler.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        spectrumStoriesRecycler.setAdapter(spectrumAdapter)
        // This is done once, in init, because addItemDecoration appends to a list, and repeating
        // it would stack dividers.
        spectrumStoriesRecycler.addItemDecoration(
            SublistDividerItemDecoration(
                binding.root.context,
                R.drawable.line_divider,
                R.dimen.ui_margin_14dp
            )
        )
    }

    fun getCollapseText(): TextView {
        return collapsedText
    }
    companion object {
        fun from(parent: ViewGroup, environment: Environment, eventId: String, saveAction: EventActions): StorySpectrumViewHolder {

            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches item views itself. The parent
            // is passed so that the root's layout params are resolved against it.
            val binding =
                    DataBindingUtil.inflate<StorySpectrumItemBinding>(layoutInflater, R.layout.story_spectrum_item, parent, false)
            return StorySpectrumViewHolder(binding, environment, eventId, saveAction)
        }
    }

    fun getTitleHeader(): TextView {
        return spectrumHeader
    }
}
