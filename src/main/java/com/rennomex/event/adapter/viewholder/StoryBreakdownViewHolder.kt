/*
 * Holds references to the views of the story breakdown row, so the code that binds it can fill the
 * title strip, banner, coverage tabs, and the bias, factuality, ownership and analysis sections
 * without repeated binding lookups. The only setup done here is on the seven analysis lists. Each
 * list gets a vertical linear layout and 8 dp item spacing when the holder is built. No adapter or
 * data is assigned in this class. Instances are created through from, which inflates the
 * data-binding layout for the parent list.
 */
package com.rennomex.event.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.divider.VerticalItemsDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.databinding.StoryBreakdownItemBinding

import vc.ucic.adapters.environment.Environment

/**
 * Built around an already inflated binding, whose root becomes the holder's itemView.
 */
class StoryBreakdownViewHolder(
    binding: StoryBreakdownItemBinding,
    environment: Environment,
    eventId: String,
    eventActions: EventActions
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Root container of the row; its context is reused below to build each analysis list's layout
     * manager.
     */
    val content = binding.content
    /** Title strip items*/
    val collapseIcon = binding.collapseIcon
    val collapseText = binding.collapsedText
    val titleHeader = binding.spectrumHeader
    val biasCoverage = binding.biasCoverage
    val factualityCoverage = binding.factualityCoverage
    val ownershipCoverage = binding.ownershipCoverage
    val biasText = binding.biasCoverageText
    val factualityText = binding.factualityCoverageText
    val ownershipText = binding.ownershipCoverageText

    /** Banner items*/
    val biasBanner: View = binding.blindspotBanner
    /**
     * These banner properties read the blindspot and coverageInfo views of the layout but are
     * exposed under bias names.
     */
    val biasBannerShare = binding.blindspotShare
    val biasInfo: View = binding.blindspotInfo
    val biasInfoText = binding.coverageInfoText

    /** Cover tabs items*/
    val coverageOwnership = binding.coverageOwnershipLayout
    /**
     * Declared as plain View, so callers get only the View API through these two properties.
     */
    val factualityButton: View = binding.coverageFactualityLayout
    val analysisButton: View = binding.coverageAnalysisLayout

    /** Bias layout*/
    val biasContent = binding.biasContent
    val leftText = binding.leftTex
    val centerText = binding.centerTex
    val rightText = binding.rightTex

    /** Factuality layout*/
    val factualityContent = binding.factualityContent
    val factualitySourceText = binding.factualityText
    val pieChart = binding.pieChart
    val factualityMainText = binding.factualityMainText
    val factualityMainPercentage = binding.factualityMainPercentage

    /** Ownership layout*/
    val ownershipContent = binding.ownershipContent
    val pieChartOwnership = binding.pieChartOwnership
    val ownershipMainText = binding.ownershipMainText
    val ownershipMainPercentage = binding.ownershipMainPercentage

    /** Analysis layout*/
    val analysisInfo: View = binding.analysisLayout
    /**
     * This setup runs in the property initializer, so it happens once per holder instance rather
     * than on every bind; repeating addItemDecoration on each bind would stack the spacing. The
     * layout manager is vertical and not reversed.
     */
    val analysisBiasRecycler1 = binding.analysisBiasRecycler1.apply {
        addItemDecoration(
            VerticalItemsDecoration(dpToPx(8))
        )
        layoutManager =
            LinearLayoutManager(
                binding.content.context,
                LinearLayoutManager.VERTICAL,
                false
            )
    }
    /**
     * Gets the same setup as the first analysis list. No adapter is attached here, so the list
     * shows nothing until one is set.
     */
    val analysisBiasRecycler2 = binding.analysisBiasRecycler2.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    val analysisBiasRecycler3 = binding.analysisBiasRecycler3.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    val analysisBiasRecycler4 = binding.analysisBiasRecycler4.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    val analysisBiasRecycler5 = binding.analysisBiasRecycler5.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    val analysisBiasRecycler6 = binding.analysisBiasRecycler6.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Seventh and last analysis list, set up the same way as the others; a change to spacing or
     * orientation has to be repeated in all seven initializers.
     */
    val analysisBiasRecycler7 = binding.analysisBiasRecycler7.apply {
        addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        layoutManager =
            LinearLayoutManager(binding.content.context, LinearLayoutManager.VERTICAL, false)
    }
    val biasBar: View = binding.biasBar

    /** Lock Views*/
    val lockImage: View = binding.lockImage

    companion object {
        /**
         * Inflates story_breakdown_item with attachToParent set to false, because the RecyclerView
         * attaches item views itself. The saveAction argument is passed on as the holder's
         * eventActions.
         */
        fun from(
            parent: ViewGroup,
            environment: Environment,
            eventId: String,
            saveAction: EventActions
        ):
                StoryBreakdownViewHolder {
            return StoryBreakdownViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.story_breakdown_item,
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
