/*
 * Binds one RemovableInterest to an inflated interest_recycler_item row. The row shows the name as
 * its title, the image as a circular avatar with a generated placeholder, and a plus icon tinted
 * with textColor. Tapping the icon passes the interest's id and name to the
 * InterestActionListener. The view type number comes from the constructor, so the owning adapter
 * decides it.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.InterestLessViewHolder
import com.rennomex.source.remove.listener.InterestActionListener
import java.util.Objects
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class InterestLessDelegate(
        private val viewType: Int,
        private val listener: InterestActionListener
) : AdapterDelegate<RemovableInterest> {

    override fun supportedItemType(): Class<RemovableInterest> = RemovableInterest::class.java

    override fun getItemViewType(item: RemovableInterest): Int = viewType

    /**
     * Every RemovableInterest is accepted, so the item's class alone decides that this delegate
     * binds it.
     */
    override fun handlesItem(item: RemovableInterest): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RemovableInterest, position: Int, itemsCount: Int) {
        // Throws ClassCastException if this item ever reaches a holder built by another delegate.
        holder as InterestLessViewHolder

        holder.title.text = item.name

        PicassoUtils.loadAvatarWithCirclePrimaryTransformation(item.image,
                PlaceholderGenerator.generateRandomCirclePlaceholder(""), holder.icon)

        holder.action.setImageResource(R.drawable.ic_plus_circle)
        holder.action.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.textColor))
        // The handler is replaced on every bind because holders are recycled, so a tap always
        // reports the item bound last rather than one the holder showed before.
        holder.action.setOnClickListener {
            listener.clickOnInterest(item.id, item.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // requireNonNull throws at once if inflation yields null, instead of failing later inside
        // the holder.
        return InterestLessViewHolder(
            Objects.requireNonNull(
                inflater.inflate(R.layout.interest_recycler_item, parent, false)
            )
        )
    }
}
