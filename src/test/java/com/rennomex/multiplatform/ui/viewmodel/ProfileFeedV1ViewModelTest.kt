/*
 * Tests the followed profile's notification prompt on ProfileFeedV1ViewModel. The model is built
 * by hand with real remote repositories over a fake backend, in-memory preferences and
 * Robolectric's application on SDK 35. Idle proxies fill the dependencies these tests do not use.
 * The model is lazy, so a test can configure the backend before first touching it, and its profile
 * and follow target are set as it is built. One test declines the prompt and checks that
 * notifications stay off. The other goes through the system settings, grants POST_NOTIFICATIONS
 * and expects onResume to send a follow request first.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.permissions.PermissionServiceImpl
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification prompt of a followed profile: turning notifications on through the system settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ProfileFeedV1ViewModelTest {
    private val backend = FakeBackend()
    private val preferences = MemoryPreferences()

    /** An interface whose calls do nothing: false, a flow that never changes, or Unit. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when {
            // Matches only the primitive boolean return type.
            method.returnType == java.lang.Boolean.TYPE -> false
            // Each Flow-returning call gets a new StateFlow holding null that nothing ever
            // updates.
            Flow::class.java.isAssignableFrom(method.returnType) -> MutableStateFlow<Any?>(null)
            else -> Unit
        }
    } as T

    /**
     * Polls up to 300 rounds: each runs 50 ms of main looper time, checks the condition, then
     * sleeps 10 ms of real time so background work can progress; after 300 failed rounds it
     * throws.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition never met")
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * Arguments follow the constructor's positional order, and each idle() call infers its
     * interface from its position.
     */
    private val model by lazy {
        val logger = RecordingLogger()
        val configurator = backend.configurator()
        val coroutines = AndroidCoroutines()
        ProfileFeedV1ViewModel(
            SavedStateHandle(), InterestRemoteRepository(configurator, logger), SourceRemoteRepository(configurator, logger),
            idle(), FollowableRemoteRepository(configurator, coroutines), idle(), idle(),
            StoryPropertiesManager(StoryOverviewRemoteRepository(configurator, logger), StoryFeedDAO()),
            PaidFeatureStorage(UserPolicyRemoteRepository(configurator, logger), preferences, logger, coroutines),
            preferences, idle(), idle(), PermissionServiceImpl(app, preferences, logger), StringProviderImpl(app),
            idle(), idle(), logger, coroutines,
        ).also {
            // Set on the model so the prompt's actions have a profile and a target to act on.
            it.profile = profile
            it.followableTarget = target
        }
    }
    private val profile = ProfileFeedV1Profile(
        "climate", "climate", "climate", "Climate", "", null, null, null, null, null, "", true, false, false,
        ProfileFeedV1Kind.INTEREST, true,
    )
    /**
     * Follow target for the climate topic with the about relationship, matching the reference in
     * the backend's answer in the second test.
     */
    private val target = ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget.Entity(
        FollowableEntityReferenceDTO(FollowableEntityType.TOPIC, "climate", FollowableRelationship.ABOUT),
    )

    @Test
    fun followingOnlyFromThePromptLeavesNotificationsOff() {
        // Opens the prompt with the permission not yet decided.
        model.showNotificationPermissionDialog(profile, target, PermissionState.UNDETERMINED, true)
        model.declineNotificationPermissionDialog()
        // Declining leaves the model's profile with push off.
        assertEquals(false, model.profile!!.pushEnabled)
    }

    @Test
    fun grantingNotificationsInTheSettingsTurnsThemOnWhenTheScreenResumes() {
        // Every request gets this followable state: climate followed and subscribed to push.
        backend.otherwise = 200 to """{"data":{"reference":{"entityType":"topic","entityId":"climate","relationship":"about"},
            "state":{"isFollowing":true,"isSubscribedToPushNotifications":true,"isShowingLess":false},"name":"Climate"}}"""

        // Notifications were declined for good, so the prompt's action opens the system settings.
        model.showNotificationPermissionDialog(profile, target, PermissionState.DENIED_ALWAYS, true)
        model.performNotificationPermissionAction()
        // The settings screen is launched as an activity; seeing it started shows the action went
        // to the settings.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Granting while the app is away matches the user turning notifications on in the
        // settings.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        model.onResume()

        // The resume follows and subscribes; it does not just read the follow state again.
        runUntil { backend.requests.isNotEmpty() }
        // The first request must be the follow endpoint for topic climate.
        assertEquals("/api/v7/followables/entities/topic/climate/follow", backend.requests.first().url.encodedPath)
    }
}
