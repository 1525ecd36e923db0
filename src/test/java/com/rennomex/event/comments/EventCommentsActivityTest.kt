package com.rennomex.event.comments

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rennomex.event.CoreHostApplication
import com.rennomex.event.ScreenGraph
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin

/** A story's comment screen lists its comments and posts a typed one; an empty message is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreHostApplication::class)
class EventCommentsActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheStorysCommentsAndPostsATypedOneButNotAnEmptyOne() {
        val backend = FakeBackend()
            .answer("v04/eventRoom/ev1", 200, EVENT)
            .answer("v05/post/create", 200, """{"itemType":"post","itemId":"p3"}""")
        backend.otherwise = 200 to COMMENTS
        val app = RuntimeEnvironment.getApplication()
        ScreenGraph(app, backend)

        val screen = Robolectric.buildActivity(EventCommentsActivity::class.java, EventCommentsActivity.makeIntent(app, "ev1"))
            .setup().get()
        runUntil { screen.texts().containsAll(listOf("Rivers rise", "The bridge is closed", "Water is at the steps")) }

        val send = screen.findViewById<View>(R.id.sendMessage)!!
        send.performClick()
        screen.findViewById<EditText>(R.id.typeMessage)!!.setText("Roads reopen at noon")
        send.performClick()
        runUntil { "Roads reopen at noon" in screen.texts() }

        val posts = backend.requests.indices.filter { backend.requests[it].url.encodedPath.endsWith("v05/post/create") }
        assertEquals(1, posts.size)
        assertTrue(backend.bodies[posts.single()], "Roads reopen at noon" in backend.bodies[posts.single()])
        assertTrue(""""eventId":"ev1"""" in backend.bodies[posts.single()])
    }

    private fun android.app.Activity.texts(): List<String> = window.decorView.texts()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    companion object {
        const val EVENT =
            """{"id":"ev1","title":"Rivers rise","description":"Towns brace for floods","start":"2024-05-01T10:00:00Z",""" +
                """"postCount":2,"sources":[],"place":[],"interests":[],"shareUrl":"https://stories.example/ev1"}"""

        private fun post(id: String, text: String, date: String) =
            """{"id":"$id","type":"post","date":"$date","eventId":"ev1",""" +
                """"creator":{"userId":"u2","userName":"Ann Lee","userAvatar":"","badge":""},""" +
                """"post":{"text":"$text","yourVote":"","upVoteCount":1,"downVoteCount":0,"voteScore":1,"replyCount":0}}"""

        val COMMENTS = "[" + post("p1", "The bridge is closed", "2024-05-01T11:00:00Z") + "," +
            post("p2", "Water is at the steps", "2024-05-01T12:00:00Z") + "]"
    }
}
