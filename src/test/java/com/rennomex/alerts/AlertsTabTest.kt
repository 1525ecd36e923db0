/*
 * Drives the notifications tab in a signed-in, onboarded app whose backend is the shared class
 * rule. openTab answers the alert list request with the given JSON and then follows an app link
 * into MainNavigationActivity. awaitText waits until the screen's texts contain a string. Two
 * tests check a listed notification and the empty state, and two check that DeleteAlertsDialog
 * reports a confirmed delete and closes, including after a rotation recreates it.
 */
package com.rennomex.alerts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.rennomex.alerts.dialog.DeleteAlertsDialog
import com.rennomex.alerts.listener.AlertClearListener
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.clickView
import vc.ucic.nodes
import vc.ucic.show
import vc.ucic.uciccore.MainNavigationActivity

/** The notifications tab of the main screen (the app link of a notification opens it) shows what the backend lists. */
@RunWith(AppTestRunner::class)
class AlertsTabTest {
    /**
     * Before each test, the test waits until the onboarding flag reads back as stored, so no test
     * opens a screen before the flag can be seen.
     */
    @Before
    fun setUp() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        backend.app.preferences.setOnboardingDone(true)
        AppScreens.awaitStored { backend.app.preferences.wasOnboardingDone() }
    }

    private fun openTab(alerts: String): Activity {
        // The answer is registered before the link is followed, so the list request made once the
        // screen opens finds it.
        backend.answer("v04/alert/list" to alerts)
        val link = Intent(backend.app, MainNavigationActivity::class.java).putExtra("sharing_url", Uri.parse("https://example.com/applink/alerts"))
        return AppScreens.follow(link)
    }

    private fun awaitText(activity: Activity, text: String): List<String> {
        // Polls until some shown text contains the string. The list is read again after the wait,
        // so it includes the awaited text.
        runUntil { AppScreens.texts(activity).any { text in it } }
        return AppScreens.texts(activity)
    }

    @Test
    fun listsTheBackendsNotifications() {
        val shown = awaitText(
            openTab("""[{"id":"a1","action":"openEvent","actionData":"s1","icon":"","text":"Storm closes the harbour","seen":false,"date":"2026-12-01T10:00:00Z"}]"""),
            "Storm closes the harbour",
        )
        // Once a notification is listed, no shown text mentions "empty".
        assertFalse(shown.any { "empty" in it })
    }

    @Test
    fun showsTheEmptyStateForNone() {
        val tab = openTab("[]")
        // An empty array must show the empty state without the error text, so an empty list counts
        // as an answer rather than a failure.
        assertTrue(awaitText(tab, "No alerts yet").none { "Something went wrong" in it })
        // the centred heading is its words alone (spaces after them are measured and drawn: they push the words off
        // the screen's left edge)
        assertTrue(nodes(tab).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "No alerts yet" } })
    }

    @Test
    fun deleteDialogReportsTheConfirmation() {
        var cleared = 0
        val dialog = DeleteAlertsDialog.getInstance(object : AlertClearListener {
            override fun clearAlerts() { cleared++ }
        })
        show(dialog)
        clickView(dialog.requireView(), "Delete")
        // Confirming must call clearAlerts exactly once and dismiss the dialog.
        assertEquals(1, cleared)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun deleteDialogRecreatedByARotationClosesOnDelete() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DeleteAlertsDialog.getInstance(object : AlertClearListener {
            override fun clearAlerts() {}
        }).show(screen.get().supportFragmentManager, "delete")
        runUntil { screen.get().supportFragmentManager.findFragmentByTag("delete")?.isResumed == true }
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under the same tag. The test therefore looks the dialog up again instead of
        // keeping the first instance.
        screen.recreate()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("delete") as DialogFragment
        runUntil { dialog.isResumed }
        clickView(dialog.requireView(), "Delete")
        assertFalse(dialog.isAdded)
        screen.close()
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
