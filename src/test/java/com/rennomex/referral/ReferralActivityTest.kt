/*
 * Checks ReferralActivity with no signed-in user: the code from its intent is sent to the validate
 * endpoint, the screen closes, and the accepted code is stored in preferences under
 * code_to_redeem. AppBackend answers the validate path with a valid referral result and records
 * each request, which the test reads back to check the JSON body.
 */
package com.rennomex.referral

import android.view.View
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.clickView

/** Without a signed-in user a submitted code is only checked; a valid referral code is kept for after sign-up. */
@RunWith(AppTestRunner::class)
class ReferralActivityTest {
    @Test
    fun aValidCodeIsKeptAndTheScreenCloses() {
        val activity = AppScreens.start(ReferralActivity.makeIntent(backend.app, "FRIEND42"))
        val terms = activity.findViewById<View>(R.id.termsButton)!!
        // Layout check: the privacy button's left edge must lie to the right of the terms button's
        // right edge.
        assertTrue("the privacy link lies apart from the terms link", activity.findViewById<View>(R.id.privacyButton)!!.left > terms.right)

        clickView(activity.window.decorView, "Redeem code")

        runUntil { activity.isFinishing }
        // Finishing alone does not mean the code is written yet, so this polls until the value is
        // non-empty before comparing.
        runUntil { backend.app.newPreferences.getString("code_to_redeem", "") != "" } // stored in the background
        assertEquals("FRIEND42", backend.app.newPreferences.getString("code_to_redeem", ""))
        // single fails if the validate path was requested zero times or more than once.
        val check = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/referrals/validate" }
        assertEquals("""{"code":"FRIEND42"}""", check.body.readUtf8())
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend("v04/referrals/validate" to """{"valid":true,"type":"referral"}""")
    }
}
