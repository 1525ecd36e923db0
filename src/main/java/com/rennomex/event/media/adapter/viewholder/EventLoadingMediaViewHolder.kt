package com.rennomex.event.media.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The header carousel's row past the last loaded item, shown while more media loads.
 */
class EventLoadingMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
