/*
 * Starts the shared repositories' Koin graph the way the app does: a native module carrying the
 * Android HTTP config, interceptors, preferences and key manager, plus a small platform module.
 * The endpoint is pointed at a MockWebServer through a system property. One test resolves every
 * definition in the HTTP config and repository modules and lists any that fail; the other counts
 * how many relogins consecutive 401 answers trigger. Each test calls start itself, and tearDown
 * stops Koin and the server so the next test begins from nothing.
 */
package com.rennomex.multiplatform.repository.di

import android.app.Application
import android.content.Context
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.client.login.GroundRelogin
import com.rennomex.multiplatform.repository.core.FeatureFlagProvider
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.config.AndroidHttpConfig
import vc.ucic.config.AndroidInterceptors
import vc.ucic.login.GroundAuthorization
import vc.ucic.security.KeyManager

/** The shared repositories' Koin graph, started with the native module the way the app builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDITest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val server = MockWebServer()
    private val preferences = MemoryPreferences()
    /**
     * Incremented by the relogin hook built in start and read by the relogin test.
     */
    private var relogins = 0

    private fun start() {
        // Set before startDI, so the clients built from the graph talk to the mock server.
        System.setProperty("newsapp.endpoint", server.url("/api/").toString())
        val relogin = object : GroundRelogin {
            override fun startRelogin() { relogins++ }
        }
        // The interceptors receive the same preferences instance the test holds and the relogin
        // object whose counter the test reads.
        startDI(
            makeNativeModule(
                { AndroidHttpConfig(preferences, "5.2.0", "1232", "PlayStore", "com.lannorio") },
                { NullLogger() },
                { AndroidInterceptors(context, GroundAuthorization(preferences, relogin)) },
                { preferences },
                { KeyManager() },
            ),
            // What the platform module hands the repositories.
            module {
                single<Context> { context }
                single<MultiplatformCoroutines> { AndroidCoroutines() }
                single<FeatureFlagProvider> {
                    object : FeatureFlagProvider {
                        override suspend fun isEnabled(key: String) = false
                    }
                }
            },
            emptyList(),
        )
    }

    @After
    fun tearDown() {
        // Koin is global to the process, so it is stopped after every test so that start can build
        // a fresh graph next time; the endpoint property is cleared for the same reason.
        stopKoin()
        server.shutdown()
        System.clearProperty("newsapp.endpoint")
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRepositoryDefinitionResolves() {
        start()
        val koin = GlobalContext.get()
        // mappings is internal Koin API, hence the opt-in. Each definition is looked up by its
        // primary type and qualifier, and the simple names of any that throw are collected so a
        // failing assertion lists them.
        val failed = (httConfigModule.mappings.values + repositoryModule.mappings.values)
            .map { it.beanDefinition }
            .filter { runCatching { koin.get<Any>(it.primaryType, it.qualifier) }.isFailure }
            .map { it.primaryType.simpleName }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun theFifthUnauthorizedAnswerInARowStartsOneRelogin() = runBlocking {
        start()
        val client = GlobalContext.get().get<HttpClientConfigurator>().httpClient
        val url = server.url("/api/v1/users/me").toString()
        // The queue holds five 401s, then one 200, then one more 401: seven answers for seven
        // calls.
        repeat(5) { server.enqueue(MockResponse().setResponseCode(401).setBody("{}")) }
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(401).setBody("{}"))

        repeat(4) { client.get(url) }
        assertEquals(0, relogins)
        // Trace: calls one to four are 401s and leave the count at 0, and the fifth consecutive
        // 401 starts exactly one relogin.
        client.get(url)
        assertEquals(1, relogins)
        // An authorized answer starts the count again.
        client.get(url)
        // Call six gets the 200, so call seven is the only 401 since the reset, one of the five
        // needed, and relogins stays at 1.
        client.get(url)
        assertEquals(1, relogins)
        // Each of the seven calls reached the server exactly once, so none of the 401s was
        // retried.
        assertEquals(7, server.requestCount)
    }
}
