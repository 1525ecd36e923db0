/*
 * Checks how contentTypeFromSavedState picks the settings tab from a SavedStateHandle: first the
 * EXTRA_SETTINGS_CONTENT_TYPE entry, then the contentType entry, then All.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings screen's start tab: saved extra first, then the route, then All. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelFunctionsTest {
    /**
     * Builds a handle holding only the given pairs and reads the tab from it.
     */
    private fun tab(vararg values: Pair<String, String>) =
        SavedStateHandle(mapOf(*values)).contentTypeFromSavedState()

    @Test
    fun extraWinsThenRouteThenAll() {
        assertEquals(SettingsContentType.Account, tab(EXTRA_SETTINGS_CONTENT_TYPE to "Account", "contentType" to "Display"))
        // Lowercase account does not match Account, so the route's Display wins; the match on the
        // extra is case-sensitive.
        assertEquals(SettingsContentType.Display, tab(EXTRA_SETTINGS_CONTENT_TYPE to "account", "contentType" to "Display"))
        assertEquals(SettingsContentType.All, tab("contentType" to "nope"))
        assertEquals(SettingsContentType.All, tab())
    }
}
