/*
 * Delegate that accepts every SearchText item and shows it with the fixed search_text_item layout;
 * binding leaves the view as it was inflated, so no item data reaches the row.
 */
package com.rennomex.search.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.domain.search.SearchText
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.search.R
import com.rennomex.search.adapter.viewholder.SearchTextViewHolder

class SearchTextDelegate(

    private val viewType: Int
) : AdapterDelegate<SearchText> {

    /**
     * The viewType argument is not used here; getItemViewType returns the constructor's viewType
     * instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SearchTextViewHolder(layoutInflater.inflate(R.layout.search_text_item, parent, false))
    }


    override fun supportedItemType(): Class<SearchText> {
        return SearchText::class.java
    }

    override fun getItemViewType(item: SearchText): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchText, position: Int, count: Int) {

    }

    /**
     * Returns true for every item of the supported class, so no SearchText is rejected.
     */
    override fun handlesItem(item: SearchText): Boolean {
        return true
    }

}
