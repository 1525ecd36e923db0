/*
 * Checks the feed remote repository against a fake backend: each test queues a canned HTTP answer,
 * calls one repository method, then inspects the request the backend recorded and the decoded
 * result or the exception. The v7 top feed is checked for its path, paging query and headers, and
 * for how stories nested in a topic are flattened into one component map. The older followed-feeds
 * list and the briefing are checked for how error statuses become GroundApiException and what gets
 * logged.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feeds: the v7 top feed and the followed feeds list of the older API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedRemoteRepositoryTest {
    private val backend = FakeBackend()
    private val logger = RecordingLogger()
    /**
     * The same logger goes to the configurator and to the repository, so errors reported by either
     * end up in logger.errors.
     */
    private val repository = FeedRemoteRepository(backend.configurator(logger), logger)

    @Test
    fun topNewsIsRequestedForTheEditionAndItsTopicsAreFlattened() = runBlocking {
        // The body carries an unknown key next to items, so a successful call also shows that
        // decoding tolerates keys it does not model.
        backend.answer(
            200,
            """{"data":{"items":[
                {"type":"story","id":"s1","cardType":"standard","headline":"First","sourceCount":12},
                {"type":"topic","id":"t1","subtype":"trending","stories":[{"type":"story","id":"s2","cardType":"small"}]}
            ],"unknownKey":true}}""",
        )

        val data = repository.getTopNews(offset = 15, limit = 15, groupId = "us")

        val request = backend.lastRequest
        assertEquals("GET", request.method)
        // A named edition is appended as one more path segment after top.
        assertEquals("/api/v7/feeds/top/us", request.url.encodedPath)
        assertEquals("15", request.url.queryParameter("offset"))
        assertEquals("15", request.url.queryParameter("limit"))
        // The session value is expected verbatim in Authorization, with no scheme in front of it.
        assertEquals("session-1", request.header("Authorization"))
        assertEquals("and_5.2.0", request.header("x-gn-v"))

        val section = data.section!!
        assertEquals("top", section.id)
        assertEquals(listOf("s1", "t1"), section.componentIds)
        assertEquals("First", (data.componentMap.getValue("s1") as FeedV7StoryDTO).headline)
        val topic = data.componentMap.getValue("t1") as FeedV7TopicDTO
        // Stories inside a topic get composite keys made of topic id, kind, index and story id, so
        // t1's first story s2 becomes t1:story:0:s2. It sits in the same flat map as the top-level
        // items, which keep their plain ids.
        assertEquals(listOf("t1:story:0:s2"), topic.componentIds)
        assertEquals("s2", data.componentMap.getValue("t1:story:0:s2").id)
    }

    @Test
    fun theAllEditionAsksForThePlainTopFeed() = runBlocking {
        backend.answer(200, """{"data":{"items":[]}}""")

        repository.getTopNews(offset = 0, limit = 15, groupId = "All")

        // The edition All maps to the path with no edition segment.
        assertEquals("/api/v7/feeds/top", backend.lastRequest.url.encodedPath)
    }

    @Test
    fun anUnauthorizedFeedListThrowsWithTheStatusAndIsLogged() = runBlocking {
        backend.answer(401, """{"error":"expired session"}""")

        try {
            repository.getFeeds()
            fail("401 must throw")
        } catch (e: GroundApiException) {
            assertEquals(401, e.responseStatus)
        }
        // The followed feeds list goes to the v04 path on the same host, not to a v7 path.
        assertEquals("https://api.newsapp.example/api/v04/followedFeeds/list", backend.lastRequest.url.toString())
        val (logged, message) = logger.errors.single()
        assertEquals("Network Exception", message)
        // The logged exception is not built from the response body but is a fixed 401 exception
        // with the text Unauthorized request, logged under the message Network Exception.
        assertEquals(GroundApiException(401, 401, "Unauthorized request"), logged)
    }

    @Test
    fun aServerErrorOnTheBriefingThrowsTheApiException() = runBlocking {
        backend.answer(503, "")

        try {
            repository.getBriefing(cid = null, edition = "intl")
            fail("503 must throw")
        } catch (e: GroundApiException) {
            assertEquals(503, e.responseStatus)
            // The thrown exception names the method and the status, while the logged copy carries
            // a status-line text, so the two differ for the same 503.
            assertEquals("getBriefing request failed with HTTP 503", e.errorText)
        }
        assertEquals("intl", backend.lastRequest.url.queryParameter("edition"))
        // A null cid leaves the parameter out of the URL instead of sending it empty.
        assertEquals(null, backend.lastRequest.url.queryParameter("cid"))
        assertEquals("503 Server Error", (logger.errors.single().first as GroundApiException).errorText)
    }

    @Test
    fun aBodyThatDoesNotParseFailsTheCall() = runBlocking {
        backend.answer(200, """{"data":{"items":[{"type":"story"}]}}""")

        val failure = runCatching { repository.getTopNews(offset = 0, limit = 15, groupId = "") }.exceptionOrNull()

        // The story item has no id, so decoding must fail, and that failure must surface as the
        // decoding error itself rather than wrapped in GroundApiException.
        assertTrue("a story without id must not parse: $failure", failure != null && failure !is GroundApiException)
    }
}
