/*
 * Exercises AndroidAppPreferences over an in-memory key-value store. The user is stored as JSON
 * under the user key, and the user id, free-user, hide-read-stories and paywall answers are
 * derived from it. Places are a JSON list under userLocation, and the first entry is taken as the
 * user's location.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shared screens' preferences over the app's key-value store. */
class AndroidAppPreferencesTest {
    private val store = MemoryPreferences()
    private val preferences = AndroidAppPreferences(store)

    @Test
    fun theUserIsKeptAsJsonAndASetOfNoUserKeepsIt() {
        assertNull(preferences.user)
        // With no user stored, the user counts as free.
        assertTrue(preferences.isFreeUser())

        preferences.user = AuthUser(userId = "7", fullName = "Ana", subscriptionStatus = "vantage", filterViewed = "filterViewed")
        // Assigning null leaves the stored user in place rather than clearing it.
        preferences.user = null

        assertTrue(store.getString("user").contains("\"id\":\"7\""))
        assertEquals("7", preferences.getUserId())
        // A subscriptionStatus of vantage makes the user not free.
        assertFalse(preferences.isFreeUser())
        // A filterViewed value of filterViewed turns hiding of read stories on.
        assertTrue(preferences.isHideReadStoriesEnabled())
    }

    @Test
    fun readStoriesStayShownUnlessTheUserChoseToFilterThem() {
        preferences.user = AuthUser(userId = "7", fullName = "Ana", filterViewed = "noAction", filterPaywalls = true)

        assertFalse(preferences.isHideReadStoriesEnabled())
        assertTrue(preferences.isPaywallsHidden())
        // With no user stored, the id is an empty string, not null.
        assertEquals("", AndroidAppPreferences(MemoryPreferences()).getUserId())
    }

    @Test
    fun theFirstStoredPlaceIsTheUsersLocation() {
        assertNull(preferences.getUserPlaceLocation())
        // Two places stored; the list keeps their order.
        store.setString(
            "userLocation",
            """[{"id":"p1","name":"Berlin","type":"city","boundsNorth":1,"boundsSouth":0,"boundsEast":1,"boundsWest":0},
               {"id":"p2","name":"Paris","type":"city","boundsNorth":1,"boundsSouth":0,"boundsEast":1,"boundsWest":0}]""",
        )

        assertEquals(listOf("p1", "p2"), preferences.getUserPlaceLocations().map { it.id })
        assertEquals("Berlin", preferences.getUserPlaceLocation()?.name)
    }
}
