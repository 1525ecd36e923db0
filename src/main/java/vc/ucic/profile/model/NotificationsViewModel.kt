/*
 * Backs a notification settings screen: it loads the user's push level, sound flag, daily update
 * time and default interests into private fields, then publishes one Content state built from
 * those fields after every change. displayUserProfile must finish its assignments before the
 * setters, resume and disableNotifications are used, because publishUiState and
 * setInterestNotification read lateinit fields that only that load assigns. The frequency, daily,
 * sound and turn-off setters change a field, send the whole settings body through saveSettings on
 * the io scope and then publish at once. The screen therefore shows the local choice before the
 * remote call returns. isRefreshing tracks requests in flight, and hasChanges records whether any
 * save succeeded, for silentSave.
 */
package vc.ucic.profile.model

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsUiState
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import timber.log.Timber
import vc.ucic.profile.R as ProfileResources

class NotificationsViewModel(
    private val userRemoteRepositoryRepository: UserRemoteRepository,
    private val preferences: Preferences,
    private val stringProvider: StringProvider,
    private val followRepository: FollowingRepository,
    private val configRepository: ConfigRepository,
    private val logger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    /**
     * Assigned only by displayUserProfile when a user is given; reading it earlier throws
     * UninitializedPropertyAccessException, which publishUiState and setInterestNotification both
     * do.
     */
    private lateinit var interests: List<Interest>

    private val _uiState =
        MutableStateFlow<NotificationSettingsUiState>(NotificationSettingsUiState.Loading)

    /**
     * Exposes the same mutable flow through a read-only type, so only this class can emit states.
     */
    val uiState: StateFlow<NotificationSettingsUiState>
        get() = _uiState
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing.asStateFlow()

    /**
     * resume uses isInitialized on this field to tell whether a load has already run its
     * assignments.
     */
    private lateinit var notificationFrequency: NotificationFrequency
    private var soundEnabled = false
    /**
     * Becomes true only inside a successful save, and nothing here sets it back to false.
     */
    private var hasChanges = false

    /**
     * Minutes since midnight, with -1 meaning the daily update is off. The server stores quarter
     * hours, so loads multiply by 15 and saves divide by 15.
     */
    private var dailyUpdateMinutes = -1

    /**
     * Returns an enabled option only for a positive time while notifications are not NEVER.
     * Setting NEVER hides the daily time but keeps dailyUpdateMinutes. For example, 545 minutes
     * gives hour 9 and minute 5, shown as "09 : 05 AM".
     */
    private fun buildDailyUpdateOption(
        mNewsUpdateTimeMinutes: Int,
        frequency: NotificationFrequency
    ): DailyUpdateOption {
        if (mNewsUpdateTimeMinutes > 0 && frequency != NotificationFrequency.NEVER) {
            val hour = mNewsUpdateTimeMinutes / 60
            val minute = mNewsUpdateTimeMinutes % 60
            // The hour is shown on a 12-hour clock. For example, 780 minutes shows as "01 : 00 PM"
            // and 720 minutes as "12 : 00 PM".
            val suffix = amPmSuffix(hour)
            val formatted = "${padTimeComponent(if (hour % 12 == 0) 12 else hour % 12)} : ${padTimeComponent(minute)} $suffix"
            return DailyUpdateOption(true, mNewsUpdateTimeMinutes, formatted)
        }
        // The disabled option carries -1 and empty text whatever the stored minutes are.
        return DailyUpdateOption(false, -1, "")
    }

    /**
     * Any non-null action overrides the stored level. For example, a stored ALL plus an action
     * gives BREAKING_NEWS.
     */
    private fun resolveFrequency(
        frequency: NotificationFrequency,
        action: String?
    ): NotificationFrequency = if (action != null) {
        NotificationFrequency.BREAKING_NEWS
    } else {
        frequency
    }

    /**
     * Each option id is one of the companion constants that setOptionSelection matches, so a
     * tapped option maps back to the same frequency.
     */
    private fun buildSelectionOption(
        frequency: NotificationFrequency,
        isSelected: Boolean
    ): SelectionOption = when (frequency) {
        NotificationFrequency.ALL -> SelectionOption(
            id = ALL,
            text = stringProvider.getString(ProfileResources.string.all_relevant_alerts),
            isSelected = isSelected
        )

        NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> SelectionOption(
            id = UPDATES,
            text = stringProvider.getString(ProfileResources.string.breaking_news_and_updates),
            isSelected = isSelected
        )

        NotificationFrequency.BREAKING_NEWS -> SelectionOption(
            id = BREAKING,
            text = stringProvider.getString(ProfileResources.string.only_breaking_news),
            isSelected = isSelected
        )

        NotificationFrequency.NEVER -> SelectionOption(
            id = NO,
            text = stringProvider.getString(ProfileResources.string.no_notifications),
            isSelected = isSelected
        )
    }

    /**
     * NEVER is left out because the off state has its own turn-off option. Order follows the
     * enum's declaration order, and no option is selected when the frequency is NEVER.
     */
    private fun buildSelectionOptions(
        selectedFrequency: NotificationFrequency
    ): List<SelectionOption> = NotificationFrequency.entries
        .filterNot { it == NotificationFrequency.NEVER }
        .map { frequency ->
            buildSelectionOption(
                frequency = frequency,
                isSelected = frequency == selectedFrequency
            )
        }

    /**
     * Pads single digits, so 5 becomes "05" and 12 stays "12".
     */
    private fun padTimeComponent(time: Int): String =
        if (time < 10) "0$time" else "$time"

    /**
     * Expects a 24-hour hour: 0 to 11 give AM, and 12 and above give PM.
     */
    private fun amPmSuffix(hour: Int): String =
        if (hour >= 12) "PM" else "AM"

    /**
     * The guard stops a resume before the first load from throwing on the uninitialized fields.
     */
    fun resume() {
        if (this::notificationFrequency.isInitialized) {
            publishUiState()
        }
    }

    /**
     * The body is built from the fields at call time, before the launch, so later changes do not
     * alter a request already built.
     */
    private fun saveSettings() {
        _isRefreshing.value = true
        // hasChanges is set only once a request succeeds, so silentSave shows its toast only
        // after a save that went through.

        val request = UserUpdateBody().apply {
            pnLevel = notificationFrequency.toString()
            pnSound = soundEnabled
            pnDailyTime =
                if (dailyUpdateMinutes >= 0) {
                    // Converts to quarter hours with integer division: 480 gives 32, and 490 also
                    // gives 32.
                    dailyUpdateMinutes / 15
                } else {
                    -1
                }
        }
        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepositoryRepository.updateUser(request)
            }.onFailure {
                logger.logEvent("Save settings failed with exception")
                _isRefreshing.value = false
            }.onSuccess { user ->
                hasChanges = true
                // The cached user is copied only if one exists; otherwise updateUser receives
                // null. A null daily time from the response is stored as 0.
                val current = preferences.user
                val updated = current?.copy(
                    pnSound = user.pnSound,
                    pnLevel = user.pnLevel,
                    topFeedEdition = user.topFeedEdition,
                    pnDailyTime = user.pnDailyTime ?: 0
                )

                preferences.updateUser(updated)
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Only republishes the current state and changes no field.
     */
    fun disableNotifications() {
        publishUiState()
    }

    /**
     * Asynchronously loads and applies the user's profile and default interests.
     *
     * Sets the loading UI state first. When a user is given, fetches the remote user and then
     * the default interests, maps the push level and the daily time, derives whether sound
     * should be enabled (never enabled when push level is NEVER) and converts the returned
     * interests to local models. Publishes the updated UI state on success, or emits an Error
     * UI state with an icon and messages on failure.
     */
    fun displayUserProfile(user: AuthUser?, action: String?) {
        // The whole load runs on the io scope, and Loading is emitted first so a reload clears the
        // earlier Content or Error.
        coroutineScopeProvider.io.launch {
            _uiState.value = NotificationSettingsUiState.Loading

            runCatching {
                // With a null user, nothing is loaded, but the next step still publishes. That
                // publish reads the uninitialized lateinit fields, and its exception leads to the
                // Error state.
                if (user != null) {
                    val userDto = userRemoteRepositoryRepository.getUser(user.userId)
                    val defaultInterests = followRepository.getDefaultInterests()

                    // The level comes from the remote user, but resolveFrequency may replace it
                    // with BREAKING_NEWS.
                    notificationFrequency = resolveFrequency(
                        NotificationFrequency.fromString(userDto.pnLevel),
                        action
                    )

                    // The daily time is read from the AuthUser argument, not from the fetched
                    // user: 32 quarter hours becomes 480 minutes, and a negative value becomes -1.
                    dailyUpdateMinutes =
                        if (user.pnDailyTime >= 0) {
                            user.pnDailyTime * 15
                        } else {
                            -1
                        }
                    // Sound is forced off for NEVER even when the server reports it as on.
                    soundEnabled =
                        notificationFrequency != NotificationFrequency.NEVER && userDto.pnSound

                    interests = defaultInterests.interests.map { interest ->
                        interest.toInterest()
                    }
                }
            }.mapCatching {
                // mapCatching catches an exception from publishing as well, so it also ends in the
                // Error state below.
                publishUiState()
            }.onFailure {
                _uiState.value = NotificationSettingsUiState.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(ProfileResources.string.something_went_wrong_menu),
                    subtext = stringProvider.getString(ProfileResources.string.please_restart_try_later)
                )
            }
        }
    }

    /**
     * Runs the config fetch in the io scope's context and suspends the caller until it returns.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.io.coroutineContext) {
        configRepository.getConfig(false)
    }

    fun setInterestNotification(id: String, enabled: Boolean) {
        // An unknown id makes no remote call and logs nothing, but the state is still republished.
        val interest = interests.find { it.id == id }

        interest?.let { interestEntry ->
            interestEntry.push = enabled
            coroutineScopeProvider.io.launch {
                _isRefreshing.value = true
                if (enabled) {
                    followRepository.enablePush(interestEntry.id)
                } else {
                    followRepository.disablePush(interestEntry.id)
                }
                _isRefreshing.value = false
            }
            logInterestEvent(interestEntry.name, enabled)
        }

        publishUiState()
    }

    /**
     * An unknown id leaves the frequency unchanged, yet the event is still logged and the settings
     * are still saved.
     */
    fun setOptionSelection(optionId: String) {
        when (optionId) {
            NO -> {
                notificationFrequency = NotificationFrequency.NEVER
            }

            UPDATES -> {
                notificationFrequency = NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            }

            ALL -> {
                notificationFrequency = NotificationFrequency.ALL
            }

            BREAKING -> {
                notificationFrequency = NotificationFrequency.BREAKING_NEWS
            }
        }

        logFrequencyEvent()
        saveSettings()
        publishUiState()
    }

    /**
     * A toast appears only after at least one successful save and only with a non-null context.
     * The application context is used so the toast does not hold the caller's context.
     */
    fun silentSave(context: Context?) {
        when {
            !hasChanges -> Timber.d("No changes to notifications")
            context != null -> Toast.makeText(
                context.applicationContext,
                ProfileResources.string.updated,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun setDailyNewsUpdate(enabled: Boolean) {
        // Disabling stores -1, which saveSettings sends as -1 unchanged.
        if (!enabled) {
            dailyUpdateMinutes = -1
        } else {
            // NEVER would hide the daily option in buildDailyUpdateOption, so enabling also turns
            // notifications back on.
            if (notificationFrequency == NotificationFrequency.NEVER) {
                notificationFrequency = NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            }
            // Default to 8 AM (480 minutes)
            dailyUpdateMinutes = 480
        }
        saveSettings()
        publishUiState()
    }

    /**
     * Expects minutes since midnight; saveSettings sends the value divided by 15.
     */
    fun setDailyTime(time: Int) {
        dailyUpdateMinutes = time
        logDailyUpdateEvent()
        saveSettings()
        publishUiState()
    }

    fun setSound(enabled: Boolean) {
        soundEnabled = enabled
        logSoundEvent()
        saveSettings()
        publishUiState()
    }

    /**
     * true means notifications stay on, matching the turn-off option, which is selected whenever
     * the level is not NEVER. Turning on always picks BREAKING_NEWS_AND_UPDATES and drops the
     * earlier level.
     */
    fun turnOffNotification(enabled: Boolean) {
        notificationFrequency = if (enabled) {
            NotificationFrequency.BREAKING_NEWS_AND_UPDATES
        } else {
            NotificationFrequency.NEVER
        }
        logFrequencyEvent()
        saveSettings()
        publishUiState()
    }

    /**
     * Every analytics event here is "Alert-Manage" with View, Option and Value keys; a negative
     * time counts as Off.
     */
    private fun logDailyUpdateEvent() {
        val params = hashMapOf<String, String?>(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "DailyUpdate",
            "Value" to if (dailyUpdateMinutes < 0) "Off" else "On"
        )
        logger.logAmplitudeEvent("Alert-Manage", params.toImmutableMap())
    }

    private fun logFrequencyEvent() {
        val params = hashMapOf<String, String?>(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "Frequency"
        )
        // Reports the level already set by the caller, so each caller must assign
        // notificationFrequency before logging.
        val value = when (notificationFrequency) {
            NotificationFrequency.ALL -> "All"
            NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> "Updates"
            NotificationFrequency.BREAKING_NEWS -> "Breaking"
            NotificationFrequency.NEVER -> "None"
        }
        params["Value"] = value
        logger.logAmplitudeEvent("Alert-Manage", params.toImmutableMap())
    }

    private fun logInterestEvent(name: String, enabled: Boolean) {
        val params = hashMapOf<String, String?>(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to " Interest-$name",
            "Value" to if (enabled) "On" else "Off"
        )
        logger.logAmplitudeEvent("Alert-Manage", params.toImmutableMap())
    }

    private fun logSoundEvent() {
        val params = hashMapOf<String, String?>(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "Sound",
            "Value" to if (soundEnabled) "On" else "Off"
        )
        logger.logAmplitudeEvent("Alert-Manage", params.toImmutableMap())
    }

    /**
     * Needs notificationFrequency and interests to be initialized; callers reach it only after a
     * load or behind the resume guard.
     */
    private fun publishUiState() {
        val optionsList = buildSelectionOptions(notificationFrequency)
        val currentInterests = interests
        val dailyOption = buildDailyUpdateOption(dailyUpdateMinutes, notificationFrequency)

        val turnOff = SelectionOption(
            id = TURN_OFF,
            text = stringProvider.getString(ProfileResources.string.turn_off_notifications),
            isSelected = notificationFrequency != NotificationFrequency.NEVER
        )

        val sound = SelectionOption(
            id = SOUND,
            text = stringProvider.getString(ProfileResources.string.alerts_sound),
            isSelected = soundEnabled
        )

        // The permission banner shows whenever the preferences report notifications as disabled.
        val showBanner = !preferences.areNotificationsEnabled()
        // A missing count is read as 0.
        val dialogCounter = preferences.getIntProperty(
            "notifications_dialog_count",
            0
        )

        _uiState.value = NotificationSettingsUiState.Content(
            pushOptions = optionsList,
            followedInterests = currentInterests,
            dailyUpdate = dailyOption,
            turnOff = turnOff,
            notificationSound = sound,
            // This screen has no Last 24 item and keeps its own (V0) list.
            theLast24Enabled = false,
            showV1NotificationSettings = false,
            showTheLast24 = false,
            notificationPermissionMissing = showBanner,
            notificationPermissionDeniedAlways = false,
            permissionDialogCount = dialogCounter
        )
    }

    /**
     * The option ids are shared between the built SelectionOptions and setOptionSelection, so
     * renaming one breaks the mapping.
     */
    private companion object {
        const val NOTIFICATIONS_SCREEN_NAME = "Notifications"

        const val UPDATES = "UPDATES"

        const val BREAKING = "BREAKING"

        const val ALL = "ALL"

        const val NO = "NO"

        const val TURN_OFF = "TURN_OFF"

        const val SOUND = "SOUND"
    }
}
