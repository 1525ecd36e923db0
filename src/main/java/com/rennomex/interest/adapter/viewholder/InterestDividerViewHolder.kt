/*
 * Plain view holder for divider rows: it only wraps the given view and has no fields or binding
 * logic.
 */
package com.rennomex.interest.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InterestDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
