/*
 * Starts PostsActivity for a signed-in user against a backend rule that serves that user's profile
 * and two posts. The first test checks the first row's content and layout. The second deletes a
 * post through its two bottom sheets, which live in the child fragment manager of the fragment
 * tagged PostsActivity.TAG, so each lookup first runs that manager's pending transactions. The
 * deletion is checked both in the list, which drops to one row, and in the single PUT request the
 * backend recorded.
 */
package com.rennomex.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.profile.fragment.DeletePostBottomSheetFragment
import com.rennomex.profile.fragment.PostsBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** The user's posts (PostsActivity with its PostFragment), on the app's own graph against a server on this machine. */
@RunWith(AppTestRunner::class)
class PostsActivityTest {
    /**
     * Runs before each test, so each starts signed in as u1, the user whose profile and posts the
     * rule serves.
     */
    @Before
    fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))

    @Test
    fun theSignedInUsersPostsAreListed() {
        val activity = AppScreens.start(Intent(backend.app, PostsActivity::class.java)) as PostsActivity
        // The posts page comes once the profile has loaded.
        runUntil { activity.findViewById<RecyclerView>(R.id.postRecycler)?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.findViewById<RecyclerView>(R.id.postRecycler)!!
        // Row 0 holds the first served post.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Worth reading", first.findViewById<TextView>(R.id.message)!!.text.toString())
        assertEquals("Storm hits the coast", first.findViewById<TextView>(R.id.eventTitle)!!.text.toString())
        val sender = first.findViewById<View>(R.id.sender)!!
        // Compares edges in pixels: the message's top must not rise above the sender's bottom.
        assertTrue("the message lies below its sender", first.findViewById<View>(R.id.message)!!.top >= sender.bottom)
    }

    /** The post's menu sheet offers delete; its confirm sheet hides the post on the server and the list drops it. */
    @Test
    fun deletingAPostFromItsSheetsHidesItOnTheServer() {
        val activity = AppScreens.start(Intent(backend.app, PostsActivity::class.java)) as PostsActivity
        runUntil { activity.findViewById<RecyclerView>(R.id.postRecycler)?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.findViewById<RecyclerView>(R.id.postRecycler)!!

        val dots = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.overflowDots)!!
        // A zero-sized view can still receive performClick, so its size is checked to show the
        // button takes up room on screen.
        assertTrue("the post's menu button is ${dots.width}x${dots.height}", dots.width > 0 && dots.height > 0)
        dots.performClick()
        val posts = activity.supportFragmentManager.findFragmentByTag(PostsActivity.TAG)!!
        // Runs pending transactions first, so a sheet that was just requested is present, then
        // requires exactly one fragment of the given class.
        fun sheet(type: Class<*>) = posts.childFragmentManager.also { it.executePendingTransactions() }.fragments.single { type.isInstance(it) }
        sheet(PostsBottomSheetFragment::class.java).requireView().findViewById<View>(R.id.delete)!!.performClick()
        sheet(DeletePostBottomSheetFragment::class.java).requireView().findViewById<View>(R.id.dialogDelete)!!.performClick()

        // The row count dropping from two to one shows the list removed the hidden post.
        runUntil { list.adapter?.itemCount == 1 }
        val hide = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/hideContent" }
        assertEquals("PUT", hide.method)
        // The body names the first post's id and its item type.
        assertEquals("""{"itemId":"p1","itemType":"post"}""", hide.body.readUtf8())
    }

    companion object {
        /**
         * The posts response splices in the two constants below. Because they are const, they are
         * inlined at compile time, so they can be used here before their declarations.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/user/u1" to """{"id":"u1","fullname":"Ana Ruiz"}""",
            "v04/users/posts/u1" to """[$POST1,$POST2]""",
            "v04/user/hideContent" to "",
        )
        const val POST1 = """{"type":"post","id":"p1","eventId":"e1","date":"2026-01-05T10:00:00.000Z","creator":{"userId":"u1","userName":"Ana Ruiz"},"post":{"text":"Worth reading"},"event":{"title":"Storm hits the coast","latestMedia":{},"sources":[]}}"""
        const val POST2 = """{"type":"post","id":"p2","eventId":"e2","date":"2026-01-06T10:00:00.000Z","creator":{"userId":"u1","userName":"Ana Ruiz"},"post":{"text":"Second look"},"event":{"title":"Markets calm","latestMedia":{},"sources":[]}}"""
    }
}
