/*
 * Wraps a row view and exposes it as view for the adapter.
 */
package com.rennomex.search.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchTextViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val view: View
        get() = rootView
}
