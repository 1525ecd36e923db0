/*
 * Keeps the notification settings screen's state in private fields, fills them from the user,
 * followed-interest and settings endpoints, and maps them into a NotificationsContent for the UI.
 * getContent, or getCachedContentOrFetch once both lateinit fields are set, loads remote values
 * into the fields and then calls buildNotificationsContent. Each setter changes the same fields,
 * logs an analytics event, pushes the change on an IO coroutine and calls refreshContent so the
 * owner can rebuild. buildNotificationsContent and most setters read the lateinit fields, which
 * throw until getContent has assigned them.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.UserSettingsDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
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

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The owner supplies the current user, the snackbar and settings-dialog display, and
 * refreshContent, which this class calls after each local change.
 */
internal class SettingsNotificationsDelegate(
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val followingRepository: FollowingRepository,
    private val permissionService: PermissionService,
    private val stringProvider: StringProvider,
    private val multiplatformLogger: MultiplatformLogger,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
    private val getUser: () -> AuthUser?,
    private val showSnackBarMessage: (SnackBarMessage) -> Unit,
    private val showNotificationPermissionSettingsDialog: () -> Unit,
    internal val refreshContent: () -> Unit,
) {

    /**
     * Assigned only by getContent or by the setters; getCachedContentOrFetch checks isInitialized
     * on this field and on interests.
     */
    private lateinit var notificationFrequency: NotificationFrequency
    private lateinit var interests: List<Interest>
    /**
     * Set to false on load whenever the level is NEVER, whatever the stored sound flag says.
     */
    private var soundEnabled: Boolean = false
    /**
     * Stays true unless the loaded settings explicitly carry an opt-out of true.
     */
    private var theLast24Enabled: Boolean = true
    /**
     * Minutes after midnight, with -1 meaning the daily update is off; for example 480 is 08:00.
     */
    private var dailyUpdateMinutes: Int = -1
    /**
     * Holds the latest updateUser coroutine so that the next sync can cancel it.
     */
    private var pendingSaveJob: Job? = null
    private var pendingTheLast24Job: Job? = null
    /**
     * When non-null, resolveFrequency replaces the loaded level with BREAKING_NEWS.
     */
    private var pendingAction: String? = null

    internal val json =
        Json {
            ignoreUnknownKeys = true
        }

    private companion object {
        /**
         * The same key is requested from both settings endpoints and read back as
         * optOutDailyDigestPNs.
         */
        const val OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS = "optOutDailyDigestPNs"
        /**
         * Values below this get a leading zero, so 5 becomes "05".
         */
        const val TWO_DIGIT_TIME_THRESHOLD = 10
        /**
         * Once the stored dialog count reaches this, askNotificationPermission opens the system
         * settings page instead of asking again.
         */
        const val MAX_PERMISSION_DIALOG_COUNT = 2
        const val HOURS_IN_HALF_DAY = 12
        const val MINUTES_PER_HOUR = 60
        /**
         * The server stores the daily time in 15-minute steps; the fields here hold plain minutes.
         */
        const val DAILY_TIME_INTERVAL_MINUTES = 15

        const val ALL = "ALL"
        const val UPDATES = "UPDATES"
        const val BREAKING = "BREAKING"
        const val NO = "NO"
        const val SOUND = "SOUND"
        const val TURN_OFF = "TURN_OFF"
        /**
         * 8 × 60 = 480 minutes, shown as 08:00 AM.
         */
        const val DEFAULT_DAILY_UPDATE_TIME_MINUTES = 8 * MINUTES_PER_HOUR
        const val NOTIFICATIONS_SCREEN_NAME = "Notifications"
    }

    /**
     * permissionDialogCount is the preference value that observePermissionChanges increments after
     * each non-granted result. At 2 or more the settings page opens right away; below that the
     * permission request runs in the given scope.
     */
    fun askNotificationPermission(
        permissionDialogCount: Int,
        scope: CoroutineScope,
    ) {
        if (permissionDialogCount >= MAX_PERMISSION_DIALOG_COUNT) {
            permissionService.openSettingPage(Permission.NOTIFICATIONS)
        } else {
            scope.launch {
                permissionService.providePermission(Permission.NOTIFICATIONS)
            }
        }
    }

    /**
     * Maps hours 13–23 to 1–11, for example 15 to 3; 12 stays 12 and 0 stays 0, which formatHour12
     * then shows as "12".
     */
    fun to12HourClock(updateTimeHour: Int) =
        if (updateTimeHour > HOURS_IN_HALF_DAY) {
            updateTimeHour - HOURS_IN_HALF_DAY
        } else {
            updateTimeHour
        }

    /**
     * The permission state is read again on each call. notificationPermissionMissing is true for
     * any state other than GRANTED, including DENIED_ALWAYS, and the turn-off option counts as
     * selected while the level is anything but NEVER.
     */
    suspend fun buildNotificationsContent(): UiStateSettings.NotificationsContent {
        val permission =
            permissionService
                .checkPermission(Permission.NOTIFICATIONS)
        return UiStateSettings.NotificationsContent(
            pushOptions = buildFrequencyOptions(
                notificationFrequency,
            ),
            followedInterests = interests,
            dailyUpdate = buildDailyUpdateOption(
                dailyUpdateMinutes,
                notificationFrequency,
            ),
            turnOff =
                SelectionOption(
                    TURN_OFF,
                    stringProvider.getString(Res.string.turn_off_notifications),
                    notificationFrequency != NotificationFrequency.NEVER,
                ),
            notificationSound = SelectionOption(SOUND, stringProvider.getString(Res.string.alerts_sound), soundEnabled),
            theLast24Enabled = theLast24Enabled,
            showTheLast24 = isHideTheLast24Enabled(),
            notificationPermissionDeniedAlways = permission == PermissionState.DENIED_ALWAYS,
            notificationPermissionMissing =
                permission != PermissionState.GRANTED,
            permissionDialogCount =
                localPreferencesRepository.getInt(
                    "notifications_dialog_count",
                    defValue = 0,
                ),
        )
    }

    /**
     * A negative minute count or a NEVER level gives a disabled option. Otherwise, for 870
     * minutes, the hour is 14 and the minute is 30, 14 becomes 2, and the display is "02:30 PM"; 0
     * minutes gives "12:00 AM".
     */
    fun buildDailyUpdateOption(
        mNewsUpdateTimeMinutes: Int,
        frequency: NotificationFrequency,
    ): DailyUpdateOption =
        if (mNewsUpdateTimeMinutes < 0 ||
            frequency == NotificationFrequency.NEVER
        ) {
            DailyUpdateOption(
                isEnabled = false,
                selectedTime = -1,
                selectedTimeDisplay = "",
            )
        } else {
            val hour = mNewsUpdateTimeMinutes / MINUTES_PER_HOUR
            val minuteOfHour = mNewsUpdateTimeMinutes % MINUTES_PER_HOUR

            DailyUpdateOption(
                isEnabled = true,
                selectedTime = mNewsUpdateTimeMinutes,
                selectedTimeDisplay =
                    formatHour12(
                        to12HourClock(hour),
                    ) + ":" + formatMinutes(minuteOfHour) + " " + amPmMarker(
                        hour,
                    ),
            )
        }

    /**
     * Any non-null action forces BREAKING_NEWS, whatever level the server returned.
     */
    fun resolveFrequency(
        frequency: NotificationFrequency,
        action: String?,
    ): NotificationFrequency =
        if (action != null
        ) {
            NotificationFrequency.BREAKING_NEWS
        } else {
            frequency
        }

    suspend fun buildSelectionOption(
        frequency: NotificationFrequency,
        isSelected: Boolean,
    ): SelectionOption {
        // These ids are the same constants that setOptionSelection maps back to a level.
        val (id, label) = when (frequency) {
            NotificationFrequency.ALL ->
                ALL to stringProvider
                    .getString(Res.string.notifications_v1_fully_up_to_date)

            NotificationFrequency.BREAKING_NEWS_AND_UPDATES ->
                UPDATES to stringProvider
                    .getString(Res.string.notifications_v1_aware)

            NotificationFrequency.BREAKING_NEWS ->
                BREAKING to stringProvider
                    .getString(Res.string.notifications_v1_key_issues_only)

            NotificationFrequency.NEVER ->
                NO to stringProvider
                    .getString(Res.string.no_notifications)
        }

        return SelectionOption(
            id = id,
            text = label,
            isSelected = isSelected,
        )
    }

    /**
     * Options follow the enum's declaration order; NEVER is left out because the off state is
     * shown through the separate turn-off option.
     */
    suspend fun buildFrequencyOptions(selectedFrequency: NotificationFrequency): List<SelectionOption> =
        NotificationFrequency.entries
            .filterNot {
                it ==
                    NotificationFrequency.NEVER
            }
            .map { frequency ->
                buildSelectionOption(
                    frequency,
                    isSelected = frequency == selectedFrequency,
                )
            }

    /**
     * Both lateinit fields must be set for the in-memory state to be reused; otherwise everything
     * is fetched again.
     */
    suspend fun getCachedContentOrFetch(): UiStateSettings =
        if (this::notificationFrequency.isInitialized && this::interests.isInitialized) {
            buildNotificationsContent()
        } else {
            getContent()
        }

    suspend fun getContent(): UiStateSettings {
        val user = getUser()
        // Without a user, the error state is returned before any network call.
        if (user == null) {
            return UiStateSettings.Error(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = stringProvider.getString(Res.string.something_went_wrong_menu),
                subtext = stringProvider.getString(Res.string.please_restart_try_later),
            )
        }
        // A failure in getUser or getDefaultInterests lands in the catch below, before any field
        // is assigned, so earlier values stay as they were.
        return try {
            val userDto = userRemoteRepository.getUser(user.userId)
            val followingDto = followingRepository.getDefaultInterests(isSettingsV2Enabled())

            val settingsDto: UserSettingsDTO? =
                runCatching {
                    if (isSettingsV2Enabled()) {
                        userRemoteRepository
                            .getNotificationSettingsV7(
                                listOf(OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS),
                            )
                    } else {
                        userRemoteRepository.getUserSettings(
                            listOf(OPT_OUT_DAILY_DIGEST_PUSH_SETTINGS),
                        )
                    }
                }.getOrNull()

            // The level is assigned first because the soundEnabled line below depends on it.
            notificationFrequency =
                resolveFrequency(
                    NotificationFrequency.fromString(userDto.pnLevel),
                    pendingAction,
                )
            // The daily time is stored as a count of 15-minute steps.
            dailyUpdateMinutes =
                if ((userDto.pnDailyTime?.toInt() ?: -1) >= 0) {
                    // For example, a stored 32 becomes 32 × 15 = 480 minutes; a null or negative
                    // value gives -1.
                    userDto.pnDailyTime?.toInt()?.times(
                        DAILY_TIME_INTERVAL_MINUTES,
                    ) ?: -1
                } else {
                    -1
                }
            soundEnabled =
                notificationFrequency != NotificationFrequency.NEVER && userDto.pnSound

            // A null settings object or a null field both count as enabled.
            theLast24Enabled = settingsDto?.optOutDailyDigestPNs != true
            interests = followingDto.interests.map { it.toInterest() }

            buildNotificationsContent()
        } catch (throwable: Throwable) {
            // Any error is logged and turned into the same error state that a missing user
            // produces.
            multiplatformLogger.logError(throwable, "failed to fetch notification settings")
            UiStateSettings.Error(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = stringProvider.getString(Res.string.something_went_wrong_menu),
                subtext = stringProvider.getString(Res.string.please_restart_try_later),
            )
        }
    }

    /**
     * 0 gives "12", 10 and above are printed as they are, and 1–9 are zero-padded, for example
     * "03".
     */
    fun formatHour12(time: Int): String =
        if (time == 0) {
            "12"
        } else if (time >= TWO_DIGIT_TIME_THRESHOLD) {
            time.toString()
        } else {
            "0$time"
        }

    fun formatMinutes(time: Int): String =
        if ((time) >= TWO_DIGIT_TIME_THRESHOLD) {
            time.toString()
        } else {
            "0$time"
        }

    /**
     * Takes the 24-hour value, so hour 12 gives PM and hour 0 gives AM.
     */
    fun amPmMarker(updateTimeHour: Int) =
        if (updateTimeHour >=
            HOURS_IN_HALF_DAY
        ) {
            "PM"
        } else {
            "AM"
        }

    fun isHideTheLast24Enabled() = betaMembership.hideTheLast24()

    fun isSettingsV2Enabled() = betaMembership.settingsV2Enabled()

    /**
     * Sends the level, the sound flag and the daily time together, so every setter that changes
     * any of them resends all three. Minutes are divided back into 15-minute steps with integer
     * division: 480 becomes 32, and 490 also becomes 32. The body is built from the fields before
     * the launch, so later changes do not alter a request already queued.
     */
    fun syncDailyUpdateSettings() {
        val body =
            UserUpdateBody().apply {
                pnLevel = notificationFrequency.toString()
                pnSound = soundEnabled
                pnDailyTime =
                    if (dailyUpdateMinutes >=
                        0
                    ) {
                        dailyUpdateMinutes /
                            DAILY_TIME_INTERVAL_MINUTES
                    } else {
                        -1
                    }
            }
        // The new coroutine cancels the previous save if that one is still running, so overlapping
        // saves do not both continue.
        val previousSaveJob = pendingSaveJob
        pendingSaveJob =
            coroutineScopeProvider.io.launch {
                previousSaveJob?.cancel()
                userRemoteRepository.updateUser(body)
            }
    }

    fun syncTheLast24Setting() {
        // The flag is captured before the launch and sent inverted, as an opt-out.
        val enabled = theLast24Enabled
        val previousTheLast24Job = pendingTheLast24Job
        pendingTheLast24Job =
            coroutineScopeProvider.io.launch {
                previousTheLast24Job?.cancel()
                userRemoteRepository.updateUserSettings(
                    UserSettingsUpdateBody(optOutDailyDigestPNs = !enabled),
                )
            }
    }

    fun notifyFrequencyUpdated() {
        // The string lookup and the snackbar callback run in a coroutine on the main scope.
        coroutineScopeProvider.main.launch {
            showSnackBarMessage(
                SnackBarMessage(message = stringProvider.getString(Res.string.notification_frequency_updated)),
            )
        }
    }

    fun observePermissionChanges(scope: CoroutineScope) {
        // Only non-null events for the notification permission are handled. Any result other than
        // GRANTED increments the stored dialog count, which feeds the threshold in
        // askNotificationPermission, and then refreshes the content.
        permissionService.resetChangeFlow()
        permissionService.changeEventFlow
            .filterNotNull()
            .filter { it.permission == Permission.NOTIFICATIONS }
            .onEach { permissionChangedEvent ->
                when (permissionChangedEvent.state) {
                    PermissionState.GRANTED -> refreshContent()
                    else -> {
                        localPreferencesRepository.setInt(
                            "notifications_dialog_count",
                            localPreferencesRepository.getInt(
                                "notifications_dialog_count",
                                defValue = 0,
                            ) + 1,
                        )
                        refreshContent()
                        // DENIED_ALWAYS also shows the settings dialog when settings v2 is on;
                        // otherwise it shows a snackbar with an open action.
                        if (permissionChangedEvent.state == PermissionState.DENIED_ALWAYS) {
                            if (isSettingsV2Enabled()) {
                                showNotificationPermissionSettingsDialog()
                            } else {
                                showSnackBarMessage(
                                    SnackBarMessage(
                                        message = stringProvider.getString(
                                            Res.string
                                                .grant_notifications_from_phone,
                                        ),
                                        action = stringProvider.getString(Res.string.open),
                                    ),
                                )
                            }
                        }
                    }
                }
            }.launchIn(scope)
    }

    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    /**
     * The setters call this after updating dailyUpdateMinutes, so "On" and "Off" reflect the new
     * value.
     */
    fun logDailyUpdateEvent() {
        multiplatformLogger.logAmplitudeEvent(
            name = "Alert-Manage",
            properties =
                persistentMapOf(
                    "View" to NOTIFICATIONS_SCREEN_NAME,
                    "Option" to "DailyUpdate",
                    "Value" to if (dailyUpdateMinutes >= 0) "On" else "Off",
                ),
        )
    }

    /**
     * The when covers all four levels, and the logged value is the level just set by the caller.
     */
    fun logFrequencyEvent() {
        multiplatformLogger.logAmplitudeEvent(
            name = "Alert-Manage",
            properties =
                persistentMapOf(
                    "View" to NOTIFICATIONS_SCREEN_NAME,
                    "Option" to "Frequency",
                    "Value" to
                        when (notificationFrequency) {
                            NotificationFrequency.ALL -> "All"
                            NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> "Updates"
                            NotificationFrequency.BREAKING_NEWS -> "Breaking"
                            NotificationFrequency.NEVER -> "None"
                        },
                ),
        )
    }

    fun logInterestEvent(name: String, enabled: Boolean) {
        multiplatformLogger.logAmplitudeEvent(
            name = "Alert-Manage",
            properties =
                persistentMapOf(
                    "View" to NOTIFICATIONS_SCREEN_NAME,
                    "Option" to " Interest-$name",
                    "Value" to if (enabled) "On" else "Off",
                ),
        )
    }

    fun logTheLast24Event() {
        multiplatformLogger.logAmplitudeEvent(
            name = "Alert-Manage",
            properties =
                persistentMapOf(
                    "View" to NOTIFICATIONS_SCREEN_NAME,
                    "Option" to "TheLast24",
                    "Value" to if (theLast24Enabled) "On" else "Off",
                ),
        )
    }

    /**
     * Enabling from NEVER raises the level to BREAKING_NEWS_AND_UPDATES, because
     * buildDailyUpdateOption shows the daily update as disabled while the level is NEVER. Enabling
     * always resets the time to 480 minutes and does not restore an earlier choice.
     */
    fun setDailyNewsUpdate(enabled: Boolean) {
        if (!enabled) {
            dailyUpdateMinutes = -1
        } else {
            if (notificationFrequency == NotificationFrequency.NEVER) {
                notificationFrequency =
                    NotificationFrequency
                        .BREAKING_NEWS_AND_UPDATES
            }
            dailyUpdateMinutes = DEFAULT_DAILY_UPDATE_TIME_MINUTES
        }
        logDailyUpdateEvent()
        syncDailyUpdateSettings()
        refreshContent()
    }

    /**
     * The time is stored in minutes as given; syncDailyUpdateSettings converts it to 15-minute
     * steps when sending.
     */
    fun setDailyTime(time: Int) {
        dailyUpdateMinutes = time
        logDailyUpdateEvent()
        syncDailyUpdateSettings()
        refreshContent()
    }

    /**
     * Only interests with a matching id are copied and logged. An unknown id leaves the list as it
     * is, but the remote enable or disable call still runs. This method does not call
     * refreshContent.
     */
    fun setInterestNotification(id: String, enabled: Boolean) {
        interests =
            interests.map { interest ->
                if (interest.id == id) {
                    logInterestEvent(interest.name, enabled)
                    interest.copy(push = enabled)
                } else {
                    interest
                }
            }
        coroutineScopeProvider.io.launch {
            if (enabled) {
                followingRepository.enablePush(id, isSettingsV2Enabled())
            } else {
                followingRepository.disablePush(id, isSettingsV2Enabled())
            }
        }
    }

    /**
     * An unrecognised id keeps the current level, yet it still logs, syncs and shows the
     * frequency-updated snackbar.
     */
    fun setOptionSelection(optionId: String) {
        notificationFrequency =
            when (optionId) {
                BREAKING -> NotificationFrequency.BREAKING_NEWS
                UPDATES -> NotificationFrequency.BREAKING_NEWS_AND_UPDATES
                ALL -> NotificationFrequency.ALL
                NO -> NotificationFrequency.NEVER
                else -> notificationFrequency
            }
        logFrequencyEvent()
        syncDailyUpdateSettings()
        notifyFrequencyUpdated()
        refreshContent()
    }

    /**
     * The opt-out is sent through its own job chain, separate from the user-level save.
     */
    fun setTheLast24(enabled: Boolean) {
        theLast24Enabled = enabled
        logTheLast24Event()
        syncTheLast24Setting()
        refreshContent()
    }

    /**
     * true means notifications stay on and sets BREAKING_NEWS_AND_UPDATES, which matches the
     * turn-off option's selected state. dailyUpdateMinutes is left unchanged, so the saved daily
     * time is sent even with NEVER.
     */
    fun turnOffNotification(enabled: Boolean) {
        notificationFrequency =
            if (enabled) {
                NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            } else {
                NotificationFrequency.NEVER
            }
        logFrequencyEvent()
        syncDailyUpdateSettings()
        notifyFrequencyUpdated()
        refreshContent()
    }
}
