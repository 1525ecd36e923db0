/*
 * Delegate for SearchTrendingText items that inflates search_trending_text_item into the same
 * SearchTextViewHolder used for plain text rows; it accepts every item of its class, and binding
 * leaves the view unchanged.
 */
package com.rennomex.search.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.domain.search.SearchTrendingText
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.search.R
import com.rennomex.search.adapter.viewholder.SearchTextViewHolder

class SearchTrendingTextDelegate(

    private val viewType: Int
) : AdapterDelegate<SearchTrendingText> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SearchTextViewHolder(layoutInflater.inflate(R.layout.search_trending_text_item, parent, false))
    }


    override fun supportedItemType(): Class<SearchTrendingText> {
        return SearchTrendingText::class.java
    }

    /**
     * Every trending item gets the one view type passed at construction, which SearchAdapter sets
     * to VIEW_TYPE_TRENDING_TEXT.
     */
    override fun getItemViewType(item: SearchTrendingText): Int {
        return viewType
    }

    /**
     * Nothing is bound, so rows show only what the layout itself contains.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchTrendingText, position: Int, count: Int) {

    }

    override fun handlesItem(item: SearchTrendingText): Boolean {
        return true
    }

}
