/*
 * Exercises EventObjectDAO, which holds stories per feed key, with no database or Android runtime.
 * The tests fill feeds with addToEvents and check three rules: a later page appends only ids the
 * feed does not hold yet; a lookup under an unknown key searches the other feeds but not breaking;
 * and follow, view and update calls reach every copy of a story, whichever feed holds it.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.EventObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventObjectDAOTest {
    /**
     * Builds an EventObject in which only id and title vary; every other field is empty or
     * neutral.
     */
    private fun event(id: String, title: String = "Story $id") = EventObject(
        id = id, title = title, description = "", location = "", date = "", authorId = null,
        authorName = null, authorAvatar = null, postCount = 0, youFollowEvent = false, atEvent = false,
        hasBiasInfo = false, bias = null, url = null, thumbUrl = null, fullUrl = null, microUrl = null,
        shareUrl = "", interests = emptyList(), sources = emptyList(), placeLocationCoordinates = null,
        analysisEnabled = false, carouselType = null, carousel = null, blindspotSide = "",
        blindspotSummary = "", blindspotType = "", blindspotProfile = "", blinsdpotSubProfile = "",
        blurMedia = false,
    )

    @Test
    fun aNextPageAddsOnlyNewStoriesAndAnUnknownFeedIsSearchedOutsideBreaking() {
        val dao = EventObjectDAO()
        dao.addToEvents("top", mutableListOf(event("a"), event("b")))
        // Story b is already in top, so its copy titled Again is dropped and only c is appended,
        // giving a, b, c with b still titled Story b.
        dao.addToEvents("top", listOf(event("b", "Again"), event("c")))
        dao.addToEvents("breaking", mutableListOf(event("z")))

        assertEquals(listOf("a", "b", "c"), dao.getEvents("top").map { it.id })
        assertEquals("Story b", dao.getEvent("top", "b")?.title)
        // other names no feed: c is found in top, while z, held only by breaking, is not found.
        assertEquals("c", dao.getEvent("other", "c")?.id)
        assertNull(dao.getEvent("other", "z"))
        assertTrue(dao.getEvents("other").isEmpty())
    }

    @Test
    fun followViewAndUpdateReachTheStoryInEveryFeed() {
        val dao = EventObjectDAO()
        dao.addToEvents("top", mutableListOf(event("a"), event("b")))
        dao.addToEvents("local", mutableListOf(event("a")))

        dao.followEvent("a", true)
        dao.viewEvent("a", true)
        for (key in listOf("top", "local")) {
            val story = dao.getEvent(key, "a")!!
            assertTrue(story.youFollowEvent && story.viewed == true)
        }

        // The key unknown matches no feed, yet the new story still replaces id a in both top and
        // local.
        dao.updateInEvents("unknown", "a", event("a", "New"))
        assertEquals(listOf("New", "New"), listOf("top", "local").map { dao.getEvent(it, "a")?.title })
        // Following a must leave b unfollowed.
        assertEquals(false, dao.getEvent("top", "b")?.youFollowEvent)
    }
}
