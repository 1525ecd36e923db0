/*
 * Shows AccountFragment in a bare Host activity and saves its state through a full Robolectric
 * stop and destroy. It then builds a new Host from that bundle, so the fragment manager restores
 * the fragment, and checks that the restored screen still offers Skip.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

@RunWith(AppTestRunner::class)
class AccountFragmentTest {
    class Host : AppCompatActivity()

    @Test
    fun anAccountScreenRecreatedWithItsScreenStillOffersToSkip() {
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        // The screen turns while the account screen shows: it saves its state and ends, and a new one starts from it.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AccountFragment.newInstance(true)).commitNow()
            // This order follows the activity lifecycle; the bundle filled here carries the
            // fragment and its arguments to the next activity.
            pause().stop().saveInstanceState(saved).destroy()
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        /**
         * A timeout in the wait is swallowed so that the assertion below fails with the texts
         * actually shown.
         */
        runCatching { runUntil { "Skip" in AppScreens.texts(screen.get()) } }
        assertTrue(AppScreens.texts(screen.get()).toString(), "Skip" in AppScreens.texts(screen.get()))
        screen.close()
    }
}
