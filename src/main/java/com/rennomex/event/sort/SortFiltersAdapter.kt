/*
 * Shows sort options as list rows: the row at index selectedSort is drawn as chosen, unavailable
 * options are drawn locked with the tier they need, and the rest are drawn tappable. Tapping an
 * available row moves selectedSort to it, passes its sort to selectionFunction and rebinds both
 * the old and new rows, while tapping a locked row only calls subscribeFunction. selectedSort is
 * the only state that changes, and binding and click handling share it.
 */
package com.rennomex.event.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R
import com.rennomex.event.extensions.getShortSubsriptionFromTier
import com.rennomex.event.sort.viewholder.SortViewHolder
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort

/**
 * selectedSort is a position in biasList rather than a sort value; a value outside its indices
 * leaves no row drawn as chosen.
 */
class SortFiltersAdapter(
    val biasList: List<StorySourceSort>,
    var selectedSort: Int,
    val selectionFunction: (StorySourceSort) -> Unit,
    val subscribeFunction: () -> Unit,
) :
    RecyclerView.Adapter<SortViewHolder>() {

    override fun getItemCount(): Int = biasList.count()

    private companion object {
        private fun selectSortAt(
            adapter: SortFiltersAdapter,
            index: Int,
            sort: StorySourceSort,
            view: View
        ) {
            // Read before overwriting so the previous row can be redrawn unselected; moving from
            // row 0 to row 2 refreshes rows 2 and 0.
            val position: Int = adapter.selectedSort

            adapter.selectedSort = index
            // The caller learns of the new sort before either row is redrawn.
            adapter.selectionFunction(sort)
            adapter.notifyItemChanged(index)
            adapter.notifyItemChanged(position)
        }

        private fun invokeSubscribeFunction(adapter: SortFiltersAdapter, view: View) {
            adapter.subscribeFunction()
        }
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        // Rows are looked up by adapter position, so biasList order is display order and
        // selectedSort indexes into it.
        val sort = biasList[position]
        holder.sortText?.text = sort.title
        holder.sortRestrictionText?.text = ""
        // The selected row clears any click listener a recycled holder may keep from another
        // row or from subscribe.
        if (position == selectedSort) {
            holder.sortImage?.setImageResource(R.drawable.ic_stroke_selected)
            holder.sortImage?.clearColorFilter()
            holder.itemView.setOnClickListener(null)
            // The chosen row uses the sohne font and unselected available rows use sohne_buch, so
            // the font alone sets them apart.
            holder.sortText?.typeface =
                ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
            holder.sortText?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textColorSecondary))
            holder.sortText?.text = sort.title
        } else {
            // Unselected rows split on availability: available ones select on tap, unavailable
            // ones lead to subscribing.
            if (sort.available) {
                holder.sortText?.text = sort.title
                holder.sortImage?.setImageResource(R.drawable.ic_stroke)
                holder.sortImage?.clearColorFilter()
                holder.sortText?.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
                holder.sortText?.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.textColorSecondary
                    )
                )
                // The click uses the position captured at bind time; the adapter never changes
                // biasList, so that position keeps pointing at this sort.
                holder.itemView.setOnClickListener {
                    selectSortAt(this, position, sort, it)
                }
            } else {
                holder.sortText?.text = sort.title
                // A locked sort shows the subscription tier it needs; the text is cleared above
                // for every other row.
                holder.sortRestrictionText?.text =
                    holder.itemView.context.getShortSubsriptionFromTier(sort.tier)
                holder.sortImage?.setImageResource(R.drawable.ic_lock)
                // This tint stays on the holder, which is why the other branches clear the color
                // filter when a recycled holder is reused.
                holder.sortImage?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.interfaceUnselectedText
                    )
                )
                holder.sortText?.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.interfaceUnselectedText
                    )
                )
                holder.sortRestrictionText?.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.interfaceUnselectedText
                    )
                )

                // A locked row never changes selectedSort; tapping it only calls
                // subscribeFunction.
                holder.itemView.setOnClickListener {
                    invokeSubscribeFunction(this, it)
                }
            }
        }
    }

    /**
     * Inflated without attaching to the parent, since RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder =
        SortViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.source_sort_item_layout, parent, false)
        )
}
