/*
 * Each test resolves the expected failure message through the StringProvider from Koin, starts the
 * screen, waits for the message, advances the clock one second and checks that it is still shown.
 * The sources and topics screens share that path through keepsTheFailureShown.
 */
package vc.ucic.uciccore

import android.content.Intent
import android.os.Looper
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sources_settings_load_failed
import obdebex.ground_multiplatform.generated.resources.topics_settings_load_failed
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** A settings screen whose load fails (the backend answers 404) keeps its failure snackbar on screen for its time. */
@RunWith(AppTestRunner::class)
class SettingsSnackbarTest {
    /**
     * Signing in before each test makes the screens load as a user against the shared backend
     * rule.
     */
    @Before fun setUp() = backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))

    private fun keepsTheFailureShown(intent: Intent, message: StringResource) {
        // getString suspends, hence runBlocking; trimming lets the text match the screen text
        // exactly, since the check below needs an exact match.
        val text = runBlocking { GlobalContext.get().get<StringProvider>().getString(message) }.trim()
        val screen = AppScreens.start(intent)
        // Waiting for the message first makes the one second count from when it appeared.
        runUntil { text in AppScreens.texts(screen) }
        // A short snackbar stays 4 s; a second on, past its fade, it still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // On failure, the message lists every text on screen.
        assertTrue(AppScreens.texts(screen).toString(), text in AppScreens.texts(screen))
    }

    @Test fun sources() = keepsTheFailureShown(SourcesSettingsActivity.makeIntent(backend.app), Res.string.sources_settings_load_failed)

    @Test fun topics() = keepsTheFailureShown(TopicsSettingsActivity.makeIntent(backend.app), Res.string.topics_settings_load_failed)

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
