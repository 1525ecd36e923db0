/*
 * Shows notification mode labels as a single-choice list. The row at selectedMode gets the
 * selected stroke icon and the sohne font, and every other row gets the plain icon and sohne_buch.
 * A tap moves the selection, redraws the old and new rows, and reports the new index to
 * selectionFunction.
 */
package com.rennomex.home.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.home.R

class NotificationsAdapter(
    private val modeList: List<String>,
    private var selectedMode: Int,
    val selectionFunction: (Int) -> Unit
) :
    RecyclerView.Adapter<NotificationViewHolder>() {

    override fun getItemCount(): Int = modeList.size

    /**
     * Example: with 0 selected, a tap on row 2 redraws rows 2 and 0, and the callback gets 2. A
     * tap on the already selected row redraws it twice and still calls back. The view argument is
     * not used.
     */
    private fun selectMode(position: Int, view: View) {
        val previousPosition = selectedMode
        selectedMode = position
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
        selectionFunction.invoke(position)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.apply {
            modeText.text = modeList[position]
            if (position == selectedMode) {
                modeImage.setImageResource(R.drawable.ic_stroke_selected)
                modeText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne)
            } else {
                modeImage.setImageResource(R.drawable.ic_stroke)
                modeText.typeface =
                    ResourcesCompat.getFont(holder.itemView.context, R.font.sohne_buch)
            }
            // The listener captures the position at bind time, and each rebind replaces it.
            itemView.setOnClickListener {
                selectMode(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_mode_item_layout, parent, false)

        return NotificationViewHolder(view)
    }
}
