/*
 * Reports story reads in the background. Each call launches a coroutine that picks a session id,
 * collects the ids stored ahead of the opened story in its local feed, and sends both to the
 * remote repository. The session id and last click time are shared mutable state, guarded by a
 * mutex so that concurrent calls update them in order. runCatching swallows any failure, so
 * callers never see errors.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.body.UserReadsBody
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.generateUUID
import com.rennomex.multiplatform.repository.local.StoryLocalSource
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until

internal class UserReadsManagerImpl(
    eventObjectDAO: StoryFeedDAO,
    storyObjectDAO: StoryOverviewDAO,
    val userRemoteRepository: UserRemoteRepository,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
): UserReadsManager {

    private val storyLocalSource = StoryLocalSource(eventObjectDAO, storyObjectDAO)
    /**
     * Starts at construction time, so a first read within five minutes of creation keeps the
     * initial cacheId.
     */
    private var lastClickTime: Instant = Clock.System.now()
    private var cacheId: String = generateUUID()
    private val sessionMutex = Mutex()

    /**
     * Returns at once; the work runs on coroutineScope, which uses Dispatchers.Default unless
     * another scope is injected.
     */
    override fun trackUserReadStory(eventId: String, feedId: String, feedType: String) {

        coroutineScope.launch {
            runCatching {
                // session news reads expires if user doesn't open any article in the last 5 minutes
                val sessionId = sessionMutex.withLock {
                    val onClickTime = Clock.System.now()
                    // The gap is in milliseconds: 240000 keeps the session, 360000 exceeds 300000
                    // and starts a new one, and exactly 300000 keeps it.
                    val diffTime = lastClickTime.until(onClickTime, DateTimeUnit.MILLISECOND, TimeZone.currentSystemDefault())
                    if (diffTime > FIVE_MINUTES) {
                        cacheId = generateUUID()

                    }
                    // Updated on every call, so a session lasts as long as reads keep arriving
                    // within five minutes of each other.
                    lastClickTime = onClickTime
                    cacheId
                }

                // Joined without a separator, e.g. type "top" and id "1" give "top1".
                val feedKey = feedType + feedId
                // For stored ids [a, b, c, d] and eventId c this yields [a, b]; if eventId is
                // absent, every id is sent.
                val lastReads = storyLocalSource.getStories(feedKey).map { it.id}.takeWhile { it != eventId }

                val body = UserReadsBody(eventId, lastReads, sessionId)
                userRemoteRepository.trackUserReads(body)
            }
        }

    }

    companion object {
        const val FIVE_MINUTES = 300000L
    }
}
