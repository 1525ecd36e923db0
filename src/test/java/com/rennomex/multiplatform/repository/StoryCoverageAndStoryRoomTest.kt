/*
 * Checks two story-level repositories against one fake backend: coverage from the v7 beta story
 * API and the story room summary. Each test queues one answer, then checks the path and query the
 * repository built and either the decoded result or the exception. Coverage filters go out as a
 * repeated array parameter, and API strings come back as enums, with an unknown ownership value
 * becoming UNKNOWN. Errors become StoryCoverageApiException or StoryRoomApiException, read from
 * the error envelope when the body has one and otherwise built from the status alone.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.exception.StoryCoverageApiException
import com.rennomex.multiplatform.repository.exception.StoryRoomApiException
import com.rennomex.multiplatform.repository.remote.StoryCoverageRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryRoomRemoteRepository
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageOwnership
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceBias
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A story's coverage (the v7 beta story API) and its story room summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryCoverageAndStoryRoomTest {
    private val backend = FakeBackend()
    /**
     * Each repository gets its own configurator from the same backend, so requests from both are
     * recorded in one place.
     */
    private val coverage = StoryCoverageRepositoryImpl(StoryCoverageRemoteRepository(backend.configurator()))
    private val storyRoom = StoryRoomRepositoryImpl(StoryRoomRemoteRepository(backend.configurator()), StoryFeedDAO())

    @Test
    fun coverageIsRequestedWithItsFiltersAndMappedToSources() = runBlocking {
        backend.answer(
            200,
            """{"data":{"coverageCount":41,"coverage":[{"type":"article","id":"a1","url":"https://paper.example/a1",
                "title":"Headline","source":{"id":"p1","name":"Paper","bias":"leanLeft","ownership":["independent","other2"],
                "chips":["Local"]}}]}}""",
        )

        // No offset is passed here, so none should reach the URL.
        val page = coverage.getCoverage(
            storyId = "story-7",
            limit = 10,
            filters = listOf(CoverageMainFilter.LEFT, CoverageMainFilter.CENTER),
            sort = "recent",
        )

        val url = backend.lastRequest.url
        assertEquals("/api/v7/beta/story/story-7/coverage", url.encodedPath)
        // Filters go out as repeated filters[] values in the order given, using their lowercase
        // API names.
        assertEquals(listOf("left", "center"), url.queryParameterValues("filters[]"))
        assertEquals("10", url.queryParameter("limit"))
        assertEquals(null, url.queryParameter("offset"))
        assertEquals("recent", url.queryParameter("sort"))

        // coverageCount is read as a Long.
        assertEquals(41L, page.coverageCount)
        val item = page.coverage.single()
        // The item type is compared through fromApiValue rather than a constant, so this holds for
        // whatever that function maps article to.
        assertEquals(CoverageItemType.fromApiValue("article"), item.type)
        val source = item.source!!
        assertEquals(CoverageSourceBias.LEAN_LEFT, source.bias)
        // An ownership string with no matching enum becomes UNKNOWN in its place instead of being
        // dropped, so the list keeps both entries.
        assertEquals(listOf(CoverageOwnership.INDEPENDENT, CoverageOwnership.UNKNOWN), source.ownership)
        assertEquals(listOf("Local"), source.chips)
    }

    @Test
    fun aCoverageErrorCarriesTheServerCodeAndMessage() = runBlocking {
        // The error envelope nests code and message under error.
        backend.answer(404, """{"error":{"code":"story_not_found","message":"No such story"}}""")

        try {
            coverage.getCoverageMetadata("missing")
            fail("404 must throw")
        } catch (e: StoryCoverageApiException) {
            assertEquals(404, e.statusCode)
            assertEquals("story_not_found", e.errorCode)
            assertEquals("No such story", e.message)
        }
    }

    @Test
    fun anUnreadableErrorBodyStillReportsTheStatus() = runBlocking {
        backend.answer(500, "<html>oops</html>")

        try {
            coverage.getCoverageAnalysis("story-7")
            fail("500 must throw")
        } catch (e: StoryCoverageApiException) {
            assertEquals(500, e.statusCode)
            // A body that is not JSON yields no code, and the message falls back to one built from
            // the HTTP status.
            assertEquals(null, e.errorCode)
            assertEquals("Story coverage request failed: HTTP 500", e.message)
        }
    }

    @Test
    fun theSummaryIsUnwrappedFromItsEnvelope() = runBlocking {
        backend.answer(
            200,
            """{"data":{"summary":{"canExpand":true,"summaryBy":"Editors","feedbackLink":"https://news.example/feedback",
                "coreFact":{"heading":"What happened","body":[{"text":"A vote passed","formatting":[{"text":"vote","style":"bold"}]}]}}}}""",
        )

        val summary = storyRoom.getSummary("story-7")

        // The summary is read from data.summary, one level inside the envelope.
        assertEquals("/api/v7/beta/story/story-7/summary", backend.lastRequest.url.encodedPath)
        assertEquals("Editors", summary.summaryBy)
        val text = summary.coreFact!!.body.single()
        assertEquals("A vote passed", text.text)
        // Formatting spans are kept as given, with the style left as its raw string.
        assertEquals("bold", text.formatting.single().style)
    }

    @Test
    fun aStoryRoomServerErrorThrowsWithTheResourceName() = runBlocking {
        backend.answer(502, "")

        try {
            storyRoom.getSummary("story-7")
            fail("502 must throw")
        } catch (e: StoryRoomApiException) {
            assertEquals(502, e.statusCode)
            // With an empty body, the message names the resource, the summary, together with the
            // status.
            assertEquals("Story room summary request failed: HTTP 502", e.message)
        }
    }
}
