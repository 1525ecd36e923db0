/*
 * Holds a row of three sort buttons, for bias, location and time, each a SortSimpleButtonView
 * found by id when the holder is created.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R
import com.rennomex.event.customview.SortSimpleButtonView

class EventItemPremiumSortButtonsViewHolder(view: View) : RecyclerView.ViewHolder(view){
    /**
     * Same object as itemView, kept as a public field so that binding code can reach the row.
     */
    val view: View = view

    val sortBiasButton: SortSimpleButtonView = ViewCompat.requireViewById<SortSimpleButtonView>(itemView, R.id.sortBias)
    val sortLocationButton: SortSimpleButtonView = ViewCompat.requireViewById<SortSimpleButtonView>(itemView, R.id.sortLocation)
    val sortTimeButton: SortSimpleButtonView = ViewCompat.requireViewById<SortSimpleButtonView>(itemView, R.id.sortTime)
}
