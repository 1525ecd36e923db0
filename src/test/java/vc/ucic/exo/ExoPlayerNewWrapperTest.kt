/*
 * Drives ExoPlayerNewWrapper under Robolectric with proxy Preferences and Config that answer only
 * the session id and the user agent. The tests check that each new URL starts muted and that sound
 * is remembered per URL. They also check that full-screen mode keeps the player through stop and
 * release, and that AutoPlayManager puts the player back into the same view when a stopped video
 * plays again. Only player state is inspected, not playback.
 */
package vc.ucic.exo

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.rennomex.core.api.Config
import com.rennomex.core.preferences.Preferences
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vc.ucic.custom.StreamPlayerView

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class ExoPlayerNewWrapperTest {
    /**
     * Builds a dynamic proxy for interface T whose every method returns answer(method name),
     * ignoring arguments; a null answer for a method with a primitive return type would throw when
     * unboxed.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val wrapper = ExoPlayerNewWrapper(
        answering<Preferences> { if (it == "getSessionId") "session-1" else null },
        answering<Config> { if (it == "getUserAgent") "news-app" else null },
        OkHttpClient(),
    )

    @Test
    fun playsAUrlMutedAndKeepsSoundPerUrl() {
        val url = "http://localhost:1/video.mp4"
        wrapper.initializePlayer(RuntimeEnvironment.getApplication(), url)

        val player = wrapper.player!!
        assertEquals(url, wrapper.mediaUrl)
        // Volume 0f is muted; the zero delta demands an exact match.
        assertEquals(0f, player.volume, 0f)

        wrapper.enableSound(true)
        // Sound is enabled for the current URL only; another URL still reports it off.
        assertTrue(wrapper.isSoundEnabled(url))
        assertFalse(wrapper.isSoundEnabled("http://localhost:1/other.mp4"))

        // A new URL starts muted again.
        wrapper.initializePlayer(RuntimeEnvironment.getApplication(), "http://localhost:1/live.m3u8")
        assertEquals(0f, wrapper.player!!.volume, 0f)
        // player still holds the instance captured after the first initialize, so that instance is
        // released directly; releasePlayer then must clear the wrapper's own reference.
        player.release()
        wrapper.releasePlayer()
        assertNull(wrapper.player)
    }

    @Test
    fun fullScreenModeKeepsThePlayer() {
        wrapper.initializePlayer(RuntimeEnvironment.getApplication(), "http://localhost:1/video.mp4")
        // While full-screen mode is on, stopPlayer and releasePlayer leave the player in place.
        wrapper.setFullScreenModeEnabled()
        wrapper.stopPlayer()
        wrapper.releasePlayer()
        assertNotNull(wrapper.player)

        // Once full-screen mode is off, the same releasePlayer call clears the player.
        wrapper.setFullScreenModeDisabled()
        wrapper.releasePlayer()
        assertNull(wrapper.player)
    }

    @Test
    fun aStoppedVideoPlayedAgainInItsViewShowsInThatView() {
        val url = "http://localhost:1/video.mp4"
        val view = StreamPlayerView(RuntimeEnvironment.getApplication())
        val manager = AutoPlayManager(wrapper)
        // Plays, stops, then plays the same URL in the same view; the view must end up holding the
        // wrapper's current player.
        manager.playNewVideo(view, url)
        manager.stopCurrentPlayback()

        manager.playNewVideo(view, url)

        assertSame(wrapper.player, view.player)
        wrapper.releasePlayer()
    }
}
