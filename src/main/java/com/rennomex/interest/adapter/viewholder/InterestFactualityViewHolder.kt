/*
 * Holds the views of a factuality rating row, each found once at construction and forced non-null
 * with !!, so a layout missing one of these ids fails when the holder is created.
 */
package com.rennomex.interest.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.interest.R

class InterestFactualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val collapseIcon: ImageView = itemView.findViewById<ImageView>(R.id.collapseIcon)!!
    /**
     * Field names and ids differ here: avarageRating reads R.id.averageRating, and ratingLearnMore
     * reads R.id.factualityLearnMore.
     */
    val avarageRating: TextView = itemView.findViewById<TextView>(R.id.averageRating)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
    val interestRating1: View = itemView.findViewById<View>(R.id.interestRating1)!!
    val interestRating2: View = itemView.findViewById<View>(R.id.interestRating2)!!
    val interestRating3: View = itemView.findViewById<View>(R.id.interestRating3)!!
    val ratingLearnMore: TextView = itemView.findViewById<TextView>(R.id.factualityLearnMore)!!
    val lockButton: ImageView = itemView.findViewById<ImageView>(R.id.lockButton)!!
}
