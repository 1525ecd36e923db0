/*
 * Holds the views of an edition menu row. The text view is required and requireViewById throws if
 * it is missing. The description and indicator are null when the layout lacks them.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

open class LeftSideMenuItemEditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.left_menu_text)
    val descriptionView: TextView? = itemView.findViewById(R.id.left_menu_description)
    val indicatorView: ImageView? = itemView.findViewById(R.id.indicator)
}
