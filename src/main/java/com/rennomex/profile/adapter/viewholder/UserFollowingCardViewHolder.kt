/*
 * Finds the title, picture and menu views of one card once, when the holder is built, so that
 * binding code reads these fields instead of searching the view tree each time.
 */
package com.rennomex.profile.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.profile.R

/** A followed interest's card: its name, picture and menu button. */
class UserFollowingCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction throw if the item layout lacks any of these three ids.
     */
    val text: TextView = itemView.findViewById<TextView>(R.id.interestTitle)!!
    val image: ImageView = itemView.findViewById<ImageView>(R.id.interestMedia)!!
    val menu: ImageButton = itemView.findViewById<ImageButton>(R.id.interestMenuIcon)!!
}
