package com.rennomex.search.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.search.R

/**
 * Holds an article search row; the adapter fills the image, title and source count through these
 * getters.
 */
class SearchArticleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val mediaImage : ImageView = view.findViewById<ImageView>(R.id.searchMedia)!!;
    private val titleView: TextView = view.findViewById<TextView>(R.id.searchTitle)!!
    private val sourceCountView: TextView = view.findViewById<TextView>(R.id.sourceCount)!!

    /**
     * Getter for root view.
     */
    fun getView(): View {
        return view
    }

    /**
     * Getter for media image view.
     */
    fun getImage(): ImageView {
        return mediaImage
    }

    /**
     * Getter for main text view.
     */
    fun getText(): TextView {
        return titleView
    }
    /**
     * Getter for main source count.
     */
    fun getSourceCount(): TextView {
        return sourceCountView
    }


}
