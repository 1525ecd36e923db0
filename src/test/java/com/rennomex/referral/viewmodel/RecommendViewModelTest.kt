/*
 * Tests RecommendViewModel.getCode against a FakeBackend whose queued answers are used in order:
 * first a 200 with a code, then a 404 with an error body. The view model's main and io scopes
 * share one SupervisorJob, so the test can join every launched child and then drain the
 * Robolectric main looper before reading the LiveData. Collaborators this path should never reach
 * are unused() proxies that throw on any call.
 */
package com.rennomex.referral.viewmodel

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendViewModelTest {
    /**
     * Builds a dynamic proxy for interface T whose every method throws with the method's name, so
     * a call on a collaborator this path should not touch fails at once.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, m, _ -> error("not expected: ${m.name}") } as T

    @Test
    fun fetchesTheReferralCodeAndPostsAFailedFetchAsAnError() = runBlocking {
        val backend = FakeBackend().answer(200, """{"yourCode":"ABC123"}""").answer(404, """{"error":"no code for guests"}""")
        // With a SupervisorJob a failing child does not cancel the scope, so the second fetch can
        // still launch after an error.
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        val model = RecommendViewModel(
            RuntimeEnvironment.getApplication(), unused(), unused(), backend.configurator(), unused(),
            object : MultiplatformCoroutines {
                override val mainContext = Dispatchers.Main
                override val ioContext = Dispatchers.IO
                override val main = scope
                override val io = scope
            },
        )
        suspend fun fetch() {
            model.getCode()
            // Joins each coroutine launched in the shared scope, then idles the main looper so
            // values posted to LiveData are set before the asserts.
            job.children.forEach { it.join() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        fetch()
        assertEquals("ABC123", model.redeemCodeValue.value)
        assertEquals("/api/v04/referrals/info", backend.lastRequest.url.encodedPath)
        // The second call takes the 404 answer, whose error text must reach redeemErrorMessage.
        fetch()
        assertEquals("no code for guests", model.redeemErrorMessage.value)
    }
}
