package com.rennomex.multiplatform.ui.permissions

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Service used for always getting up-to-date status of the app's permissions. */
interface PermissionService {

  /**
   * @property PERMISSION_CHECK_FLOW_FREQUENCY: This value determines the frequency at which the
   *   Flow will run. This frequency is used to resubscribe to the Flow and ensure that the code
   *   block is executed regularly.
   */
  companion object {
    /**
     * Polling interval in milliseconds for checkPermissionFlow, so 1000L means one permission
     * check per second.
     */
    internal const val PERMISSION_CHECK_FLOW_FREQUENCY = 1000L
  }

  /**
   * A StateFlow that emits the latest PermissionChangedEvent, null before the first change. This
   * flow is used to notify of any permission changes and the times they occurred.
   */
  val changeEventFlow: StateFlow<PermissionChangedEvent?>

  /**
   * Registers host-specific permission management logic.
   *
   * The implementation varies per host (Android/iOS) but typically performs one or more of the
   * following: registers permission launcher, registers composable events listener, and registers
   * lifecycle observers.
   */
  @Composable fun Register()

  /**
   * Fetches the current user's permission state for the given permission. This check may take an
   * external cross-process or cross-app call and so should be done off the UI thread / main loop.
   */
  suspend fun checkPermission(permission: Permission): PermissionState

  /**
   * Provides a Flow that emits the permission state for a given permission at a regular interval.
   * Differences should be detected and reflected by permissions that are observed.
   *
   * @param permission The permission to check.
   * @return A Flow that emits the permission state at regular intervals.
   */
  fun checkPermissionFlow(permission: Permission): Flow<PermissionState>

  /**
   * Acquires a permission for the specified Permission instance. Suspends until the permission is
   * either granted or denied. If already granted, continues immediately. May throw
   * PermissionRequestCancelledException when the permission could not be acquired.
   *
   * @param permission The permission to be acquired.
   * @throws PermissionRequestCancelledException
   */
  suspend fun providePermission(permission: Permission)

  /**
   * Gives user access to the device's system settings page so they can change their device's
   * permission configuration. The permission for which the settings page is requested is specified
   * by `permission`.
   *
   * @param permission The permission for which the settings page is requested.
   */
  fun openSettingPage(permission: Permission)

  /**
   * Reset the permission change flow to emit no value. This function should be called when the
   * relevant run is finished.
   */
  fun resetChangeFlow()
}
