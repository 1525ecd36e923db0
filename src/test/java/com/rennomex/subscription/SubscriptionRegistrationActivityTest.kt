package com.rennomex.subscription

import android.content.Intent
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.onboarding.fragment.EmailSignUpFragment
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.InjectedApp
import vc.ucic.ShadowKeyManager
import vc.ucic.runShown

/** Registering before subscribing: the screen opens on the sign-in choices and hands on to the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedApp::class, shadows = [ShadowKeyManager::class], instrumentedPackages = ["vc.ucic.security"])
class SubscriptionRegistrationActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensOnTheSignInChoicesAndGoesOnToEmailSignUp() {
        InjectedApp.start(FakeBackend().apply { otherwise = 404 to "{}" })
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionRegistrationActivity::class.java)
        val activity = Robolectric.buildActivity(SubscriptionRegistrationActivity::class.java, intent).setup().get()
        runShown { activity.supportFragmentManager.findFragmentByTag("login_fragment") is SubscriptionRegistrationIntroFragment }

        activity.findViewById<android.view.View>(R.id.emailLoginButton)!!.performClick()

        runShown { activity.supportFragmentManager.findFragmentByTag("email_fragment") is EmailSignUpFragment }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("email_fragment")!!.isAdded)
    }
}
