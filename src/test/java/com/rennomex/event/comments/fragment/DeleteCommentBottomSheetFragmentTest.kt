/*
 * A delete sheet is shown, and then the activity is recreated so that the fragment manager
 * restores the sheet without its listener or post. The restored sheet's delete view is then
 * clicked, and the sheet must be gone afterwards.
 */
package com.rennomex.event.comments.fragment

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rennomex.event.comments.R
import com.rennomex.event.comments.actions.EventCommentActions
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteCommentBottomSheetFragmentTest {
    /**
     * Both actions do nothing, because the test checks only that the sheet closes.
     */
    private val actions = object : EventCommentActions {
        override fun deletePost(eventItem: Post) {}
        override fun reportPost(eventItem: Post) {}
    }

    @Test
    fun deleteOnASheetRecreatedWithItsScreenClosesIt() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DeleteCommentBottomSheetFragment.newInstance(actions, Post(postId = "p1", type = PostType.POST))
            .showNow(screen.get().supportFragmentManager, "delete")

        // The screen turns while the sheet shows: the system makes the sheet again, with neither listener nor post.
        screen.recreate()
        val manager = screen.get().supportFragmentManager
        val sheet = manager.findFragmentByTag("delete") as DeleteCommentBottomSheetFragment
        sheet.requireView().findViewById<View>(R.id.dialogDelete)!!.performClick()
        // Running pending transactions applies the dismissal now, so the lookup below sees it.
        manager.executePendingTransactions()

        // No fragment left under the tag means the sheet was removed.
        assertNull(manager.findFragmentByTag("delete"))
    }
}
