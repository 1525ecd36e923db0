/*
 * Works like UiModeAdapter over a list of edition labels. It uses the same row layout and view
 * holder, marks the row at selectedEdition, and moves the mark when a row is tapped.
 */
package com.rennomex.more.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R
import com.rennomex.more.adapter.viewholder.UiModeViewHolder

/**
 * selectedEdition holds the index of the highlighted row and changes only through selectEdition.
 */
class VideoAdapter(
    private val editions: List<String>,
    private var selectedEdition: Int,
    val selectionFunction: (Int) -> Unit
) : RecyclerView.Adapter<UiModeViewHolder>() {
    override fun getItemCount(): Int {
        return editions.size
    }

    override fun onBindViewHolder(holder: UiModeViewHolder, position: Int) {
        holder.modeText.text = editions[position]

        if (position == selectedEdition) {
            holder.modeImage.setImageResource(R.drawable.ic_stroke_selected)
            holder.modeText.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
        } else {
            holder.modeImage.setImageResource(R.drawable.ic_stroke)
            holder.modeText.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
        }

        holder.itemView.setOnClickListener {selectEdition(position, it)}
    }

    private fun selectEdition(position: Int, it: View) {
        // The previous index is saved first so both rows can be rebound. For example, moving from
        // 1 to 3 refreshes rows 3 and 1 and then reports 3 to selectionFunction.
        val previousId = selectedEdition
        selectedEdition = position
        this.notifyItemChanged(position)
        this.notifyItemChanged(previousId)
        selectionFunction(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiModeViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val inflatedLayout = LayoutInflater.from(parent.context).inflate(R.layout.mode_item_layout, parent, false)
        return UiModeViewHolder(inflatedLayout)
    }
}
