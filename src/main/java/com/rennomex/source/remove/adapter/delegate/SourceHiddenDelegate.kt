/*
 * Binds one HiddenSource to an inflated source_recycler_item row. The row shows the source name,
 * its image as a circular avatar with a generated placeholder, and a plus icon tinted with
 * textColor. Tapping the icon calls addSource on the SourceActions listener with that source's id
 * and name. The view type number is supplied by the owning adapter through the constructor.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.repository.removal.HiddenSource
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.SourceViewHolder
import com.rennomex.source.remove.listener.SourceActions
import java.util.Objects
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class SourceHiddenDelegate(
        private val viewType: Int,
        private val listener: SourceActions
) : AdapterDelegate<HiddenSource> {

    override fun supportedItemType(): Class<HiddenSource> = HiddenSource::class.java

    override fun getItemViewType(item: HiddenSource): Int = viewType

    /**
     * No filtering within the type: any HiddenSource is bound by this delegate.
     */
    override fun handlesItem(item: HiddenSource): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HiddenSource, position: Int, itemsCount: Int) {
        // A holder from another delegate makes this cast throw ClassCastException.
        holder as SourceViewHolder

        holder.title.text = item.name

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(item.image,
                PlaceholderGenerator.generateRandomCirclePlaceholder(""), holder.icon)

        holder.action.setImageResource(R.drawable.ic_plus_circle)
        holder.action.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.textColor))
        // The handler is set again on each bind, so a recycled holder adds the source it now
        // shows, not an earlier one.
        holder.action.setOnClickListener {
            listener.addSource(item.id, item.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return SourceViewHolder(
            Objects.requireNonNull(
                inflater.inflate(R.layout.source_recycler_item, parent, false)
            )
        )
    }
}
