/*
 * Holds the only view of a plain menu row. requireViewById throws if left_menu_text is missing.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

open class LeftSideMenuSimpleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = ViewCompat.requireViewById(itemView, R.id.left_menu_text)
}
