/*
 * Exercises the v7 followables API through FollowableRemoteRepository and through one caller of
 * it, the map repository. Each test queues answers on the fake backend, then reads back the
 * method, path, query and JSON body the backend recorded, along with the decoded entity. The
 * paging test queues two pages in order and expects the map to keep requesting until a short page
 * arrives. Errors are expected as FollowableApiException, built from the server's error envelope.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.exception.FollowableApiException
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Following topics, people, places and sources through the v7 followables API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowableRemoteRepositoryTest {
    private val backend = FakeBackend()
    private val repository = FollowableRemoteRepository(backend.configurator(), AndroidCoroutines())
    /**
     * A reference holds entity type, entity id and relationship; follow and unfollow put the first
     * two in the path and send the relationship in the body.
     */
    private val climate = FollowableEntityReferenceDTO(FollowableEntityType.TOPIC, "climate", FollowableRelationship.ABOUT)

    @Test
    fun followingAnEntityPostsItsRelationshipAndReturnsTheNewState() = runBlocking {
        backend.answer(
            200,
            """{"data":{"reference":{"entityType":"topic","entityId":"climate","relationship":"about"},
                "state":{"isFollowing":true,"isSubscribedToPushNotifications":false},"name":"Climate"}}""",
        )

        val entity = repository.followEntity(climate)

        val request = backend.lastRequest
        assertEquals("POST", request.method)
        assertEquals("/api/v7/followables/entities/topic/climate/follow", request.url.encodedPath)
        // Only the relationship is posted, as a one-field JSON object; type and id travel in the
        // path as their lowercase API values.
        assertEquals("""{"relationship":"about"}""", backend.bodies.last())
        assertTrue(entity.state.isFollowing)
        assertEquals("Climate", entity.name)
    }

    @Test
    fun followedSourcesArePagedWithTheFollowingFilter() = runBlocking {
        backend.answer(200, """{"data":{"items":[]}}""")

        // The following-only flag becomes isFollowing=true, and limit and offset pass through as
        // given.
        repository.getEntities(type = FollowableEntityType.SOURCE, followingOnly = true, limit = 20, offset = 40)

        val url = backend.lastRequest.url
        assertEquals("/api/v7/followables/entities/source", url.encodedPath)
        assertEquals("true", url.queryParameter("isFollowing"))
        assertEquals("20", url.queryParameter("limit"))
        assertEquals("40", url.queryParameter("offset"))
    }

    @Test
    fun theMapLoadsFollowedPlacesPageByPage() = runBlocking {
        // Template for one followed place; both %d slots take the same number, giving entity id pN
        // and the name Place N.
        val place = """{"reference":{"entityType":"place","entityId":"p%d","relationship":"local"},
            "state":{"isFollowing":true,"isSubscribedToPushNotifications":false},"name":"Place %d",
            "boundsNorth":10.0,"boundsSouth":0.0,"boundsEast":5.0,"boundsWest":-5.0}"""
        // The first page holds exactly 20 places, a full page, so the loader has to ask for more.
        backend.answer(200, """{"data":{"items":[${(1..20).joinToString(",") { place.format(it, it) }}]}}""")
        // The second page holds one place, fewer than the page size, which ends the loop.
        backend.answer(200, """{"data":{"items":[${place.format(21, 21)}]}}""")
        // The map repository is built over the same followables repository, so its place requests
        // land on the same fake backend.
        val map = MapRepositoryImpl(
            StoryFeedDAO(), StoryOverviewDAO(), StoriesRemoteRepository(backend.configurator(), RecordingLogger()),
            unusedPreferences(), Pagination(), repository,
        )

        val places = map.loadPlaces()

        // Exactly two requests are expected: offset 0, then offset 20, each with limit 20. A third
        // would mean the short page was not taken as the end.
        assertEquals(listOf("20" to "0", "20" to "20"), backend.requests.map {
            it.url.queryParameter("limit") to it.url.queryParameter("offset")
        })
        assertEquals("true", backend.lastRequest.url.queryParameter("isFollowing"))
        // All 21 places come back, in request order, so each page is appended to the previous ones
        // rather than replacing them.
        assertEquals(21, places.size)
        assertEquals("Place 21", places.last().name)
    }

    @Test
    fun anUnauthorizedActionThrowsTheServersError() = runBlocking {
        backend.answer(401, """{"error":{"code":"unauthorized","message":"Sign in to follow"}}""")

        try {
            repository.unfollowEntity(climate)
            fail("401 must throw")
        } catch (e: FollowableApiException) {
            assertEquals(401, e.statusCode)
            assertEquals("unauthorized", e.errorCode)
            // Code and message are read from the nested error object, and the message becomes the
            // exception's own message.
            assertEquals("Sign in to follow", e.message)
        }
    }
}
