/*
 * Host is the activity that shows the sheet, and it records every event passed to its reportIssue.
 * The test shows the sheet for one event and drives the first Host through pause, stop, state
 * saving and destroy. A second Host then starts from the saved Bundle, so its fragment manager
 * restores the sheet, and a tap on that sheet's report action must reach the new Host.
 */
package com.rennomex.event.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppTestRunner
import vc.ucic.click
import vc.ucic.nodes

@RunWith(AppTestRunner::class)
class StoryAltMediaBottomSheetFragmentTest {
    /** The screen that opens the sheet; it records the events reported to it. */
    class Host : AppCompatActivity(), EventCollectionActions {
        /**
         * Events are kept in the order reportIssue receives them.
         */
        val reported = mutableListOf<SimpleEvent>()
        /**
         * Any read of the interactor throws, so a sheet that uses it fails the test.
         */
        override val interactor: EventInteractor get() = throw UnsupportedOperationException()
        override fun selectEvent(clickParameters: StoryTrackingClickParameters) {}
        override fun selectArticle(clickParameters: ArticleClickParameters) {}
        override fun saveForLater(eventId: String) {}
        override fun unsaveForLater(eventId: String) {}
        override fun showBottomDialog(simpleEvent: SimpleEvent) {}
        override fun showLess(event: SimpleEvent) {}
        override fun reportIssue(event: SimpleEvent) { reported += event }
        override fun selectInterest(clickParameters: InterestTrackingClickParameters) {}
    }

    @Test
    fun reportOnASheetRecreatedWithItsScreenReportsTheEvent() {
        ShadowChoreographer.setPaused(true)
        val event = SimpleEvent("e1", "Rates hold", 0, null, "https://ground.news/article/e1", 0)
        // The bundle carries the fragment manager's state, which includes the shown sheet, from
        // the first Host to the second.
        val saved = Bundle()
        // The screen turns while the sheet shows: it saves its state and ends, and a new one starts from that state.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            StoryAltMediaBottomSheetFragment.newInstance(event).showNow(get().supportFragmentManager, "sheet")
            pause().stop().saveInstanceState(saved).destroy()
        }
        // Starting from the saved bundle recreates the sheet inside a new Host, whose reported
        // list starts empty.
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        fun actions() = nodes(screen.get()).filter { SemanticsActions.OnClick in it.config }
        // Waiting for exactly two clickable nodes lets the restored sheet finish composing before
        // the tap.
        runUntil { actions().size == 2 }
        // The test relies on the second clickable node being the report action.
        click(actions()[1])
        // The new Host must have received exactly one report, equal to the event the first sheet
        // was shown with.
        assertEquals(listOf(event), screen.get().reported)
        screen.close()
    }
}
