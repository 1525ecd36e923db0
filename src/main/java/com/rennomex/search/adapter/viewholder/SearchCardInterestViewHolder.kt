/*
 * Looks up an interest card's image, title and menu button once, when the holder is built, and
 * hands them out through getters along with the root view, so binding code does no repeated
 * lookups.
 */
package com.rennomex.search.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.search.R

class SearchCardInterestViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * The !! assertions throw at construction if the inflated layout lacks any of these ids.
     */
    private val image: ImageView = view.findViewById<ImageView>(R.id.interestMedia)!!
    private val text: TextView = view.findViewById<TextView>(R.id.interestTitle)!!
    private val menu: ImageButton = view.findViewById<ImageButton>(R.id.interestMenuIcon)!!

    fun getImage(): ImageView {
        return image
    }

    fun getMenu(): ImageButton {
        return menu
    }

    fun getText(): TextView {
        return text
    }

    fun getView(): View {
        return view
    }
}
