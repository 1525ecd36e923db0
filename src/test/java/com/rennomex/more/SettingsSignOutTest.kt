package com.rennomex.more

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannorio.R
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.UCICApplication
import vc.ucic.click
import vc.ucic.clickText
import vc.ucic.nodes

/** Settings as the seed's returning user opens it from the profile, from the app's start (its own backend: signing out ends the seed's session). */
@RunWith(AppTestRunner::class)
class SettingsSignOutTest {
    @Test
    fun settingsFromProfileClosesAtSignOut() {
        backend.signIn()
        val main = AppScreens.follow(AppScreens.launchIntent())
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_profile
        runUntil { "Manage account" in AppScreens.texts(main) }
        // the account card's Email row holds the seed user's email
        assertTrue("alex@example.com" in AppScreens.texts(main))
        // the top bar's settings icon (the only icon that the profile describes so)
        click(nodes(main).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Localized description") })
        val settings = AppScreens.start(AppScreens.next()!!)
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        clickText(settings, "Sign out")
        clickText(settings, "Yes")
        // A preference change comes in while the sign-out is under way, and the main thread is held until the sign-out
        // has written the preferences that it keeps: their events rebuild the menu before the sign-out's listener is
        // told (the listener waits for the main thread).
        val app = main.application as UCICApplication
        app.newPreferences.setBoolean("compact_cards", app.newPreferences.getBoolean("compact_cards", false))
        val until = System.currentTimeMillis() + 15000
        while (app.preferences.user != null) Thread.sleep(10).also { check(System.currentTimeMillis() < until) { "the user is still signed in" } }
        Thread.sleep(500)
        runUntil { settings.isFinishing }
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
