/*
 * Hosts a nested vertical list inside a section row: the holder owns one SourceSectionAdapter
 * built with the given source actions and attaches it to its inner RecyclerView. Delegates fill
 * the list by calling setItems on sectionAdapter, so the adapter lives as long as the holder is
 * recycled and reused.
 */
package com.rennomex.source.remove.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.SourceSectionAdapter
import com.rennomex.source.remove.listener.SourceActions

internal class SourceRemovalSectionViewHolder(view: View, sourceActions: SourceActions) :
    RecyclerView.ViewHolder(view) {

    val text: TextView = ViewCompat.requireViewById<TextView>(view, R.id.sourceSectionTitle)
    val sectionAdapter = SourceSectionAdapter(sourceActions)
    private val recycler: RecyclerView = ViewCompat.requireViewById<RecyclerView>(view, R.id.sourceRecycler)
    private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

    init {
        recycler.layoutManager = layoutManager
        recycler.adapter = sectionAdapter
        // Tells the inner RecyclerView that item changes do not resize it, letting it skip
        // relayout of itself when setItems changes content.
        recycler.setHasFixedSize(true)
    }

}
