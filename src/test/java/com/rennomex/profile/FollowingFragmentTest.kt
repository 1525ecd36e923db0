/*
 * Hosts FollowingFragment in a plain activity after signing in, and reaches its tabs as child
 * fragments by type. Each test waits for a page's list to bind, then acts on it through views or
 * the page's own methods. It checks either the rows shown or the JSON bodies the backend recorded
 * for the interests update path. The backend rule, shared by all tests, serves two followed
 * interests, an update answer and one discover carousel.
 */
package com.rennomex.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.profile.fragment.DiscoveryFragment
import com.rennomex.profile.fragment.FollowingBottomSheetFragment
import com.rennomex.profile.fragment.FollowingFragment
import com.rennomex.profile.fragment.UserFollowingFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.domain.BiasList
import vc.ucic.domain.Interest

/** The topics screen: the followed topics (first tab) and the discover carousels (second tab). */
@RunWith(AppTestRunner::class)
class FollowingFragmentTest {
    private lateinit var following: FollowingFragment

    @Before
    fun setUp() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val activity = AppScreens.start(Intent(backend.app, AppCompatActivity::class.java)) as AppCompatActivity
        following = FollowingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, following).commitNow()
    }

    /**
     * Reified so that filterIsInstance can test against T; it gives null until that page has been
     * attached, which is why callers poll it.
     */
    private inline fun <reified T> page(): T? = following.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun followedTopicsAreListedAndUnfollowingFromTheSheetReachesTheServer() {
        // A lambda rather than a value, so each poll looks the page and its list up again as they
        // appear.
        val grid = { page<UserFollowingFragment>()?.view?.findViewById<RecyclerView>(R.id.followingRecycler) }
        // Waiting for position 1 means both served interests are bound, not just the first.
        runUntil { grid()?.findViewHolderForAdapterPosition(1) != null }
        val climate = grid()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Climate", climate.findViewById<TextView>(R.id.interestTitle)!!.text.toString())

        // The menu icon opens a sheet through the page's child fragment manager; running its
        // pending transactions makes the sheet exist before the lookup, and single requires
        // exactly one.
        climate.findViewById<View>(R.id.interestMenuIcon)!!.performClick()
        val userFollowing = page<UserFollowingFragment>()!!
        userFollowing.childFragmentManager.executePendingTransactions()
        userFollowing.childFragmentManager.fragments.filterIsInstance<FollowingBottomSheetFragment>().single()
            .requireView().findViewById<View>(R.id.unfollow)!!.performClick()

        runUntil { backend.requests.any { it.requestUrl!!.encodedPath == "/api/v04/interests/updateMy" } }
        val update = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/interests/updateMy" }
        // Row 0 is the first served interest, so the unfollow names its id, i1.
        assertEquals("""{"interestId":"i1","action":"unfollow"}""", update.body.readUtf8())
    }

    @Test
    fun theGetStartedButtonShowsOnceTheFollowedTopicsLoad() {
        val page = { page<UserFollowingFragment>()?.view }
        runUntil { page()?.findViewById<RecyclerView>(R.id.followingRecycler)?.findViewHolderForAdapterPosition(0) != null }
        // The button is checked only after the first row has bound, which is the point at which
        // the followed topics have loaded.
        assertEquals(View.VISIBLE, page()!!.findViewById<View>(R.id.getStartedButton)!!.visibility)
    }

    @Test
    fun aFollowReachesTheServerWhenAnotherTopicIsPinnedRightAfter() {
        runUntil { page<UserFollowingFragment>()?.view != null }
        val userFollowing = page<UserFollowingFragment>()!!
        // Builds a minimal topic; only its id reaches the request bodies checked below.
        fun topic(id: String, name: String) = Interest(id, name, "topic", null, false, false, false, false, "",
            null, null, null, BiasList("", "", null, null, null, emptyList()), null, null, null)
        // Follow and pin are called back to back without waiting in between, so both updates must
        // still be sent.
        userFollowing.followInterest(topic("i3", "Energy"))
        userFollowing.pinInterest(topic("i1", "Climate"))

        val updates = { backend.requests.filter { it.requestUrl!!.encodedPath == "/api/v04/interests/updateMy" }
            .map { it.body.clone().readUtf8() }.toSet() }
        runUntil { updates().size == 2 }
        assertEquals(setOf("""{"interestId":"i3","action":"follow"}""", """{"interestId":"i1","action":"pin"}"""), updates())
    }

    @Test
    fun theDiscoverTabListsTheTopicCarousels() {
        runUntil { page<UserFollowingFragment>()?.view != null }
        // The switch to the discover tab goes through the fragment's own method, once the first
        // page exists.
        following.navigateToAddTopics()
        runUntil {
            page<DiscoveryFragment>()?.view?.findViewById<RecyclerView>(R.id.discoverRecycler)
                ?.findViewHolderForAdapterPosition(0) != null
        }
        val carousel = page<DiscoveryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.discoverRecycler)!!
            .findViewHolderForAdapterPosition(0)!!.itemView
        // The carousel's name from the discover response must appear somewhere among the row's
        // text views.
        assertEquals(true, carousel.findAllTexts().contains("Top sources"))
    }

    /**
     * A TextView yields its text, a ViewGroup yields its children's texts depth first in child
     * order, and any other view yields nothing.
     */
    private fun View.findAllTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAllTexts() }
        else -> emptyList()
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend(
            "v04/interests/listMy" to """[{"id":"i1","name":"Climate","type":"topic","youFollow":true},
                {"id":"i2","name":"Paris","type":"place","youFollow":true}]""",
            "v04/interests/updateMy" to """{"id":"i1","name":"Climate","type":"topic","youFollow":false}""",
            "v04/interests/discover" to """[{"id":"c1","name":"Top sources","type":"sources","interests":[
                {"id":"i3","name":"Daily","type":"source","youFollow":false}]}]""",
        )
    }
}
