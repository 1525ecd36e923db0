/*
 * Checks that the followed-feeds manager keeps emitting across sign-ins, including when the HTTP
 * client is closed and rebuilt while a load is in flight. Preferences are a real DataStore in a
 * temporary folder. Each session change, and the following-changed flag, makes the manager load
 * the feeds again, and the three answers, served in the order they were queued, are told apart by
 * feed name.
 */
package com.rennomex.multiplatform.repository.manager

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import io.ktor.client.utils.HttpRequestCreated
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vc.ucic.preferences.AndroidLocalPreferencesRepository

/** The followed feeds' listener, which lives as long as the app's process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedSettingsManagerImplTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aSignInThatClosesTheClientUnderTheUsersLoadStillLoadsTheFeedsAndTheListenerGoesOn() = runBlocking<Unit> {
        // Three loads are expected, from the first sign-in, the second sign-in and the following
        // change, each answered with a different feed name.
        val backend = FakeBackend()
            .answer(200, feeds("World"))
            .answer(200, feeds("Science"))
            .answer(200, feeds("Sport"))
        val configurator = backend.configurator()
        // The DataStore file sits under the temporary folder and is removed with it after the
        // test.
        val preferences = AndroidLocalPreferencesRepository(
            PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") },
        )
        preferences.setUserAndSession("""{"id":"first"}""", "session-1")
        val manager = FeedSettingsManagerImpl(preferences, FeedRemoteRepository(configurator, NullLogger()), NullLogger())
        // The first user's feeds have to arrive before the client is tampered with.
        manager.awaitFeeds("World")

        // The next sign-in replaces the client (closes it, then makes a new one) as the user key's load asks it.
        configurator.httpClient.monitor.subscribe(HttpRequestCreated) { configurator.recreateClient() }
        preferences.setUserAndSession("""{"id":"second"}""", "session-2")
        manager.awaitFeeds("Science")
        // Setting the following-changed flag is what asks for the third load.
        preferences.setBoolean(FeedSettingsManagerImpl.FOLLOWING_CHANGED, true)
        manager.awaitFeeds("Sport")
    }

    private fun feeds(name: String) =
        """[{"feedId":"$name","feedType":"topic","orderIndex":0,"feedEndpoint":"topics/$name","name":"$name"}]"""

    /**
     * Waits up to five seconds for a Settings emission whose feed texts are exactly the one given
     * name, skipping any other emissions; on timeout withTimeout throws and the test fails.
     */
    private suspend fun FeedSettingsManager.awaitFeeds(name: String) = withTimeout(5_000) {
        feedStatusFlow.first { (it as? FeedSettings.Settings)?.userFeeds?.map(Feed::text) == listOf(name) }
    }
}
