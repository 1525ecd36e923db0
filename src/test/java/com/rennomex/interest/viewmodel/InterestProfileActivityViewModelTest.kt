/*
 * Drives InterestProfileActivityViewModel.followClicked with every dependency a reflection proxy.
 * It checks that a follow the repository accepts is posted to the follow data and logged as one
 * analytics event. Both scopes use Dispatchers.Unconfined, so launched work starts in the calling
 * thread. The test then idles Robolectric's main looper so that work queued there has run before
 * the assertions. JUnit makes a new instance per test, so events starts empty in each.
 */
package com.rennomex.interest.viewmodel

import android.app.Application
import android.os.Looper
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.utils.StringProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older interest profile's follow button against repositories that the test answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterestProfileActivityViewModelTest {
    /**
     * Each call on the proxy reaches answer as the method's name and arguments, and answer's
     * return value becomes the call's result, so it has to fit the method's return type.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    /**
     * Filled by the logger proxy with the first argument of each logAmplitudeEvent call.
     */
    private val events = mutableListOf<String>()
    /**
     * Starts unfollowed (follow = false), so a follow click with true changes its state.
     */
    private val climate = Interest(
        id = "climate", name = "Climate", interestType = "topic", icon = null, follow = false, push = false,
        showLess = false, pin = false, location = "", twitter = null, wikipedia = null, website = null,
        bias = null, factuality = null, candidate = null, issues = null, ownership = null,
    )

    /**
     * The interest repository answers followInterest with FollowResult(true, "", 0) and throws
     * "offline" for any other call. FollowingRepository, ConfigRepository and StringProvider throw
     * on any call.
     */
    private fun model(): InterestProfileActivityViewModel {
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        // getChangeEventFlow gets a MutableSharedFlow that nothing emits into, and other
        // preference calls get Unit. The model is handed climate as its shown interest before it
        // is returned.
        return InterestProfileActivityViewModel(
            RuntimeEnvironment.getApplication(),
            proxy<Preferences> { _, _ -> Unit },
            proxy<MultiplatformLogger> { name, args -> if (name == "logAmplitudeEvent") events += args!![0] as String; Unit },
            proxy<StoryRepository> { _, _ -> Unit },
            proxy<InterestRepository> { name, _ ->
                when (name) {
                    "followInterest" -> FollowResult(true, "", 0)
                    else -> throw IllegalStateException("offline")
                }
            },
            proxy<FollowingRepository> { name, _ -> error("not expected: $name") },
            proxy<ConfigRepository> { name, _ -> error("not expected: $name") },
            proxy<LocalPreferencesRepository> { name, _ -> if (name == "getChangeEventFlow") MutableSharedFlow<Any>() else Unit },
            proxy<StringProvider> { name, _ -> error("not expected: $name") },
            scopes,
        ).also { it.interest = climate }
    }

    @Test
    fun followingTheShownInterestPostsItAsFollowed() {
        val model = model()
        // The listener proxy ignores every callback it gets.
        model.followClicked(climate, true, proxy<InterestFollowListener> { _, _ -> Unit })
        // Runs the work queued on the main looper, so values the model posts there are set before
        // the read below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, model.getFollowData().value)
    }

    @Test
    fun followingTheShownInterestIsTrackedAsAFollow() {
        val model = model()
        model.followClicked(climate, true, proxy<InterestFollowListener> { _, _ -> Unit })
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event is logged, named Interest-Follow.
        assertEquals(listOf("Interest-Follow"), events)
    }
}
