/*
 * Binds a RemovableInterest into a row showing its name, a following label and an action icon. The
 * text colour, font and icon are picked from the interest's state. getItemViewType and handlesItem
 * accept every RemovableInterest, and onCreateViewHolder inflates the row layout. The payload
 * overload of onBindViewHolder passes straight to the interface's default implementation.
 */
package com.rennomex.source.remove.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.multiplatform.repository.removal.InterestState
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.InterestViewHolder
import com.rennomex.source.remove.listener.InterestActionListener

class InterestDelegate(
    private val viewType: Int,
    private val listener: InterestActionListener
) : AdapterDelegate<RemovableInterest> {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        interest: RemovableInterest,
        position: Int,
        count: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, interest, position, count, payloads)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: RemovableInterest,
        position: Int,
        count: Int
    ) {
        // The cast expects a holder built by this delegate's onCreateViewHolder; any other holder
        // type throws ClassCastException.
        val interestHolder = holder as InterestViewHolder
        interestHolder.title.text = item.name

        interestHolder.title.setTextColor(
            ContextCompat.getColor(holder.itemView.context, colorFor(item.state))
        )
        // If loading the font throws, the error is swallowed and the title keeps whatever typeface
        // it already had.
        runCatching {
            interestHolder.title.typeface =
                ResourcesCompat.getFont(holder.itemView.context, fontFor(item.state))
        }

        // Only youFollow picks this label; the state has no effect on it.
        interestHolder.follow.text = interestHolder.itemView.resources.getString(
            if (item.youFollow) R.string.following_source else R.string.not_following
        )

        interestHolder.action.setImageResource(iconFor(item.state))

        // The click passes only the interest's id and name, not its current state.
        interestHolder.action.setOnClickListener { _ ->
            listener.clickOnInterest(item.id, item.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
        return InterestViewHolder(
            inflater.inflate(
                R.layout.interest_less_dialog_recycler_item, parent, false
            )
        )
    }

    override fun supportedItemType(): Class<RemovableInterest> = RemovableInterest::class.java

    /**
     * This is always the view type given at construction, which InterestRemovalAdapter sets to 0.
     */
    override fun getItemViewType(item: RemovableInterest): Int = viewType

    override fun handlesItem(item: RemovableInterest): Boolean = true

    /**
     * The when is exhaustive over InterestState, so a new state will not compile until each of
     * these mappers handles it.
     */
    private fun iconFor(state: InterestState): Int = when (state) {
        InterestState.ADDED -> R.drawable.ic_add_interest
        InterestState.REMOVED -> R.drawable.ic_remove_interest
        InterestState.DEFAULT -> R.drawable.ic_default_interest
    }

    /**
     * ADDED and REMOVED share a colour and a font; only DEFAULT uses the secondary colour and the
     * other font.
     */
    private fun colorFor(state: InterestState): Int = when (state) {
        InterestState.ADDED -> R.color.textColor
        InterestState.REMOVED -> R.color.textColor
        InterestState.DEFAULT -> R.color.textColorSecondary
    }

    private fun fontFor(state: InterestState): Int = when (state) {
        InterestState.ADDED -> R.font.sohne_kraftig
        InterestState.REMOVED -> R.font.sohne_kraftig
        InterestState.DEFAULT -> R.font.sohne_buch
    }
}
