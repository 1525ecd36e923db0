/*
 * Binds a LocationNewsBanner through LocationBannerDelegate and taps it. It checks the text, the
 * hidden icon, and the new-dot indicator, which is shown and then cleared. It checks that the tap
 * calls openLocationDialog once, and that the delegate refuses a banner of any other item type.
 */
package com.rennomex.location.banner

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.rennomex.location.banner.delegate.LocationBannerDelegate
import com.rennomex.location.banner.domain.LocationNewsBanner
import com.rennomex.location.banner.viewholder.LocationBannerViewHolder
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationBannerDelegateTest {
    @Test
    fun bindsTheBannerAndClearsItsNewDotOnTap() {
        var dialogs = 0
        // The same 7 given here is passed as the view type to onCreateViewHolder below.
        val delegate = LocationBannerDelegate(7, object : LocationBannerActions {
            override fun openLocationDialog() { dialogs++ }
        })
        // With an empty icon and hasNew set, binding is expected to hide the icon and show the
        // indicator.
        val banner = LocationNewsBanner(ItemType.LOCATION_BANNER, icon = "", text = "Toronto").apply { hasNew = true }
        val holder = delegate.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 7)
            as LocationBannerViewHolder

        delegate.onBindViewHolder(holder, banner, 0, 1)
        assertEquals("Toronto", holder.text.text.toString())
        assertEquals(View.GONE, holder.icon.visibility)
        assertEquals(View.VISIBLE, holder.indicator.visibility)

        // The tap hides the indicator and also clears hasNew on this same banner object.
        holder.itemView.performClick()
        assertEquals(View.GONE, holder.indicator.visibility)
        assertFalse(banner.hasNew)
        assertEquals(1, dialogs)
        // The copy keeps text and icon and takes the first ItemType other than LOCATION_BANNER, so
        // only the type differs.
        assertFalse(delegate.handlesItem(banner.copy(type = ItemType.values().first { it != ItemType.LOCATION_BANNER })))
    }
}
