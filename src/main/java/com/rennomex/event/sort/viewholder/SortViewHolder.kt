/*
 * Holds a sort row's image and two text views, looked up once, for a RecyclerView adapter to bind.
 */
package com.rennomex.event.sort.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

class SortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  val sortImage = view.findViewById<ImageView>(R.id.sortImage)
  val sortText = view.findViewById<TextView>(R.id.sortText)
  val sortRestrictionText = view.findViewById<TextView>(R.id.sortRestrictionText)
}
