/*
 * Holds the views of an ownership row, each found by id at construction and forced non-null, so a
 * layout missing any of these ids fails when the holder is created.
 */
package com.rennomex.interest.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.interest.R

class InterestOwnershipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val collapseIcon: ImageView = itemView.findViewById<ImageView>(R.id.collapseIcon)!!
    /**
     * actualOwner is a ComposeView, so its content is set through Compose rather than through view
     * setters.
     */
    val actualOwner: ComposeView = itemView.findViewById<ComposeView>(R.id.actualOwner)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
    /**
     * Looked up from R.id.ownershipComposeView but typed only as View, so callers get no Compose
     * API from this field.
     */
    val ownershipMainContent: View = itemView.findViewById<View>(R.id.ownershipComposeView)!!
    val ratingLearnMore: TextView = itemView.findViewById<TextView>(R.id.ownershipLearnMore)!!
    val lockButton: ImageView = itemView.findViewById<ImageView>(R.id.lockButton)!!
}
