/*
 * Drives the whole app through AppTestRunner against SeedBackend, a class rule shared by both
 * tests. The first test opens Discover, taps the map button it finds by content description, and
 * expects the placed headline but not an unplaced one. The second test sends a user location,
 * forces the local-news features, and follows Local news to LocalNewsActivity and to a collection
 * whose Follow shows in the backend log. It then moves the location to 0,0, adds a secondary
 * location, and expects the local headline again.
 */
package com.rennomex.explore

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannorio.R
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRepository
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.click
import vc.ucic.clickDescribed
import vc.ucic.clickText
import vc.ucic.forceFeatures
import vc.ucic.nodes
import vc.ucic.uciccore.CollectionProfileFragment
import vc.ucic.uciccore.LocalNewsActivity
import vc.ucic.uciccore.MainNavigationActivity

/** Discover's map, from the app's start as the seed's returning user, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class DiscoverMapTest {
    @Test
    fun theMapsPagerListsTheSeedStoriesWithAPlace() {
        backend.signIn()
        val main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_discover
        // Written as a lambda, not a value, so each call searches the current semantics nodes
        // again after the screen recomposes.
        val mapButton = { nodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Open map icon") } }
        runUntil { mapButton() != null }
        click(mapButton()!!)
        // runCatching swallows anything runUntil throws, so a wait that never succeeds still
        // reaches the assertion, whose message lists the shown texts.
        runCatching { runUntil { HEADLINE in AppScreens.texts(main) } }
        val shown = AppScreens.texts(main)
        assertTrue("$HEADLINE not in $shown", HEADLINE in shown)
        // a story whose text names no place is not on the map
        assertFalse(shown.toString(), "Central bank holds interest rates steady" in shown)
    }

    @Test
    fun localNewsShowsTheUsersPlaceAndItsSeeMoreOpensLocalNewsAsACollectionsOpensTheCollection() {
        backend.signIn()
        // the location that the app's location job sends lies in the seed's place Kestrel Bay
        runBlocking { KoinJavaComponent.get<UserPlacesRemoteRepository>(UserPlacesRemoteRepository::class.java).updateUserLocation(GeoUpdateBody(LatLngBody(44.62, -63.57))) }
        // These flags are set before the launch below, ahead of the main screen being created.
        forceFeatures("enableGroundNewsNewUi", "showLocalNews", "showMostWrittenAbout")
        val main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_discover
        runCatching { runUntil { LOCAL in AppScreens.texts(main) } }
        assertTrue("$LOCAL not in ${AppScreens.texts(main)}", LOCAL in AppScreens.texts(main))
        clickText(main, "See more")
        // AppScreens.next gives the next started activity's intent; See more is expected to start
        // LocalNewsActivity.
        assertEquals(LocalNewsActivity::class.java.name, AppScreens.next()?.component?.className)
        clickText(main, "More stories")
        // Success is judged by the fragment class names in the main activity, since More stories
        // opens the collection there.
        runCatching { runUntil { CollectionProfileFragment::class.java.name in AppScreens.fragments(main) } }
        assertTrue(AppScreens.fragments(main).toString(), CollectionProfileFragment::class.java.name in AppScreens.fragments(main))
        // its Follow, answered by the stand-in (its log) and read back on the screen
        runCatching { runUntil { "Follow" in AppScreens.texts(main) } }
        clickDescribed(main, "Follow collection")
        runCatching { runUntil { "Following" in AppScreens.texts(main) } }
        // Reads the backend's log from the working directory; it must contain the follow POST
        // answered with 200.
        val log = File("target/backend.log").readText()
        assertTrue(log, "\"POST /api/v7/followables/collections/mostWrittenAbout/follow HTTP/1.1\" 200" in log)
        assertTrue(AppScreens.texts(main).toString(), "Following" in AppScreens.texts(main))
        // with the location in no place, Kestrel Bay added in Locations (as its Add location sends it) shows its stories in the local news
        runBlocking {
            KoinJavaComponent.get<UserPlacesRemoteRepository>(UserPlacesRemoteRepository::class.java).updateUserLocation(GeoUpdateBody(LatLngBody(0.0, 0.0)))
            KoinJavaComponent.get<LocationsSettingsRepository>(LocationsSettingsRepository::class.java).addSecondaryLocation("kestrel-bay")
        }
        // Starts LocalNewsActivity directly with a null second argument, not through See more.
        val local = AppScreens.start(LocalNewsActivity.makeIntent(main, null))
        runCatching { runUntil { LOCAL in AppScreens.texts(local) } }
        assertTrue("$LOCAL not in ${AppScreens.texts(local)}", LOCAL in AppScreens.texts(local))
    }

    companion object {
        /**
         * Both titles are compared for equality with the shown texts, so they must match the seed
         * data exactly.
         */
        const val LOCAL = "Mayor Ellison announces re-election bid"

        const val HEADLINE = "Coastal cities agree on a shared flood defence plan"

        /**
         * ClassRule makes one backend serve both tests, and each test signs in again first.
         */
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
