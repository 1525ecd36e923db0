package com.rennomex.event.media

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.CoreHostApplication
import com.rennomex.event.ScreenGraph
import com.rennomex.event.comments.EventCommentsActivityTest
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The full-screen media screen of a story pages through the story's media items, each with its caption. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreHostApplication::class)
class FullScreenMediaActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheStorysMedia() {
        val backend = FakeBackend()
            .answer("v04/eventRoom/ev1", 200, EventCommentsActivityTest.EVENT)
            .answer("v04/eventRoom/ev1/items", 200, "[" + media("m1", "Flooded main street") + "," + media("m2", "Sandbags at the bridge") + "]")
        backend.otherwise = 200 to ""
        val app = RuntimeEnvironment.getApplication()
        ScreenGraph(app, backend)

        val screen = Robolectric.buildActivity(
            FullScreenMediaActivity::class.java,
            FullScreenMediaActivity.makeEventItemFullScreenIntent(app, "ev1", null, null),
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.generic_recycler)!!
        runUntil { list.adapter?.itemCount == 2 && list.childCount > 0 }

        val request = backend.requests.first { it.url.encodedPath.endsWith("v04/eventRoom/ev1/items") }
        assertEquals("media", request.url.queryParameter("filter"))
        val caption = list.getChildAt(0).findViewById<TextView>(R.id.title)!!
        assertEquals("Flooded main street", caption.text.toString())
    }

    private fun media(id: String, text: String) =
        """{"id":"$id","type":"extMedia","date":"2024-05-01T11:00:00Z","eventId":"ev1",""" +
            """"creator":{"userId":"u2","userName":"Ann Lee","userAvatar":"https://img.example/u2.png","badge":"https://img.example/badge.png"},""" +
            """"extMedia":{"imageUrl":"https://img.example/$id.jpg","text":"$text","source":"web"}}"""
}
