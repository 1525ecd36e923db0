package com.rennomex.alerts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.rennomex.multiplatform.repository.FakeBackend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vc.ucic.InjectedApp
import vc.ucic.awaitText
import vc.ucic.clickView
import vc.ucic.show
import com.rennomex.alerts.dialog.DeleteAlertsDialog
import com.rennomex.alerts.listener.AlertClearListener
import org.junit.Assert.assertEquals
import vc.ucic.uciccore.MainNavigationActivity

/** The notifications tab of the main screen (the app link of a notification opens it) shows what the backend lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedApp::class)
class AlertsTabTest {
    @After
    fun tearDown() = stopKoin()

    private fun openTab(alerts: String): Activity {
        // The view model loads on creation and again when the tab resumes.
        val backend = FakeBackend().answer("alert/list", 200, alerts).answer("alert/list", 200, alerts)
        backend.otherwise = 404 to "{}"
        InjectedApp.start(backend)
        val intent = Intent().putExtra("sharing_url", Uri.parse("https://example.com/applink/alerts"))
        return Robolectric.buildActivity(MainNavigationActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheBackendsNotifications() {
        val shown = awaitText(
            openTab("""[{"id":"a1","action":"openEvent","actionData":"s1","icon":"","text":"Storm closes the harbour","seen":false,"date":"2026-12-01T10:00:00Z"}]"""),
            "Storm closes the harbour",
        )
        assertFalse(shown.any { "empty" in it })
    }

    @Test
    fun showsTheEmptyStateForNone() {
        assertTrue(awaitText(openTab("[]"), "Alerts empty title").none { "Something went wrong" in it })
    }

    @Test
    fun deleteDialogReportsTheConfirmation() {
        InjectedApp.start(FakeBackend())
        var cleared = 0
        val dialog = DeleteAlertsDialog.getInstance(object : AlertClearListener {
            override fun clearAlerts() { cleared++ }
        })
        show(dialog)
        clickView(dialog.requireView(), "Delete")
        assertEquals(1, cleared)
        assertFalse(dialog.isAdded)
    }
}
