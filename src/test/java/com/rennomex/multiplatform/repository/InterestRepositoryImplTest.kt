/*
 * Checks that the interest carousels for a feed come from one request for the list of carousel ids
 * followed by one request per carousel. It also checks that a failure part way through leaves no
 * partial result cached for that feed. Three remote repositories share one client from the fake
 * backend, so the queued answers are consumed across all of them in request order.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed's interest carousels, fetched one request per carousel and cached per feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestRepositoryImplTest {
    private val backend = FakeBackend()
    /**
     * All three remotes get the same client, so each queued answer goes to whichever of them makes
     * the next request.
     */
    private val repository = backend.configurator().let { client ->
        InterestRepositoryImpl(
            StoryFeedDAO(), InterestObjectDAO(), CarouselObjectDAO(), SearchObjectDAO(),
            InterestRemoteRepository(client, RecordingLogger()), SourceRemoteRepository(client, RecordingLogger()),
            InsetRemoteRepository(client, RecordingLogger()),
        )
    }

    /**
     * Builds a carousel body whose name, Carousel followed by the id, is what the test compares;
     * it holds one topic interest that is not followed.
     */
    private fun carousel(id: String) =
        """{"id":"$id","name":"Carousel $id","type":"topics","interests":[{"id":"i-$id","name":"Topic $id","type":"topic","icon":"","youFollow":false}]}"""

    @Test
    fun aCarouselRequestThatFailsLeavesNoPartSetToBeServedLater() = runBlocking<Unit> {
        // The list names c1 and c2; c1 answers but c2 fails with 500, so the first load has only
        // half its carousels when it fails.
        backend.answer(200, """[{"carouselId":"c1"},{"carouselId":"c2"}]""").answer(200, carousel("c1")).answer(500, "{}")
        // The outcome of the failing load is ignored; only what it leaves behind for the next load
        // matters.
        runCatching { repository.getCarousels("top", null) }

        // The next load asks again and gets both carousels, not the one stored before the failure.
        backend.answer(200, """[{"carouselId":"c1"},{"carouselId":"c2"}]""").answer(200, carousel("c1")).answer(200, carousel("c2"))
        assertEquals(listOf("Carousel c1", "Carousel c2"), repository.getCarousels("top", null).map { it.name })
    }
}
