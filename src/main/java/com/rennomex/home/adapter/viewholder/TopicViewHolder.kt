/*
 * Holds one RecyclerView item's image, title text and menu button, looked up once so binding code
 * can reuse them.
 */
package com.rennomex.home.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.home.R

class TopicViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val view: View = view
    val image: ImageView
    val text: TextView
    val menu: ImageButton

    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    init {
        image = view.findViewById<ImageView>(R.id.interestMedia)!!
        text = view.findViewById<TextView>(R.id.interestTitle)!!
        menu = view.findViewById<ImageButton>(R.id.interestMenuIcon)!!
    }
}
