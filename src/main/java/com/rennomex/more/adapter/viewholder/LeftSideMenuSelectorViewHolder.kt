/*
 * Caches the views of a toggle row. The text and MaterialSwitch are required, and building the
 * holder throws without them. The description, lock icon and indicator are null when the layout
 * has no such ids.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.rennomex.more.R

class LeftSideMenuSelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.left_menu_text)
    val descriptionView: TextView? = itemView.findViewById(R.id.left_menu_description)
    val selector: MaterialSwitch = ViewCompat.requireViewById(itemView, R.id.left_menu_switch)
    val lockIcon: ImageView? = itemView.findViewById(R.id.lock_menu_icon)
    val indicatorView: ImageView? = itemView.findViewById(R.id.indicator)
}
