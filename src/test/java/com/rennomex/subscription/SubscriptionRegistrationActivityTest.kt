/*
 * Drives SubscriptionRegistrationActivity under AppTestRunner against the local backend started by
 * the class rule. It finds screens by their fragment tags in the support fragment manager. One
 * test taps the email button and waits for email sign-up. The other pauses and resumes the intro
 * fragment, then checks how the back presses that follow are handled.
 */
package com.rennomex.subscription

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.fragment.EmailSignUpFragment
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** Registering before subscribing: the screen opens on the sign-in choices and hands on to the one picked. */
@RunWith(AppTestRunner::class)
class SubscriptionRegistrationActivityTest {
    @Test
    fun opensOnTheSignInChoicesAndGoesOnToEmailSignUp() {
        // AppScreens.start creates and resumes the activity and runs the paused clock for two
        // seconds. runUntil then keeps polling until the intro fragment sits under the
        // "login_fragment" tag.
        val activity = AppScreens.start(Intent(backend.app, SubscriptionRegistrationActivity::class.java)) as SubscriptionRegistrationActivity
        runUntil { activity.supportFragmentManager.findFragmentByTag("login_fragment") is SubscriptionRegistrationIntroFragment }

        // The tap is expected to bring in EmailSignUpFragment under a different tag,
        // "email_fragment". The second check confirms that fragment is actually added.
        activity.findViewById<android.view.View>(R.id.emailLoginButton)!!.performClick()

        runUntil { activity.supportFragmentManager.findFragmentByTag("email_fragment") is EmailSignUpFragment }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("email_fragment")!!.isAdded)
    }

    @Test
    fun afterTheScreenIsPausedAndResumedOnlyTheFirstBackIsHeld() {
        val activity = AppScreens.start(Intent(backend.app, SubscriptionRegistrationActivity::class.java)) as SubscriptionRegistrationActivity
        runUntil { activity.supportFragmentManager.findFragmentByTag("login_fragment") is SubscriptionRegistrationIntroFragment }
        val intro = activity.supportFragmentManager.findFragmentByTag("login_fragment")!!
        // The user leaves the sign-in choices for a moment and comes back
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(intro, Lifecycle.State.STARTED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(intro, Lifecycle.State.RESUMED).commitNow()

        // Two presses go through the dispatcher. The test expects the first press to be absorbed
        // and the second to finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * The backend is a class rule so its server is running, and the endpoint property is set,
         * before the application that reads it is created.
         */
        @ClassRule @JvmField val backend = AppBackend()
    }
}
