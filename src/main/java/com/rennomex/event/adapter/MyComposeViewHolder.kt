/*
 * Wraps a ComposeView as a RecyclerView row and, on each bind, draws the given SortingFilter as a
 * SortItem inside GroundAppTheme.
 */
package com.rennomex.event.adapter

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.GroundAppTheme
import com.rennomex.event.domain.SortingFilter

class MyComposeViewHolder(val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(item: SortingFilter) {
        // Each bind replaces the composed content, so a recycled holder shows only the latest
        // item.
        composeView.setContent {
            GroundAppTheme {
                SortItem(item = item)
            }
        }
    }
}
