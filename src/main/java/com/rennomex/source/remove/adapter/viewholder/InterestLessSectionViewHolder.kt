/*
 * Keeps the title view of a section row; requireViewById throws at construction if the inflated
 * layout has no sectionTitle view.
 */
package com.rennomex.source.remove.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.remove.R

internal class InterestLessSectionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sectionTitle)
}
