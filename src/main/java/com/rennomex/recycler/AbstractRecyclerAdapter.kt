package com.rennomex.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter whose subclasses expose items by adapter position through getItem.
 */
abstract class AbstractRecyclerAdapter<T: Any?> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Use this method instead of the built-in getItem
     *
     * @param position the position
     * @return The item for this position.
     */
    abstract fun getItem(position: Int): T
}
