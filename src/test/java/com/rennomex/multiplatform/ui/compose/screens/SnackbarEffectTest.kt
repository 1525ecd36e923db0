/*
 * Calls SnackbarEffect.show directly on a SnackbarHostState, using a DiscoverViewModel from
 * appGraph over a FakeBackend that answers every request with a 404. It checks three things: that
 * the snackbar shows the action label, that the callback waits for a tap, and what the callback
 * receives once the action is performed.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarEffectTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun aMessageWithAnActionIsShownAndItsActionRunsOnlyWhenTapped() = runBlocking {
    val model = appGraph(FakeBackend().apply { otherwise = 404 to "{}" }, RecordingLogger()).get<DiscoverViewModel>()
    val state = SnackbarHostState()
    val actions = mutableListOf<String>()
    // show runs in its own coroutine because the test must act while show is still waiting on the
    // snackbar.
    val shown = launch { SnackbarEffect.show(SnackBarMessage(message = "Limit reached", action = "Subscribe"), { actions += it }, state, model) }
    // runBlocking runs everything on one thread, so yield is what lets the launched coroutine
    // start and post the snackbar before the checks below.
    yield()
    assertEquals("Subscribe", state.currentSnackbarData?.visuals?.actionLabel)
    assertEquals(emptyList<String>(), actions)
    // Performing the action ends the snackbar; join then waits for show to finish handling that
    // result.
    state.currentSnackbarData!!.performAction()
    shown.join()
    // The callback receives the message text, Limit reached, not the action label Subscribe.
    assertEquals(listOf("Limit reached"), actions)
  }
}
