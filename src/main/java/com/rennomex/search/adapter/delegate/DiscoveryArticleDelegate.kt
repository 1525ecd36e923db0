/*
 * Delegate for event search objects in the search results list: it accepts only objects whose type
 * is "event", inflates search_recycler_item, and on bind fills in the source count, name and a
 * square thumbnail before wiring a tap to open the story.
 */
package com.rennomex.search.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.search.R
import com.rennomex.search.actions.StorySearchActions
import com.rennomex.search.adapter.SearchAdapter.Companion.EVENT
import com.rennomex.search.adapter.viewholder.SearchArticleViewHolder
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.helper.ThumborHelper

class DiscoveryArticleDelegate(
    private val viewType: Int,
    private val environment: Environment,
    private val storyActions: StorySearchActions

): AdapterDelegate<SearchObject> {

    /**
     * Computed once per delegate from the screen width; for example, a 1080-pixel screen gives
     * 360-pixel square thumbnails for every row.
     */
    private val thumbnailSize = ScreenHelper.getScreenWidthNoContext() / 3

    override fun handlesItem(item: SearchObject): Boolean {
        return item.type.equals(EVENT)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchObject, position: Int, count: Int) {
        holder as SearchArticleViewHolder

        // Holders are reused, so the count view is hidden for zero and shown otherwise, which
        // undoes whatever state it had before.
        if (item.sourceCount == 0) {
            holder.getSourceCount().gone()
        } else {
            holder.getSourceCount().visible()
            holder.getSourceCount().apply {
                // The count picks the plural form, for example the singular for 1, and also fills
                // in the format argument.
                text = resources.getQuantityString(R.plurals.sources_count, item.sourceCount, item.sourceCount)
            }
        }

        holder.getText().text = item.name

        val imageUrl = ThumborHelper.sourceUrlWithExtendedSizeQuality(item.icon, thumbnailSize, thumbnailSize, true)
        val errorDrawable = holder.getView().context.getDrawable(R.drawable.headlines_placeholder)
        // If the placeholder drawable is missing, no load starts and the image view keeps whatever
        // it showed before.
        if (errorDrawable != null) {
            environment.imageLoader.loadArticleImage(imageUrl, PlaceholderGenerator.generatePrimaryPlaceholder(), errorDrawable, holder.getImage())
        }

        // The listener is set again on every bind, so a reused row opens the item it was bound to
        // most recently.
        holder.getView().setOnClickListener { storyActions.openStory(item) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SearchArticleViewHolder(layoutInflater.inflate(R.layout.search_recycler_item, parent, false))
    }

    override fun supportedItemType(): Class<SearchObject> {
        return SearchObject::class.java
    }

    override fun getItemViewType(item: SearchObject): Int {
        return viewType
    }

}
