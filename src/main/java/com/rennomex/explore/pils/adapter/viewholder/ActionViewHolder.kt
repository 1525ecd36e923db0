/*
 * Wraps an item view in a RecyclerView holder that binds no data.
 */
package com.rennomex.explore.pils.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ActionViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
