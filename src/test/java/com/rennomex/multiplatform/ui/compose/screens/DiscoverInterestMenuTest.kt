/*
 * Drives followInterestAction against a DiscoverViewModel taken from appGraph over a FakeBackend,
 * then inspects the request bodies the backend recorded. Two updateMy answers are queued, and any
 * other request gets a 404 with an empty JSON object. Each action is awaited with runUntil before
 * the next, so the climate request is sent before the energy one. The bodies are then checked for
 * the word the menu row chose.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The interest menu of Discover: its row reads Unfollow or Follow from the interest, and does what it reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverInterestMenuTest {
    /**
     * otherwise is the reply used for any request that no queued answer matches.
     */
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }

    @After
    fun tearDown() {
        // Stops the global Koin context after each test, so nothing registered during one test
        // carries into the next.
        stopKoin()
    }

    /**
     * Only id and follow vary; the name repeats the id, and every other field is empty, null or
     * false.
     */
    private fun interest(id: String, follow: Boolean) = Interest(
        id = id, name = id, interestType = "topic", icon = null, follow = follow, push = false, showLess = false, pin = false,
        location = "", twitter = null, wikipedia = null, website = null, bias = null, factuality = null, candidate = null,
        issues = null, ownership = null,
    )

    /** The body of the interest update sent for [id]. */
    private fun updateFor(id: String): String? = backend.requests.indices
        .firstOrNull { backend.requests[it].url.encodedPath.endsWith("/interests/updateMy") && "\"$id\"" in backend.bodies[it] }
        ?.let { backend.bodies[it] }

    @Test
    fun theMenuRowUnfollowsAFollowedInterestAndFollowsOneNotFollowed() {
        // One answer is queued per expected update, listed in the order the test sends them.
        backend.answer("/v04/interests/updateMy", 200, """{"id":"climate","name":"climate","type":"topic","icon":"","youFollow":false}""")
        backend.answer("/v04/interests/updateMy", 200, """{"id":"energy","name":"energy","type":"topic","icon":"","youFollow":true}""")
        val model = appGraph(backend, RecordingLogger()).get<DiscoverViewModel>()

        followInterestAction(model, interest("climate", follow = true))
        // runUntil waits until a climate body is recorded, so the energy action cannot start
        // before it.
        runUntil { updateFor("climate") != null }
        followInterestAction(model, interest("energy", follow = false))
        runUntil { updateFor("energy") != null }

        // The quotes matter. The climate body must hold the quoted word unfollow. The energy check
        // looks for the quoted word follow, which a body holding only "unfollow" would not match,
        // because an n rather than a quote comes before its f.
        assertTrue(updateFor("climate"), "\"unfollow\"" in updateFor("climate")!!)
        assertTrue(updateFor("energy"), "\"follow\"" in updateFor("energy")!!)
    }
}
