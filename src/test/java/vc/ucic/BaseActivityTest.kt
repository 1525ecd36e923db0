/*
 * Checks that a BaseActivity screen answers a synchronously sent local "updateRequiredAction"
 * broadcast by opening the update screen and finishing. Its preferences and navigation are dynamic
 * proxies, set before BaseActivity.onCreate runs.
 */
package vc.ucic

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rennomex.multiplatform.ui.core.Preferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vc.ucic.navigation.Navigation

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class Screen : BaseActivity() {
        override val hasEmbeddedDigestAudioPlayer = true
        val opened = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // What the screen's Dagger injector sets before BaseActivity reads it.
            preferences = proxy { name -> check(name == "isNightModeEnabled"); false }
            // Each navigation call is recorded by method name, in call order.
            navigation = proxy { name -> opened += name; null }
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun updateRequiredBroadcastOpensUpdateScreenAndFinishes() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        LocalBroadcastManager.getInstance(screen).sendBroadcastSync(Intent("updateRequiredAction"))

        // Exactly one navigation call is expected: none, or any extra call, makes the list differ.
        assertEquals(listOf("openUpdateActivity"), screen.opened)
        assertTrue(screen.isFinishing)
    }

    companion object {
        /**
         * Each proxy call is answered with the method's name alone, ignoring its arguments.
         */
        private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T
    }
}
