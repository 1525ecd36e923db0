package com.rennomex.event.comments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.clickView
import vc.ucic.touch

/** A story's comment screen lists its comments and posts a typed one; an empty message is not sent. */
@RunWith(AppTestRunner::class)
class EventCommentsActivityTest {
    @Before
    fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Sam Reader"))

    @Test
    fun listsTheStorysCommentsAndPostsATypedOneButNotAnEmptyOne() {
        val screen = AppScreens.start(EventCommentsActivity.makeIntent(backend.app, "ev1"))
        runUntil { AppScreens.texts(screen).containsAll(listOf("Rivers rise", "The bridge is closed", "Water is at the steps")) }
        val comment = screen.findViewById<RecyclerView>(R.id.commentList)!!.findViewHolderForAdapterPosition(1)!!.itemView
        val sender = comment.findViewById<View>(R.id.sender)!!
        val message = comment.findViewById<View>(R.id.message)!!
        assertTrue("the message (top ${message.top}) lies below its sender (bottom ${sender.bottom})", message.top >= sender.bottom)

        // Each row's menu button shows and a touch at its place opens its menu: another's comment is reported, the user's
        // own deleted, each confirm sheet asking its question (the question read, the sheet left by its cancel).
        fun sheet() = (screen as FragmentActivity).supportFragmentManager.also { it.executePendingTransactions() }.fragments.last().requireView()
        fun question(message: String, action: String): String {
            val list = screen.findViewById<RecyclerView>(R.id.commentList)!!
            // A change the list has not laid out yet (the event's arrival rebuilds every row) drops a touched row's click.
            runUntil { !list.isLayoutRequested && !list.hasPendingAdapterUpdates() }
            val row = (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.message)?.text?.toString() == message }
            val dots = row.findViewById<View>(R.id.overflow_dots)!!
            assertTrue("the menu button is ${dots.width}x${dots.height}", dots.width > 0 && dots.height > 0)
            touch(dots)
            clickView(sheet(), action)
            return sheet().let { confirm -> AppScreens.texts(confirm).first().also { clickView(confirm, "Cancel") } }
        }
        assertEquals("Report this post as inappropriate?", question("Water is at the steps", "Report"))
        assertEquals("Delete this post? This cannot be undone.", question("The bridge is closed", "Delete"))

        val send = screen.findViewById<View>(R.id.sendMessage)!!
        send.performClick()
        val box = screen.findViewById<EditText>(R.id.typeMessage)!!
        assertEquals("Share your opinion", box.hint.toString())
        // A touch on the box offers a worded allow; once the user allows the location, a touch gives the box the keyboard.
        val keyboard = shadowOf(screen.getSystemService(InputMethodManager::class.java))
        touch(box)
        clickView(sheet(), "Continue")
        val asked = shadowOf(screen).lastRequestedPermission
        shadowOf(backend.app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        touch(box)
        assertTrue("the keyboard opens for the box", keyboard.isSoftInputVisible)
        box.setText("Roads reopen at noon")
        clickView(screen.window.decorView, "Send")
        runUntil { "Roads reopen at noon" in AppScreens.texts(screen) }

        // the comment shows before it is sent (an IO thread sends it)
        runUntil { backend.requests.any { it.requestUrl!!.encodedPath == "/api/v05/post/create" } }
        val post = backend.requests.filter { it.requestUrl!!.encodedPath == "/api/v05/post/create" }.single().body.readUtf8()
        assertTrue(post, "Roads reopen at noon" in post)
        assertTrue(post, """"eventId":"ev1"""" in post)
    }

    @Test
    fun theKeyboardsSendActionDoesNotSendAMessageOverTheLimit() {
        val screen = AppScreens.start(EventCommentsActivity.makeIntent(backend.app, "ev1"))
        val box = screen.findViewById<EditText>(R.id.typeMessage)!!
        box.setText("a".repeat(1501))
        box.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // A sent message leaves the box empty; one past the 1500 limit stays in it, as with the disabled send button.
        assertEquals(1501, box.text.length)
    }

    @Test
    fun aCommentTheServerDoesNotStoreIsTakenBackAndTheUserIsTold() {
        backend.answer("v05/post/create" to AppBackend.status(500))
        val screen = AppScreens.start(EventCommentsActivity.makeIntent(backend.app, "ev1"))
        runUntil { AppScreens.texts(screen).containsAll(listOf("Rivers rise", "Water is at the steps")) }
        screen.findViewById<EditText>(R.id.typeMessage)!!.setText("Roads reopen at noon")
        clickView(screen.window.decorView, "Send")
        // The placeholder and the raised count go, and the user is told.
        runUntil {
            ShadowToast.getTextOfLatestToast() == "Something went wrong" &&
                AppScreens.texts(screen).let { "Roads reopen at noon" !in it && "2+ posts" in it }
        }
    }

    @Test
    fun aReplyTheServerDoesNotStoreIsNotShownAndTheUserIsTold() {
        backend.answer("v05/post/create" to AppBackend.status(500))
        // The comments are loaded first, as the reply screen opens from them.
        val comments = AppScreens.start(EventCommentsActivity.makeIntent(backend.app, "ev1"))
        runUntil { "Water is at the steps" in AppScreens.texts(comments) }
        val screen = AppScreens.start(EventCommentReplyActivity.makeIntent(backend.app, "ev1", "p2"))
        runUntil { "Water is at the steps" in AppScreens.texts(screen) }
        screen.findViewById<EditText>(R.id.typeMessage)!!.setText("Not at noon")
        clickView(screen.window.decorView, "Send")
        runUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong" && "Not at noon" !in AppScreens.texts(screen) }
    }

    companion object {
        const val EVENT =
            """{"id":"ev1","title":"Rivers rise","description":"Towns brace for floods","start":"2024-05-01T10:00:00Z",""" +
                """"postCount":2,"sources":[],"place":[],"interests":[],"shareUrl":"https://stories.example/ev1"}"""

        private fun post(id: String, text: String, date: String, by: String = "u2") =
            """{"id":"$id","type":"post","date":"$date","eventId":"ev1",""" +
                """"creator":{"userId":"$by","userName":"Ann Lee","userAvatar":"","badge":""},""" +
                """"post":{"text":"$text","yourVote":"","upVoteCount":1,"downVoteCount":0,"voteScore":1,"replyCount":0}}"""

        @ClassRule @JvmField val backend = AppBackend(
            "v04/eventRoom/ev1" to EVENT,
            "v04/eventRoom/ev1/items" to "[" + post("p1", "The bridge is closed", "2024-05-01T11:00:00Z", by = "u1") + "," +
                post("p2", "Water is at the steps", "2024-05-01T12:00:00Z") + "]",
            "v05/post/create" to """{"itemType":"post","itemId":"p3"}""",
        )
    }
}
