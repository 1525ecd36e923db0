/*
 * FullScreenMediaActivity is opened in two ways: by a story id, which loads the story's items with
 * a media filter, and by an item type and id with no story, which loads that one item. A
 * class-wide AppBackend answers each path with fixed JSON, and it reuses the event JSON from
 * EventCommentsActivityTest. The companion's media builds each item's JSON, and its text becomes
 * the caption that the tests read in the first row.
 */
package com.rennomex.event.media

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.comments.EventCommentsActivityTest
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

/** The full-screen media screen of a story pages through the story's media items, each with its caption. */
@RunWith(AppTestRunner::class)
class FullScreenMediaActivityTest {
    /**
     * Every test signs in as user u1 before any screen starts.
     */
    @Before
    fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Sam Reader"))

    @Test
    fun showsTheStorysMedia() {
        val screen = AppScreens.start(FullScreenMediaActivity.makeEventItemFullScreenIntent(backend.app, "ev1", null, null))
        val list = screen.findViewById<RecyclerView>(R.id.generic_recycler)!!
        // Both items must reach the adapter and at least one row must be laid out, because
        // getChildAt(0) below needs a child.
        runUntil { list.adapter?.itemCount == 2 && list.childCount > 0 }

        // The items request for the story must ask for media only.
        val request = backend.requests.first { it.requestUrl!!.encodedPath == "/api/v04/eventRoom/ev1/items" }
        assertEquals("media", request.requestUrl!!.queryParameter("filter"))
        // The first row shows m1's caption, because the items answer lists m1 first.
        val caption = list.getChildAt(0).findViewById<TextView>(R.id.title)!!
        assertEquals("Flooded main street", caption.text.toString())

        // The back button shows its image, so it can be seen and touched; a tap closes the screen.
        val back = screen.findViewById<View>(R.id.media_details_back)!!
        // A nonzero size shows that the back button gets its size from its image.
        assertTrue("the back button is ${back.width}x${back.height}", back.width > 0 && back.height > 0)
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun showsOneMediaItemOpenedWithoutItsStory() {
        // The route for this one item is added before the screen starts and requests it.
        backend.answer("v04/eventRoom/item/extMedia/m2" to media("m2", "Sandbags at the bridge"))
        val screen = AppScreens.start(FullScreenMediaActivity.makeEventItemFullScreenIntent(backend.app, null, "extMedia", "m2"))
        val list = screen.findViewById<RecyclerView>(R.id.generic_recycler)!!
        // Only the one requested item is listed.
        runUntil { list.adapter?.itemCount == 1 && list.childCount > 0 }

        val caption = list.getChildAt(0).findViewById<TextView>(R.id.title)!!
        assertEquals("Sandbags at the bridge", caption.text.toString())
    }

    companion object {
        /**
         * Builds one extMedia item of story ev1: id also forms the image URL, and text becomes the
         * item's caption.
         */
        private fun media(id: String, text: String) =
            """{"id":"$id","type":"extMedia","date":"2024-05-01T11:00:00Z","eventId":"ev1",""" +
                """"creator":{"userId":"u2","userName":"Ann Lee","userAvatar":"https://img.example/u2.png","badge":"https://img.example/badge.png"},""" +
                """"extMedia":{"imageUrl":"https://img.example/$id.jpg","text":"$text","source":"web"}}"""

        /**
         * One backend serves the whole class and answers the story and its items list with two
         * media items.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/eventRoom/ev1" to EventCommentsActivityTest.EVENT,
            "v04/eventRoom/ev1/items" to "[" + media("m1", "Flooded main street") + "," + media("m2", "Sandbags at the bridge") + "]",
        )
    }
}
