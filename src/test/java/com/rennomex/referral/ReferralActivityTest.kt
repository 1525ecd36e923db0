package com.rennomex.referral

import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.ui.MemoryPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.InjectedApp
import vc.ucic.runShown

/** Without a signed-in user a submitted code is only checked; a valid referral code is kept for after sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedApp::class)
class ReferralActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aValidCodeIsKeptAndTheScreenCloses() {
        val preferences = MemoryPreferences()
        val backend = FakeBackend().answer("referrals/validate", 200, """{"valid":true,"type":"referral"}""")
        backend.otherwise = 404 to "{}"
        InjectedApp.start(backend, preferences)
        val intent = ReferralActivity.makeIntent(RuntimeEnvironment.getApplication(), "FRIEND42")
        val activity = Robolectric.buildActivity(ReferralActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.referralCodeSubmit)!!.performClick()

        runShown { activity.isFinishing }
        assertEquals("FRIEND42", preferences.values["code_to_redeem"])
        assertEquals("""{"code":"FRIEND42"}""", backend.bodies.last { it.contains("FRIEND42") })
    }
}
