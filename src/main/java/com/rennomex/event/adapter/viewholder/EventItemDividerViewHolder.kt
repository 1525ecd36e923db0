/*
 * Wraps a row view that has no child views to bind.
 */
package com.rennomex.event.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EventItemDividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
