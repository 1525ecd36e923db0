/*
 * Plain holder for the header row; the adapter binds nothing to it.
 */
package com.rennomex.location.banner.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
