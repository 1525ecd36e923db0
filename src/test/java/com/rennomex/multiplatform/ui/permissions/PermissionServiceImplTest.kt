/*
 * Runs PermissionServiceImpl's Register composable in a Robolectric activity and starts a
 * notifications request. It then recreates the activity from saved state, as a rotation does, and
 * delivers the system's answer to the new activity. The pending request's coroutine must still
 * finish, so the registration in the restored composition has to receive the answer. idle()
 * follows each step so composition and main-thread work have settled.
 */
package com.rennomex.multiplatform.ui.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Asking for a permission through the system dialog from a screen's activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class PermissionServiceImplTest {
    /**
     * Flushes Compose snapshot changes first so recomposition gets scheduled, then runs the main
     * looper for 100 ms of shadow time to carry it out, along with any launched coroutine steps.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aRequestAnsweredAfterTheActivityIsRecreatedEnds() {
        val app = RuntimeEnvironment.getApplication()
        val service = PermissionServiceImpl(app, MemoryPreferences(), NullLogger())
        // One content for both activities, as an activity's onCreate sets it: the same composition restores its state.
        val content: @Composable () -> Unit = { service.Register() }
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        first.get().setContent(content = content)
        idle()
        // Launched on Main rather than awaited, because the request suspends until the system
        // answers.
        val request = CoroutineScope(Dispatchers.Main).launch { service.providePermission(Permission.NOTIFICATIONS) }
        idle()
        // Keeps the request code the dialog was opened with; the answer must come back under that
        // code.
        val asked = shadowOf(first.get()).lastRequestedPermission

        // The screen turns while the system dialog shows: the activity is recreated from its saved state.
        val state = Bundle()
        // State is saved before teardown, in the order the system uses, so the second activity can
        // restore it.
        first.saveInstanceState(state).pause().stop().destroy()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup(state)
        second.get().setContent(content = content)
        idle()
        // The app-level grant is set before the result, so the permission state agrees with the
        // answer delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The activity's own entry point for a permissions answer, which hands it to whatever
        // registration is waiting on that request code.
        @Suppress("DEPRECATION")
        second.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()

        assertTrue(request.isCompleted)
        second.pause().stop().destroy()
    }
}
