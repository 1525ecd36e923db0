/*
 * Creates and binds the view for options whose type is "premium", inflating
 * subscription_premium_item and filling its first feature line with styled text. Binding also puts
 * a click listener on the container that calls SubscriptionActions.selectPage with the fixed index
 * 2, whatever position the item is at.
 */
package com.rennomex.subscription.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.subscription.R
import com.rennomex.subscription.actions.SubscriptionActions
import com.rennomex.subscription.adapter.viewholder.SubscriptionPremiumViewHolder
import com.rennomex.subscription.domain.SubscriptionOption
import vc.ucic.utils.StyledText

class SubscriptionPremiumDelegate(
    val viewType: Int,
    val subscriptionActions: SubscriptionActions
) : AdapterDelegate<SubscriptionOption> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.subscription_premium_item,
                parent,
                false
            )
        return SubscriptionPremiumViewHolder(view)
    }

    override fun supportedItemType(): Class<SubscriptionOption> {
        return SubscriptionOption::class.java
    }

    /**
     * Returns the type fixed at construction for every item, which is 1 as SubscriptionAdapter
     * registers it.
     */
    override fun getItemViewType(item: SubscriptionOption): Int {
        return viewType
    }

    /**
     * Exact, case-sensitive string match; this delegate does not claim an option of any other
     * type.
     */
    override fun handlesItem(item: SubscriptionOption): Boolean {
        return item.type == "premium"
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SubscriptionOption,
        position: Int,
        itemCount: Int
    ) {
        // The holder must come from this delegate's onCreateViewHolder, otherwise the cast throws.
        val vh = holder as SubscriptionPremiumViewHolder
        val context = holder.itemView.context
        // The same string resource is read twice, once to build the StyledText and once as the
        // text passed to setFont with the universal_sans_800 font.
        vh.firstFeature.text =
            StyledText(context.getString(R.string.feature_one_premium))
                .setFont(
                    context.getString(R.string.feature_one_premium),
                    context,
                    R.font.universal_sans_800
                );

        // A recycled holder gets a new listener on each bind, which replaces the previous one.
        vh.layoutContainer.setOnClickListener{ view ->
            onPremiumClicked(this, view)
        }
    }

    /**
     * The view argument is unused, and the index sent is constant.
     */
    private fun onPremiumClicked(delegate: SubscriptionPremiumDelegate, view: View) {
        delegate.subscriptionActions.selectPage(2)
    }
}
