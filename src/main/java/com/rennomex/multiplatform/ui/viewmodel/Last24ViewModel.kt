/*
 * Drives a screen that shows one briefing and lets the user turn its daily digest notifications on
 * or off. `load` fetches the briefing on the IO context and publishes Loading, Content or Error
 * through `uiState`. `dialog` and `snackBarMessage` expose one dialog and one message at a time.
 * The notification flow keeps a mutable `notificationState` (permission, profile frequency, digest
 * flag); every change to it through `setNotificationState` is mirrored into the Content state's
 * action state. Resume, permission results, settings changes and user toggles all feed that state,
 * and two tracked jobs (resume and toggle) keep stale results from overwriting newer ones. The
 * top-level functions hold the pure rules for the enabled check, when to show the primer, what a
 * click does and which primary action the permission dialog offers.
 */
@file:JvmName("Last24ViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.posthog.DigestPageImpressionPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackDigestPageImpressionPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.upgrade
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.interest_push_feedback
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_the_last_24
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SubscriptionDialogResources

/**
 * Most fields are read and written from `viewModelScope` coroutines, which run on the main
 * dispatcher. Work on `coroutineScopeProvider.ioContext` returns its result to those coroutines,
 * and coroutines on `coroutineScopeProvider.io` change only the state flows, through `update` or
 * `value`.
 */
class Last24ViewModel(
    internal val feedRemoteRepository: FeedRemoteRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    val permissionService: PermissionService,
    private val stringProvider: StringProvider,
    internal val logger: MultiplatformLogger,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val userRemoteRepository: UserRemoteRepository,
    private val appPreferences: AppPreferences,
    private val betaMembership: BetaMembership,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Keys in `localPreferencesRepository` that persist the visit count and whether each primer
     * has been shown. Because they persist, each primer is offered at most once across ViewModel
     * instances, not once per screen.
     */
    companion object {
        private const val VISIT_COUNT_KEY = "last24VisitCount"
        private const val STORY_RETURN_PRIMER_SHOWN_KEY = "last24StoryReturnPrimerShown"
        private const val SECOND_VISIT_PRIMER_SHOWN_KEY = "last24SecondVisitPrimerShown"
    }

    /**
     * Read once from saved state. `trackBriefingImpression` reports a null value as the "card"
     * entry point and any value as "deep_link".
     */
    internal val digestId: String? = savedStateHandle.get<String>("digestId")

    /**
     * Starts as Loading. `load` only goes back to Loading while no Content has been shown, so a
     * refresh keeps the old briefing on screen.
     */
    private val uiStateFlow = MutableStateFlow<UiStateLast24>(UiStateLast24.Loading)

    val uiState: StateFlow<UiStateLast24> = uiStateFlow.asStateFlow()

    /**
     * Holds at most one dialog of several unrelated types (`Last24Dialog` and
     * `FeedStoryMenuDialogState` variants), so it is typed `Any?`. Most show methods replace
     * whatever is there. `showNotificationPermissionDialog` is the exception: it never replaces a
     * different dialog.
     */
    internal val dialogStateFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val dialog: StateFlow<Any?> = dialogStateFlow.asStateFlow()

    /**
     * One pending message. The UI calls `snackbarMessageShown` to clear it, so the same message is
     * not shown again.
     */
    private val snackBarMessageFlow: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarMessageFlow.asStateFlow()

    /**
     * In-memory notification state. Writing it through `setNotificationState` also updates the
     * Content action state. The direct assignment in `setNotificationsEnabled` skips that step and
     * sets LOADING explicitly instead.
     */
    internal var notificationState: Last24NotificationState = Last24NotificationState()
    /**
     * Each resume cancels the previous one, and `setNotificationsEnabled` cancels it too, so a
     * resume that read the server before a toggle cannot overwrite the toggled state.
     */
    private var resumeJob: Job? = null
    /**
     * While this toggle job is active, the action state reports LOADING, further toggles are
     * ignored, and resume waits for it before reading the server.
     */
    private var notificationActionJob: Job? = null
    /**
     * `load` cancels the previous fetch so only the latest result reaches `uiState`.
     */
    private var refreshJob: Job? = null
    /**
     * Set when the settings page is opened. The next `onScreenResumed` consumes it and may show
     * the enabled snackbar.
     */
    private var openedSettings: Boolean = false
    /**
     * Set by `onStoryOpened` and consumed by the next resume, which uses it to evaluate the
     * story-return primer.
     */
    private var storyOpened: Boolean = false
    /**
     * Null until the first `nextVisitCount` call; after that it is cached, so one ViewModel counts
     * only one visit however often it resumes.
     */
    private var visitCount: Int? = null
    /**
     * Stays false until the first resume coroutine has finished its permission check. The
     * second-visit primer is only evaluated on a resume that starts while this is false.
     */
    private var hasResumed: Boolean = false
    private var storyReturnPrimerShown: Boolean = false
    private var secondVisitPrimerShown: Boolean = false
    /**
     * True only between starting a system permission request from the dialog and handling its
     * result in `handlePermissionState`. Results that arrive while it is false do not enable the
     * digest or count a dialog.
     */
    private var requestingPermission: Boolean = false
    /**
     * `add` returns false for an id already present, so refreshing the same briefing tracks its
     * impression only once per ViewModel.
     */
    private val seenBriefingIds = mutableSetOf<String>()

    /**
     * The observers start before the first load, so permission and frequency changes that arrive
     * during the fetch are already kept in `notificationState`. They reach the UI once Content
     * exists, because the action-state setters return early before that.
     */
    init {
        permissionService.resetChangeFlow()
        observeNotificationPermissionChanges()
        observeNotificationPreferences()

        load(skipCache = false)
    }

    /**
     * Null unless the current dialog is the interest-removal dialog, which makes the toggle and
     * save methods no-ops otherwise.
     */
    private val interestRemovalState: InterestRemovalDialogState?
        get() = (dialogStateFlow.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    /**
     * Opening settings produces no in-app permission result, so the request flag is dropped.
     * `openedSettings` is set before the call and reset if the call throws, so a resume after a
     * failed attempt does not show the enabled snackbar.
     */
    private fun openNotificationSettings() {
        requestingPermission = false
        openedSettings = true
        runCatching {
            permissionService.openSettingPage(Permission.NOTIFICATIONS)
        }.onFailure { throwable ->
            openedSettings = false
            logger.logError(throwable, "Last24ViewModel.openNotificationSettings failed")
        }
    }

    /**
     * The single path that both replaces the notification state and recomputes the Content action
     * state. Inside an active toggle job the recomputed value is LOADING, because
     * `currentNotificationActionState` checks that job.
     */
    fun setNotificationState(state: Last24NotificationState) {
        notificationState = state
        refreshNotificationActionState()
    }

    /**
     * Removes only the permission dialog and leaves any other dialog in place, which makes it safe
     * to call from permission callbacks.
     */
    fun clearNotificationPermissionDialog() {
        dialogStateFlow.update { dialog ->
            if (dialog is Last24Dialog.NotificationPermission) null else dialog
        }
    }

    fun clearDialogs() {
        dialogStateFlow.value = null
    }

    /**
     * Closes either story menu variant and leaves other dialogs in place.
     */
    fun clearStoryMenu() {
        dialogStateFlow.update { dialog ->
            if (dialog is FeedStoryMenuDialogState.StoryMenu || dialog is FeedStoryMenuDialogState.StoryMenuV1) null else dialog
        }
    }

    /**
     * Reports LOADING while a toggle job is active; otherwise it returns the state's own
     * `actionState`.
     */
    fun currentNotificationActionState(): Last24NotificationActionState {
        val notificationActionJob = notificationActionJob

        return when {
            notificationActionJob?.isActive == true -> Last24NotificationActionState.LOADING
            else -> getNotificationActionState()
        }
    }

    fun dismissNotificationPermissionDialog() {
        requestingPermission = false
        clearNotificationPermissionDialog()
    }

    /**
     * Read from the stored user's `pnLevel`; without a stored user, null is passed to
     * `fromString`.
     */
    fun getNotificationFrequency(): NotificationFrequency {
        return NotificationFrequency.fromString(appPreferences.user?.pnLevel)
    }

    /**
     * Uses the persisted dialog count. For example, count 3 with permission not granted gives
     * OPEN_SETTINGS, while count 2 gives REQUEST_PERMISSION.
     */
    fun getNotificationPermissionPrimaryAction(): Last24NotificationPermissionPrimaryAction {
        val dialogsCount = localPreferencesRepository.getInt("notifications_dialog_count", 0)
        return last24NotificationPermissionPrimaryAction(dialogsCount, notificationState.permissionState)
    }

    /**
     * Cancellation is rethrown so a cancelled resume or toggle job stops here. Any other failure
     * is logged and reported as UNKNOWN, which is not GRANTED, so the primer can still be
     * considered.
     */
    suspend fun checkNotificationPermission(): PermissionState = try {
        permissionService.checkPermission(Permission.NOTIFICATIONS)
    } catch (CancellationException: CancellationException) {
        throw CancellationException
    } catch (throwable: Throwable) {
        logger.logError(throwable, "Last24ViewModel.checkNotificationPermission failed")
        PermissionState.UNKNOWN
    }

    /**
     * Always records the new permission state and drops the permission dialog once permission is
     * granted. The rest runs only for a request this ViewModel started. Granted enables the
     * digest; any other result counts one more dialog, which after more than two moves the
     * dialog's primary action to OPEN_SETTINGS.
     */
    fun handlePermissionState(permissionState: PermissionState) {
        setNotificationState(notificationState.copy(permissionState = permissionState))
        if (permissionState == PermissionState.GRANTED) {
            clearNotificationPermissionDialog()
        }
        if (!requestingPermission) return

        requestingPermission = false
        if (permissionState == PermissionState.GRANTED) {
            setNotificationsEnabled(true)
            return
        }

        incrementNotificationsDialogCount()
    }

    /**
     * Read-modify-write of the persisted count that `getNotificationPermissionPrimaryAction`
     * reads.
     */
    fun incrementNotificationsDialogCount() {
        val dialogsCount = localPreferencesRepository.getInt("notifications_dialog_count", 0)
        localPreferencesRepository.setInt("notifications_dialog_count", dialogsCount + 1)
    }

    /**
     * Fetches the briefing on the IO context. Success publishes Content with the current action
     * state and then tracks the impression; failure publishes Error with localized strings.
     */
    fun load(skipCache: Boolean) {
        refreshJob?.cancel()
        if (uiStateFlow.value !is UiStateLast24.Content) {
            uiStateFlow.value = UiStateLast24.Loading
        }
        refreshJob = viewModelScope.launch {
            // Only the fetch sits inside the try, so only fetch failures become the Error state.
            val storyCard: Last24Briefing = try {

                withContext(coroutineScopeProvider.ioContext) {
                    RelatedStoriesCoroutine(this@Last24ViewModel, skipCache).invoke()
                }
            } catch (CancellationException: CancellationException) {
                throw CancellationException
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Last24ViewModel.load(skipCache=$skipCache) failed")
                val errorMessage = stringProvider.getString(
                    Res.string.something_went_wrong
                )
                val errorDescription = stringProvider.getString(
                    Res.string.please_restart_try_later
                )
                uiStateFlow.value = UiStateLast24.Error(
                    title = errorMessage,
                    description = errorDescription
                )
                // Leaves the Error state in place and skips impression tracking.
                return@launch
            }
            uiStateFlow.value =
                UiStateLast24.Content(storyCard, currentNotificationActionState())
            trackBriefingImpression(storyCard)
        }
    }

    /**
     * Beta members read from the V7 endpoint and others from the user-settings endpoint, both
     * asking only for the opt-out flag. Any failure other than cancellation returns
     * `defaultValue`, which may be null.
     */
    suspend fun loadNotificationSettings(defaultValue: Boolean?): Boolean? = try {
        val isBetaMember = betaMembership.settingsV2Enabled()
        val userSettingsDto = if (isBetaMember) {
            userRemoteRepository.getNotificationSettingsV7(listOf("optOutDailyDigestPNs"))
        } else {
            userRemoteRepository.getUserSettings(listOf("optOutDailyDigestPNs"))
        }
        // The digest counts as enabled unless the server says it is opted out. For example, an
        // opt-out value of null or false gives true, and true gives false.
        userSettingsDto.optOutDailyDigestPNs != true
    } catch (CancellationException: CancellationException) {
        throw CancellationException
    } catch (e: Throwable) {
        logger.logError(e, "Last24ViewModel.loadNotificationSettings failed")
        defaultValue
    }

    /**
     * Ignores events for other permissions. Unlike `handlePermissionState`, it never touches
     * `requestingPermission` or the dialog count.
     */
    private fun observeNotificationPermissionChanges() {
        viewModelScope.launch {
            permissionService.changeEventFlow
                .filterNotNull()
                .collect { event ->
                    if (event.permission != Permission.NOTIFICATIONS) return@collect

                    setNotificationState(notificationState.copy(permissionState = event.state))
                    if (event.state == PermissionState.GRANTED) {
                        clearNotificationPermissionDialog()
                    }
                }
        }
    }

    /**
     * Every settings change re-reads the profile frequency from the stored user and pushes it into
     * the notification state.
     */
    private fun observeNotificationPreferences() {
        viewModelScope.launch {
            appPreferences.settingsChanges().collect {
                setNotificationState(
                    notificationState.copy(notificationFrequency = getNotificationFrequency())
                )
            }
        }
    }

    /**
     * Writes the opt-out flag first. When enabling while the frequency is NEVER, it also raises
     * the profile level and stores the returned user in `appPreferences`. Exceptions propagate to
     * the caller, which wraps this call in `runCatching`.
     */
    suspend fun updateNotificationsEnabled(
        enabled: Boolean,
        currentState: Last24NotificationState
    ): Last24NotificationState {
        val isBetaMember = betaMembership.settingsV2Enabled()
        // The server stores an opt-out flag, so enabling sends false and disabling sends true.
        val updateNotificationBody = UserSettingsUpdateBody(optOutDailyDigestPNs = !enabled)
        if (isBetaMember) {
            userRemoteRepository.updateNotificationUserSettingsV7(updateNotificationBody)
        } else {
            userRemoteRepository.updateUserSettings(updateNotificationBody)
        }
        val shouldUpdateProfileFrequency =
            enabled && currentState.notificationFrequency == NotificationFrequency.NEVER
        val notificationFrequency = if (shouldUpdateProfileFrequency) {
            val user = UserUpdateBody().apply {
                pnLevel = NotificationFrequency.BREAKING_NEWS_AND_UPDATES.toString()
            }
            val dto =
                if (isBetaMember) {
                    userRemoteRepository.updateNotificationsV7(user)
                } else {
                    userRemoteRepository.updateUser(user)
                }
            // Merges the returned notification fields into an existing stored user, with a null
            // `pnDailyTime` becoming 0. Without a stored user, one is built from the response.
            appPreferences.user = appPreferences.user?.copy(
                pnLevel = dto.pnLevel,
                pnSound = dto.pnSound,
                topFeedEdition = dto.topFeedEdition,
                pnDailyTime = dto.pnDailyTime ?: 0
            ) ?: dto.toAuthUser()
            NotificationFrequency.fromString(dto.pnLevel)
        } else {
            currentState.notificationFrequency
        }
        return currentState.copy(
            notificationFrequency = notificationFrequency,
            dailyDigestEnabled = enabled
        )
    }

    /**
     * The first call per ViewModel adds one to the stored count, saves it and loads both primer
     * flags; later calls return the cached value. For example, a stored 1 returns 2 and stores 2,
     * which is the only count that makes the second-visit primer eligible.
     */
    fun nextVisitCount(): Int = visitCount ?: localPreferencesRepository
        .getInt(VISIT_COUNT_KEY, 0)
        .plus(1)
        .also { storedVisitCount ->
            storyReturnPrimerShown =
                localPreferencesRepository.getBoolean(STORY_RETURN_PRIMER_SHOWN_KEY, false)
            secondVisitPrimerShown =
                localPreferencesRepository.getBoolean(SECOND_VISIT_PRIMER_SHOWN_KEY, false)
            visitCount = storedVisitCount
            localPreferencesRepository.setInt(VISIT_COUNT_KEY, storedVisitCount)
        }

    /**
     * Does nothing until Content is shown or while a toggle is in progress, so a double tap cannot
     * start two toggles.
     */
    fun onNotificationClick() {
        val content = uiStateFlow.value as? UiStateLast24.Content ?: return
        if (content.notificationState == Last24NotificationActionState.LOADING) return

        // The decision comes from `last24NotificationClickAction`, which has no side effects.
        when (last24NotificationClickAction(notificationState)) {
            Last24NotificationClickAction.SHOW_PRIMER -> showNotificationPermissionDialog()
            Last24NotificationClickAction.DISABLE -> setNotificationsEnabled(false)
            Last24NotificationClickAction.ENABLE -> setNotificationsEnabled(true)
        }
    }

    /**
     * Flags are captured synchronously before launching, and `openedSettings` is consumed at once,
     * so a later resume does not see them again. The coroutine checks permission, decides on the
     * primer, publishes the state, waits for any toggle, re-reads the server setting, and finally
     * may show the snackbar.
     */
    fun onScreenResumed() {
        val visitCount = nextVisitCount()
        val returnedFromStory = storyOpened
        val isFirstVisit = !hasResumed
        val returnedFromSettings = openedSettings
        openedSettings = false
        val activeNotificationActionJob = notificationActionJob
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch {
            val permissionState = checkNotificationPermission()
            if (returnedFromStory) {
                storyOpened = false
            }
            if (isFirstVisit) {
                hasResumed = true
            }
            // While a toggle is in flight, its optimistic frequency is kept instead of the stored
            // user's value, which the toggle may not have updated yet.
            val notificationFrequency = when {
                activeNotificationActionJob?.isActive == true -> notificationState.notificationFrequency

                else -> getNotificationFrequency()
            }
            val shouldShowPrimer = shouldShowLast24NotificationPrimer(
                permissionState = permissionState,
                returningFromStory = returnedFromStory,
                visitCount = visitCount,
                shouldEvaluateSecondVisit = isFirstVisit,
                storyReturnPrimerShown = storyReturnPrimerShown,
                secondVisitPrimerShown = secondVisitPrimerShown
            )
            setNotificationState(
                notificationState.copy(
                    permissionState = permissionState,
                    notificationFrequency = notificationFrequency,
                )
            )
            if (shouldShowPrimer) {
                showNotificationPermissionDialog()
                // `showNotificationPermissionDialog` leaves a different dialog in place. The shown
                // flags are persisted only when the primer actually appeared, so it can be offered
                // on a later eligible resume.
                if (dialogStateFlow.value is Last24Dialog.NotificationPermission) {
                    if (returnedFromStory && !storyReturnPrimerShown) {
                        storyReturnPrimerShown = true
                        localPreferencesRepository.setBoolean(STORY_RETURN_PRIMER_SHOWN_KEY, true)
                    }
                    if (isFirstVisit && visitCount == 2 && !secondVisitPrimerShown) {
                        secondVisitPrimerShown = true
                        localPreferencesRepository.setBoolean(SECOND_VISIT_PRIMER_SHOWN_KEY, true)
                    }
                }
            }
            // Waits for the toggle job captured at resume time so the server read below sees its
            // write.
            activeNotificationActionJob?.join()
            // If the server read fails, the digest flag keeps its current value.
            val defaultValue = notificationState.dailyDigestEnabled
            val dailyDigestEnabled = withContext(coroutineScopeProvider.ioContext) {
                loadNotificationSettings(defaultValue)
            }
            setNotificationState(
                Last24NotificationState(
                    permissionState = checkNotificationPermission(),
                    notificationFrequency = getNotificationFrequency(),
                    dailyDigestEnabled = dailyDigestEnabled
                )
            )
            // The snackbar posts only if the refreshed action state is ENABLED.
            if (returnedFromSettings) {
                showNotificationsEnabledSnackbar()
            }
        }
    }

    fun onStoryOpened() {
        storyOpened = true
    }

    /**
     * On success nothing else happens here, and `requestingPermission` stays set for
     * `handlePermissionState`. On failure the current state is checked instead: granted or denied
     * is handled as a result, and anything else just clears the request flag without counting a
     * dialog.
     */
    suspend fun requestNotificationPermission() {
        try {
            permissionService.providePermission(Permission.NOTIFICATIONS)
        } catch (CancellationException: CancellationException) {
            throw CancellationException
        } catch (e: Throwable) {
            val permissionState = checkNotificationPermission()
            if (permissionState == PermissionState.GRANTED || permissionState.isDenied()) {
                handlePermissionState(permissionState)
            } else {
                requestingPermission = false
            }
            logger.logError(e, "Last24ViewModel.performNotificationPermissionAction failed")
        }
    }

    /**
     * Acts only when the permission dialog is open and closes it first. If permission is already
     * granted, it enables the digest. Otherwise it follows the primary action stored in the dialog
     * when the dialog was shown, not one recomputed now.
     */
    fun performNotificationPermissionAction() {
        val dialog = dialogStateFlow.value as? Last24Dialog.NotificationPermission
            ?: return
        requestingPermission = false
        clearNotificationPermissionDialog()
        viewModelScope.launch {
            val permissionState = checkNotificationPermission()
            if (permissionState == PermissionState.GRANTED) {
                setNotificationState(
                    notificationState.copy(permissionState = PermissionState.GRANTED)
                )
                setNotificationsEnabled(true)
                return@launch
            }

            when (dialog.primaryAction) {
                Last24NotificationPermissionPrimaryAction.REQUEST_PERMISSION -> {
                    // Set before the request so that the result handler treats it as this
                    // ViewModel's own request.
                    requestingPermission = true
                    requestNotificationPermission()
                }

                Last24NotificationPermissionPrimaryAction.OPEN_SETTINGS -> openNotificationSettings()
            }
        }
    }

    fun getNotificationActionState(): Last24NotificationActionState {
        return notificationState.actionState
    }

    /**
     * Applies the toggle optimistically and ignores calls while a toggle is running. For example,
     * enabling with frequency NEVER shows BREAKING_NEWS_AND_UPDATES and digest on at once. The job
     * sends `previousState`, so the server call decides the profile update from the frequency
     * before the toggle.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        val activeNotificationActionJob = notificationActionJob
        if (activeNotificationActionJob?.isActive == true) return

        val previousState = notificationState
        val shouldUpdateProfileFrequency =
            enabled && previousState.notificationFrequency == NotificationFrequency.NEVER
        val nextNotificationState = previousState.copy(
            notificationFrequency = if (shouldUpdateProfileFrequency) {
                NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            } else {
                previousState.notificationFrequency
            },
            dailyDigestEnabled = enabled
        )

        // Cancels any resume so its later server read cannot overwrite the optimistic state.
        resumeJob?.cancel()
        notificationState = nextNotificationState
        setNotificationActionState(Last24NotificationActionState.LOADING)
        // On success the confirmed values are merged. On failure the server value is re-read,
        // falling back to the previous digest flag, and the state is rebuilt from it.
        notificationActionJob = viewModelScope.launch {
            try {
                val notificationSettingsResult = withContext(coroutineScopeProvider.ioContext) {
                    runCatching {
                        updateNotificationsEnabled(
                            enabled = enabled,
                            currentState = previousState
                        )
                    }
                }
                val notificationSettings = notificationSettingsResult.getOrNull()
                if (notificationSettings != null) {
                    val currentState = notificationState
                    val permissionState = checkNotificationPermission()
                    setNotificationState(
                        currentState.copy(
                            permissionState = permissionState,
                            notificationFrequency = getNotificationFrequency(),
                            dailyDigestEnabled = notificationSettings.dailyDigestEnabled
                        )
                    )
                    // Only enabling announces itself, and only if the resulting action state is
                    // ENABLED.
                    if (enabled) showNotificationsEnabledSnackbar()
                } else {
                    // `runCatching` also catches cancellation, so cancellation is rethrown here
                    // instead of being logged as a failure.
                    notificationSettingsResult.exceptionOrNull()?.let { error ->
                        if (error is CancellationException) throw error
                        logger.logError(
                            error,
                            "Last24ViewModel.setNotificationsEnabled($enabled) failed"
                        )
                    }
                    val dailyDigestEnabled = withContext(coroutineScopeProvider.ioContext) {
                        loadNotificationSettings(defaultValue = previousState.dailyDigestEnabled)
                    }
                    setNotificationState(
                        Last24NotificationState(
                            permissionState = checkNotificationPermission(),
                            notificationFrequency = getNotificationFrequency(),
                            dailyDigestEnabled = dailyDigestEnabled
                        )
                    )
                }
            } finally {
                // Uses `getNotificationActionState` rather than `currentNotificationActionState`,
                // because this job is still active inside `finally` and the latter would keep
                // reporting LOADING.
                setNotificationActionState(getNotificationActionState())
            }
        }
    }

    fun refresh() {
        load(skipCache = true)
    }

    suspend fun showNotificationsEnabledSnackbar() {

        // Posts nothing unless the notification state's own action state is ENABLED.
        if (getNotificationActionState() != Last24NotificationActionState.ENABLED) return

        val storyName =
            stringProvider.getString(Res.string.notification_settings_v1_the_last_24)
        val message = stringProvider.getString(
            Res.string.interest_push_feedback,
            storyName
        )

        snackBarMessageFlow.value = SnackBarMessage(
            message = message
        )
    }

    /**
     * Does nothing unless the removal dialog is open, has changes and is not already saving. It
     * marks the dialog as saving and clears the story repository before the remote calls. On
     * failure it resets `isSaving` only if the removal dialog is still shown. `updateCache` runs
     * after the calls whether they succeeded or failed, unless the coroutine was cancelled.
     */
    fun saveInterestRemovalDialog() {
        val removalState = interestRemovalState
        if (
            removalState == null ||
            !removalState.hasChanges ||
            removalState.isSaving
        ) return

        dialogStateFlow.value = FeedStoryMenuDialogState.InterestRemoval(
            state = removalState.copy(isSaving = true)
        )
        storyRepository.clearAll()
        val changes = removalState.changes
        coroutineScopeProvider.io.launch {
            runCatching {
                // Empty change lists skip their remote call. Show-less changes are sent before
                // restores.
                if (changes.interestsToShowLess.isNotEmpty()) {
                    interestRepository.showLessInterests(changes.interestsToShowLess)
                }
                if (changes.interestsToRestore.isNotEmpty()) {
                    interestRepository.restoreLessInterests(changes.interestsToRestore)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, "Last24ViewModel.saveInterestRemovalDialog failed")
                dialogStateFlow.update { dialog ->
                    if (dialog is FeedStoryMenuDialogState.InterestRemoval) {
                        FeedStoryMenuDialogState.InterestRemoval(
                            state = dialog.state.copy(isSaving = false)
                        )
                    } else {
                        dialog
                    }
                }
            }
            storyRepository.updateCache()
        }
    }

    /**
     * Runs on the IO scope, with type "top" and an empty feed id. Because both calls share one
     * `runCatching`, the cache is refreshed only after the follow call succeeds.
     */
    fun saveStory(storyId: String, shouldSave: Boolean) {
        coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(
                    type = "top",
                    feedId = "",
                    eventId = storyId,
                    followEvent = shouldSave,
                )
                storyRepository.updateCache()
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "Last24ViewModel.saveStory(storyId=$storyId, shouldSave=$shouldSave) failed"
                )
            }
        }
    }

    fun showLessLikeThis(storyId: String) {
        // Read before the dialog is replaced, so it reflects the dialog that is current when the
        // action is chosen.
        val sourcePosition = dialogStateFlow.value.topicVisibilityPosition()
        // With topic visibility on, the dialog opens at once with no interests. Otherwise the
        // first emission of the story's properties is loaded, interests of type "source" are
        // dropped, and the dialog opens only if loading succeeds; a failure only logs.
        if (betaMembership.showTopicVisibility()) {
            dialogStateFlow.value =
                FeedStoryMenuDialogState.InterestRemoval(
                    InterestRemovalDialogState(
                        interests = emptyList(),
                        topicVisibilityContext = TopicVisibilityContext(
                            storyId = storyId,
                            source = "briefing",
                            position = sourcePosition,
                        )
                    )
                )
        } else {
            viewModelScope.launch {
                runCatching { storyPropertiesManager.getStoryProperties(storyId).first() }
                    .onFailure { throwable ->
                        logger.logError(
                            throwable,
                            "Last24ViewModel.showLessLikeThis(storyId=$storyId) failed"
                        )
                    }
                    .onSuccess { storyProperties ->
                        val newState = InterestRemovalDialogState(
                            topicVisibilityContext = TopicVisibilityContext(
                                storyId = storyId,
                                source = "briefing",
                                position = sourcePosition,
                            ),
                            interests = storyProperties.interests
                                .filter { it.type != "source" }
                                .map { interest ->
                                    interest.toInterest().toRemovableInterest()
                                },
                        )
                        dialogStateFlow.value =
                            FeedStoryMenuDialogState.InterestRemoval(newState)
                    }
            }
        }
    }

    /**
     * Replaces any current dialog with the story menu for this card.
     */
    fun showStoryMenu(story: StoryCardV1) {
        val newState = FeedStoryMenuDialogState.StoryMenuV1(story, false)
        dialogStateFlow.value = newState
    }

    /**
     * Only the analysis, blindspot and show-less sources show a dialog. Any other source returns
     * before logging the event or changing the dialog. The strings are resolved inside a
     * coroutine, and the result replaces whatever dialog is open at that point.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        val message = when (source) {
            is SubscriptionRequiredSource.Analysis,
            is SubscriptionRequiredSource.Blindspot -> SubscriptionDialogResources(
                Res.string.dialog_analysis_limit_title,
                Res.string.dialog_analysis_limit_text
            )

            is SubscriptionRequiredSource.ShowLess -> SubscriptionDialogResources(
                Res.string.dialog_show_less_subscribe_title,
                Res.string.dialog_show_less_subscribe_description
            )

            else -> return
        }
        logger.logAmplitudeEvent(
            name = "SubscriptionAlert",
            properties = persistentMapOf(
                "Section" to "TheLast24",
                "Action" to when (source) {
                    is SubscriptionRequiredSource.Analysis -> source.trackingAction
                    is SubscriptionRequiredSource.Blindspot -> source.trackingAction
                    is SubscriptionRequiredSource.ShowLess -> source.trackingAction
                },
            )
        )

        viewModelScope.launch {
            val newState = SubscriptionRequired(
                title = stringProvider.getString(message.title),
                text = stringProvider.getString(message.description),
                action = stringProvider.getString(Res.string.upgrade),
                cancel = stringProvider.getString(Res.string.not_now),
                tier = source.tier,
            ).let { dialogState ->
                dialogState.withSource(source, stringProvider)
            }
            dialogStateFlow.value = FeedStoryMenuDialogState.SubscriptionRequiredDialog(newState)
        }
    }

    /**
     * Called by the UI after display so the same message is not shown again.
     */
    fun snackbarMessageShown() {
        snackBarMessageFlow.value = null
    }

    /**
     * Sets the dialog only when no dialog or the permission dialog is showing. Each call
     * recomputes the primary action from the current dialog count. Callers that need to know
     * whether it appeared check the dialog state afterwards.
     */
    fun showNotificationPermissionDialog() {
        dialogStateFlow.update { dialog ->
            when (dialog) {
                null, is Last24Dialog.NotificationPermission -> Last24Dialog.NotificationPermission(
                    getNotificationPermissionPrimaryAction()
                )

                else -> dialog
            }
        }
    }

    /**
     * Replaces the removal state with its toggled-all copy; a no-op when the removal dialog is
     * closed.
     */
    fun toggleAllRemovalInterests() {
        val removalState = interestRemovalState ?: return
        dialogStateFlow.value = FeedStoryMenuDialogState.InterestRemoval(
            state = removalState.toggleAllInterestSelections()
        )
    }

    /**
     * Toggles one interest by id in a new state copy; a no-op when the removal dialog is closed.
     */
    fun toggleRemovalInterest(interestId: String) {
        val removalState = interestRemovalState ?: return
        dialogStateFlow.value = FeedStoryMenuDialogState.InterestRemoval(
            state = removalState.toggleInterestSelection(interestId)
        )
    }

    fun trackBriefingImpression(briefing: Last24Briefing) {
        // Tracks each briefing id once; the item count is the number of stories and the duration
        // is the briefing's read time.
        if (!seenBriefingIds.add(briefing.id)) return
        logger.trackDigestPageImpressionPostHog(
            DigestPageImpressionPostHogProperties(
                digestId = briefing.id,
                entryPoint = if (digestId == null) "card" else "deep_link",
                itemCount = briefing.stories.size,
                readDurationMinutes = briefing.readTimeMinutes,
            )
        )
    }

    /**
     * A no-op until Content exists, so action states set during loading are applied later by
     * `refreshNotificationActionState` or by `load`.
     */
    fun setNotificationActionState(state: Last24NotificationActionState) {
        val content = uiStateFlow.value as? UiStateLast24.Content ?: return
        uiStateFlow.value = content.copy(notificationState = state)
    }

    /**
     * Recomputes the action state from the toggle job and the notification state; a no-op without
     * Content.
     */
    fun refreshNotificationActionState() {
        val content = uiStateFlow.value as? UiStateLast24.Content ?: return
        uiStateFlow.value =
            content.copy(notificationState = currentNotificationActionState())
    }

    /**
     * Interests the user already marked to see less of start as ADDED, and all others start as
     * DEFAULT.
     */
    private fun Interest.toRemovableInterest(): RemovableInterest = RemovableInterest(
        id = id,
        name = name,
        image = icon,
        youFollow = follow,
        state = if (showLess) {
            InterestRemovalState.ADDED
        } else {
            InterestRemovalState.DEFAULT
        },
    )
}

