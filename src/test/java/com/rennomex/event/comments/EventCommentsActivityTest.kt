package com.rennomex.event.comments

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.clickView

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

        val send = screen.findViewById<View>(R.id.sendMessage)!!
        send.performClick()
        val box = screen.findViewById<EditText>(R.id.typeMessage)!!
        assertEquals("Share your opinion", box.hint.toString())
        box.setText("Roads reopen at noon")
        clickView(screen.window.decorView, "Send")
        runUntil { "Roads reopen at noon" in AppScreens.texts(screen) }

        val post = backend.requests.filter { it.requestUrl!!.encodedPath == "/api/v05/post/create" }.single().body.readUtf8()
        assertTrue(post, "Roads reopen at noon" in post)
        assertTrue(post, """"eventId":"ev1"""" in post)
    }

    companion object {
        const val EVENT =
            """{"id":"ev1","title":"Rivers rise","description":"Towns brace for floods","start":"2024-05-01T10:00:00Z",""" +
                """"postCount":2,"sources":[],"place":[],"interests":[],"shareUrl":"https://stories.example/ev1"}"""

        private fun post(id: String, text: String, date: String) =
            """{"id":"$id","type":"post","date":"$date","eventId":"ev1",""" +
                """"creator":{"userId":"u2","userName":"Ann Lee","userAvatar":"","badge":""},""" +
                """"post":{"text":"$text","yourVote":"","upVoteCount":1,"downVoteCount":0,"voteScore":1,"replyCount":0}}"""

        @ClassRule @JvmField val backend = AppBackend(
            "v04/eventRoom/ev1" to EVENT,
            "v04/eventRoom/ev1/items" to "[" + post("p1", "The bridge is closed", "2024-05-01T11:00:00Z") + "," +
                post("p2", "Water is at the steps", "2024-05-01T12:00:00Z") + "]",
            "v05/post/create" to """{"itemType":"post","itemId":"p3"}""",
        )
    }
}
