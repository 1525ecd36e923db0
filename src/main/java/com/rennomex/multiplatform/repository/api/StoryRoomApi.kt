/*
 * Sends the story-room calls. Four GETs under "/api/v7/beta/story" fetch a story, its
 * perspectives, its related stories and its summary. Under "/api/v7/story", a POST follows or
 * unfollows a story and a GET records an open. Every public method passes its storyId to a private
 * helper inside the url block, which appends the id and at most one action segment to the base
 * path. Responses come back unread, and the object keeps no state.
 */
package com.rennomex.multiplatform.repository.api

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object StoryRoomApi {
    suspend fun getPerspectives(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("/api/v7/beta/story") {
            url {
                buildPerspectivesPath(storyId, this, it)
            }
        }
    }

    suspend fun getRelatedStories(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("/api/v7/beta/story") {
            url {
                buildRelatedStoriesPath(storyId, this, it)
            }
        }
    }

    suspend fun getStory(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("/api/v7/beta/story") {
            url {
                buildStoryPath(storyId, this, it)
            }
        }
    }

    suspend fun getSummary(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("/api/v7/beta/story") {
            url {
                buildSummaryPath(storyId, this, it)
            }
        }
    }

    suspend fun setStoryFollowed(
        httpClient: HttpClient,
        storyId: String,
        followed: Boolean,
    ): HttpResponse {
        return httpClient.post("/api/v7/story") {
            url {
                buildFollowPath(storyId, followed, this, it)
            }
        }
    }

    suspend fun trackOpen(
        httpClient: HttpClient,
        storyId: String,
    ): HttpResponse {
        return httpClient.get("/api/v7/story") {
            url {
                buildTrackOpenPath(storyId, this, it)
            }
        }
    }

    private fun buildPerspectivesPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // Both segments are appended in one call, giving "/api/v7/beta/story/abc/perspectives" for
        // id "abc"; a "/" inside the id is not encoded and splits it into more segments.
        url.appendPathSegments(storyId, "perspectives")
    }

    private fun buildRelatedStoriesPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(storyId, "related-stories")
    }

    private fun buildStoryPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // With only the id appended, this addresses the story itself at "/api/v7/beta/story/abc".
        url.appendPathSegments(storyId)
    }

    private fun buildSummaryPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(storyId, "summary")
    }

    private fun buildFollowPath(
        storyId: String,
        followed: Boolean,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        // The flag picks the last segment: true gives "/api/v7/story/abc/follow", false gives
        // "/api/v7/story/abc/unfollow"; the POST sets no body.
        url.appendPathSegments(storyId, if (followed) "follow" else "unfollow")
    }

    private fun buildTrackOpenPath(
        storyId: String,
        url: URLBuilder,
        x: URLBuilder,
    ) {
        url.appendPathSegments(storyId, "track-open")
    }
}
