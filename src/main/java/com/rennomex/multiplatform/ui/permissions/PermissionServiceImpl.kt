/*
 * Bridges permission requests from shared code to Android's activity result API and publishes the
 * outcome. Register ties each composed activity's launcher into a map of registrations and tracks
 * which one is active; requestAndroidPermission takes the active registration, locks its mutex,
 * launches through the helper and suspends until the callback. The callback recomputes a stored
 * rejection count per platform permission and pushes a PermissionChangedEvent into a StateFlow.
 * Checks, settings pages and providing go to a delegate built for each call, and Register must
 * have run in a live activity before any request can launch.
 */
package com.rennomex.multiplatform.ui.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.permissions.delegate.AlwaysGrantedPermissionDelegate
import com.rennomex.multiplatform.ui.permissions.delegate.LocationPermissionDelegate
import com.rennomex.multiplatform.ui.permissions.delegate.NotificationPermissionDelegate
import com.rennomex.multiplatform.ui.permissions.delegate.PermissionDelegate
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import unnamed.ErrorLog
import unnamed.Unreachable

// For permission requests, this class will communicate with the Activity to show the dialog.
class PermissionServiceImpl(
    val appContext: Context,
    val localPreferencesRepository: LocalPreferencesRepository,
    val logger: MultiplatformLogger
) : PermissionService, AndroidPermissionRequester {
    companion object {
        /**
         * Suffix of the preference key, built as the platform permission string, an underscore,
         * then this value, so each platform permission keeps its own count.
         */
        const val KEY_NUM_REJECTED = "rejected_times"
    }

    /**
     * The activity is held weakly so a finished activity can still be collected; the mutex lets
     * only one request run at a time per registration.
     */
    private data class RegistrationState(
        val activity: WeakReference<Activity>,
        val permissionsLauncher: ActivityResultLauncher<Array<String>>,
        val permissionsHelper: AndroidPermissionsHelper = AndroidPermissionsHelper(),
        val mutex: Mutex = Mutex(),
    )

    // One helper for all registrations, so a result that reaches the launcher of a recreated
    // activity still finds the request that the previous instance launched.
    private val permissionsHelper = AndroidPermissionsHelper()

    /**
     * Ids only grow, so the largest remaining key belongs to the most recently registered
     * composition.
     */
    private val registrationCounter = AtomicLong(0L)
    /**
     * Written from composition and lifecycle callbacks but read from request coroutines, hence a
     * concurrent map.
     */
    private val registrations = ConcurrentHashMap<Long, RegistrationState>()

    /**
     * Volatile so a request running on another thread sees the id set by the latest resume or
     * dispose.
     */
    @Volatile
    private var activeRegistrationId: Long? = null

    // Registers the activity's permission launcher; the most recently resumed registration is the active one.
    @Composable
    override fun Register() {
        // The cast fails if the hosting activity is not a ComponentActivity.
        val activity: ComponentActivity = LocalActivity.current as ComponentActivity

        // remember keeps one id across recompositions; a new composition, such as after activity
        // recreation, gets a fresh id.
        val registrationId = remember { registrationCounter.incrementAndGet() }

        val contract = ActivityResultContracts.RequestMultiplePermissions()
        // The result callback looks its registration up when the result arrives; if that
        // registration was already disposed the lookup is null and the result is dropped.
        val launcher =
            rememberLauncherForActivityResult(contract) { result ->
                registrations[registrationId]
                    ?.permissionsHelper
                    ?.handlePermissionRequestCallback(
                        permissionsResult = result,
                        activity = activity
                    )
            }

        // Keyed on the activity, so a different activity instance disposes the old entry and
        // registers again under the same id.
        DisposableEffect(activity) {
            registrations[registrationId] = RegistrationState(
                activity = WeakReference(activity),
                permissionsLauncher = launcher,
                permissionsHelper = permissionsHelper
            )
            // A new registration becomes active at once, without waiting for its first resume.
            activeRegistrationId = registrationId

            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // When several activities are registered, the one resumed last receives the
                    // next request.
                    activeRegistrationId = registrationId
                }
            }
            activity.lifecycle.addObserver(lifecycleObserver)
            onDispose {
                activity.lifecycle.removeObserver(lifecycleObserver)
                registrations.remove(registrationId)
                if (activeRegistrationId == registrationId) {
                    // Falls back to the newest remaining registration, or null when none remain;
                    // with ids 1, 2 and 3 registered and 3 active, disposing 3 makes 2 active.
                    activeRegistrationId = registrations.keys.maxOrNull()
                }
            }
        }
    }

    // Return PermissionState enum whenever this is invoked.
    override suspend fun checkPermission(permission: Permission): PermissionState {
        // A new delegate is built on every call, so delegates keep no state between checks.
        return delegateFor(permission).getPermissionState()
    }

    // Polls the permission state every second.
    override fun checkPermissionFlow(permission: Permission): Flow<PermissionState> = flow {
        // The flow is cold and never completes on its own; each collector polls until it is
        // cancelled and receives a value every second even when the state has not changed.
        var permissionState = checkPermission(permission)
        emit(permissionState)
        while (true) {
            delay(1000.milliseconds)
            permissionState = checkPermission(permission)
            emit(permissionState)
        }
    }

    /**
     * Null means no change has been published since the last reset.
     */
    private val _changeEventFlow = MutableStateFlow<PermissionChangedEvent?>(null)

    override val changeEventFlow: StateFlow<PermissionChangedEvent?>
        get() = _changeEventFlow

    private fun delegateFor(permission: Permission): PermissionDelegate {
        return when (permission) {
            // Both location permissions share one delegate type, which receives the permission to
            // tell them apart.
            Permission.FINE_LOCATION,
            Permission.COARSE_LOCATION ->
                LocationPermissionDelegate(
                    appContext = appContext,
                    localPreferencesRepository = localPreferencesRepository,
                    permissionRequester = this,
                    permission = permission
                )
            Permission.NOTIFICATIONS ->
                NotificationPermissionDelegate(appContext = appContext, permissionRequester = this)
            // Storage permissions are reported as granted without asking the platform.
            Permission.READ_STORAGE,
            Permission.WRITE_STORAGE -> AlwaysGrantedPermissionDelegate()
            else -> Unreachable.fail()
        }
    }

    // Updates the stored rejection count of each platform permission and publishes the resulting state.
    private fun updatePermissionState(permission: Permission, activity: Activity) {
        // Holds the state published for an earlier platform permission of this call; null until
        // the first one is handled.
        var publishedState: PermissionState? = null
        permission.toPlatformPermission().forEach { platformPermission ->
            val platformPermissionState =
                ContextCompat.checkSelfPermission(appContext, platformPermission)
            val shouldShowSSR = activity.shouldShowRequestPermissionRationale(platformPermission)

            val storedNumDenied = "${platformPermission}_$KEY_NUM_REJECTED"
            val numDenied = localPreferencesRepository.getInt(storedNumDenied, 0)

            // Count rules: 0 means never asked, 1 means granted or denied once, 2 means denied
            // with no rationale after an earlier denial. First denial: rationale shown, count 1,
            // DENIED. Later denial without rationale: stored count 1 > 0, count 2, DENIED_ALWAYS.
            // Never asked: no rationale, stored 0, count stays 0, UNDETERMINED.
            val updatedNumDenied =
                when {
                    platformPermissionState == PackageManager.PERMISSION_GRANTED -> {
                        1
                    }
                    shouldShowSSR -> {
                        logger.logEvent("PermissionsController $platformPermission denied once")
                        1
                    }
                    numDenied > 0 -> {
                        logger.logEvent("PermissionsController $platformPermission denied twice")
                        2
                    }
                    numDenied == 0 -> {
                        logger.logEvent("PermissionsController $platformPermission not checked yet")
                        0
                    }
                    else -> {
                        logger.logEvent(
                            "PermissionsController $platformPermission should not happen, numDenied: $numDenied, ssr: $shouldShowSSR"
                        )
                        numDenied
                    }
                }

            // Writes only when the count changed, so a repeated result leaves preferences
            // untouched.
            if (numDenied != updatedNumDenied) {
                localPreferencesRepository.setInt(storedNumDenied, updatedNumDenied)
            }

            // With several platform permissions, a later platform permission replaces the event
            // only while every earlier one was granted, so the first state that is not granted is
            // left in the flow.
            val updatedPermissionState =
                when {
                    platformPermissionState == PackageManager.PERMISSION_GRANTED ->
                        PermissionState.GRANTED
                    // A denied permission with count 0 falls through to UNDETERMINED.
                    platformPermissionState == PackageManager.PERMISSION_DENIED &&
                        updatedNumDenied == 1 -> PermissionState.DENIED
                    platformPermissionState == PackageManager.PERMISSION_DENIED &&
                        updatedNumDenied == 2 -> PermissionState.DENIED_ALWAYS
                    else -> PermissionState.UNDETERMINED
                }

            if (publishedState == null || publishedState == PermissionState.GRANTED) {
                publishedState = updatedPermissionState
                var success: Boolean = false
                // Retries until no other writer changed the value between the read and the set.
                while (!success) {
                    success = _changeEventFlow.compareAndSet(
                        _changeEventFlow.value,
                        PermissionChangedEvent(permission, updatedPermissionState)
                    )
                }
            }

        }
    }

    /**
     * Delegates create their own handling, so each call works on a fresh delegate instance.
     */
    override fun openSettingPage(permission: Permission) {
        delegateFor(permission).openSettingPage()
    }

    override suspend fun providePermission(permission: Permission) {
        delegateFor(permission).providePermission()
    }

    override suspend fun requestAndroidPermission(permission: Permission) {
        // Read once so a resume or dispose during this call cannot switch the target.
        val registrationId = activeRegistrationId
        if (registrationId == null) {
            ErrorLog.log("PermissionService is not registered to an active Activity.")
            return
        }
        val registration = registrations[registrationId]
        if (registration == null) {
            ErrorLog.log("PermissionService registration for active Activity is missing.")
            return
        }

        // A second request on the same registration suspends here until the first finishes;
        // finally unlocks even when the wait is cancelled.
        registration.mutex.lock()
        try {
            // Using a cancellable coroutine in order to handle scenarios where the cancellation
            // happens while we are waiting for a callback with permission request result
            // We reset mutex preventing from a deadlock on a next call + caller of this call
            // will handle the cancellation in the top level coroutine
            suspendCancellableCoroutine { continuation ->
                val activity = registration.activity.get()
                // Throws if the activity has been collected; the exception leaves through finally,
                // which still unlocks.
                requireNotNull(activity)

                registration.permissionsHelper.requestPermission(
                    context = activity,
                    permission = permission,
                    permissionLauncher = registration.permissionsLauncher
                ) {
                    // The state is published before resuming, so the caller finds changeEventFlow
                    // already updated when it continues.
                    updatePermissionState(permission, activity)
                    continuation.resume(it)
                }
            }
        } finally {
            registration.mutex.unlock()
        }
    }

    /**
     * Clears the last event with the same retry loop, so collectors see null until the next
     * request result.
     */
    override fun resetChangeFlow() {
        var success: Boolean = false
        while (!success) {
            success = _changeEventFlow.compareAndSet(
                _changeEventFlow.value,
                null
            )
        }
    }
}
