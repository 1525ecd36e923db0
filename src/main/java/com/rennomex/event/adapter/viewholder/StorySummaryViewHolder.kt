package com.rennomex.event.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

/**
 * All child views are looked up once, in init. Every id must be in the row layout, because the
 * non-null properties fail at construction if one is missing.
 */
class StorySummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val collapseIcon: ImageView
    private val summaryTitle: TextView
    val summaryCoverage: View
    val storyDescription: FrameLayout
    val storyDescriptionText: TextView
    val storyTitle: TextView
    val storySourceCount: TextView
    val storyLocationAndTime: TextView

    /**
     * The numbered fields map in order to the left, center and right coverage views, so 1 is left
     * and 3 is right.
     */
    val biasLayoutText1: TextView
    val biasLayoutText2: TextView
    val biasLayoutText3: TextView

    val biasLayout1: View
    val biasLayout2: View
    val biasLayout3: View

    val delimiter: View
    val storyMediaView: ImageView

    val insightsCoverage: View
    val summaryText: TextView
    val insightsText: TextView

    /**
     * These ComposeView slots are resolved here like the other views; their content has to be set
     * elsewhere.
     */
    val summaryContent: ComposeView
    val insightsContent: ComposeView

    init {
        collapseIcon = itemView.findViewById(R.id.collapseIcon)
        storyTitle = itemView.findViewById(R.id.storyTitle)
        summaryTitle = itemView.findViewById(R.id.summaryTitle)
        storyDescription = itemView.findViewById(R.id.storyDescription)
        storyDescriptionText = itemView.findViewById(R.id.storyDescriptionText)
        storySourceCount = itemView.findViewById(R.id.storySourceCount)
        storyLocationAndTime = itemView.findViewById(R.id.storyLocationAndTime)
        biasLayoutText1 = itemView.findViewById(R.id.leftCoverageText)
        biasLayoutText2 = itemView.findViewById(R.id.centerCoverageText)
        biasLayoutText3 = itemView.findViewById(R.id.rightCoverageText)

        biasLayout1 = itemView.findViewById(R.id.leftCoverage)
        biasLayout2 = itemView.findViewById(R.id.centerCoverage)
        biasLayout3 = itemView.findViewById(R.id.rightCoverage)

        delimiter = itemView.findViewById(R.id.delimiter)
        storyMediaView = itemView.findViewById(R.id.storyMediaView)
        summaryCoverage = itemView.findViewById(R.id.summaryCoverage)

        insightsCoverage = itemView.findViewById(R.id.insightsCoverage)
        summaryText = itemView.findViewById(R.id.summaryText)
        insightsText = itemView.findViewById(R.id.insightsText)

        summaryContent = itemView.findViewById(R.id.summaryContent)
        insightsContent = itemView.findViewById(R.id.insightsContent)


    }

    /**
     * The summary title stays private and is reached only through this getter.
     */
    fun getTitleHeader() : TextView {
        return summaryTitle
    }
}
