/*
 * Holds the views of a menu row. The text view is required and its absence throws. The description
 * and action icon are null when the inflated layout has no such ids.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

open class LeftSideMenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.left_menu_text)
    val descriptionView: TextView? = itemView.findViewById(R.id.left_menu_description)
    val actionView: ImageView? = itemView.findViewById(R.id.left_menu_icon)
}
