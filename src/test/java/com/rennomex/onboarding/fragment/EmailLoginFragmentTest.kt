package com.rennomex.onboarding.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.clickText

@RunWith(AppTestRunner::class)
class EmailLoginFragmentTest {
    class Host : AppCompatActivity()

    @Test
    fun anEmailSignInRecreatedWithItsScreenStillTellsWhereTheUserCameFrom() {
        ShadowChoreographer.setPaused(true)
        // The line that the app's logger writes for each analytics event it sends.
        val tracked = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { tracked += message }
        }
        val saved = Bundle()
        // The screen turns while the email sign-in shows: it saves its state and ends, and a new one starts from it.
        Robolectric.buildActivity(Host::class.java).setup().apply {
            get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, EmailLoginFragment.newInstance("Subscription")).commitNow()
            pause().stop().saveInstanceState(saved).destroy()
        }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        runUntil { "Sign up" in AppScreens.texts(screen.get()) }
        Timber.plant(tree)
        clickText(screen.get(), "Sign up")
        Timber.uproot(tree)
        assertTrue(tracked.toString(), tracked.any { "authentication:button_click" in it && "source=Subscription" in it })
        screen.close()
    }
}
