/*
 * Adapter delegate that shows a DiscoverText item in a RecyclerView. It accepts every such item
 * and reports the view type given at construction. It inflates the discover_text_item layout into
 * a DiscoverTextViewHolder. On bind, it wires the holder's action view so that a tap asks the
 * listener to dismiss the top banner.
 */
package com.rennomex.search.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.search.R
import com.rennomex.search.adapter.viewholder.DiscoverTextViewHolder
import com.rennomex.search.listener.DiscoverListener

class DiscoveryTextDelegate(
    private val viewType: Int,
    private val listener: DiscoverListener
) : AdapterDelegate<DiscoverText> {
  /**
   * Returns true for any DiscoverText, so this delegate claims every item of that class.
   */
  override fun handlesItem(item: DiscoverText) = true

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val root = inflater.inflate(R.layout.discover_text_item, parent, false)
    return DiscoverTextViewHolder(root)
  }

  override fun supportedItemType(): Class<DiscoverText> {
    return DiscoverText::class.java
  }

  /**
   * Every item gets the same view type, the one passed to the constructor, whatever its content.
   */
  override fun getItemViewType(item: DiscoverText): Int {
    return viewType
  }

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      item: DiscoverText,
      position: Int,
      itemCount: Int
  ) {
    // The cast assumes the holder was built by onCreateViewHolder here; any other holder type
    // throws ClassCastException.
    val viewHolder = holder as DiscoverTextViewHolder
    viewHolder.getAction().setOnClickListener { dismissTopBanner(it) }
  }

  /**
   * The clicked view is not used; only the listener call matters.
   */
  private fun dismissTopBanner (it:View){
     this.listener.dismissDiscoverTopBanner()
  }
}
