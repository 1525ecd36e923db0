/*
 * Launches the app through AppTestRunner against an AppBackend class rule that serves one canned
 * JSON body per API path, then opens each home tab and waits for its seeded title. start marks
 * onboarding done and waits until that is stored before following the launcher intent to
 * MainNavigationActivity. Following is chosen from the bottom bar; the other tabs are opened by
 * navigating the nav host to their graph id. The failure test sets two paths to error statuses
 * before start, so the first requests already fail.
 */
package com.rennomex.home

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannorio.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.ucicvideo.GroundVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.HostMapsModule
import vc.ucic.HostPlayServices
import vc.ucic.uciccore.MainNavigationActivity

/**
 * The home tabs of the main screen's graph, each opened in MainNavigationActivity as the app opens it (Following
 * from the bottom bar, the others by their graph), showing the stories that the backend gives; a page whose
 * request fails shows its error state.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [HostPlayServices::class, HostMapsModule::class]) // the explore map is on a device with Play services
class HomeTabsTest {
    /**
     * Set by start, so each test must call start before using it.
     */
    private lateinit var activity: MainNavigationActivity

    /**
     * Runs before each test, so every test begins signed in as user-1.
     */
    @Before
    fun setUp() = backend.signIn(AuthUser(userId = "user-1", fullName = "Reader"))

    /** A returning reader's start: the launcher hands on to the main screen. */
    private fun start() {
        backend.app.preferences.setOnboardingDone(true)
        // Waits until the flag reads back true, so the launch below sees onboarding as done.
        AppScreens.awaitStored { backend.app.preferences.wasOnboardingDone() }
        activity = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
    }

    /**
     * Navigates the host's controller straight to a graph id instead of using a tab widget.
     */
    private fun openGraph(graphId: Int) = activity.findNavigationController(R.id.navHostFragment).navigate(graphId)

    private fun assertShown(text: String) {
        // Failures of the wait are swallowed, so the assertion reports the texts that were
        // actually shown.
        runCatching { runUntil { text in AppScreens.texts(activity) } }
        assertTrue("$text not in ${AppScreens.texts(activity)}", text in AppScreens.texts(activity))
    }

    @Test
    fun followingTabShowsTheFollowedStories() {
        start()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_following
        assertShown("Harbour bridge reopens after repairs")
    }

    @Test
    fun blindspotTabShowsTheBlindspotStories() {
        start()
        openGraph(R.id.navigation_blindspot)
        // The expected text comes from the bias carousel's source reference, not from the story's
        // own title, Council vote.
        assertShown("Council vote passes quietly")
    }

    @Test
    fun videoTabShowsTheVideoStories() {
        start()
        openGraph(R.id.navigation_video)
        assertShown("Storm footage from the coast")
    }

    @Test
    fun aVideoTapOpensTheVideoScreen() {
        start()
        openGraph(R.id.navigation_video)
        assertShown("Storm footage from the coast")
        // Clicks the media container of the shown story, whose seed data has a videoUrl under
        // media.
        activity.findViewById<android.view.View>(R.id.eventMediaContainer)!!.performClick()
        assertEquals(GroundVideoActivity::class.java.name, AppScreens.next()?.component?.className)
    }

    @Test
    fun exploreMapShowsTheStoriesOfTheMapFeed() {
        start()
        openGraph(R.id.navigation_explore)
        assertShown("Ferry strike enters third day")
    }

    @Test
    fun pagesShowTheirErrorStateWhenTheBackendFails() {
        // Set before start, so the first loads of Following and Blindspot already get 500 and 404.
        backend.answer("v04/interests/listMy" to AppBackend.status(500), "v06/story/feed/blindspot" to AppBackend.status(404))
        start()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_following
        assertShown("Something went wrong")
        openGraph(R.id.navigation_blindspot)
        assertShown("Something went wrong")
        assertShown("Please restart the app or try again later.")
    }

    companion object {
        /**
         * Builds the JSON for one feed story; more is appended before the closing brace, so it
         * must begin with a comma.
         */
        private fun story(id: String, title: String, more: String = "") = """
            {"id":"$id","start":"2026-12-14T08:00:00.000Z","title":"$title","description":"What happened.",
             "placeLabel":"Lisbon","sourceCount":3,"sampleSourceIcons":[],"hidden":false,"viewed":false,"cardLabel":"",
             "sampleSource":{"name":"Daily Courier","icon":"","interestId":"i-src","sourceId":"src-1"}$more}
        """

        /**
         * Each pair maps a path to the body served for it; the policies entry sets a blindspot
         * limit of 5.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/account/policies" to """[{"id":"blindspotFeedLimit","type":"limit","limit":5,"name":"Blindspot"}]""",
            "v04/interests/listMy" to """[{"id":"i-1","name":"Lisbon","type":"place","youFollow":true}]""",
            "v06/story/feed/my" to "[" + story("my-1", "Harbour bridge reopens after repairs") + "]",
            "v06/story/feed/blindspot" to "[" + story(
                "bs-1", "Council vote",
                ""","feedCarousel":{"type":"bias","buckets":[{"label":"left","sourceCount":2,"percent":70,"sourceRef":
                   {"sourceId":"src-2","interestId":"i-src-2","refId":"r-1","title":"Council vote passes quietly",
                    "date":"2026-12-14T08:00:00.000Z","sourceName":"Harbour Post","sourceIcon":""}},
                   {"label":"right","sourceCount":1,"percent":30}]}""",
            ) + "]",
            "v06/story/feed/video" to "[" + story("vid-1", "Storm footage from the coast", ""","media":{"videoUrl":"https://media.newsapp.example/v.mp4"}""") + "]",
            "v7/followables/entities/place" to """{"data":{"items":[]}}""",
            "v06/story/feed/map" to "[" + story("map-1", "Ferry strike enters third day", ""","location":{"lat":38.7,"lon":-9.1}""") + "]",
        )
    }
}
