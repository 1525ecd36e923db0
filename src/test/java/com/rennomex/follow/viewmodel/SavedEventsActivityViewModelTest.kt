/*
 * Builds SavedEventsActivityViewModel from reflective proxies. Only the story repository answers
 * real calls, the logger returns null to everything, and the other dependencies throw on any call.
 * loadStories throws as if offline, followEvent records its third and fourth arguments, and both
 * scopes use Dispatchers.Unconfined so launched work finishes inside unsaveForLater.
 */
package com.rennomex.follow.viewmodel

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The saved stories' view model against a story repository that the test answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedEventsActivityViewModelTest {
    /**
     * Like a plain proxy, but it passes the call's arguments too, so the arguments of followEvent
     * can be read.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    /** Unsaving a story sends the unfollow even when the saved list cannot be loaded first, e.g. offline. */
    @Test
    fun unsavingSendsTheUnfollowWhenTheListFailsToLoad() {
        val sent = mutableListOf<String>()
        val stories = proxy<StoryRepository> { name, args ->
            when (name) {
                "loadStories" -> throw IllegalStateException("offline")
                "followEvent" -> { sent += "${args!![2]} ${args[3]}"; null }
                "clear" -> Unit
                else -> error("not expected: $name")
            }
        }
        // Unconfined runs each launch at once on the calling thread, so the assertion sees the
        // recorded followEvent without waiting.
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        val model = SavedEventsActivityViewModel(
            RuntimeEnvironment.getApplication(),
            proxy<Preferences> { name, _ -> error("not expected: $name") },
            stories,
            proxy<ConfigRepository> { name, _ -> error("not expected: $name") },
            proxy<LocalPreferencesRepository> { name, _ -> error("not expected: $name") },
            proxy<MultiplatformLogger> { _, _ -> null },
            scopes,
        )
        model.unsaveForLater("e1")
        // Exactly one followEvent is sent, and false means unfollow.
        assertEquals(listOf("e1 false"), sent)
    }
}
