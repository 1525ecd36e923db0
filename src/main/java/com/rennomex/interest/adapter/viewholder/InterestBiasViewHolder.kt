/*
 * Holds the views of a bias rating row, each looked up once at construction; the !! on each lookup
 * makes construction throw if the inflated layout lacks any of these ids.
 * BiasDividerItemDecoration finds rows of this holder with an is check.
 */
package com.rennomex.interest.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.interest.R

class InterestBiasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val collapseIcon: ImageView = itemView.findViewById<ImageView>(R.id.collapseIcon)!!
    val interestRating1: View = itemView.findViewById<View>(R.id.interestRating1)!!
    val interestRating2: View = itemView.findViewById<View>(R.id.interestRating2)!!
    val interestRating3: View = itemView.findViewById<View>(R.id.interestRating3)!!
    val ratingDescription: TextView = itemView.findViewById<TextView>(R.id.ratingDescription)!!
    val ratingLearnMore: TextView = itemView.findViewById<TextView>(R.id.ratingLearnMore)!!
    val editButton: ImageView = itemView.findViewById<ImageView>(R.id.editButton)!!
}
