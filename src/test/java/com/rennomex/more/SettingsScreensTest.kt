package com.rennomex.more

import android.content.DialogInterface
import com.google.android.material.materialswitch.MaterialSwitch
import com.rennomex.more.adapter.listener.EditionsMenuListener
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.listener.LogoutListener
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.ui.MemoryPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vc.ucic.InjectedApp
import vc.ucic.clickView
import vc.ucic.runShown
import vc.ucic.show
import vc.ucic.texts
import vc.ucic.toggleNear
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The older settings screens and their dialogs: each change a user makes reaches its setting or listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedApp::class)
class SettingsScreensTest {
    private val preferences = MemoryPreferences()
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }

    @After
    fun tearDown() = stopKoin()

    /** Records what a dialog reports. */
    private class Listener : LeftSideMenuListener {
        val reported = mutableListOf<String>()
        override fun autoPlayModeChanged(mode: Int) { reported += "autoPlay $mode" }
        override fun nightModeChanged(mode: Int) { reported += "night $mode" }
        override fun topFeedProfileChanged(profile: String) { reported += "edition $profile" }
    }

    @Test
    fun leftSideMenuSwitchSavesTheSetting() {
        InjectedApp.start(backend, preferences)
        val activity = show(LeftSideNavigationFragment.newInstance(null))
        runShown { "Compact cards" in texts(activity) }
        fun row(view: android.view.View): android.view.View? = when {
            view is android.widget.TextView && view.text == "Compact cards" -> view.parent as android.view.View
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it)) }
            else -> null
        }
        row(activity.window.decorView)!!.findViewById<MaterialSwitch>(R.id.left_menu_switch)!!.performClick()
        runShown { preferences.values["compact_cards"] == true }
    }

    @Test
    fun settingsListSwitchSavesTheSetting() {
        InjectedApp.start(backend, preferences)
        val activity = show(SettingsFragment.newInstance(null))
        runShown { "Compact cards" in texts(activity) }
        toggleNear(activity, "Compact cards")
        runShown { preferences.values["compact_cards"] == true }
    }

    @Test
    fun settingsActivitySwitchSavesTheSetting() {
        InjectedApp.start(backend, preferences)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        runShown { "Compact cards" in texts(activity) }
        toggleNear(activity, "Compact cards")
        runShown { preferences.values["compact_cards"] == true }
    }

    @Test
    fun editionDialogReportsTheChosenEdition() {
        backend.answer("customFeed/topFeedEditions", 200, """{"editions":[{"id":"uk","name":"United Kingdom","description":"","icon":"","availableSince":""}]}""")
        InjectedApp.start(backend, preferences)
        val listener = Listener()
        val dialog = EditionDialog.getInstance(listener = listener)
        show(dialog)
        runShown { "United Kingdom" in texts(dialog.requireView()) }
        clickView(dialog.requireView(), "United Kingdom")
        assertEquals(listOf("edition uk"), listener.reported)
    }

    @Test
    fun videoPlayDialogReportsTheChosenMode() {
        InjectedApp.start(backend, preferences)
        val listener = Listener()
        val dialog = VideoPlayDialog.getInstance(listener)
        show(dialog)
        clickView(dialog.requireView(), "Wi-Fi only")
        assertEquals(listOf("autoPlay 1"), listener.reported)
    }

    @Test
    fun languageDialogStoresTheChosenLanguage() {
        InjectedApp.start(backend, preferences)
        val dialog = LanguageSelectionFragment()
        val dismissed = mutableListOf<DialogInterface>()
        dialog.setOnDismissListener { dismissed += it }
        show(dialog)
        clickView(dialog.requireView(), "Spanish")
        assertEquals("es", preferences.values["language"])
        assertEquals("Spanish", preferences.values["languageFullName"])
        assertEquals(1, dismissed.size)
    }

    /** A screen that shows the sign-out dialog. */
    class SignOutHost : androidx.fragment.app.Fragment(), LogoutListener {
        var signedOut = false
        override fun logOutAction() { signedOut = true }
    }

    @Test
    fun signOutDialogHandsTheConfirmationToItsScreen() {
        val host = SignOutHost()
        show(host)
        val dialog = LogOutDialog.getInstance()
        dialog.show(host.childFragmentManager, "log_out_user")
        runShown { dialog.view != null }
        clickView(dialog.requireView(), "Log out")
        assertTrue(host.signedOut)
    }
}
