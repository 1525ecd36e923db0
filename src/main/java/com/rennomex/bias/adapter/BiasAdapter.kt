/*
 * Shows a list of bias labels in a RecyclerView with one selected row, styled as a checkmark list
 * when isChanged is true and as a stroke-icon list otherwise. A row tap moves selectedBias to that
 * row, hands its label to selectionFunction and rebinds the old and new rows.
 */
package com.rennomex.bias.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.bias.R
import com.rennomex.bias.adapter.viewholder.BiasViewHolder
import com.rennomex.core.ui.gone
import java.util.Objects

class BiasAdapter(
    val biasList: List<String>,
    var selectedBias: Int,
    val isChanged: Boolean,
    val selectionFunction: (String) -> Unit,
) : RecyclerView.Adapter<BiasViewHolder>() {

    /**
     * Stores the new index, reports the chosen label, then rebinds both the new and previous rows
     * so only one row looks selected; tapping the already selected row notifies that same row
     * twice.
     */
    private fun onBiasSelected(position: Int, view: View) {
        val lastBias = selectedBias
        selectedBias = position
        selectionFunction(biasList[position])
        this.notifyItemChanged(position)
        this.notifyItemChanged(lastBias)
    }

    override fun getItemCount(): Int {
        return biasList.size
    }

    override fun onBindViewHolder(holder: BiasViewHolder, position: Int) {
        holder.biasText.text = biasList[position]
        // isChanged fixes one style for every row: checkmark mode hides biasImage and uses
        // biasCheckbox, stroke mode hides biasCheckbox and uses biasImage.
        if (isChanged) {
            if (position == selectedBias) {
                holder.biasImage.gone()
                holder.biasCheckbox.setImageResource(R.drawable.ic_check_black_36dp)
                holder.biasText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
            } else {
                holder.biasImage.gone()
                // Holders are recycled, so the check must be cleared here or a row bound earlier
                // as selected would keep showing it.
                holder.biasCheckbox.setImageDrawable(null)
                // Every branch sets the typeface, sohne when selected and sohne_buch otherwise, so
                // a recycled holder never keeps a stale font.
                holder.biasText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
            }
        } else
            if (position == selectedBias) {
                holder.biasCheckbox.gone()
                holder.biasImage.setImageResource(R.drawable.ic_stroke_selected)
                holder.biasText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
            } else {
                holder.biasCheckbox.gone()
                holder.biasImage.setImageResource(R.drawable.ic_stroke)
                holder.biasText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
            }
        // The listener is set again on each bind, so it uses the position this holder was bound to
        // most recently.
        holder.itemView.setOnClickListener {
            onBiasSelected(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiasViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bias_item_layout, parent, false)
        return BiasViewHolder(Objects.requireNonNull<View>(view))
    }
}
