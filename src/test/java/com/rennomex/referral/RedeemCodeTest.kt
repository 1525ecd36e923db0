/*
 * Drives the redeem screen end to end against a SeedBackend shared by the whole class, signing in
 * before each test so every redeem goes out as a signed-in user. Each test starts
 * ReferralSettingsActivity with a code, finds the Compose node whose text is Redeem, and fires the
 * click action of its nearest clickable ancestor. It then polls with runUntil until the screen
 * finishes or shows a message. Outcomes are read from the activity's finishing flag, its shown
 * texts, the app's preferences and the RedeemViewModel's progress flag.
 */
package com.rennomex.referral

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.UCICApplication

/** The redeem screen (ReferralSettingsActivity, as a code link or the profile opens it) against the seed's codes. */
@RunWith(AppTestRunner::class)
class RedeemCodeTest {
    @Before
    fun signIn() = backend.signIn()

    /** Opens the screen with [code] filled in and presses Redeem. */
    private fun redeem(code: String): Activity {
        val screen = AppScreens.start(ReferralSettingsActivity.makeIntent(RuntimeEnvironment.getApplication(), code))
        // Compose content can sit anywhere under the decor view, so the search descends through
        // every ViewGroup and collects each view that is a composition root.
        fun compositions(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { compositions(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Unmerged semantics nodes are searched, so the match is the text node itself, which need
        // not be the clickable one; first throws if no composition shows a Redeem text yet.
        var node = compositions(screen.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Redeem" } }
        // Climbs from the text node to the first ancestor carrying an OnClick action; if no
        // ancestor has one, parent ends up null and the !! throws.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        // Invokes the semantics action directly rather than dispatching a touch, so layout
        // position and hit testing play no part.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return screen
    }

    @Test
    fun aSeedReferralCodeIsAcceptedAndRedeemed() {
        val screen = redeem("SAM-WRITES")
        // An accepted code ends with the screen finishing, and redeem_status is read only after
        // that.
        runUntil { screen.isFinishing }
        val preferences = (RuntimeEnvironment.getApplication() as UCICApplication).newPreferences
        assertEquals("premium", preferences.getString("redeem_status", ""))
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val screen = redeem("NO-SUCH-CODE")
        // A refused code keeps the screen open and shows an error naming the code.
        runUntil { "Referral code NO-SUCH-CODE not valid" in AppScreens.texts(screen) }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aUsedUpOfferCodeIsRefusedAndTheScreenIsFreedAgain() {
        val screen = redeem("LAUNCH-VANTAGE")
        runUntil { "Offer code no longer valid" in AppScreens.texts(screen) }
        // ViewModelProvider on the same activity returns the RedeemViewModel the screen uses; its
        // progress must be false again after the refusal.
        assertFalse(ViewModelProvider(screen as ComponentActivity)[RedeemViewModel::class.java].progress.value)
    }

    companion object {
        /**
         * One backend for the whole class: anything it records is shared by all three tests, in
         * whatever order JUnit runs them.
         */
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
