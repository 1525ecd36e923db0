/*
 * Backs a dialog where the user picks how often to get push notifications. Each pick is written at
 * once into the stored user JSON and rebuilt into a list of labelled options in the UI state. The
 * labels come from one of two string sets chosen by a beta flag. That flag is re-read whenever the
 * GrowthBook status flow emits, and the options are rebuilt only when it changed. save() moves the
 * state to Loading, logs the choice, sends the stored pnLevel to the remote user repository and
 * then dismisses, while cancelSelection() dismisses without saving.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.getAuthUserFromString
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.all_relevant_alerts
import obdebex.ground_multiplatform.generated.resources.breaking_news_and_updates
import obdebex.ground_multiplatform.generated.resources.no_notifications
import obdebex.ground_multiplatform.generated.resources.notifications_v1_aware
import obdebex.ground_multiplatform.generated.resources.notifications_v1_fully_up_to_date
import obdebex.ground_multiplatform.generated.resources.notifications_v1_key_issues_only
import obdebex.ground_multiplatform.generated.resources.notifications_v1_turned_off
import obdebex.ground_multiplatform.generated.resources.only_breaking_news
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class NotificationsDialogViewModel(
  val preferences: LocalPreferencesRepository,
  val logger: MultiplatformLogger,
  val userRemoteRepository: UserRemoteRepository,
  val stringProvider: StringProvider,
  val coroutineScopeProvider: MultiplatformCoroutines,
  private val multiplatformGrowthBook: MultiplatformGrowthBook,
  private val betaMembership: BetaMembership,
) : ViewModel() {

  /**
   * Starts as Loading and becomes Content once the first option list is built; it ends at Dismiss
   * or DismissWithoutSaving.
   */
  private val _uiState =
    MutableStateFlow<NotificationDialogUiState>(NotificationDialogUiState.Loading)
  val uiState: StateFlow<NotificationDialogUiState>
    get() = _uiState
  private var selectedFrequency = NotificationFrequency.ALL
  private var settingsV2Enabled: Boolean = false
  /**
   * Set by save() and never cleared here; while it is true, a pending rebuild in
   * notificationsSelected leaves Loading in place.
   */
  private var saving: Boolean = false

  init {
    // Read before the first selection so the initial options use the matching label set.
    settingsV2Enabled = isSettingsV2Enabled()
    // Runs the selection path with ALL, which also writes ALL as pnLevel into any stored user.
    notificationsSelected(selectedFrequency)
    viewModelScope.launch {
      // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
      multiplatformGrowthBook.growthBookStatusFlow.collect(SettingsFlowCollector(this@NotificationsDialogViewModel))
    }
  }

  // Rebuilds the option labels whenever the settings-v2 beta flag flips.
  private class SettingsFlowCollector(private val viewModel: NotificationsDialogViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
      onSettingChanged(value.orEmpty())
    }

    /**
     * The emitted value only acts as a trigger: the flag is re-read from betaMembership and
     * options are rebuilt only on an actual change, e.g. false to true switches ALL from
     * all_relevant_alerts to notifications_v1_fully_up_to_date.
     */
    private suspend fun onSettingChanged(settingKey: String) {
      val settingValue: Boolean = viewModel.isSettingsV2Enabled()
      if (settingValue != viewModel.settingsV2Enabled) {
        viewModel.settingsV2Enabled = settingValue
        viewModel.refreshOptions()
      }
    }
  }

  private suspend fun buildOption(
    frequency: NotificationFrequency,
    isSelected: Boolean,
  ): SelectionOption {
    val s = if (settingsV2Enabled) {
      when (frequency) {
        NotificationFrequency.ALL -> Res.string.notifications_v1_fully_up_to_date
        NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> Res.string.notifications_v1_aware
        NotificationFrequency.BREAKING_NEWS -> Res.string.notifications_v1_key_issues_only
        NotificationFrequency.NEVER -> Res.string.notifications_v1_turned_off
      }
    } else {
      when (frequency) {
        NotificationFrequency.ALL -> Res.string.all_relevant_alerts
        NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> Res.string.breaking_news_and_updates
        NotificationFrequency.BREAKING_NEWS -> Res.string.only_breaking_news
        NotificationFrequency.NEVER -> Res.string.no_notifications
      }
    }

    // The id is the enum's string form, the same text notificationsSelected stores as pnLevel.
    return SelectionOption(
      id = frequency.toString(),
      text = stringProvider.getString(s),
      isSelected = isSelected,
    )
  }

  private suspend fun buildOptions(
    selectedFrequency: NotificationFrequency,
  ): List<SelectionOption> {
    val options = mutableListOf<SelectionOption>()

    // Yields one option per enum entry in declaration order, with exactly one marked selected; the
    // exhaustive when blocks above cover four entries, so there are four options.
    NotificationFrequency.entries.forEach { frequency ->
      val isSelected = frequency == selectedFrequency
      options.add(
        buildOption(frequency, isSelected),
      )
    }

    return options
  }

  /**
   * For example, BREAKING_NEWS_AND_UPDATES is logged as Updates.
   */
  fun toAnalyticsLabel(selectedType: NotificationFrequency): String {
    return when (selectedType) {
      NotificationFrequency.ALL -> "All"
      NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> "Updates"
      NotificationFrequency.BREAKING_NEWS -> "Breaking"
      NotificationFrequency.NEVER -> "None"
    }
  }

  /**
   * Does not undo the pnLevel already written to preferences by notificationsSelected.
   */
  fun cancelSelection() {
    logger.logAmplitudeEvent(
      "Onboarding-Notification",
      persistentMapOf("Granted" to "Decline"),
    )
    _uiState.update {
      NotificationDialogUiState.DismissWithoutSaving
    }
  }

  fun isSettingsV2Enabled(): Boolean = betaMembership.settingsV2Enabled()

  private suspend fun refreshOptions() {
    val options = buildOptions(selectedFrequency).toImmutableList()
    // Only an existing Content state is replaced, so a flag change during Loading or after
    // dismissal leaves the state as it is.
    _uiState.update { value ->
      if (value is NotificationDialogUiState.Content) {
        return@update NotificationDialogUiState.Content(options)
      }

      return@update value
    }
  }

  fun notificationsSelected(selectedType: NotificationFrequency) {
    selectedFrequency = selectedType
    // Missing or unparsable user JSON skips the write, but the options are still rebuilt below.
    preferences.getString("user")?.getAuthUserFromString(Json)?.let { curUser ->
      val updatedUser = curUser.copy(pnLevel = selectedFrequency.toString())
      preferences.setString(
        "user",
        Json.encodeToString(updatedUser),
      )
    }

    viewModelScope.launch {
      val options = buildOptions(selectedFrequency).toImmutableList()
      // Loading becomes Content only before save() has started; Dismiss states are never replaced.
      _uiState.update { value ->
        if (value is NotificationDialogUiState.Content ||
          (value is NotificationDialogUiState.Loading && !saving)
        ) {
          return@update NotificationDialogUiState.Content(options)
        }

        return@update value
      }
    }
  }

  fun save() {
    saving = true
    _uiState.update {
      NotificationDialogUiState.Loading
    }
    logger.logAmplitudeEvent(
      "Onboarding-Notification",
      persistentMapOf("Preference" to toAnalyticsLabel(selectedFrequency)),
    )
    // Runs on the injected IO scope rather than viewModelScope.
    coroutineScopeProvider.io.launch {
      val result = runCatching {
        val body = UserUpdateBody()
        val userJson = preferences.getString("user")
        // Empty and unparsable JSON both fail the block with an exception that runCatching
        // captures.
        if (userJson.isEmpty()) {
          throw Exception("No user")
        }
        val user =
          userJson.getAuthUserFromString(Json)
            ?: throw Exception("Invalid user")
        // Sends the pnLevel already stored by notificationsSelected rather than reading
        // selectedFrequency directly.
        body.pnLevel = user.pnLevel
        userRemoteRepository.updateUser(body)
      }
      // Failure and success both end in Dismiss carrying the current selection, so a failed update
      // still closes the dialog.
      result.exceptionOrNull()?.let {
        _uiState.update {
          NotificationDialogUiState.Dismiss(selectedFrequency)
        }
      }
      result.onSuccess {
        _uiState.update {
          NotificationDialogUiState.Dismiss(selectedFrequency)
        }
      }
    }
  }
}
