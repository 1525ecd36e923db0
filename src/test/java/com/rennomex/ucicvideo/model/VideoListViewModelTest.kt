/*
 * Tests that VideoListViewModel starts a separate follow request for each story saved and does not
 * cancel one still pending. Each dependency is a Java dynamic proxy. The story repository's
 * followEvent suspends for good and leaves its continuation in a map. Every other dependency
 * throws on any call, and unconfined scopes run the launched work inline.
 */
package com.rennomex.ucicvideo.model

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.repository.StoryRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.core.Preferences
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.navigation.Navigation

/** The video list's view model against a story repository whose follow requests the test holds open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoListViewModelTest {
    /**
     * Builds a proxy that implements T and passes each call's method name and arguments to
     * `answer`. T is reified so its Class can be passed to Proxy.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    /** Saving a second story while the first one's save is still in flight leaves the first request running. */
    @Test
    fun savingAnotherStoryKeepsTheFirstSaveInFlight() {
        // Maps a story id to the continuation of its still-suspended follow request, so the test
        // can ask later whether that request was cancelled.
        val pending = mutableMapOf<String, CancellableContinuation<Any?>>()
        // When a suspend method is reached through a Java proxy, the caller's Continuation is its
        // last argument, here index 4. The handler starts the request on that continuation
        // directly. Returning the suspension marker tells the caller the call is still pending.
        val stories = proxy<StoryRepository> { name, args ->
            if (name != "followEvent") error("not expected: $name")
            // suspendCancellableCoroutine is never resumed here, so the request stays in flight.
            // Its continuation is stored under the id passed as argument 2.
            val request: suspend () -> Any? = { suspendCancellableCoroutine { pending[args!![2] as String] = it } }
            @Suppress("UNCHECKED_CAST")
            request.startCoroutineUninterceptedOrReturn(args!![4] as Continuation<Any?>)
        }
        // Unconfined dispatchers run the launched coroutines at once on the calling thread. That
        // lets each saveForLater call reach followEvent before it returns.
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        // Navigation, preferences and config proxies throw on any call, so the test fails if
        // saving touches them.
        val model = VideoListViewModel(
            RuntimeEnvironment.getApplication(),
            proxy<Navigation> { name, _ -> error("not expected: $name") },
            proxy<Preferences> { name, _ -> error("not expected: $name") },
            stories,
            proxy<ConfigRepository> { name, _ -> error("not expected: $name") },
            scopes,
        )
        model.saveForLater("e1")
        model.saveForLater("e2")
        // "e1" is still pending after "e2" is saved. Cancelling the first job would mark this
        // continuation cancelled.
        assertFalse(pending.getValue("e1").isCancelled)
    }
}
