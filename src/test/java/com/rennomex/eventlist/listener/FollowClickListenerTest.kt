/*
 * Checks FollowClickListener's two paths. For a story not yet followed it calls saveForLater and
 * logs one Browse-Follow event; for a followed one it only calls unsaveForLater. A proxy records
 * calls to EventCollectionActions as name:firstArgument strings, and the logger delegates to
 * NullLogger except for the captured Amplitude event.
 */
package com.rennomex.eventlist.listener

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import kotlinx.collections.immutable.ImmutableMap
import org.junit.Assert.assertEquals
import org.junit.Test
import vc.ucic.adapters.environment.Environment
import java.lang.reflect.Proxy

class FollowClickListenerTest {
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    private val logger = object : MultiplatformLogger by NullLogger() {
        override fun logAmplitudeEvent(name: String, properties: ImmutableMap<String, Any?>) {
            events += name to properties
        }
    }
    private val environment = Proxy.newProxyInstance(
        Environment::class.java.classLoader, arrayOf(Environment::class.java),
    ) { _, method, _ -> if (method.name == "getLogger") logger else error(method.name) } as Environment
    private val actions = Proxy.newProxyInstance(
        EventCollectionActions::class.java.classLoader, arrayOf(EventCollectionActions::class.java),
    ) { _, method, args -> calls += "${method.name}:${args?.firstOrNull()}"; null } as EventCollectionActions

    @Test
    fun followingLogsAndSavesWhileUnfollowingOnlyUnsaves() {
        FollowClickListener(environment, actions, "e1", false, "Home", "Top").onClick()
        // The fourth argument decides the path: false for e1 leads to a save, true for e2 leads to
        // an unsave.
        FollowClickListener(environment, actions, "e2", true, "Home", "Top").onClick()

        assertEquals(listOf("saveForLater:e1", "unsaveForLater:e2"), calls)
        // Only one event is expected, so the unfollow path must log nothing.
        assertEquals(listOf("Browse-Follow" to mapOf("Screen" to "Home", "Id" to "e1", "Module" to "Top")), events)
    }
}