/**
 * All three conditions must hold, and a null digest flag counts as off. For example, granted with
 * BREAKING_NEWS_AND_UPDATES and null gives false.
 */
internal fun isLast24NotificationEnabled(
    permissionState: PermissionState,
    notificationFrequency: NotificationFrequency,
    dailyDigestEnabled: Boolean?
): Boolean {
    return permissionState == PermissionState.GRANTED &&
            notificationFrequency != NotificationFrequency.NEVER &&
            dailyDigestEnabled == true
}

/**
 * Never shows the primer once permission is granted. Otherwise it shows when returning from a
 * story before the story-return primer was shown, or on the first resume of visit 2 before the
 * second-visit primer was shown. For example, visit 3 without a story return gives false.
 */
internal fun shouldShowLast24NotificationPrimer(
    permissionState: PermissionState,
    returningFromStory: Boolean,
    visitCount: Int,
    shouldEvaluateSecondVisit: Boolean,
    storyReturnPrimerShown: Boolean,
    secondVisitPrimerShown: Boolean
): Boolean {
    if (permissionState == PermissionState.GRANTED) return false

    val storyReturnPrimer = returningFromStory && !storyReturnPrimerShown
    val secondVisitPrimer =
        shouldEvaluateSecondVisit && visitCount == 2 && !secondVisitPrimerShown

    return storyReturnPrimer || secondVisitPrimer
}

