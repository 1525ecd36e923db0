/*
 * Checks SubscriptionAdapter with three options. It checks the view type of each position, how the
 * vantage row binds and reacts to a tap, and that selectPage leaves exactly one option selected.
 * Taps are recorded through a SubscriptionActions stub.
 */
package com.rennomex.subscription.adapter

import android.app.Application
import android.widget.FrameLayout
import com.rennomex.subscription.R
import com.rennomex.subscription.actions.SubscriptionActions
import com.rennomex.subscription.adapter.viewholder.SubscriptionVantageViewHolder
import com.rennomex.subscription.domain.SubscriptionOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionAdapterTest {
    @Test
    fun optionsGetTheirRowsAndATapSelectsThePage() {
        val context = RuntimeEnvironment.getApplication()
        val pages = mutableListOf<Int>()
        // The stub appends every page position passed to selectPage, so the test can read back the
        // order of the calls.
        val adapter = SubscriptionAdapter(object : SubscriptionActions {
            override fun selectPage(position: Int) {
                pages += position
            }
        })
        val options = listOf(SubscriptionOption("pro"), SubscriptionOption("premium"), SubscriptionOption("vantage"))
        adapter.setItems(options)
        // Each option's view type is expected to equal its position, so "pro", "premium" and
        // "vantage" map to 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), options.indices.map(adapter::getItemViewType))

        val parent = FrameLayout(context)
        // View type 2 must produce the vantage holder, and the cast fails if the adapter builds a
        // different one.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2)) as SubscriptionVantageViewHolder
        adapter.onBindViewHolder(holder, 2)
        assertEquals(context.getString(R.string.feature_one_vantage), holder.firstFeature.text.toString())
        // Tapping the bound vantage row's container is expected to report page 1 through the
        // actions stub.
        holder.layoutContainer.performClick()
        assertEquals(listOf(1), pages)

        // The same option objects are passed to setItems, so the selection flags that selectPage
        // sets can be read from `options`. Only position 0 should end up selected.
        adapter.selectPage(0)
        assertEquals(listOf(true, false, false), options.map { it.selected })
    }
}
