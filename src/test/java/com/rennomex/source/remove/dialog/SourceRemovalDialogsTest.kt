/*
 * Checks that three sheets survive their screen being recreated: each is shown on a Host, the Host
 * is paused, stopped, saved and destroyed, and a new Host is set up from the saved bundle. The
 * rebuilt sheet must show its texts and, when its button is tapped, ask navigation for
 * openSubscriptionOptionsActivity with pro as the last argument. Host sets reflective proxies for
 * preferences and navigation before BaseActivity.onCreate runs. The assert on the new Host's
 * opened list shows that the rebuilt sheet calls the new screen's navigation rather than the one
 * passed to getInstance.
 */
package com.rennomex.source.remove.dialog

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppTestRunner
import vc.ucic.BaseActivity
import vc.ucic.click
import vc.ucic.nodes

@RunWith(AppTestRunner::class)
class SourceRemovalDialogsTest {
    /** The screen that opens the sheet; it records where its navigation is asked to go. */
    class Host : BaseActivity() {
        override val hasEmbeddedDigestAudioPlayer = true
        /**
         * Each navigation call adds its method name and last argument, for example
         * openSubscriptionOptionsActivity pro.
         */
        val opened = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // What the screen's Dagger injector sets before BaseActivity reads it.
            preferences = proxy { false }
            // Records the call, then answers null.
            navigation = proxy { name, args -> opened += "$name ${args.last()}"; null }
            super.onCreate(savedInstanceState)
        }
    }

    /** The screen turns while the sheet shows: it saves its state and ends, and a new one starts from that state. */
    private fun recreatedWith(sheet: (Host) -> DialogFragment): ActivityController<Host> {
        // Pauses the choreographer so frame callbacks no longer run on their own, only when the
        // clock is advanced.
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        Robolectric.buildActivity(Host::class.java).setup().apply {
            // showNow commits at once, so the sheet is in the fragment manager before the state is
            // saved.
            sheet(get()).showNow(get().supportFragmentManager, "sheet")
            // saveInstanceState fills saved with the fragment manager's state, sheet included,
            // before the first Host is destroyed.
            pause().stop().saveInstanceState(saved).destroy()
        }
        // setup(saved) creates the new Host with the bundle, then starts, restores and resumes it,
        // so its fragment manager rebuilds the sheet from saved state.
        return Robolectric.buildActivity(Host::class.java).setup(saved)
    }

    /** Waits for the texts on the rebuilt sheet, taps its button and checks that the plans open. */
    private fun assertShowsAndOpensThePlans(screen: ActivityController<Host>, button: String, vararg texts: String) {
        // Finds the first Compose node whose text equals the given one exactly.
        fun shown(text: String) = nodes(screen.get()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Polls until every expected text is shown, since the rebuilt sheet may compose after
        // setup returns.
        runUntil { texts.all { shown(it) != null } }
        click(shown(button)!!)
        // Exactly one navigation call is allowed; a second open or any other call fails this.
        assertEquals(listOf("openSubscriptionOptionsActivity pro"), screen.get().opened)
        // Closes the controller, ending the Host before the next test.
        screen.close()
    }

    @Test
    fun aSheetRecreatedWithItsScreenShowsTheMessageAndOffersTheNextPlan() {
        val screen = recreatedWith { SourceRemovalLimitDialog.getInstance(SubscriptionStatus.FREE, "You have hidden 5 sources", it.navigation) }
        assertShowsAndOpensThePlans(screen, "Subscribe", "You have hidden 5 sources")
    }

    @Test
    fun aRemovalDisabledSheetRecreatedWithItsScreenShowsItsTitleAndOpensThePlans() {
        val screen = recreatedWith {
            SourceRemovalDisabledDialog.getInstance("Removing sources is a paid feature", "Upgrade to hide the sources you skip", it.navigation)
        }
        assertShowsAndOpensThePlans(screen, "Upgrade", "Removing sources is a paid feature", "Upgrade to hide the sources you skip")
    }

    @Test
    fun aShowLessDisabledSheetRecreatedWithItsScreenShowsItsTitleAndOpensThePlans() {
        val screen = recreatedWith { ShowLessDisabledDialog.getInstance("Show less is a paid feature", "Upgrade to see fewer stories like this", it.navigation) }
        assertShowsAndOpensThePlans(screen, "Upgrade", "Show less is a paid feature", "Upgrade to see fewer stories like this")
    }

    companion object {
        /**
         * Reflective proxy for interface T: each call hands the method name and its arguments, or
         * an empty array when there are none, to answer.
         */
        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T
        /**
         * Same proxy, answering every call with one value whatever the method or arguments.
         */
        private inline fun <reified T> proxy(crossinline answer: () -> Any?): T = proxy<T> { _, _ -> answer() }
    }
}