/**
 * The branch order matters: ENABLED always maps to DISABLE. Frequency NEVER gives SHOW_PRIMER even
 * when permission is granted, and only a granted permission with some other frequency gives ENABLE
 * directly.
 */
internal fun last24NotificationClickAction(
    state: Last24NotificationState
): Last24NotificationClickAction {
    return when {
        state.actionState == Last24NotificationActionState.ENABLED ->
            Last24NotificationClickAction.DISABLE
        state.notificationFrequency == NotificationFrequency.NEVER ->
            Last24NotificationClickAction.SHOW_PRIMER
        state.permissionState == PermissionState.GRANTED ->
            Last24NotificationClickAction.ENABLE
        else ->
            Last24NotificationClickAction.SHOW_PRIMER
    }
}

/**
 * OPEN_SETTINGS only after more than two counted dialogs without permission. For example, count 3
 * and denied gives OPEN_SETTINGS; count 2, or any count with permission granted, gives
 * REQUEST_PERMISSION.
 */
internal fun last24NotificationPermissionPrimaryAction(
    dialogCount: Int,
    permissionState: PermissionState
): Last24NotificationPermissionPrimaryAction {
    return if (permissionState != PermissionState.GRANTED && dialogCount > 2) {
        Last24NotificationPermissionPrimaryAction.OPEN_SETTINGS
    } else {
        Last24NotificationPermissionPrimaryAction.REQUEST_PERMISSION
    }
}
