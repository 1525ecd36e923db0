/*
 * Opens the profile of u2 while u1 is signed in, using the intent from makeUserProfileIntent, and
 * waits until the header has text and the pager has an adapter. It checks the name and tag line
 * from the served user response, and that the tabs sit below the name. It also checks that there
 * are two pages, and finally that the recent page's list gets the one story the recently viewed
 * feed serves.
 */
package com.rennomex.profile

import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.profile.fragment.RecentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** Another user's profile: its header from the user API and its pages, the recently viewed stories first. */
@RunWith(AppTestRunner::class)
class UserProfileActivityTest {
    @Test
    fun aProfileShowsItsNameTagAndRecentlyViewedStories() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val activity = AppScreens.start(UserProfileActivity.makeUserProfileIntent(backend.app, "u2")) as UserProfileActivity
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!
        // The header and the pager load separately, so the wait covers both the header text and
        // the pager adapter together.
        runUntil { activity.findViewById<android.widget.TextView>(R.id.profileName)!!.text.isNotEmpty() && pager.adapter != null }

        assertEquals("Ben Ode", activity.findViewById<android.widget.TextView>(R.id.profileName)!!.text.toString())
        // The tag view shows the tagLine field of the user response.
        assertEquals("Reads a lot", activity.findViewById<android.widget.TextView>(R.id.profileTag)!!.text.toString())
        val tabs = activity.findViewById<android.view.View>(R.id.viewPagerTabLayout)!!
        // Pixel edges: the tab strip's top must be at or below the name's bottom.
        assertTrue("the pages' tabs lie below the name", tabs.top >= activity.findViewById<android.view.View>(R.id.profileName)!!.bottom)
        assertEquals(2, pager.adapter!!.itemCount)
        // The recent page is found among the activity's fragments by type, and its list must hold
        // the single served story.
        runUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recentRecycler)?.adapter?.itemCount == 1
        }
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend(
            "v04/user/u2" to """{"id":"u2","fullname":"Ben Ode","tagLine":"Reads a lot"}""",
            "v06/story/feed/recentlyViewed/u2" to """[{"id":"s1","start":"2026-01-05T10:00:00.000Z",
                "title":"Storm hits the coast","description":"Winds of 120 km/h",
                "sampleSource":{"name":"Daily","icon":"","interestId":"i1","sourceId":"src1"}}]""",
        )
    }
}
