/*
 * Recreates LoginFragment the way a screen rotation does. The fragment is shown in a Host activity
 * and saved into a bundle while stopping, then restored into a new Host built from that bundle.
 * The restored view must still show the sign-in description.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rennomex.onboarding.R
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import vc.ucic.AppTestRunner

@RunWith(AppTestRunner::class)
class LoginFragmentTest {
    class Host : AppCompatActivity()

    @Test
    fun aLogInScreenRecreatedWithItsScreenStillAsksToSignIn() {
        ShadowChoreographer.setPaused(true)
        val saved = Bundle()
        // The screen turns while the log-in choices show: it saves its state and ends, and a new one starts from it.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LoginFragment.newInstance(false, true, false, false)).commitNow()
            pause().stop().saveInstanceState(saved).destroy()
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        /**
         * The view only exists once the restored fragment has been created and attached, so each
         * poll looks it up afresh.
         */
        runUntil { screen.get().findViewById<TextView>(R.id.other_login_text) != null }
        /**
         * The expected text comes from the string resource, so the check holds whatever the
         * resource's wording is.
         */
        assertEquals(screen.get().getString(R.string.onboarding_sign_in_description),
            screen.get().findViewById<TextView>(R.id.other_login_text)!!.text.toString())
        screen.close()
    }
}
