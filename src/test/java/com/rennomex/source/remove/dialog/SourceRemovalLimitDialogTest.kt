package com.rennomex.source.remove.dialog

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppTestRunner
import vc.ucic.BaseActivity
import vc.ucic.click
import vc.ucic.navigation.Navigation
import vc.ucic.nodes

@RunWith(AppTestRunner::class)
class SourceRemovalLimitDialogTest {
    /** The screen that opens the sheet; it records where its navigation is asked to go. */
    class Host : BaseActivity() {
        override val hasEmbeddedDigestAudioPlayer = true
        val opened = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // What the screen's Dagger injector sets before BaseActivity reads it.
            preferences = proxy { false }
            navigation = proxy { name, args -> opened += "$name ${args.last()}"; null }
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun aSheetRecreatedWithItsScreenShowsTheMessageAndOffersTheNextPlan() {
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        // The screen turns while the sheet shows: it saves its state and ends, and a new one starts from that state.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            SourceRemovalLimitDialog.getInstance(SubscriptionStatus.FREE, "You have hidden 5 sources", get().navigation)
                .showNow(get().supportFragmentManager, "source_limit")
            pause().stop().saveInstanceState(saved).destroy()
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        fun shown(text: String) = nodes(screen.get()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        runUntil { shown("You have hidden 5 sources") != null }
        click(shown("Subscribe")!!)
        assertEquals(listOf("openSubscriptionOptionsActivity pro"), screen.get().opened)
        screen.close()
    }

    companion object {
        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T
        private inline fun <reified T> proxy(crossinline answer: () -> Any?): T = proxy<T> { _, _ -> answer() }
    }
}
