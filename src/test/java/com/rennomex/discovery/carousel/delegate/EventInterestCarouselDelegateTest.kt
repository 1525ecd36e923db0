/*
 * Checks that EventInterestCarouselDelegate resizes a reused holder's grid. Binding the same
 * holder first with two interests and then with three must leave its GridLayoutManager at three
 * spans.
 */
package com.rennomex.discovery.carousel.delegate

import android.app.Application
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.rennomex.discovery.carousel.viewholder.EventInterestCarouselViewHolder
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.adapters.environment.Environment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventInterestCarouselDelegateTest {
    /**
     * Builds an implementation of interface T whose every call returns null. Calling one of its
     * methods that returns a primitive type would throw.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aHolderRecycledFromTwoInterestsToThreeShowsThreeRows() {
        // The value 14 is passed both as the delegate's view type and to onCreateViewHolder.
        val delegate = EventInterestCarouselDelegate(14, none<Environment>(), none<InterestActions>(), "Event")
        val holder = delegate.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 14) as EventInterestCarouselViewHolder
        delegate.onBindViewHolder(holder, InterestCarousel("related", ItemType.INTERESTS_CAROUSEL, "Topics", listOf("a", "b")), 0, 1)
        // Rebinding with one more interest is the recycling case. The span count must follow the
        // new list instead of staying at two.
        delegate.onBindViewHolder(holder, InterestCarousel("related", ItemType.INTERESTS_CAROUSEL, "Topics", listOf("a", "b", "c")), 0, 1)
        assertEquals(3, (holder.recycler.layoutManager as GridLayoutManager).spanCount)
    }
}
