/*
 * Checks that saving the Last 24 "show less" dialog while the server answers 500 neither crashes
 * the app nor drops the user's edit. A fake backend returns the story's interests and fails the
 * bulk update. The test swaps the default uncaught-exception handler for one that records every
 * throwable. It then opens the dialog, toggles t1 and saves. The previous handler is put back in
 * finally so that later tests run with it.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Last 24 screen's "show less" dialog, saved while the server is failing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Last24ViewModelTest {
    @After
    fun tearDown() {
        // Stops the global Koin context so each test builds its graph from scratch.
        stopKoin()
    }

    @Test
    fun aShowLessSaveTheServerRefusesKeepsTheDialogOpenWithoutCrashingTheApp() {
        // Any path without its own answer gets a 404 with an empty object.
        val backend = FakeBackend().apply { otherwise = 404 to "{}" }
        backend.answer(
            "/s1",
            200,
            """{"youFollow":false,"interests":[{"id":"t1","name":"Climate","type":"topic","youFollow":true,"youShowLess":false}]}""",
        )
        backend.answer("/v04/interests/bulkUpdateMy", 500, "{}")
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions that escape onto any thread are collected here so the test can assert that
        // none happened; the lock guards the list against the reporting thread.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val model = appGraph(backend, RecordingLogger()).get<Last24ViewModel> { parametersOf(SavedStateHandle()) }
            // Null whenever the dialog is in any state other than interest removal.
            fun removal() = (model.dialog.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

            model.showLessLikeThis("s1")
            // The interest list must be loaded before t1 can be toggled.
            runUntil { removal()?.interests?.isNotEmpty() == true }
            model.toggleRemovalInterest("t1")
            model.saveInterestRemovalDialog()
            // The wait ends at the first crash or once saving has finished, whichever comes first.
            runUntil { synchronized(crashes) { crashes.isNotEmpty() } || removal()?.isSaving == false }

            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
            // hasChanges still true means the toggle of t1 survived the failed save.
            assertEquals(true, removal()?.hasChanges)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
