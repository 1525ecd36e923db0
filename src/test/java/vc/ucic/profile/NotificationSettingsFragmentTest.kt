/*
 * Signs a user in on the app's test backend and hosts NotificationSettingsFragment in a bare
 * AppCompatActivity. It finds the "Only breaking news" option through Compose semantics and clicks
 * it. The test then checks that the resulting user/set request carries pnLevel "light". The canned
 * user answer starts the user at pnLevel "all".
 */
package vc.ucic.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** The notification settings show the user's alert level, and choosing another saves it. */
@RunWith(AppTestRunner::class)
class NotificationSettingsFragmentTest {
    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest; null when
     * there is no such view.
     */
    private fun View.root(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }

    /**
     * Pushes pending state changes, lets the main looper run so recomposition happens, measures
     * and lays out, then lists all semantics nodes; empty when no root is found.
     */
    private fun AppCompatActivity.nodes(): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        val root = window.decorView.root()?.also { it.measureAndLayoutForTest() }
        // Unmerged, so a text and its clickable ancestor are separate nodes; this is why the click
        // below walks up through parents.
        return root?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
    }

    /**
     * Text values of a node, trimmed; empty when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text.trim() }

    @Test
    fun choosingAnAlertLevelSavesIt() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val activity = AppScreens.start(Intent(backend.app, AppCompatActivity::class.java)) as AppCompatActivity
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationSettingsFragment()).commitNow()
        // Waits for the option to appear, which needs the user's settings to have loaded.
        runUntil { activity.nodes().any { "Only breaking news" in it.texts() } }

        var node: SemanticsNode? = activity.nodes().first { "Only breaking news" in it.texts() }
        // Climbs from the text node to the nearest ancestor that has a click action; a node with
        // none ends as null and fails on the next step.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // The click action is invoked directly rather than through a touch event.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()

        runUntil { backend.requests.any { it.requestUrl!!.encodedPath == "/api/v04/user/set" } }
        // single() also requires exactly one user/set request.
        val body = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/set" }.body.readUtf8()
        assertTrue(body, body.contains(""""pnLevel":"light""""))
    }

    companion object {
        /**
         * Pairs each backend path with the body it answers.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/user/u1" to """{"id":"u1","fullname":"Ana Ruiz","pnLevel":"all","pnSound":true}""",
            "v04/user/getDefaultInterests" to """{"interests":[]}""",
            "v04/user/set" to """{"id":"u1","fullname":"Ana Ruiz","pnLevel":"light"}""",
        )
    }
}
