package com.rennomex.profile

import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.profile.fragment.RecentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.KeylessApp

/** Another user's profile: its header from the user API and its pages, the recently viewed stories first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = KeylessApp::class)
class UserProfileActivityTest {
    private val backend = ProfileServer(
        mapOf(
            "v04/user/u2" to """{"id":"u2","fullname":"Ben Ode","tagLine":"Reads a lot"}""",
            "v06/story/feed/recentlyViewed/u2" to """[{"id":"s1","start":"2026-01-05T10:00:00.000Z",
                "title":"Storm hits the coast","description":"Winds of 120 km/h",
                "sampleSource":{"name":"Daily","icon":"","interestId":"i1","sourceId":"src1"}}]""",
        )
    )
    private val app get() = RuntimeEnvironment.getApplication() as KeylessApp

    @After
    fun tearDown() {
        app.stop()
        backend.server.shutdown()
    }

    @Test
    fun aProfileShowsItsNameTagAndRecentlyViewedStories() {
        app.start(backend.server, AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val intent = UserProfileActivity.makeUserProfileIntent(app, "u2")
        val activity = app.open(UserProfileActivity::class.java, intent)
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!
        runUntil { activity.findViewById<android.widget.TextView>(R.id.profileName)!!.text.isNotEmpty() && pager.adapter != null }

        assertEquals("Ben Ode", activity.findViewById<android.widget.TextView>(R.id.profileName)!!.text.toString())
        assertEquals("Reads a lot", activity.findViewById<android.widget.TextView>(R.id.profileTag)!!.text.toString())
        assertEquals(2, pager.adapter!!.itemCount)
        runUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recentRecycler)?.adapter?.itemCount == 1
        }
    }
}
