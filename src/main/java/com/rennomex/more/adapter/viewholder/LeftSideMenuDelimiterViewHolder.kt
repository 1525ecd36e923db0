/*
 * Wraps a divider row view and looks up none of its children.
 */
package com.rennomex.more.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeftSideMenuDelimiterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
