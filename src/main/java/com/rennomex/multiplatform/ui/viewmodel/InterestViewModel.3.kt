package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_push_feedback
import obdebex.ground_multiplatform.generated.resources.interest_unpush_feedback
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class InterestViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val storyRepository: StoryRepository,
  private val interestRepository: InterestRepository,
  private val followingRepository: FollowingRepository,
  private val appPreferences: AppPreferences,
  private val stringProvider: StringProvider,
  private val storyPropertiesManager: StoryPropertiesManager,
  private val permissionService: PermissionService,
  private val logger: MultiplatformLogger,
  private val coroutines: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {
  companion object {
    /**
     * Delay in milliseconds, converted with the milliseconds extension where it is used.
     */
    const val REFRESH_DELAY_MS = 1000
  }

  // Interest whose push was requested while the notification permission was being asked for
  lateinit var loadedInterest: Interest

  /**
   * Reading this before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var interest: Interest

  val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

  fun disablePush(interest: Interest) {
    coroutines.io.launch {
      // A failure is only logged. No snackbar is shown and the interest is not reloaded.
      runCatching { followingRepository.disablePush(interest.id) }
      .onSuccess {
        // Update replaces any message still pending, so only the latest feedback is kept.
        snackBarMessage.update {
          SnackBarMessage(
            text =
              stringProvider.getString(Res.string.interest_unpush_feedback, interest.name)
          )
        }
        // The reload runs one REFRESH_DELAY_MS (1000 ms) after the push change succeeds, on the
        // same IO coroutine.
        delay(REFRESH_DELAY_MS.milliseconds)
        loadInterest(interest.id)
      }
      .onFailure { logger.logError(it, "disablePush(interest=${interest.id}) failed") }
    }
  }

  fun enableGraphics(storyId: String) {
    // The interest property is lateinit, so reading it before assignment would throw. Until an
    // interest is set, this call does nothing, not even the repository call.
    if (!::interest.isInitialized) return
    storyRepository.enableGraphics(storyId)
    loadEvents(interest.id, 0, true)
  }

  /**
   * This only records the interest. Nothing here enables push.
   */
  fun enablePushAfterPermission(interest: Interest) {
    loadedInterest = interest
  }

  fun enablePush(interest: Interest) {
    coroutines.io.launch {
      val permission = permissionService.checkPermission(Permission.NOTIFICATIONS)
      // Without the notification permission, push is not enabled here. The permission is requested
      // and the interest is stored in loadedInterest, and the coroutine returns.
      if (permission != PermissionState.GRANTED) {
        permissionService.providePermission(Permission.NOTIFICATIONS)
        enablePushAfterPermission(interest)
        return@launch
      }
      followingRepository
        .runCatching { followingRepository.enablePush(interest.id) }
        .onSuccess {
          snackBarMessage.update {
            SnackBarMessage(
              text =
                stringProvider.getString(Res.string.interest_push_feedback, interest.name)
            )
          }
          delay(REFRESH_DELAY_MS.milliseconds)
          loadInterest(interest.id)
        }
    }
  }

  fun clearSnackMessages() {
    // Null means no snackbar message is pending.
    snackBarMessage.update { null }
  }
}
