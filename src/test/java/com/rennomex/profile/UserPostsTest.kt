/*
 * Starts the app signed in to the SeedBackend, asks the main screen's navigation to open the posts
 * screen, and starts the activity request that call produced. The first row's message, event title
 * and source count must match the seed's first post.
 */
package com.rennomex.profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.BaseActivity
import vc.ucic.SeedBackend

/** The seed's user's posts, opened through the app's navigation after its start, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class UserPostsTest {
    @Test
    fun theUsersPostsShowTheirFirstRow() {
        backend.signIn()
        val main = AppScreens.follow(AppScreens.launchIntent()) as BaseActivity
        main.navigation.openPostsActvity(main)
        // AppScreens.next gives the intent that the navigation call issued, and that intent is
        // then started as the posts screen.
        val posts = AppScreens.start(AppScreens.next()!!)
        runUntil { posts.findViewById<RecyclerView>(R.id.postRecycler)?.findViewHolderForAdapterPosition(0) != null }
        val first = posts.findViewById<RecyclerView>(R.id.postRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Good to see the cities working together on this.", first.findViewById<TextView>(R.id.message)!!.text.toString())
        assertEquals("Coastal cities agree on a shared flood defence plan", first.findViewById<TextView>(R.id.eventTitle)!!.text.toString())
        assertEquals("6 sources", first.findViewById<TextView>(R.id.eventDetails)!!.text.toString())
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
