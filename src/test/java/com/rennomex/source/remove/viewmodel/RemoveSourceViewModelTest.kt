/*
 * Tests RemoveSourceViewModel's hidden-sources list and its unblock action, with real repositories
 * wired to a FakeBackend that uses its queued answers in request order. Both scopes use
 * Dispatchers.Unconfined, so launched work starts on the calling thread, and waitFor idles the
 * main looper and sleeps in short steps until a condition holds. The first test checks a
 * successful unblock: the listener is told, a POST goes to the unblock path, and the list reloads
 * without the source. The second checks that a 500 on unblock reaches errorSource with code 0 and
 * a fixed message.
 */
package com.rennomex.source.remove.viewmodel

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepositoryImpl
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.source.remove.listener.SourceActionResultListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveSourceViewModelTest {

    @Test
    fun unhidingASourceUnblocksItTellsTheListenerAndReloadsTheList() {
        // Three answers in order: the blocked list of three sources with a limit of 2, an empty
        // 200 for the unblock, and the reloaded list holding only Beta.
        val backend = FakeBackend()
            .answer(200, """{"blockedSourcesLimit":2,"blockedSources":[{"id":"s1","name":"Alpha"},""" +
                """{"id":"s2","name":"Beta"},{"id":"s3","name":"Gamma"}]}""")
            .answer(200, "")
            .answer(200, """{"blockedSourcesLimit":2,"blockedSources":[{"id":"s2","name":"Beta"}]}""")
        // Both remote repositories and CacheManager share this client, so all their requests draw
        // from the same answer queue.
        val http = backend.configurator()
        // No signed-in user: the cache update after a success sends nothing.
        val preferences = Proxy.newProxyInstance(
            LocalPreferencesRepository::class.java.classLoader, arrayOf(LocalPreferencesRepository::class.java),
        ) { _, method, args -> if (method.name == "getString") args[1] else null } as LocalPreferencesRepository
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        val model = RemoveSourceViewModel(
            RuntimeEnvironment.getApplication(),
            RemovalRepositoryImpl(SourceRemoteRepository(http, NullLogger()), InterestRemoteRepository(http, NullLogger())),
            CacheManager(http, preferences, NullLogger()),
            scopes,
        )
        // Names in the LiveData list, or null until the first load posts a value.
        val shown = { model.searchResultLiveData.value?.map { it.name } }
        // A do-nothing observer keeps the LiveData active while the test reads its value.
        model.searchResultLiveData.observeForever { }

        model.getHiddenSources()
        waitFor { shown() != null }
        // Three sources come back but only Alpha and Beta show, matching blockedSourcesLimit 2.
        assertEquals(listOf("Alpha", "Beta"), shown())

        val added = mutableListOf<String>()
        model.addSource("s1", object : SourceActionResultListener {
            override fun addSourceSuccess(name: String) { added += name }
            override fun removalSourceSuccess(name: String) = Unit
            override fun errorSource(code: Int, message: String) = error("no error expected: $code $message")
        })
        // After the unblock the list reloads from the third answer, leaving only Beta.
        waitFor { shown() == listOf("Beta") }

        assertEquals(listOf("Alpha"), added)
        // requests[1] is the unblock call; requests[0] was the first list load.
        assertEquals("POST", backend.requests[1].method)
        assertEquals("/api/v04/source/unblockSource/s1", backend.requests[1].url.encodedPath)
    }

    @Test
    fun aRefusedUnblockIsReportedAsAServerError() {
        // Answers in order: one blocked source, a 500 for the unblock, then the same list for any
        // reload.
        val backend = FakeBackend()
            .answer(200, """{"blockedSourcesLimit":2,"blockedSources":[{"id":"s1","name":"Alpha"}]}""")
            .answer(500, "{}")
            .answer(200, """{"blockedSourcesLimit":2,"blockedSources":[{"id":"s1","name":"Alpha"}]}""")
        val http = backend.configurator()
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        val model = RemoveSourceViewModel(
            RuntimeEnvironment.getApplication(),
            RemovalRepositoryImpl(SourceRemoteRepository(http, NullLogger()), InterestRemoteRepository(http, NullLogger())),
            CacheManager(http, noUserPreferences(), NullLogger()),
            scopes,
        )
        model.getHiddenSources()
        waitFor { model.searchResultLiveData.value != null }

        val results = mutableListOf<String>()
        model.addSource("s1", object : SourceActionResultListener {
            override fun addSourceSuccess(name: String) { results += "added $name" }
            override fun removalSourceSuccess(name: String) = Unit
            override fun errorSource(code: Int, message: String) { results += "$code $message" }
        })
        waitFor { results.isNotEmpty() }

        // The 500 status is not passed through: errorSource gets code 0 and the text Error from
        // server.
        assertEquals(listOf("0 Error from server"), results)
    }

    /**
     * getString answers its second argument, the default, and every other method answers null.
     */
    private fun noUserPreferences() = Proxy.newProxyInstance(
        LocalPreferencesRepository::class.java.classLoader, arrayOf(LocalPreferencesRepository::class.java),
    ) { _, method, args -> if (method.name == "getString") args[1] else null } as LocalPreferencesRepository

    /**
     * Tries up to 200 times, idling the main looper each time and sleeping 20 ms between tries, so
     * it gives up after about 200 × 20 ms = 4 s without failing; the asserts that follow catch a
     * condition that never came.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
