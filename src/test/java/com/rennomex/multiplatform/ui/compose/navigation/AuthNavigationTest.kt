package com.rennomex.multiplatform.ui.compose.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.uciccore.MainComposeNavigationActivity

/** The auth graph as the root graph (MainComposeNavigationActivity's) joins it: the splash sends a new user to its landing route. */
@RunWith(AppTestRunner::class)
class AuthNavigationTest {
    @Test
    fun aNewUserLandsOnTheSignInStepWhoseLoginServiceRefusesAWrongEmail() {
        val screen = AppScreens.start(Intent(RuntimeEnvironment.getApplication(), MainComposeNavigationActivity::class.java))
        fun waitFor(text: String) = runUntil { AppScreens.texts(screen).any { text in it } }

        waitFor("Continue with email")
        screen.click("Continue with email")
        waitFor("Existing account")
        // The email goes to the login service as it is typed; it refuses one that is no address.
        screen.enter("not-an-email")
        waitFor("Invalid email")
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(window.decorView)!!.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    /** Clicks the nearest clickable node at or above the one that shows [text], as a tap does. */
    private fun Activity.click(text: String) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        Snapshot.sendApplyNotifications()
    }

    /** Types [text] into the first text field. */
    private fun Activity.enter(text: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Snapshot.sendApplyNotifications()
    }
}
