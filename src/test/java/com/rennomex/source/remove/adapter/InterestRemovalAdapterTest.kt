/*
 * Tests InterestRemovalAdapter without a RecyclerView: it sets two interests, creates and binds a
 * holder for position 1 by hand, and checks what the row shows and what its action reports. The
 * listener records each tap as an id and name pair. clean must then leave the adapter with no
 * items.
 */
package com.rennomex.source.remove.adapter

import android.app.Application
import android.widget.FrameLayout
import com.rennomex.multiplatform.repository.removal.InterestState
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.viewholder.InterestViewHolder
import com.rennomex.source.remove.listener.InterestActionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestRemovalAdapterTest {
    @Test
    fun anInterestRowShowsItsNameAndFollowStateAndReportsItsTap() {
        val context = RuntimeEnvironment.getApplication()
        val taps = mutableListOf<Pair<String, String>>()
        val adapter = InterestRemovalAdapter(object : InterestActionListener {
            override fun clickOnInterest(id: String, name: String) {
                taps += id to name
            }
        })
        adapter.setItems(
            listOf(
                RemovableInterest("t1", "Climate", "", youFollow = false, state = InterestState.DEFAULT),
                RemovableInterest("t2", "Energy", "", youFollow = true, state = InterestState.REMOVED),
            )
        )

        // A bare FrameLayout serves as parent for inflation; the view type comes from the adapter
        // so the holder matches the row being bound.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(1)) as InterestViewHolder
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Energy", holder.title.text.toString())
        // Energy has youFollow true, so its row shows the following_source string.
        assertEquals(context.getString(R.string.following_source), holder.follow.text.toString())
        // Tapping the action reports the bound item's id and name, t2 and Energy, not the first
        // item's.
        holder.action.performClick()
        assertEquals(listOf("t2" to "Energy"), taps)

        adapter.clean()
        assertEquals(0, adapter.itemCount)
    }
}
