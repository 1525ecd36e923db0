package com.rennomex.source.remove.dialog

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import vc.ucic.nodes

@RunWith(AppTestRunner::class)
class ShowLessDisabledDialogTest {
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
    fun aSheetRecreatedWithItsScreenShowsItsTitleAndOpensThePlans() {
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        // The screen turns while the sheet shows: it saves its state and ends, and a new one starts from that state.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            ShowLessDisabledDialog.getInstance("Show less is a paid feature", "Upgrade to see fewer stories like this", get().navigation)
                .showNow(get().supportFragmentManager, "show_less")
            pause().stop().saveInstanceState(saved).destroy()
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        fun shown(text: String) = nodes(screen.get()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        runUntil { shown("Show less is a paid feature") != null && shown("Upgrade to see fewer stories like this") != null }
        click(shown("Upgrade")!!)
        assertEquals(listOf("openSubscriptionOptionsActivity pro"), screen.get().opened)
        screen.close()
    }

    companion object {
        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T
        private inline fun <reified T> proxy(crossinline answer: () -> Any?): T = proxy<T> { _, _ -> answer() }
    }
}
