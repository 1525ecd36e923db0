package com.rennomex.core.ui.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * True when the list is scrolled to its top, so a drag down belongs to the view around it (such as
 * a collapsing header).
 */
fun RecyclerView.canViewSlideDown(): Boolean = !canScrollVertically(-1)
