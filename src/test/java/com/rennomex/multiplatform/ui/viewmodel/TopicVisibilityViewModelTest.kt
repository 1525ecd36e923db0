/*
 * Builds TopicVisibilityViewModel for story-7 with a real followables repository on a fake backend
 * and a StoryRepository proxy that records calls. One test walks a topic from load through
 * show-less and save, the other a failed load through retry. The model loads the story's related
 * topics once built. selectVisibility only edits local state and sets hasChanges, while save sends
 * the PATCH and is followed by a reload. The test reads the request list, the stored preferences
 * and the recorded story calls to see each effect, and one Compose render checks the dialog's help
 * text against the loaded content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import android.os.Looper
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.interest.TopicVisibilityDialogV2Content
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibility
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.permissions.PermissionServiceImpl
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Hiding a story's topics: loading them, choosing show-less, saving, and the load error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicVisibilityViewModelTest {
    private val backend = FakeBackend()
    private val preferences = MemoryPreferences()
    /**
     * Names of the StoryRepository methods the model calls, in call order.
     */
    private val storyCalls = mutableListOf<String>()
    /**
     * A dynamic proxy implements StoryRepository: every call appends the method's name to
     * storyCalls and returns Unit.
     */
    private val stories = Proxy.newProxyInstance(
        StoryRepository::class.java.classLoader, arrayOf(StoryRepository::class.java),
    ) { _, method, _ -> storyCalls += method.name; Unit } as StoryRepository
    /**
     * The climate topic's reference as the entity JSON spells it: topic, climate, about.
     */
    private val climate = FollowableEntityReferenceDTO(FollowableEntityType.TOPIC, "climate", FollowableRelationship.ABOUT)
    /**
     * One followable entity for climate, whose isShowingLess flag is set from showingLess.
     */
    private fun entity(showingLess: Boolean) = """{"reference":{"entityType":"topic","entityId":"climate","relationship":"about"},
        "state":{"isFollowing":false,"isSubscribedToPushNotifications":false,"isShowingLess":$showingLess},"name":"Climate"}"""

    private fun viewModel(): TopicVisibilityViewModel {
        val app = RuntimeEnvironment.getApplication()
        val logger = RecordingLogger()
        return TopicVisibilityViewModel(
            TopicVisibilityContext(storyId = "story-7", source = "story"),
            FollowableRemoteRepository(backend.configurator(), AndroidCoroutines()),
            PermissionServiceImpl(app, preferences, logger), preferences, stories, AndroidCoroutines(),
            StringProviderImpl(app), logger,
        )
    }

    /**
     * Polls up to 300 rounds, each with 50 ms of main-looper time plus a 10 ms real sleep, then
     * throws an AssertionError.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition never met")
    }

    @Test
    fun showingLessOfATopicSavesItAndMarksTheFeedsStale() {
        // Three answers in order: the related list, the PATCH reply already showing less, and the
        // list reloaded after the save.
        backend.answer(200, """{"data":{"items":[${entity(false)}]}}""")
        backend.answer(200, """{"data":${entity(true)}}""")
        backend.answer(200, """{"data":{"items":[${entity(true)}]}}""")
        val model = viewModel()
        runUntil { !model.viewState.value.content.isLoading }
        assertEquals("/api/v7/followables/stories/story-7/related", backend.lastRequest.url.encodedPath)
        assertEquals(listOf("Climate"), model.viewState.value.content.topics.map { it.name })
        // Renders the dialog content once with no-op callbacks to read its text.
        val sheet = ComposeHost { TopicVisibilityDialogV2Content(model.viewState.value.content, {}, { _, _ -> }, {}, {}, {}, {}) }
        assertTrue(sheet.texts().toString(), "Choose how often each topic shows up. Hide topics in Settings." in sheet.texts())
        sheet.close()

        model.selectVisibility(climate, TopicVisibility.SHOW_LESS)
        // The choice stays local until save, and hasChanges becomes true.
        assertTrue(model.viewState.value.content.hasChanges)
        model.save()
        // Waits for the third request, the reload, and for isSaving to clear.
        runUntil { backend.requests.size == 3 && !model.viewState.value.content.isSaving }

        val patch = backend.requests[1]
        assertEquals("PATCH", patch.method)
        assertEquals("/api/v7/followables/entities/topic/climate", patch.url.encodedPath)
        assertEquals(TopicVisibility.SHOW_LESS, model.viewState.value.content.topics.single().visibility)
        assertEquals(false, model.viewState.value.content.hasChanges)
        assertEquals(true, preferences.values["following_changed"])
        // The story caches are cleared first and updated second.
        assertEquals(listOf("clearAll", "updateCache"), storyCalls)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // The first load fails with a 500, and the retry gets the list.
        backend.answer(500, """{"error":{"code":"server","message":"down"}}""")
        backend.answer(200, """{"data":{"items":[${entity(false)}]}}""")
        val model = viewModel()
        runUntil { !model.viewState.value.content.isLoading }
        // The error text is trimmed before the comparison.
        assertEquals("Something went wrong", model.viewState.value.content.error?.trim())

        model.retry()
        runUntil { model.viewState.value.content.topics.isNotEmpty() }
        assertEquals(null, model.viewState.value.content.error)
    }
}
