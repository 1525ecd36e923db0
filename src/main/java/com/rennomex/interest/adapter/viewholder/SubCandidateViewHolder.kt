/*
 * Finds a candidate row's avatar ImageView once per holder, and the non-null assertion throws if
 * the inflated layout has no candidateIcon.
 */
package com.rennomex.interest.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.interest.R

@StabilityInferred(parameters = 0)
class SubCandidateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val candidateIcon: ImageView = itemView.findViewById<ImageView>(R.id.candidateIcon)!!
}
