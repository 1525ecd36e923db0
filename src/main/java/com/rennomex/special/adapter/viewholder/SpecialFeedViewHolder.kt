/*
 * Holds the four views of one feed row, looked up once when the holder is built so binding code
 * can reuse them; the !! makes a missing view id fail at construction.
 */
package com.rennomex.special.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.special.R

class SpecialFeedViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val name: TextView = itemView.findViewById<TextView>(R.id.text)!!
    val notAvailable: TextView = itemView.findViewById<TextView>(R.id.textNotAvailable)!!
    val selector: ImageView = itemView.findViewById<ImageView>(R.id.selector)!!
    val indicator: ImageView = itemView.findViewById<ImageView>(R.id.indicator)!!
}
