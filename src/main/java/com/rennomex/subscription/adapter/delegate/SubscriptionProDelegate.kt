/*
 * Creates and binds the view for options whose type is "pro", inflating subscription_pro_item;
 * unlike the other two delegates, it sets no feature text. Each bind attaches a click listener to
 * the container that calls selectPage(0) on the shared SubscriptionActions.
 */
package com.rennomex.subscription.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.subscription.R
import com.rennomex.subscription.actions.SubscriptionActions
import com.rennomex.subscription.adapter.viewholder.SubscriptionProViewHolder
import com.rennomex.subscription.domain.SubscriptionOption

class SubscriptionProDelegate(
    val viewType: Int,
    val subscriptionActions: SubscriptionActions
) : AdapterDelegate<SubscriptionOption> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.subscription_pro_item, parent, false)
        return SubscriptionProViewHolder(view)
    }

    override fun supportedItemType(): Class<SubscriptionOption> {
        return SubscriptionOption::class.java
    }

    override fun getItemViewType(item: SubscriptionOption): Int {
        return viewType
    }

    /**
     * Matches only the exact string "pro".
     */
    override fun handlesItem(item: SubscriptionOption): Boolean {
        return item.type == "pro"
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SubscriptionOption,
        position: Int,
        itemCount: Int
    ) {
        // The cast fails unless the holder was created by this delegate.
        val vh = holder as SubscriptionProViewHolder

        // Each bind replaces the listener left on a recycled container.
        vh.layoutContainer.setOnClickListener{ view ->
            onProClicked(this, view)
        }
    }

    /**
     * Sends index 0 no matter which position is bound or which view was clicked.
     */
    private fun onProClicked(delegate: SubscriptionProDelegate, view: View) {
        delegate.subscriptionActions.selectPage(0)
    }
}
