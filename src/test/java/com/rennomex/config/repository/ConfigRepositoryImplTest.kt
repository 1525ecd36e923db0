/*
 * Tests ConfigRepositoryImpl as built by ConfigModule's providers, over an OkHttp client whose
 * interceptor is a FakeBackend, so every request is answered inside the test. Preferences live in
 * memory. The cases are dots fetched once from the server and cleared as their screens open, a
 * failed dots request, and a config answer with no body.
 */
package com.rennomex.config.repository

import android.app.Application
import com.rennomex.config.repository.dagger.ConfigModule
import com.rennomex.config.repository.domain.Dots
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.unusedPreferences
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.preferences.PreferencesImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class ConfigRepositoryImplTest {
    private val backend = FakeBackend()
    private val module = ConfigModule()
    /**
     * Fixed client config. The endpoint's /api/ path is the prefix that the dots request path is
     * checked against.
     */
    private val config = object : Config {
        override val endpoint = "https://api.newsapp.example/api/"
        override val mediaEndpoint = "https://media.newsapp.example"
        override val userAgent = "newsapp"
        override val versionName = "5.2.0"
        override val language = "en"
        override val sessionId = "session-1"
    }
    private val api = module.providesConfigApi(
        config, OkHttpClient.Builder().addInterceptor(backend).build(), GsonConverterFactory.create(),
    )
    private val preferences = PreferencesImpl(RuntimeEnvironment.getApplication(), MemoryPreferences(), MainScope())
    /**
     * The cast reaches the implementation type behind the interface the provider returns.
     */
    private val repository = module.providesConfigRepository(
        api,
        UserRemoteRepository(backend.configurator(), NullLogger(), unusedPreferences(), AndroidCoroutines()),
        preferences,
    ) as ConfigRepositoryImpl

    @Test
    fun dotsComeFromTheServerOnceAndGoAwayWhenTheirScreensAreOpened() = runBlocking {
        backend.answer(200, """{"topFeedEditionOptsDotDate":"2020-01-01T00:00:00.000Z","homeTabFeedOptsDotDate":"2020-01-02T00:00:00.000Z"}""")

        // getDots(true) fetches from the server. The answer carries two dates, yet all three dots
        // come back on.
        assertEquals(Dots(true, true, true), repository.getDots(true))
        assertEquals("/api/v04/mobile/dots", backend.lastRequest.url.encodedPath)

        // modifyDot marks a dot as seen by its server field name.
        repository.modifyDot("homeTabFeedOptsDotDate")
        repository.modifyDot("topFeedEditionOptsDotDate")

        // Read from storage: the remote dates kept their places, only the opened dots are seen.
        assertEquals(Dots(false, false, true), repository.getDots(false))
        // getDots(false) read only storage, so the whole test made exactly one request.
        assertEquals(1, backend.requests.size)
    }

    @Test
    fun aFailedDotsRequestShowsNoDot() = runBlocking {
        backend.answer(500, "{}")

        // A 500 answer turns every dot off instead of throwing.
        assertEquals(Dots(false, false, false), repository.getDots(true))
    }

    @Test
    fun aConfigAnswerWithoutBodyGivesTheDefaultConfiguration() = runBlocking<Unit> {
        backend.answer(204, "")

        // With canFail false, an empty 204 body falls back to defaults: an empty feedback email
        // and web links hidden.
        val configuration = repository.getConfig(forceUpdate = false, canFail = false)

        assertEquals("", configuration.feedbackEmail)
        assertEquals(true, configuration.hideWebLinks)
    }
}
