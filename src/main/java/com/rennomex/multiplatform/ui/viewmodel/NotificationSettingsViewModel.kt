/*
 * Backs the notification settings screen. It loads the signed-in user's push level, sound, daily
 * update time, daily digest opt-out and interests into private fields, then publishes a fresh
 * Content snapshot through uiState after each change. displayUserProfile must run first, because
 * it fills the lateinit frequency and interests that refreshUiState and the setters read. Most
 * setters update a field, log an 'Alert-Manage' analytics event, send the change on the IO scope
 * and rebuild the UI state. From init the class also watches notification permission changes and
 * flag status, and it exposes snackbar messages as a nullable flow that the screen clears.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alerts_sound
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.no_notifications
import obdebex.ground_multiplatform.generated.resources.notification_frequency_updated
import obdebex.ground_multiplatform.generated.resources.notifications_v1_aware
import obdebex.ground_multiplatform.generated.resources.notifications_v1_fully_up_to_date
import obdebex.ground_multiplatform.generated.resources.notifications_v1_key_issues_only
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_menu
import obdebex.ground_multiplatform.generated.resources.turn_off_notifications
import obdebex.ground_multiplatform.generated.resources.updated
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.serialization.json.Json

class NotificationSettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    internal val userRemoteRepository: UserRemoteRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val followingRepository: FollowingRepository,
    private val configRepository: ConfigRepository,
    val permissionService: PermissionService,
    internal val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines
) : ViewModel() {

    // #region ---- STATIC FIELDS ----
    companion object {
        /**
         * These constants are still the ids of the SelectionOption entries built in
         * buildFrequencyOption and refreshUiState, and setOptionSelection matches incoming ids
         * against them, so changing a value changes that matching.
         */
        @Deprecated("Replaced by StringResources")
        const val ALL = "ALL"

        @Deprecated("Replaced by StringResources")
        const val UPDATES = "UPDATES"

        @Deprecated("Replaced by StringResources")
        const val BREAKING = "BREAKING"

        @Deprecated("Replaced by StringResources")
        const val NO = "NO"

        @Deprecated("Replaced by StringResources")
        const val TURN_OFF = "TURN_OFF"

        @Deprecated("Replaced by StringResources")
        const val SOUND = "SOUND"

        /**
         * Sent as the "View" attribute of every analytics event logged below.
         */
        @Deprecated("")
        const val NOTIFICATIONS_SCREEN_NAME = "Notifications"

        /**
         * Passed as the single key requested from the settings endpoints in displayUserProfile.
         */
        @Deprecated("")
        const val OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS = "optOutDailyDigestPNs"
    }
    // #endregion STATIC FIELDS


    // #region ---- FIELDS ----
    private val uiStateFlow: MutableStateFlow<NotificationSettingsUiState> =
        MutableStateFlow(NotificationSettingsUiState.Loading)

    /**
     * Set to true while a user-level save or an interest push toggle is running. Each job clears
     * it when it finishes, so the flag reflects whichever job ends last.
     */
    internal val refreshingFlow = MutableStateFlow(false)
    private val snackBarMessageFlow = MutableStateFlow<SnackBarMessage?>(null)
    /**
     * Seeded from betaMembership at construction, then recomputed each time the flag status flow
     * in init emits.
     */
    private val showV1TopBarFlow = MutableStateFlow(shouldShowTopBar())

    // Daily news update time, in minutes since midnight, or -1 for
    // disabled
    private var dailyUpdateTime = -1

    /**
     * Stays true unless the loaded settings report optOutDailyDigestPNs == true, so a failed or
     * missing settings fetch leaves the digest enabled.
     */
    private var theLast24Enabled = true

    // Falls back to the type-safe route argument when no plain "ACTION" entry exists
    private val action: String? = savedStateHandle.get<String>("ACTION")
        ?: runCatching {
            savedStateHandle.toRoute<ScreenRoutes.AlertsSettings>().action
        }.getOrNull()

    /**
     * Only saveSettings sets this. silentSave reads it to choose between the "updated" snackbar
     * and a log line.
     */
    private var hasUnsavedChanges = false

    /**
     * This field and interests are filled only by displayUserProfile. refreshUiState and the
     * setters read them unguarded, so they must not run before a profile load has succeeded.
     */
    private lateinit var notificationFrequency: NotificationFrequency
    private var soundEnabled = false
    private lateinit var interests: List<Interest>

    val showV1TopBar: StateFlow<Boolean> get() = showV1TopBarFlow.asStateFlow()
    val snackBarMessage: StateFlow<SnackBarMessage?> get() = snackBarMessageFlow.asStateFlow()
    val uiState: StateFlow<NotificationSettingsUiState> get() = uiStateFlow
    val isRefreshing: StateFlow<Boolean> get() = refreshingFlow.asStateFlow()

    /**
     * Each job holds the latest request of its kind. A new save cancels the previous job before
     * writing, which keeps only the newest snapshot in flight.
     */
    private var saveJob: Job? = null
    private var theLast24Job: Job? = null
    // #endregion FIELDS


    // #region ---- LIFECYCLE ----
    init {
        // Called before the subscription below is built. Nulls on changeEventFlow are dropped, and
        // only NOTIFICATIONS events are handled.
        permissionService.resetChangeFlow()
        permissionService
            .changeEventFlow
            .filterNotNull()
            .filter { it.permission == Permission.NOTIFICATIONS }
            .onEach { permissionChangeEvent ->
                if(permissionChangeEvent.state == PermissionState.GRANTED)
                    // A grant reloads everything from the server, so uiState passes through
                    // Loading again before new Content appears.
                    displayUserProfile()
                else {
                    // The denial counter is stored locally and read back by refreshUiState as
                    // permissionDialogCount for the screen.
                    val count = localPreferencesRepository.getInt("notifications_dialog_count", 0)
                    localPreferencesRepository.setInt(
                        "notifications_dialog_count",
                        count + 1
                    )
                    disableNotifications()

                    // Only a permanent denial shows the indefinite snackbar with an "open" action.
                    // A plain denial just refreshes the state.
                    if(permissionChangeEvent.state == PermissionState.DENIED_ALWAYS) {
                        snackBarMessageFlow.updateAndGet {
                            SnackBarMessage(
                                message = stringProvider.getString(
                                    Res.string.grant_notifications_from_phone
                                ),
                                action = stringProvider.getString(
                                    Res.string.open
                                ),
                                duration = SnackbarDuration.Indefinite
                            )
                        }
                    }
                }
            }.launchIn(viewModelScope)

        // isSettingsV2Enabled and shouldHideTheLast24 are re-read from betaMembership on every
        // refresh. Rebuilding the content here shows flag changes without a reload, but only once
        // the profile fields exist.
        growthBook.growthBookStatusFlow.onEach {
            showV1TopBarFlow.update {
                shouldShowTopBar()
            }

            if(::notificationFrequency.isInitialized && ::interests.isInitialized)
                refreshUiState()
        }.launchIn(viewModelScope)
    }
    // #endregion LIFECYCLE


    // #region ---- ACTIONS ----
    /**
     * Called when the opt-out of daily news updates preference changes.
     *
     * @param enabled Whether updates should be received every day.
     */
    fun setDailyNewsUpdate(enabled: Boolean) {
        // Enabling always resets the time to 480 minutes (08:00 AM). It also lifts NEVER to
        // BREAKING_NEWS_AND_UPDATES, because createDailyUpdateOption hides the daily option while
        // the frequency is NEVER.
        dailyUpdateTime = if (!enabled) {
            -1
        } else {
            notificationFrequency = if (notificationFrequency == NotificationFrequency.NEVER) {
                NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            } else notificationFrequency
            480
        }

        saveSettings()
        refreshUiState()
    }

    /**
     * The value is not validated or rounded here. It is stored in 15-minute slots, so 487 is saved
     * as slot 32 and comes back as 480 on the next load.
     */
    fun setDailyTime(minutesSinceMidnight: Int) {
        dailyUpdateTime = minutesSinceMidnight
        logDailyUpdateEvent()
        saveSettings()
        refreshUiState()
    }

    fun setInterestNotification(id: String, push: Boolean) {
        var selectedInterest: Interest? = null

        // Replaces the matching entry with a copy. If ids repeat, every match is updated and the
        // last one is persisted. If no id matches, nothing is sent or logged, but the UI still
        // refreshes.
        interests = interests.map { interest ->
            if(interest.id == id) {
                selectedInterest = interest.copy(push = push)
                selectedInterest
            }
            else
                interest
        }

        selectedInterest?.let { interest ->
            coroutines.io.launch {
                refreshingFlow.value = true

                if (push)
                    followingRepository.enablePush(interest.id, isSettingsV2Enabled())
                else
                    followingRepository.disablePush(interest.id, isSettingsV2Enabled())

                refreshingFlow.value = false
            }

            logInterestEvent(interest.name, push)
        }

        refreshUiState()
    }

    fun setOptionSelection(optionId: String) {
        // An unknown id leaves the frequency unchanged, yet the event is still logged, the
        // settings are saved and the "frequency updated" snackbar is shown.
        when(optionId) {
            NO -> notificationFrequency = NotificationFrequency.NEVER
            ALL -> notificationFrequency = NotificationFrequency.ALL
            UPDATES -> notificationFrequency = NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            BREAKING -> notificationFrequency = NotificationFrequency.BREAKING_NEWS
        }

        logFrequencyEvent()
        saveSettings()
        showFrequencyUpdatedMessage()
        refreshUiState()
    }

    fun setSound(enabled: Boolean) {
        soundEnabled = enabled
        logSoundEvent()
        saveSettings()
        refreshUiState()
    }

    /**
     * Written through the separate settings endpoint in saveTheLast24, which does not touch
     * refreshingFlow or hasUnsavedChanges.
     */
    fun setTheLast24(enabled: Boolean) {
        theLast24Enabled = enabled
        logTheLast24Event()
        saveTheLast24()
        refreshUiState()
    }

    fun showMessage(message: String) {
        snackBarMessageFlow.updateAndGet {
            SnackBarMessage(message = message)
        }
    }

    /**
     * Sends nothing itself, because each setter has already saved its change. It only reports
     * whether any user-level save happened during this ViewModel's life.
     */
    fun silentSave() {
        viewModelScope.launch {
            if (hasUnsavedChanges) {
                snackBarMessageFlow.updateAndGet {
                    SnackBarMessage(message = stringProvider.getString(Res.string.updated))
                }
            }
            else
                logger.logEvent("No changes to notifications")
        }
    }

    /**
     * Guards on the frequency only. interests is assigned in the same load step, so the two are
     * initialized together.
     */
    fun resume() {
        if (::notificationFrequency.isInitialized)
            refreshUiState()
    }

    fun disableNotifications() {
        refreshUiState()
    }

    fun refreshUiState() {
        viewModelScope.launch {
            // Permission is checked on every refresh, so a grant or revocation made outside the
            // app appears on the next resume.
            val hasNotificationsPermission = permissionService.checkPermission(
                Permission.NOTIFICATIONS
            )

            // The options are derived from the current fields each time rather than patched, so
            // the snapshot always matches the latest in-memory values.
            val options = buildFrequencyOptions(notificationFrequency)

            // The turn-off option is "selected" whenever notifications are not NEVER. The two
            // permission flags below mean "not yet granted" and "permanently denied".
            uiStateFlow.value = NotificationSettingsUiState.Content(
                options,
                interests,
                createDailyUpdateOption(dailyUpdateTime, notificationFrequency),
                SelectionOption(
                    TURN_OFF,
                    stringProvider.getString(Res.string.turn_off_notifications),
                    notificationFrequency != NotificationFrequency.NEVER
                ),
                SelectionOption(
                    SOUND,
                    stringProvider.getString(Res.string.alerts_sound),
                    soundEnabled
                ),
                theLast24Enabled,
                isSettingsV2Enabled(),
                shouldHideTheLast24(),
                hasNotificationsPermission != PermissionState.GRANTED,
                hasNotificationsPermission == PermissionState.DENIED_ALWAYS,
                permissionDialogCount = localPreferencesRepository.getInt(
                    "notifications_dialog_count", 0
                )
            )
        }
    }

    /**
     * A true argument turns notifications on at BREAKING_NEWS_AND_UPDATES, and false sets NEVER.
     * The caller's previous level is not restored.
     */
    fun turnOffNotification(on: Boolean) {
        notificationFrequency = if (on) NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            else NotificationFrequency.NEVER

        logFrequencyEvent()
        saveSettings()
        showFrequencyUpdatedMessage()
        refreshUiState()
    }

    fun clearSnackMessages() {
        snackBarMessageFlow.updateAndGet {
            null
        }
    }

    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    fun askNotificationPermission(askNotificationPermissionCount: Int) {
        // Counts 0 to 2 show the system request. From 3 onward the app settings page opens
        // instead. For example, a count of 3 goes straight to settings.
        if (askNotificationPermissionCount < 3) {
            viewModelScope.launch {
                permissionService.providePermission(Permission.NOTIFICATIONS)
            }
        }
        else {
            openNotificationPermissionSettings()
        }
    }

    fun displayUserProfile() {
        coroutines.io.launch {
            // Loading is published first. Any throw in the block, including JSON decoding or the
            // user and interest requests, replaces it with the Error state.
            uiStateFlow.value = NotificationSettingsUiState.Loading

            try {
                // With no stored "user" entry the block is skipped, and refreshUiState runs with
                // whatever fields were already set.
                localPreferencesRepository.getStringOrNull(
                    "user"
                )?.let { json ->
                    val user = Json.decodeFromString<AuthUser>(json)
                    val userDto = userRemoteRepository.getUser(user.userId)
                    val interestObjects = followingRepository.getDefaultInterests(isSettingsV2Enabled()).interests

                    // A failing settings request is tolerated; the defaults are used then
                    val settings = runCatching {
                        if (isSettingsV2Enabled())  {
                            userRemoteRepository.getNotificationSettingsV7(
                                listOf(OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS)
                            )
                        }
                        else
                            userRemoteRepository.getUserSettings(
                                listOf(OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS)
                            )
                    }.getOrNull()

                    // The server's level is used only when no ACTION was supplied. Any action
                    // value forces BREAKING_NEWS.
                    notificationFrequency = resolveFrequency(
                        NotificationFrequency.fromString(userDto.pnLevel),
                        action
                    )

                    // The daily time comes from the locally stored user in 15-minute slots. For
                    // example, 32 × 15 = 480 minutes, which displays as 08:00 AM; a negative slot
                    // means disabled.
                    dailyUpdateTime = if(user.pnDailyTime >= 0)
                        user.pnDailyTime * 15
                    else -1

                    // Sound is reported off whenever notifications are NEVER, whatever the server
                    // holds.
                    soundEnabled =
                        notificationFrequency != NotificationFrequency.NEVER &&
                                userDto.pnSound

                    theLast24Enabled = !(settings?.optOutDailyDigestPNs == true)

                    interests = interestObjects.map {
                        it.toInterest()
                    }
                }

                refreshUiState()
            }
            catch (e: Throwable) {
                uiStateFlow.value = NotificationSettingsUiState.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(
                        Res.string.something_went_wrong_menu
                    ),
                    subtext = stringProvider.getString(
                        Res.string.please_restart_try_later
                    )
                )
            }
        }
    }

    /**
     * Runs the config lookup on the IO context and passes false as its only argument.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(false)
    }
    // #endregion ACTIONS


    // #region ---- PRIVATE: METHODS ----
    private fun shouldShowTopBar() = betaMembership.updateTopNavigation()

    private fun logTheLast24Event() {
        val attrs = persistentMapOf(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "TheLast24",
            "Value" to if (theLast24Enabled) "On" else "Off"
        )

        logger.logAmplitudeEvent(
            "Alert-Manage",
            attrs
        )
    }

    private fun logSoundEvent() {
        val attrs = persistentMapOf(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "Sound",
            "Value" to if (soundEnabled) "On" else "Off"
        )

        logger.logAmplitudeEvent(
            "Alert-Manage",
            attrs
        )
    }

    private fun logInterestEvent(interestName: String, value: Boolean) {
        val attrs = persistentMapOf(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to " Interest-${interestName}",
            "Value" to if (value) "On" else "Off"
        )

        logger.logAmplitudeEvent(
            "Alert-Manage",
            attrs
        )
    }

    private fun logFrequencyEvent() {
        // The when is exhaustive over NotificationFrequency, so adding an entry requires a label
        // here.
        val value = when(notificationFrequency) {
            NotificationFrequency.ALL -> "All"
            NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> "Updates"
            NotificationFrequency.BREAKING_NEWS -> "Breaking"
            NotificationFrequency.NEVER -> "None"
        }

        val attrs = persistentMapOf(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "Frequency",
            "Value" to value
        )

        logger.logAmplitudeEvent(
            "Alert-Manage",
            attrs
        )
    }

    private fun logDailyUpdateEvent() {
        val attrs = persistentMapOf(
            "View" to NOTIFICATIONS_SCREEN_NAME,
            "Option" to "DailyUpdate",
            "Value" to if (dailyUpdateTime >= 0) "On" else "Off"
        )

        logger.logAmplitudeEvent(
            "Alert-Manage",
            attrs
        )
    }

    private fun shouldHideTheLast24(): Boolean {
        return betaMembership.hideTheLast24()
    }
    // #endregion PRIVATE: METHODS


    // #region ---- PRIVATE: ROUTINE METHODS ----
    private fun showFrequencyUpdatedMessage() {
        viewModelScope.launch {
            snackBarMessageFlow.updateAndGet {
                SnackBarMessage(message = stringProvider.getString(Res.string.notification_frequency_updated))
            }
        }
    }

    private suspend fun buildFrequencyOptions(selectedFrequency: NotificationFrequency): List<SelectionOption> =
        buildList {
            // Options follow the declaration order of NotificationFrequency with NEVER dropped.
            // Exactly one option is selected unless the frequency is NEVER, in which case none is.
            NotificationFrequency.entries
                // NEVER is covered by the separate turn-off option
                .filter { it != NotificationFrequency.NEVER }
                .forEach {
                    val selected = it == selectedFrequency
                    add(buildFrequencyOption(it, selected))
                }
        }

    private suspend fun buildFrequencyOption(
        notificationFrequency: NotificationFrequency,
        selected: Boolean
    ): SelectionOption {
        return when (notificationFrequency) {
            NotificationFrequency.ALL -> { SelectionOption(
                ALL,
                stringProvider.getString(Res.string.notifications_v1_fully_up_to_date),
                selected
            ) }
            NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> { SelectionOption(
                UPDATES,
                stringProvider.getString(Res.string.notifications_v1_aware),
                selected
            ) }
            NotificationFrequency.BREAKING_NEWS -> { SelectionOption(
                BREAKING,
                stringProvider.getString(Res.string.notifications_v1_key_issues_only),
                selected
            ) }
            // Needed for the exhaustive when. buildFrequencyOptions never passes NEVER, so this
            // branch is not reached from there.
            NotificationFrequency.NEVER -> { SelectionOption(
                NO,
                stringProvider.getString(Res.string.no_notifications),
                selected
            )}
        }
    }

    internal fun isSettingsV2Enabled(): Boolean = betaMembership.settingsV2Enabled()

    private fun resolveFrequency(frequencyRaw: NotificationFrequency, action: String?): NotificationFrequency {
        return if(action != null)
            NotificationFrequency.BREAKING_NEWS
        else frequencyRaw
    }

    private fun saveSettings() {
        // The fields are captured before launching, so the job sends this snapshot even if the
        // fields change while it waits.
        val freq = notificationFrequency
        val sound = soundEnabled
        val updateTime = dailyUpdateTime

        refreshingFlow.value = true
        hasUnsavedChanges = true

        val updateUser = UserUpdateBody().apply {
            pnLevel = freq.toString()
            pnSound = sound
            pnDailyTime = if(updateTime >= 0)
                // Integer division into 15-minute slots: 495 becomes 33, 490 becomes 32 (losing 10
                // minutes), and -1 stays -1 for disabled.
                updateTime / 15
            else
                -1
        }

        val previousJob = saveJob
        saveJob = coroutines.io.launch {
            // The earlier job is cancelled from inside the new one, just before the write. If the
            // earlier job is cancelled, its own reset of refreshingFlow is skipped, and this job
            // clears the flag when done.
            previousJob?.cancel()
            userRemoteRepository.updateUser(updateUser)
            refreshingFlow.value = false
        }
    }

    private fun saveTheLast24() {
        val newValue = theLast24Enabled
        val previousJob = theLast24Job
        // The enabled flag is inverted into the opt-out field, so enabling sends
        // optOutDailyDigestPNs = false.
        theLast24Job = coroutines.io.launch {
            previousJob?.cancel()
            userRemoteRepository.updateUserSettings(
                UserSettingsUpdateBody(optOutDailyDigestPNs = !newValue)
            )
        }
    }

    private fun formatTwoDigits(x: Int): String {
        // Left-pads single digits, so 5 becomes "05" and 30 stays "30".
        return if (x >= 10) x.toString() else "0$x"
    }

    private fun formatHour12(x: Int): String {
        return when {
            // Hour 0 (midnight) displays as "12"; other single digits are zero-padded, so 6
            // becomes "06".
            x == 0 -> "12"
            x >= 10 -> x.toString()
            else -> "0$x"
        }
    }

    /**
     * 13 to 23 map to 1 to 11, while 12 stays 12 and 0 stays 0. formatHour12 then shows 0 as "12".
     */
    private fun to12Hour(hour: Int): Int = if (hour > 12) hour - 12 else hour

    private fun amPmMarker(hour: Int): String = if (hour >= 12) "PM" else "AM"

    /**
     * The option is disabled, with minutes -1 and empty text, when the time is negative or the
     * frequency is NEVER. For example, 1110 minutes gives hour 18, shown as 6, minute 30 and PM,
     * producing "06:30 PM".
     */
    private fun createDailyUpdateOption(dailyNewsUpdateMinutes: Int, frequency: NotificationFrequency): DailyUpdateOption {
        return if (dailyNewsUpdateMinutes >= 0 &&
            frequency != NotificationFrequency.NEVER) {
            val hour = dailyNewsUpdateMinutes / 60
            val twelveHour = to12Hour(hour)
            val minute = dailyNewsUpdateMinutes % 60
            val amPmMarker = amPmMarker(hour)

            DailyUpdateOption(
                true,
                dailyNewsUpdateMinutes,
                "${formatHour12(twelveHour)}:${formatTwoDigits(minute)} $amPmMarker"
            )
        }
        else {
            DailyUpdateOption(
                false,
                -1,
                ""
            )
        }
    }
    // #endregion PRIVATE: ROUTINE METHODS
}
