/*
 * Opens the app through an institution redirect link whose backend rule has no routes, then waits
 * for the failure screen's password option. It clicks that option through Compose semantics rather
 * than through a view. To do so, it finds the Compose roots by walking the window's view tree,
 * takes the unmerged semantics nodes, and climbs from the text to its clickable ancestor. Finally
 * it asserts which activity the click starts.
 */
package com.rennomex.onboarding.oidc

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.OnboardingGroundActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** An institution sign-in redirect whose code exchange the backend refuses (no answer: 404). */
@RunWith(AppTestRunner::class)
class InstitutionOnboardingActivityTest {
    @Test
    fun tryingAgainAfterAFailedCodeExchangeOpensTheOnboarding() {
        val screen = AppScreens.follow(AppScreens.linkIntent("https://sample-host.example/auth/oa-redirect?code=c1&state=s1"))
        runUntil { "Try again with a password" in AppScreens.texts(screen) }

        // A Compose host ends the walk, a ViewGroup contributes the roots found among its
        // children, and any other view contributes none.
        fun roots(view: View): List<ViewRootForTest> =
            if (view is ViewRootForTest) listOf(view) else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { roots((view as ViewGroup).getChildAt(it)) }
        // Unmerged nodes keep the text on its own node with its parent links, so its clickable
        // ancestor can still be found.
        var node: SemanticsNode? = roots(screen.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == "Try again with a password" } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The click's effect is read as the next activity request AppScreens captured, compared by
        // class name.
        assertEquals(OnboardingGroundActivity::class.java.name, AppScreens.next()?.component?.className)
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
