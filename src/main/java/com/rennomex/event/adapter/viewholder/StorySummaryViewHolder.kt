/*
 * Resolves and caches every view of the story summary row. These are the title, description,
 * source count, location and time, media image, three coverage blocks, and the summary and
 * insights sections. All lookups run once in init through ViewCompat.requireViewById, which throws
 * if an id is absent, so the layout must contain each id. The summary and insights bodies are
 * ComposeViews, while the other fields are classic Android views. getTitleHeader returns
 * summaryTitle, matching the same-named method on StorySpectrumViewHolder.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

class StorySummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val collapseIcon: ImageView
    val summaryTitle: TextView
    val summaryCoverage: View
    val storyDescription: FrameLayout
    val storyDescriptionText: TextView
    val storyTitle: TextView
    val storySourceCount: TextView
    val storyLocationAndTime: TextView

    /**
     * The numbers map by position to the coverage ids: 1 is left, 2 is center and 3 is right.
     */
    val biasLayoutText1: TextView
    val biasLayoutText2: TextView
    val biasLayoutText3: TextView

    /**
     * Each container pairs with the text of the same number, in the same left, center, right
     * order.
     */
    val biasLayout1: View
    val biasLayout2: View
    val biasLayout3: View

    val delimiter: View
    val storyMediaView: ImageView

    val insightsCoverage: View
    val summaryText: TextView
    val insightsText: TextView

    /**
     * These are ComposeViews, so what they show comes from Compose content rather than from
     * setText as with the TextViews above.
     */
    val summaryContent: ComposeView
    val insightsContent: ComposeView

    init {
        // The order of these assignments does not matter. Each lookup is independent and searches
        // the whole itemView tree.
        collapseIcon = ViewCompat.requireViewById(itemView, R.id.collapseIcon)
        storyTitle = ViewCompat.requireViewById(itemView, R.id.storyTitle)
        summaryTitle = ViewCompat.requireViewById(itemView, R.id.summaryTitle)
        storyDescription = ViewCompat.requireViewById(itemView, R.id.storyDescription)
        storyDescriptionText = ViewCompat.requireViewById(itemView, R.id.storyDescriptionText)
        storySourceCount = ViewCompat.requireViewById(itemView, R.id.storySourceCount)
        storyLocationAndTime = ViewCompat.requireViewById(itemView, R.id.storyLocationAndTime)
        biasLayoutText1 = ViewCompat.requireViewById(itemView, R.id.leftCoverageText)
        biasLayoutText2 = ViewCompat.requireViewById(itemView, R.id.centerCoverageText)
        biasLayoutText3 = ViewCompat.requireViewById(itemView, R.id.rightCoverageText)

        biasLayout1 = ViewCompat.requireViewById(itemView, R.id.leftCoverage)
        biasLayout2 = ViewCompat.requireViewById(itemView, R.id.centerCoverage)
        biasLayout3 = ViewCompat.requireViewById(itemView, R.id.rightCoverage)

        delimiter = ViewCompat.requireViewById(itemView, R.id.delimiter)
        storyMediaView = ViewCompat.requireViewById(itemView, R.id.storyMediaView)
        summaryCoverage = ViewCompat.requireViewById(itemView, R.id.summaryCoverage)

        insightsCoverage = ViewCompat.requireViewById(itemView, R.id.insightsCoverage)
        summaryText = ViewCompat.requireViewById(itemView, R.id.summaryText)
        insightsText = ViewCompat.requireViewById(itemView, R.id.insightsText)

        summaryContent = ViewCompat.requireViewById(itemView, R.id.summaryContent)
        insightsContent = ViewCompat.requireViewById(itemView, R.id.insightsContent)


    }

    /**
     * Returns summaryTitle, not storyTitle.
     */
    fun getTitleHeader() : TextView {
        return summaryTitle
    }
}
