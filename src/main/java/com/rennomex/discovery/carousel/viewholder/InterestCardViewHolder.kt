/*
 * Caches an interest card's image, title and menu button for binding; the non-null assertions make
 * a layout lacking any of these ids fail at construction.
 */
package com.rennomex.discovery.carousel.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.discovery.carousel.R

class InterestCardViewHolder (val view: View) : RecyclerView.ViewHolder(view){

  val image: ImageView = view.findViewById<ImageView>(R.id.interestMedia)!!
  val text: TextView = view.findViewById<TextView>(R.id.interestTitle)!!
  val menuButton: ImageView = view.findViewById<ImageView>(R.id.interestMenuIcon)!!

}
