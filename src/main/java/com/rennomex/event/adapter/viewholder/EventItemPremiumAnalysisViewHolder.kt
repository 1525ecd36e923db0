/*
 * Holds the views of a premium analysis row: an info block, a shareable banner, an analysis area
 * with seven vertical lists, a bar, three labels, collapse controls, a lock image and a title.
 * Every child is looked up once with requireViewById, which throws IllegalArgumentException if the
 * inflated layout lacks that id, so layout and holder must keep the same ids. Init only gives the
 * seven lists a vertical layout manager and 8dp spacing. No adapters are set here, so each list
 * stays empty until binding code attaches one. The constructor's view and eventActions are kept as
 * fields so that binding code can use them.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.divider.VerticalItemsDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions

class EventItemPremiumAnalysisViewHolder(view: View, eventActions: EventActions) : RecyclerView.ViewHolder(view) {
    /**
     * Same object as itemView, kept under a second name.
     */
    val view: View = view
    val eventActions: EventActions = eventActions

    /**
     * Field names and the ids they read differ, such as biasInfo reading R.id.blindspotInfo, so
     * look up a view by the id, not by the field name.
     */
    val biasInfo: View = ViewCompat.requireViewById<View>(itemView, R.id.blindspotInfo)
    val biasInfoText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.coverageInfoText)
    val biasBanner: View = ViewCompat.requireViewById<View>(itemView, R.id.blindspotBanner)
    val biasBannerShare : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.blindspotShare)
    val analysisInfo: View = ViewCompat.requireViewById<View>(itemView, R.id.analysisLayout)


    /**
     * The seven lists share one setup and differ only by id; binding code picks the list for each
     * slot by field.
     */
    val analysisBiasRecycler1: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler1)
    val analysisBiasRecycler2: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler2)
    val analysisBiasRecycler3: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler3)
    val analysisBiasRecycler4: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler4)
    val analysisBiasRecycler5: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler5)
    val analysisBiasRecycler6: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler6)
    val analysisBiasRecycler7: RecyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.analysisBiasRecycler7)

    val biasBar: View = ViewCompat.requireViewById<View>(itemView, R.id.biasBar)

    val analysisButton :View = ViewCompat.requireViewById<View>(itemView, R.id.coverageAnalysisLayout)

    /**
     * The ids are spelled leftTex, rightTex and centerTex in the layout, and these fields must
     * match them.
     */
    val leftText : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.leftTex)
    val rightText : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.rightTex)
    val centerText : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.centerTex)

    val collapseText : View = ViewCompat.requireViewById<View>(itemView, R.id.collapsedText)
    val collapseIcon : View = ViewCompat.requireViewById<View>(itemView, R.id.collapseIcon)

    val lockImage : View = ViewCompat.requireViewById<View>(itemView, R.id.lockImage)
    val distributionTitle : TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.distributionTitle)

    /**
     * Decorations and layout managers are set here, once per holder. Adding decorations on each
     * bind would stack the 8dp spacing on recycled rows.
     */
    init {
        // dpToPx(8) turns 8dp into pixels for the current screen density before the decoration
        // receives it.
        analysisBiasRecycler1.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler1.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler2.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler2.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler3.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler3.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler4.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler4.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler5.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler5.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler6.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler6.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        analysisBiasRecycler7.addItemDecoration(VerticalItemsDecoration(dpToPx(8)))
        analysisBiasRecycler7.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }
}
