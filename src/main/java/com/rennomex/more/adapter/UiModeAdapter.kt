/*
 * Lists the mode labels one row per entry and marks the row whose index equals selectedMode with
 * the selected icon and font. Tapping a row moves the selection, rebinds the old and new rows, and
 * reports the new index to selectionFunction.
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
 * selectedMode is an index into modes, and any value outside that range leaves every row drawn
 * unselected.
 */
class UiModeAdapter(
        private val modes: List<String>,
        private var selectedMode: Int,
        val selectionFunction: (Int) -> Unit
) :
    RecyclerView.Adapter<UiModeViewHolder>() {
    override fun getItemCount(): Int {
        return modes.size
    }

    override fun onBindViewHolder(holder: UiModeViewHolder, position: Int) {
        holder.modeText.text = modes[position]

        if (position == selectedMode) {
            holder.modeImage.setImageResource(R.drawable.ic_stroke_selected)
            holder.modeText.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
        } else {
            holder.modeImage.setImageResource(R.drawable.ic_stroke)
            holder.modeText.typeface =
                ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
        }

        holder.itemView.setOnClickListener { selectMode(position, it) }
    }

    private fun selectMode(position: Int, it: View) {
        // Example: with row 2 selected, tapping row 0 rebinds rows 0 and 2 so only row 0 shows the
        // selected icon, then passes 0 to the callback. Tapping the selected row rebinds it twice
        // and still fires the callback.
        val previousId = selectedMode
        selectedMode = position
        this.notifyItemChanged(position)
        this.notifyItemChanged(previousId)
        selectionFunction(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiModeViewHolder {
        val inflatedLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.mode_item_layout, parent, false)
        return UiModeViewHolder(inflatedLayout)
    }
}
