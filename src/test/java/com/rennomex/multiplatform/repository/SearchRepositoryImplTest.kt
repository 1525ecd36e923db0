/*
 * Checks v7 search: the query is posted as JSON with the offset and a page size of 15, and the
 * single response is split into topics, sources and stories. Interest results are sorted by
 * subType and repeated ids are dropped. URIs and share links are built from slugs or ids, and a
 * type filter keeps only one kind of result.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search through the v7 search API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryImplTest {
    private val backend = FakeBackend()
    private val repository = SearchRepositoryImpl(backend.configurator(), SearchObjectDAO(), RecordingLogger())

    @Test
    fun searchPostsTheQueryAndSplitsTopicsSourcesAndStories() = runBlocking {
        backend.answer(
            200,
            """{"data":{"prioritizedResultType":"interest",
                "interestResults":[
                  {"id":"i1","type":"interest","subType":"topic","title":"Climate","slug":"climate"},
                  {"id":"i2","type":"interest","subType":"source","title":"Paper","icon":"https://img.example/p.png"},
                  {"id":"i1","type":"interest","subType":"topic","title":"Climate again"}],
                "storyResults":[{"id":"s1","type":"story","title":"Vote","sourceCount":12.0,"slug":"vote-passes"}]}}""",
        )

        // Offset 15 asks for the second page; no limit is passed, yet 15 is expected in the body.
        val result = repository.getSearchResultsV1(query = "cli", offset = 15, type = null)

        val request = backend.lastRequest
        assertEquals("POST", request.method)
        assertEquals("https://api.newsapp.example/api/v7/search", request.url.toString())
        val body = backend.bodies.last()
        // The body is matched by substrings, so field order does not matter.
        assertTrue(body, body.contains("\"searchText\":\"cli\"") && body.contains("\"offset\":15") && body.contains("\"limit\":15"))

        // i1 appears twice, and only the first entry, Climate, is kept, so when ids repeat the
        // earliest entry wins.
        assertEquals(listOf("Climate"), result.topics.map { it.name })
        // A topic's URI is built from its slug, while the source, which has no slug, gets a URI
        // built from its id.
        assertEquals("/interest/climate", result.topics.single().uri)
        assertEquals("/source/i2", result.sources.single().uri)
        val story = result.stories.single()
        assertEquals("Vote", story.headline)
        // sourceCount arrives as 12.0 and is read as the integer 12.
        assertEquals(12, story.sourceCount)
        // The share link is built from the story's slug, vote-passes.
        assertEquals("https://news.example/article/vote-passes", story.shareUrl)
        // 3 results are fewer than a page of 15: nothing more to load
        assertEquals(null, result.nextOffset)
    }

    @Test
    fun aSourceSearchKeepsOnlySources() = runBlocking {
        backend.answer(
            200,
            """{"data":{"prioritizedResultType":"interest",
                "interestResults":[{"id":"i1","type":"interest","subType":"topic","title":"Climate"},
                                   {"id":"i2","type":"interest","subType":"source","title":"Paper"}],
                "storyResults":[{"id":"s1","type":"story","title":"Vote"}]}}""",
        )

        // Type source drops topics and stories even though the response contains both.
        val result = repository.getSearchResultsV1(query = "pa", offset = 0, type = "source")

        assertEquals(emptyList<Any>(), result.topics)
        assertEquals(listOf("Paper"), result.sources.map { it.name })
        assertEquals(emptyList<Any>(), result.stories)
    }
}
