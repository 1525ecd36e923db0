/*
 * Creates and binds the view for options whose type is "vantage", inflating
 * subscription_vantage_item and setting two feature lines as styled text in the universal_sans_800
 * font. Binding attaches a container click listener that calls selectPage(1) on the shared
 * SubscriptionActions, while the adapter registers this delegate with view type 2.
 */
package com.rennomex.subscription.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AdapterDelegate
import com.rennomex.subscription.R
import com.rennomex.subscription.actions.SubscriptionActions
import com.rennomex.subscription.adapter.viewholder.SubscriptionVantageViewHolder
import com.rennomex.subscription.domain.SubscriptionOption
import vc.ucic.utils.StyledText

class SubscriptionVantageDelegate(
    val viewType: Int,
    val subscriptionActions: SubscriptionActions
) : AdapterDelegate<SubscriptionOption> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.subscription_vantage_item, parent, false)
        return SubscriptionVantageViewHolder(view)
    }

    override fun supportedItemType(): Class<SubscriptionOption> {
        return SubscriptionOption::class.java
    }

    override fun getItemViewType(item: SubscriptionOption): Int {
        return viewType
    }

    /**
     * Exact string match; options of other types are not claimed here.
     */
    override fun handlesItem(item: SubscriptionOption): Boolean {
        return item.type == "vantage"
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SubscriptionOption,
        position: Int,
        itemCount: Int
    ) {
        // The holder must be the SubscriptionVantageViewHolder built in onCreateViewHolder, or the
        // cast throws.
        val vh = holder as SubscriptionVantageViewHolder
        val context = holder.itemView.context

        // Each feature string is read twice, as the StyledText source and as the first argument to
        // setFont.
        vh.firstFeature.text =
            StyledText(context.getString(R.string.feature_one_vantage)).setFont(
                context.getString(R.string.feature_one_vantage),
                context,
                R.font.universal_sans_800
            )

        // The second feature line follows the same pattern, and only this delegate sets one.
        vh.secondFeature.text = StyledText(context.getString(R.string.feature_two_vantage)).setFont(
            context.getString(R.string.feature_two_vantage),
            context,
            R.font.universal_sans_800
        )

        // Rebinding replaces the listener on a recycled container.
        vh.layoutContainer.setOnClickListener{ view ->
            onVantageClicked(this, view)
        }
    }

    /**
     * The view parameter is ignored, and the index sent is always 1.
     */
    private fun onVantageClicked(delegate: SubscriptionVantageDelegate, view: View) {
        delegate.subscriptionActions.selectPage(1)
    }
}
