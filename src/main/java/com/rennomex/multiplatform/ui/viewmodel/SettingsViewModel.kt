/*
 * Runs the settings screen: it keeps the selected tab (All, Account, EditNews, Display,
 * Notifications) and publishes one UiStateSettings, plus dialog, snackbar and progress values,
 * through state flows. Preference change events, feature-flag revisions, the flag-status flow and
 * the product flow all feed into updateItems, refreshEditNews or refreshNotifications. Each of
 * these launches a job that builds the tab's state through loadSettingsLambda and publishes it
 * only if the same tab is still selected. The jobs share refreshJob, editNewsJob, editNewsLoaded,
 * loggedOut and the config field, and a new refresh cancels the one before it. The display,
 * account and notification delegates write back into this model's flows through callbacks passed
 * at construction.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.isDebugMode
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsInviteFriendsBannerItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.trackSettingsSignOutClickPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_version
import obdebex.ground_multiplatform.generated.resources.downgrade_progress_confirmation
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_logo_about
import obdebex.ground_multiplatform.generated.resources.ic_m_support
import obdebex.ground_multiplatform.generated.resources.invite_friend
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.payment_received_confirmation
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.review_ground
import obdebex.ground_multiplatform.generated.resources.settings_about
import obdebex.ground_multiplatform.generated.resources.settings_about_ground
import obdebex.ground_multiplatform.generated.resources.settings_about_link
import obdebex.ground_multiplatform.generated.resources.settings_account_delete
import obdebex.ground_multiplatform.generated.resources.settings_account_delete_link
import obdebex.ground_multiplatform.generated.resources.settings_bias_color
import obdebex.ground_multiplatform.generated.resources.settings_bias_link
import obdebex.ground_multiplatform.generated.resources.settings_display_settings
import obdebex.ground_multiplatform.generated.resources.settings_feedback
import obdebex.ground_multiplatform.generated.resources.settings_help
import obdebex.ground_multiplatform.generated.resources.settings_help_link
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_description_v1
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_title_v1
import obdebex.ground_multiplatform.generated.resources.settings_hide_read_stories_primer_title
import obdebex.ground_multiplatform.generated.resources.settings_invite_friends_banner_description
import obdebex.ground_multiplatform.generated.resources.settings_invite_friends_banner_title
import obdebex.ground_multiplatform.generated.resources.settings_methodology
import obdebex.ground_multiplatform.generated.resources.settings_news_alerts
import obdebex.ground_multiplatform.generated.resources.settings_news_and_feed_settings
import obdebex.ground_multiplatform.generated.resources.settings_night_mode
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import obdebex.ground_multiplatform.generated.resources.settings_privacy
import obdebex.ground_multiplatform.generated.resources.settings_privacy_link
import obdebex.ground_multiplatform.generated.resources.settings_send_logs
import obdebex.ground_multiplatform.generated.resources.settings_sign_out
import obdebex.ground_multiplatform.generated.resources.settings_source_preferences_primer_title
import obdebex.ground_multiplatform.generated.resources.settings_support
import obdebex.ground_multiplatform.generated.resources.settings_terms_link
import obdebex.ground_multiplatform.generated.resources.settings_terms_of_service
import obdebex.ground_multiplatform.generated.resources.settings_your_account
import obdebex.ground_multiplatform.generated.resources.share_ground
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_menu
import obdebex.ground_multiplatform.generated.resources.suggest_news_source
import obdebex.ground_multiplatform.generated.resources.test_push
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * savedStateHandle has no val, so it is read once, to seed the selected tab, and is not kept
 * afterwards.
 */
internal class SettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val platform: Platform,
    private val appPreferences: AppPreferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    internal val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val followingRepository: FollowingRepository,
    private val editNewsDelegate: SettingsEditNewsDelegate,
    private val logoutService: LogoutService,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val multiplatformGrowthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val themeManager: ThemeManager,
    internal val subscriptionManager: SubscriptionManager,
    private val loginService: EmailLoginService,
    private val securityKeyProvider: SecurityKeyProvider,
    val permissionService: PermissionService,
    internal val cacheManager: CacheManager,
    private val multiplatformPurchases: MultiplatformPurchases,
) : ViewModel() {

    /**
     * Holds the forced config fetch. It is launched in coroutineScopeProvider.io rather than
     * viewModelScope, so clearing the view model does not cancel it; onCleared cancels it
     * explicitly, and every call to loadConfig cancels the previous one.
     */
    private var initialLoadJob: Job? = null
    /**
     * The single in-flight tab rebuild started by updateItems or refreshNotifications. Every new
     * rebuild, refreshEditNews, account deletion and logout cancel it, so a slower, older build
     * cannot overwrite newer state.
     */
    internal var refreshJob: Job? = null
    /**
     * The edit-news load, launched on the io scope like initialLoadJob, so onCleared cancels it by
     * hand; refreshEditNews cancels the previous one before starting another.
     */
    private var editNewsJob: Job? = null
    /**
     * Once true, loadSettingsLambda returns LoggedOut for every tab. Only a successful account
     * deletion and the logout callback set it, and the code here never resets it.
     */
    internal var loggedOut = false
    /**
     * False from the start of each edit-news load until that load succeeds; canUpdateItems reads
     * it so that updateItems cannot build the EditNews tab from a delegate that has no data yet.
     */
    private var editNewsLoaded = false
    /**
     * Last seen value of the topic-visibility flag. Each flag revision is compared with it, so
     * edit news reloads only when the value actually flips.
     */
    private var topicVisibilityEnabled = betaMembership.showTopicVisibility()

    /**
     * Starts as Loading. Jobs on viewModelScope and on the io scope both write it, and only the
     * newest value is kept.
     */
    internal val uiState = MutableStateFlow<UiStateSettings>(UiStateSettings.Loading)
    /**
     * At most one settings dialog is shown at a time; null means none. The dismiss methods reset
     * it through clearDialog.
     */
    private val dialog = MutableStateFlow<SettingsDialogState?>(null)
    /**
     * Set only by the account delegate through its showAccountDialog callback and reset by
     * clearDialogs; it is typed Any? and holds whatever value the delegate passes.
     */
    private val accountDialog = MutableStateFlow<Any?>(null)
    /**
     * Holds one pending message; a new message replaces one that has not been shown yet, and
     * clearSnackMessages empties it.
     */
    internal val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    /**
     * Written only by the account delegate through its setProgress callback.
     */
    private val progress = MutableStateFlow(false)

    /**
     * The initial tab comes from the saved-state handle. Each refresh reads this value to choose
     * what to build and checks it again before publishing.
     */
    private val selectedContentType = MutableStateFlow(savedStateHandle.contentTypeFromSavedState())
    /**
     * Starts as the default configuration so menus can be built before loadConfig finishes, and is
     * replaced only when the forced fetch succeeds. When a link field is empty, the link getters
     * fall back to resource strings.
     */
    private var config: Configuration = getDefaultConfig()

    /**
     * ignoreUnknownKeys lets stored user JSON that carries extra fields still decode into
     * AuthUser.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Its refreshContent callback routes to updateItems, so a display-setting change rebuilds
     * whichever tab is open. onCleared also clears this delegate.
     */
    private val displayDelegate = SettingsDisplayDelegate(
        preferences = appPreferences,
        localPreferences = localPreferencesRepository,
        logger = multiplatformLogger,
        userRemote = userRemoteRepository,
        configRepository = configRepository,
        paidFeatureStorage = paidFeatureStorage,
        stringProvider = stringProvider,
        coroutines = coroutineScopeProvider,
        betaMembership = betaMembership,
        themeManager = themeManager,
        refreshContent = { updateItems() }
    )

    /**
     * The account delegate reads the user through getCurrentUser and reports back only through the
     * progress, snackbar, accountDialog and updateItems callbacks. When the platform reports no
     * version, an empty version string is passed.
     */
    private val accountDelegate = SettingsAccountDelegate(
        platformVersion = platform.version.orEmpty(),
        appPreferences = appPreferences,
        userRemoteRepository = userRemoteRepository,
        configRepository = configRepository,
        paidFeatureStorage = paidFeatureStorage,
        stringProvider = stringProvider,
        coroutineScopeProvider = coroutineScopeProvider,
        subscriptionManager = subscriptionManager,
        loginService = loginService,
        multiplatformPurchases = multiplatformPurchases,
        multiplatformGrowthBook = multiplatformGrowthBook,
        betaMembership = betaMembership,
        multiplatformLogger = multiplatformLogger,
        getCurrentUser = ::getCurrentUser,
        setProgress = { progress.value = it },
        showSnackBarMessage = { snackBarMessage.value = it },
        showAccountDialog = { accountDialog.value = it },
        refreshContent = { updateItems() }
    )

    /**
     * Unlike the other delegates, its refresh callback goes to refreshNotifications, which does
     * nothing unless the Notifications tab is selected.
     */
    internal val notificationsDelegate = SettingsNotificationsDelegate(
        localPreferencesRepository = localPreferencesRepository,
        userRemoteRepository = userRemoteRepository,
        followingRepository = followingRepository,
        permissionService = permissionService,
        stringProvider = stringProvider,
        multiplatformLogger = multiplatformLogger,
        coroutineScopeProvider = coroutineScopeProvider,
        betaMembership = betaMembership,
        getUser = ::getCurrentUser,
        showSnackBarMessage = { snackBarMessage.value = it },
        showNotificationPermissionSettingsDialog = ::showNotificationPermissionDialog,
        refreshContent = { refreshNotifications() }
    )

    /**
     * Order matters here. Purchases are configured with the current user id before anything else,
     * then permission observation and the config fetch start. If the restored tab is EditNews, its
     * load starts at once, because canUpdateItems would block updateItems on that tab until the
     * load succeeds. Finally the flow collectors are attached to viewModelScope.
     */
    init {
        configureRevenueCat()
        notificationsDelegate.observePermissionChanges(viewModelScope)
        loadConfig()
        if (selectedContentType.value == SettingsContentType.EditNews) {
            refreshEditNews(refreshReason = "settings.initial")
        }

        // A null event or a key that is not listed matches no branch. Night mode goes to the
        // display delegate, and the listed display and feed keys rebuild the current tab quietly.
        localPreferencesRepository.changeEventFlow.onEach { event ->
            when (event?.key) {
                "night_mode_value" -> displayDelegate.onNightModeChanged()
                "auto_translate",
                "forced_location",
                "language",
                "hide_read_stories_feature",
                "hide_read_stories",
                "compact_cards",
                "bias_color_value",
                "userLocation",
                "languageFullName",
                "filterPaywalls" -> updateItems()
                "featureList" -> updateItems(refreshReason = "settings.features_changed")
                "user" -> if (selectedContentType.value != SettingsContentType.Notifications) {
                    // A user change rebuilds every tab except Notifications; that tab refreshes
                    // only through refreshNotifications, from the delegate callback or the
                    // flag-status flow.
                    updateItems(refreshReason = "settings.user_changed")
                }
            }
            // Matching is by substring, so any key containing following_changed counts. The reload
            // runs only while EditNews is open; on another tab nothing reloads, and selecting
            // EditNews later always loads fresh data.
            if (event?.key?.contains("following_changed") == true &&
                selectedContentType.value == SettingsContentType.EditNews
            ) {
                refreshEditNews(refreshReason = "settings.following_changed")
            }
        }.launchIn(viewModelScope)

        // When the revision flow is null, no collector is attached. Example: the stored value is
        // false and a revision brings true, so true is stored and EditNews reloads if it is open;
        // later revisions that still read true change nothing.
        betaMembership.postHogFeatureFlagRevision?.onEach {
            val showTopicVisibility = betaMembership.showTopicVisibility()
            if (showTopicVisibility != topicVisibilityEnabled) {
                topicVisibilityEnabled = showTopicVisibility
                if (selectedContentType.value == SettingsContentType.EditNews) {
                    refreshEditNews(refreshReason = "settings.topic_visibility_flag_changed")
                }
            }
        }?.launchIn(viewModelScope)

        // Every status emission, null included, refreshes the Notifications tab if it is open and
        // the All or Account tab if one of them is open. Products are fetched only when the status
        // is non-null and the free-trial screen is enabled.
        multiplatformGrowthBook.growthBookStatusFlow.onEach { status ->
            refreshNotifications("settings.growthbook_changed")
            refreshForContent("settings.growthbook_changed")
            if (status != null && accountDelegate.isFreeTrialScreenEnabled()) {
                multiplatformPurchases.fetchProducts(
                    null,
                    null,
                    true,
                    multiplatformGrowthBook.getExperiment("usPremiumPricingExperiment"),
                )
            }
        }.launchIn(viewModelScope)

        // Null product lists are ignored; a non-null list rebuilds only the All or Account tab,
        // through refreshForContent.
        multiplatformPurchases.products.onEach { products ->
            if (products != null) {
                refreshForContent("settings.products_changed")
            }
        }.launchIn(viewModelScope)
    }

    fun getSelectedContentType(): StateFlow<SettingsContentType> = selectedContentType.asStateFlow()
    fun getUiState(): StateFlow<UiStateSettings> = uiState
    fun getDialog(): StateFlow<SettingsDialogState?> = dialog
    fun getAccountDialog(): StateFlow<Any?> = accountDialog
    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()
    fun getProgress(): StateFlow<Boolean> = progress.asStateFlow()

    /**
     * Reselecting the current tab returns at once, with no reload. EditNews must first be loaded
     * by its delegate, so it goes through refreshEditNews; every other tab is built directly. Both
     * paths show Loading first.
     */
    fun selectContentType(contentType: SettingsContentType) {
        if (selectedContentType.value == contentType) return
        selectedContentType.value = contentType
        when (contentType) {
            SettingsContentType.EditNews -> refreshEditNews(showLoading = true, refreshReason = "settings.content_selected")
            else -> updateItems(showLoading = true, refreshReason = "settings.content_selected")
        }
    }

    /**
     * feed_order is not among the keys the change-event collector reacts to, so this write does
     * not trigger a rebuild here.
     */
    fun settingsChanged() {
        localPreferencesRepository.setBoolean("feed_order", false)
    }

    /**
     * Only opens the dialog; dismissing it goes through dismissSignOutDialog, and signing out is a
     * separate call to logout.
     */
    fun showSignOutDialog() {
        multiplatformLogger.trackSettingsSignOutClickPostHog()
        dialog.value = SettingsDialogState.SignOut
    }

    fun logAmplitudeEvent(event: String, properties: ImmutableMap<String, Any>) {
        multiplatformLogger.logAmplitudeEvent(event, properties)
    }

    /**
     * Clears only the account dialog; the settings dialog is cleared by the dismiss methods
     * through clearDialog.
     */
    fun clearDialogs() {
        accountDialog.value = null
    }

    fun dismissLanguageDialog() {
        clearDialog()
    }

    fun dismissSignOutDialog() {
        clearDialog()
    }

    /**
     * Logs Cancel against the disclaimer step, then closes the dialog.
     */
    fun dismissAccountDeleteDialog() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Cancel",
            ),
        )
        clearDialog()
    }

    /**
     * Logs Cancel against the confirmation step, then closes the dialog.
     */
    fun dismissAccountDeleteConfirmation() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Cancel",
            ),
        )
        clearDialog()
    }

    /**
     * Only these three menu types get a primer; any other type returns without touching the
     * dialog. All three share the same description, action texts, premium tier and free-trial
     * flag. A coroutine is launched because getString suspends.
     */
    fun showSubscriptionRequired(menuType: MenuType) {
        val title = when (menuType) {
            MenuType.HIDE_PAYWALLS -> Res.string.settings_hide_paywalls_subscription_primer_title_v1
            MenuType.HIDE_READ_STORIES -> Res.string.settings_hide_read_stories_primer_title
            MenuType.REMOVE_SOURCES -> Res.string.settings_source_preferences_primer_title
            else -> return
        }
        viewModelScope.launch {
            dialog.value = SettingsDialogState.Subscription(
                SubscriptionRequired(
                    title = stringProvider.getString(title),
                    text = stringProvider.getString(Res.string.settings_hide_paywalls_subscription_primer_description_v1),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = "premium",
                    useFreeTrial = true,
                ),
            )
        }
    }

    /**
     * First step of deletion: disclaimer, then confirmation, then confirmAccountDelete. Every step
     * logs a View and Action pair under the same event name.
     */
    fun showAccountDeleteDialog() {
        dialog.value = SettingsDialogState.AccountDeleteDisclaimer
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Presented",
            ),
        )
    }

    /**
     * Logs two events in order: Delete on the disclaimer, then Presented on the confirmation that
     * replaces it.
     */
    fun confirmAccountDeleteDisclaimer() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Delete",
            ),
        )
        dialog.value = SettingsDialogState.AccountDeleteConfirmation
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Presented",
            ),
        )
    }

    /**
     * The dialog is cleared first; deleteAccount then sets Loading at once, before any network
     * work starts.
     */
    fun confirmAccountDelete() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Delete",
            ),
        )
        clearDialog()
        deleteAccount()
    }

    fun dismissSubscriptionDialog() {
        clearDialog()
    }

    fun dismissNotificationPermissionSettingsDialog() {
        clearDialog()
    }

    fun openNotificationPermissionSettings() {
        notificationsDelegate.openNotificationPermissionSettings()
    }

    /**
     * viewModelScope is handed over so the permission request's coroutine ends when the view model
     * is cleared; the dialog count is forwarded unchanged.
     */
    fun askNotificationPermission(permissionDialogCount: Int) {
        notificationsDelegate.askNotificationPermission(permissionDialogCount, viewModelScope)
    }

    fun setDailyNewsUpdate(enabled: Boolean) {
        notificationsDelegate.setDailyNewsUpdate(enabled)
    }

    fun setDailyTime(time: Int) {
        notificationsDelegate.setDailyTime(time)
    }

    fun setInterestNotification(id: String, enabled: Boolean) {
        notificationsDelegate.setInterestNotification(id, enabled)
    }

    fun setOptionSelection(optionId: String) {
        notificationsDelegate.setOptionSelection(optionId)
    }

    fun setTheLast24(enabled: Boolean) {
        notificationsDelegate.setTheLast24(enabled)
    }

    fun turnOffNotification(enabled: Boolean) {
        notificationsDelegate.turnOffNotification(enabled)
    }

    fun showLanguageDialog() {
        dialog.value = SettingsDialogState.TranslationLanguage
    }

    /**
     * Replaces any message still pending rather than queueing behind it.
     */
    fun showToast(text: String) {
        snackBarMessage.update { SnackBarMessage(message = text) }
    }

    fun clearSnackMessages() {
        snackBarMessage.value = null
    }

    /**
     * Prefers the in-memory user and falls back to decoding the stored JSON. It returns null when
     * neither exists and can throw if the stored JSON is malformed.
     */
    fun getCurrentUser(): AuthUser? = appPreferences.user ?: getStoredUser()

    /**
     * EditNews shows Loading and reloads from its delegate. Other tabs rebuild without Loading, so
     * their current content stays visible until the new state arrives.
     */
    fun refreshItemsOnResume() {
        when (selectedContentType.value) {
            SettingsContentType.EditNews -> refreshEditNews(showLoading = true, refreshReason = "settings.resume")
            else -> updateItems(refreshReason = "settings.resume")
        }
    }

    /**
     * Rebuilds the selected tab's state off the main thread and publishes it only if that tab is
     * still selected when the build ends. Loading is shown only when requested, so background
     * refreshes keep the old content on screen.
     */
    fun updateItems(
        showLoading: Boolean = false,
        refreshReason: String = "settings.refresh",
    ) {
        // On EditNews this returns without work while a load is running or the last load did not
        // succeed; that load's success path publishes the state itself.
        if (!canUpdateItems()) return
        // Cancelling the older rebuild first means at most one rebuild writes uiState at a time.
        refreshJob?.cancel()
        if (showLoading) {
            uiState.value = UiStateSettings.Loading
        }
        // The BackendRefreshReason element rides in the coroutine context, so backend calls made
        // during the build carry the reason string.
        refreshJob = viewModelScope.launch(BackendRefreshReason(refreshReason)) {
            // The tab is captured before the build so the result can be matched against the tab
            // that asked for it.
            val requestedType = selectedContentType.value
            val newState = withContext(coroutineScopeProvider.ioContext) {
                loadSettingsLambda()
            }
            // If this job was cancelled during the build, ensureActive throws
            // CancellationException, so a superseded refresh never publishes.
            ensureActive()
            // Example: the build started on Account and the user is on Display when it ends, so
            // the Account state is dropped.
            if (selectedContentType.value == requestedType) {
                uiState.value = newState
            }
        }
    }

    /**
     * refreshJob runs in viewModelScope and ends with it; the config and edit-news jobs live in
     * the io scope, so they are cancelled here by hand.
     */
    override fun onCleared() {
        super.onCleared()
        displayDelegate.onCleared()
        initialLoadJob?.cancel()
        editNewsJob?.cancel()
    }

    /**
     * The night-mode change runs in viewModelScope, so it ends when the view model is cleared.
     */
    fun changeNightMode(mode: Int) = displayDelegate.changeNightMode(mode, viewModelScope)

    fun trackChangeNightModeEvent(nightMode: Int) = displayDelegate.trackChangeNightModeEvent(nightMode)

    fun changeBiasColorScheme(color: Int) = displayDelegate.changeBiasColorScheme(color)

    fun compactCardsEnabled(checked: Boolean) = displayDelegate.compactCardsEnabled(checked)

    fun hideReadStoriesEnabled(checked: Boolean) = displayDelegate.hideReadStoriesEnabled(checked)

    fun hidePaywallsEnabled(checked: Boolean) = displayDelegate.hidePaywallsEnabled(checked)

    fun invokeItemCheck(item: SettingsItem, checked: Boolean) {
        displayDelegate.invokeItemCheck(item, checked)
    }

    /**
     * Loading is shown at once. Logout runs on the io scope, and success arrives through the
     * listener, which marks the screen logged out.
     */
    fun logout() {
        uiState.value = UiStateSettings.Loading

        coroutineScopeProvider.io.launch {
            runCatching {
                // runCatching covers the whole logout call; any exception it throws, including
                // cancellation, lands in onFailure.
                logoutService.logout(object : LogoutListener {
                    override fun userIsLoggedOut() = initNextActivity()
                })
            }.onFailure {
                multiplatformLogger.logError(it, "failed to delete user")
                // After a failure the current tab is rebuilt from viewModelScope, which replaces
                // the Loading state set above.
                viewModelScope.launch { updateItems() }
            }
        }
    }

    /**
     * Account operations run in viewModelScope and report back only through the callbacks given to
     * the delegate at construction: progress, snackbar, account dialog and rebuild.
     */
    fun updateEmail(email: String) = accountDelegate.updateEmail(email, viewModelScope)

    fun reAuthAndUpdateEmail(email: String, pass: String, newEmail: String) =
        accountDelegate.reAuthAndUpdateEmail(email, pass, newEmail, viewModelScope)

    fun updatePassword(pass: String) = accountDelegate.updatePassword(pass, viewModelScope)

    fun reAuthAndUpdatePassword(email: String, pass: String, newPassword: String) =
        accountDelegate.reAuthAndUpdatePassword(email, pass, newPassword, viewModelScope)

    fun changeEmail() = accountDelegate.changeEmail()

    fun changePassword() = accountDelegate.changePassword()

    fun cancelSubscription(plan: SubscriptionPlan, cancel: (String, String) -> Unit) {
        accountDelegate.cancelSubscription(plan, cancel, viewModelScope)
    }

    fun forceCancelSubscription(subscriptionToCancel: SubscriptionPlan) =
        accountDelegate.forceCancelSubscription(subscriptionToCancel)

    fun showUseWebToCancelDialog() = accountDelegate.showUseWebToCancelDialog(viewModelScope)

    fun restorePurchase() = accountDelegate.restorePurchase(viewModelScope)

    /**
     * Example: an empty dataDeletion makes takeIf keep the bundled resource link; a non-empty one
     * makes takeIf yield null, so the elvis returns the configured link.
     */
    private suspend fun getAccountDeleteLink(): String =
        stringProvider.getString(Res.string.settings_account_delete_link)
            .takeIf { config.dataDeletion.isEmpty() } ?: config.dataDeletion

    fun trackCancelSubscription() = accountDelegate.trackCancelSubscription()

    fun trackSubscribeOrChangePlan() = accountDelegate.trackSubscribeOrChangePlan()

    fun trackOpenFeedback() = accountDelegate.trackOpenFeedback()

    /**
     * Logs which settings section the navigation pill opened and where it was opened from.
     */
    fun trackSettingsNavigationPill(section: String, source: String) {
        logAmplitudeEvent(
            "Settings-NavigationPill",
            persistentMapOf(
                "Section" to section,
                "Source" to source,
            ),
        )
    }

    /**
     * Uses only the in-memory user, so the user id is null when none is held; the stored-JSON
     * fallback of getCurrentUser is not consulted here.
     */
    private fun configureRevenueCat() {
        multiplatformPurchases.configure(
            apiKey = securityKeyProvider.revenuCatKey,
            userId = appPreferences.user?.userId,
        )
    }

    /**
     * Reads the cached configuration without forcing a fetch and does not replace the config
     * field.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
        configRepository.getConfig(forceUpdate = false)
    }

    /**
     * Forces a fresh configuration fetch and then builds the current tab with it. On failure, the
     * All tab gets an error state, because its menu links come from the configuration. Display, if
     * still Loading, is built anyway, since its content does not read config. Other tabs are left
     * as they are.
     */
    private fun loadConfig() {
        initialLoadJob?.cancel()
        initialLoadJob = coroutineScopeProvider.io.launch(BackendRefreshReason("settings.initial")) {
            runCatching {
                config = configRepository.getConfig(
                    forceUpdate = true,
                )
            }.onFailure {
                // runCatching also catches CancellationException, so a fetch cancelled by a newer
                // loadConfig or by onCleared returns silently: no log and no error state.
                if (it is CancellationException) {
                    return@launch
                }
                multiplatformLogger.logError(it, "failed to fetch settings links")
                if (selectedContentType.value == SettingsContentType.All) {
                    uiState.value = UiStateSettings.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_menu),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    )
                } else if (selectedContentType.value == SettingsContentType.Display &&
                    uiState.value is UiStateSettings.Loading
                ) {
                    // Rebuilt from viewModelScope so that refreshJob is replaced there, like every
                    // other caller of updateItems.
                    viewModelScope.launch { updateItems(refreshReason = "settings.initial") }
                }
            }.onSuccess {
                // On success the current tab is rebuilt with the fetched configuration; this is
                // the first build of the All tab that uses real links.
                viewModelScope.launch { updateItems(refreshReason = "settings.initial") }
            }
        }
    }

    /**
     * Only the All and Account tabs depend on flag status and products here; any other tab ignores
     * the call.
     */
    private fun refreshForContent(reason: String) {
        when (selectedContentType.value) {
            SettingsContentType.All,
            SettingsContentType.Account -> updateItems(refreshReason = reason)
            else -> Unit
        }
    }

    /**
     * Loads edit-news data through its delegate, then builds and publishes the EditNews state.
     * Both jobs are cancelled first, so neither a tab rebuild nor an older load can publish over
     * this one. editNewsLoaded stays false until success, which blocks updateItems on this tab
     * meanwhile.
     */
    private fun refreshEditNews(showLoading: Boolean = false, refreshReason: String = "settings.edit_news_refresh") {
        refreshJob?.cancel()
        editNewsJob?.cancel()
        editNewsLoaded = false
        if (showLoading) {
            uiState.value = UiStateSettings.Loading
        }
        editNewsJob = coroutineScopeProvider.io.launch(BackendRefreshReason(refreshReason)) {
            runCatching {
                // The topic-visibility flag is read again at load time, so the load uses the
                // current value even when it was not triggered by a flag change.
                editNewsDelegate.refresh(betaMembership.showTopicVisibility())
            }.onFailure {
                // A load cancelled by a newer refreshEditNews or by onCleared returns quietly and
                // leaves editNewsLoaded false for the newer load to set.
                if (it is CancellationException) return@launch
                multiplatformLogger.logError(it, "failed to fetch edit news settings")
                // The error is shown only if the user is still on EditNews; otherwise the failure
                // is only logged.
                if (selectedContentType.value == SettingsContentType.EditNews) {
                    uiState.emit(
                        UiStateSettings.Error(
                            placeholder = Res.drawable.ic_m_empty_placeholder,
                            text = stringProvider.getString(Res.string.something_went_wrong_menu),
                            subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        ),
                    )
                }
            }.onSuccess {
                // Set before the tab check, so a later updateItems on EditNews is allowed even if
                // the user left the tab during the load.
                editNewsLoaded = true
                if (selectedContentType.value == SettingsContentType.EditNews) {
                    val newState = loadSettingsLambda()
                    // A newer refreshEditNews may cancel this job during the build; ensureActive
                    // then throws and nothing is published.
                    ensureActive()
                    // The tab is checked again because the user may have switched tabs while the
                    // state was built.
                    if (selectedContentType.value == SettingsContentType.EditNews) {
                        uiState.emit(newState)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as updateItems, restricted to the Notifications tab, without a Loading state
     * and without the edit-news gate, which never applies on this tab.
     */
    private fun refreshNotifications(reason: String = "settings.notifications_refresh") {
        if (selectedContentType.value != SettingsContentType.Notifications) return
        refreshJob?.cancel()
        // Reuses refreshJob, so a notifications refresh and a general rebuild cancel each other
        // and only the latest publishes.
        refreshJob = viewModelScope.launch(BackendRefreshReason(reason)) {
            val newState = withContext(coroutineScopeProvider.ioContext) {
                loadSettingsLambda()
            }
            ensureActive()
            if (selectedContentType.value == SettingsContentType.Notifications) {
                uiState.value = newState
            }
        }
    }

    /**
     * Example: on EditNews with a finished, successful load, the result is true; while a load
     * runs, isActive makes it false; after a failed load, editNewsLoaded keeps it false. Other
     * tabs always get true.
     */
    private fun canUpdateItems(): Boolean {
        if (selectedContentType.value != SettingsContentType.EditNews) return true
        return editNewsLoaded && editNewsJob?.isActive != true
    }

    /**
     * Builds the state for the selected tab. The when has no else branch, so it must cover every
     * SettingsContentType value, and a new tab fails to compile until it gets a branch here.
     */
    private suspend fun loadSettingsLambda(): UiStateSettings {
        if (loggedOut) return UiStateSettings.LoggedOut

        return when (selectedContentType.value) {
            SettingsContentType.All -> UiStateSettings.AllContent(buildMenuItems(config))
            SettingsContentType.Account -> {
                // The Account tab reads only the stored JSON user, not the in-memory one; with no
                // stored user it shows the generic error state.
                val currentUser = getStoredUser()
                if (currentUser != null) {
                    UiStateSettings.AccountContent(accountDelegate.getContent(currentUser))
                } else {
                    UiStateSettings.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_menu),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    )
                }
            }
            // Merges the delegate's news-and-feed content with the display delegate's preferences,
            // then sets the premium lock from the settings-v2 flag and the current user's
            // subscription.
            SettingsContentType.EditNews -> UiStateSettings.EditNewsContent(
                editNewsDelegate.getNewsAndFeedContent(displayDelegate.getNewsAndFeedPreferences())
                    .copy(
                        premiumFeaturesLocked = settingsPremiumFeaturesLocked(
                            betaMembership.settingsV2Enabled(),
                            getCurrentUser().getSubscription(),
                        ),
                    ),
            )
            SettingsContentType.Display -> displayDelegate.getContent()
            SettingsContentType.Notifications -> notificationsDelegate.getContent()
        }
    }

    /**
     * Loading is shown at once. Deletion and the follow-up logout run in one runCatching on the io
     * scope, so if deleteUser throws, logoutAfterAccountDelete is not called.
     */
    fun deleteAccount() {
        uiState.value = UiStateSettings.Loading
        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepository.deleteUser()
                logoutService.logoutAfterAccountDelete()
            }.onFailure {
                multiplatformLogger.logError(it, "failed to delete user")
                snackBarMessage.value = SnackBarMessage(message = stringProvider.getString(Res.string.something_went_wrong_menu))
                viewModelScope.launch { updateItems() }
            }.onSuccess {
                // Set before the state is published so any refresh still pending returns
                // LoggedOut; a failure is logged, shown as a message and the current tab reloaded.
                loggedOut = true
                refreshJob?.cancel()
                uiState.value = UiStateSettings.LoggedOut
            }
        }
    }

    /**
     * Called from the logout listener. It sets the flag, stops any pending rebuild and publishes
     * LoggedOut, in that order, so no rebuild can publish over the LoggedOut state.
     */
    private fun initNextActivity() {
        loggedOut = true
        refreshJob?.cancel()
        uiState.value = UiStateSettings.LoggedOut
    }

    /**
     * Buys the yearly subscription with the chosen offer and passes the current active
     * subscription, possibly null, as the product being replaced. Only a successful purchase
     * updates the screen; downgrade and error results are only logged.
     */
    fun takeOffer(offer: SubscriptionOffer) {
        val subscriptionToUpgrade = getCurrentUser()?.activeSubscription
        multiplatformPurchases.purchaseSubscription(
            subscriptionType = SubscriptionType.VANTAGE_YEARLY,
            subscriptionOffer = offer,
            oldProduct = subscriptionToUpgrade,
        ) { purchaseResult ->
            when (purchaseResult) {
                is PurchaseSubscriptionResult.PurchaseSuccess ->
                    viewModelScope.launch(BackendRefreshReason("settings.purchase_completed")) {
                        // The message is built first because getString suspends. Then the tab is
                        // rebuilt, the dialog closed and the message shown.
                        val message = purchaseResultMessage(purchaseResult)
                        updateItems()
                        clearDialog()
                        snackBarMessage.value = message
                    }
                is PurchaseSubscriptionResult.DowngradeSuccess ->
                    multiplatformLogger.logEvent("Subscribe flow downgrade success")
                is PurchaseSubscriptionResult.PurchaseError ->
                    multiplatformLogger.logEvent("Subscribe flow purchase error $purchaseResult")
            }
        }
    }

    /**
     * Maps each purchase outcome to one message. Example: an error whose description is empty
     * shows the fixed English text; a non-empty description is shown as it is.
     */
    internal suspend fun purchaseResultMessage(purchaseResult: PurchaseSubscriptionResult): SnackBarMessage =
        when (purchaseResult) {
            is PurchaseSubscriptionResult.DowngradeSuccess ->
                SnackBarMessage(message = stringProvider.getString(Res.string.downgrade_progress_confirmation))
            is PurchaseSubscriptionResult.PurchaseError ->
                SnackBarMessage(
                    message = purchaseResult.description.ifEmpty {
                        "Error occurred, please try again later."
                    },
                )
            is PurchaseSubscriptionResult.PurchaseSuccess ->
                SnackBarMessage(message = stringProvider.getString(Res.string.payment_received_confirmation))
        }

    /**
     * Builds the All tab in this order: account, edit news, display, notifications, invite banner,
     * support group, about group and version. The parameter hides the config field, but the link
     * helpers read the field; the only caller shown passes the field, so both are the same object.
     */
    private suspend fun buildMenuItems(config: Configuration): List<Any> {
        val listItems = mutableListOf<Any>()

        // Display items are assembled here but are not part of the returned list.
        val notificationItems = mutableListOf<SettingsItem>()
        notificationItems += SettingsItem(
            MenuType.ALERTS,
            stringProvider.getString(Res.string.settings_news_alerts),
            null,
            true,
            false,
        )
        notificationItems += SettingsItem(
            MenuType.NIGHT_MODE,
            stringProvider.getString(Res.string.settings_night_mode),
            displayDelegate.getNightModeDescription(),
            true,
            false,
        )
        notificationItems += SettingsItem(
            MenuType.BIAS_COLOR,
            stringProvider.getString(Res.string.settings_bias_color),
            displayDelegate.getBiasColorDescription(),
            true,
            false,
        )
        notificationItems += displayDelegate.getPreferencesItems()

        // The account entry carries the account delegate's actions, so its content follows the
        // current user and subscription.
        listItems += SettingsItem(
            menuType = MenuType.ACCOUNT,
            text = stringProvider.getString(Res.string.settings_your_account),
            accountActions = accountDelegate.getAccountActions(),
        )
        listItems += SettingsItem(
            menuType = MenuType.EDIT_NEWS,
            text = stringProvider.getString(Res.string.settings_news_and_feed_settings),
        )
        listItems += SettingsItem(
            menuType = MenuType.DISPLAY_SETTINGS,
            text = stringProvider.getString(Res.string.settings_display_settings),
        )
        listItems += SettingsItem(
            menuType = MenuType.NOTIFICATION_SETTINGS,
            text = stringProvider.getString(Res.string.settings_notification_settings),
        )
        listItems += SettingsInviteFriendsBannerItem(
            title = stringProvider.getString(Res.string.settings_invite_friends_banner_title),
            description = stringProvider.getString(Res.string.settings_invite_friends_banner_description),
            actionText = stringProvider.getString(Res.string.invite_friend),
        )

        val supportItems = mutableListOf<SettingsItem>()
        // The account deletion link comes from the configured dataDeletion value, or from the
        // resource string when that is empty.
        supportItems += SettingsItem(
            menuType = MenuType.ACCOUNT_DELETE,
            text = stringProvider.getString(Res.string.settings_account_delete),
            link = getAccountDeleteLink(),
        )
        supportItems += SettingsItem(
            menuType = MenuType.FEEDBACK,
            text = stringProvider.getString(Res.string.settings_feedback),
            link = config.feedbackEmail,
        )
        // With hideWebLinks set, Help is dropped here, and About and Methodology are dropped from
        // the about group; Terms, Privacy and Sign out remain.
        if (!config.hideWebLinks) {
            supportItems += SettingsItem(
                menuType = MenuType.HELP,
                text = stringProvider.getString(Res.string.settings_help),
                link = getHelpLink(),
            )
        }
        supportItems += SettingsItem(
            menuType = MenuType.REVIEW,
            text = stringProvider.getString(Res.string.review_ground),
        )
        supportItems += SettingsItem(
            menuType = MenuType.SHARE,
            text = stringProvider.getString(Res.string.share_ground),
        )
        supportItems += SettingsItem(
            menuType = MenuType.SUGGEST_NEWS_SOURCE,
            text = stringProvider.getString(Res.string.suggest_news_source),
        )
        // Test push depends on the app's isDebugMode, while Send logs below depends on the
        // logger's own isDebug check; the two are separate switches.
        if (isDebugMode()) {
            supportItems += SettingsItem(
                menuType = MenuType.TEST_PUSH,
                text = stringProvider.getString(Res.string.test_push),
            )
        }
        listItems += SettingsGroupItem(
            title = stringProvider.getString(Res.string.settings_support),
            items = supportItems,
            sectionIcon = Res.drawable.ic_m_support,
        )

        val aboutItems = mutableListOf<SettingsItem>()
        if (!config.hideWebLinks) {
            aboutItems += SettingsItem(
                menuType = MenuType.ABOUT,
                text = stringProvider.getString(Res.string.settings_about_ground),
                link = getAboutLink(),
            )
            aboutItems += SettingsItem(
                menuType = MenuType.BIAS,
                text = stringProvider.getString(Res.string.settings_methodology),
                link = getBiasLink(),
            )
        }
        aboutItems += SettingsItem(
            menuType = MenuType.TERMS,
            text = stringProvider.getString(Res.string.settings_terms_of_service),
            link = getTermsLink(),
        )
        aboutItems += SettingsItem(
            menuType = MenuType.PRIVACY,
            text = stringProvider.getString(Res.string.settings_privacy),
            link = getPrivacyLink(),
        )
        aboutItems += SettingsItem(
            menuType = MenuType.LOGOUT,
            text = stringProvider.getString(Res.string.settings_sign_out),
        )
        if (multiplatformLogger.isDebug()) {
            aboutItems += SettingsItem(
                menuType = MenuType.SEND_LOGS,
                text = stringProvider.getString(Res.string.settings_send_logs),
                link = config.feedbackEmail,
            )
        }

        listItems += SettingsGroupItem(
            title = stringProvider.getString(Res.string.settings_about),
            items = aboutItems,
            sectionIcon = Res.drawable.ic_m_logo_about,
        )
        // The version string is formatted into the resource text, with an empty version when the
        // platform reports none.
        listItems += SettingsItem(
            menuType = MenuType.VERSION,
            text = stringProvider.getString(Res.string.app_version, platform.version.orEmpty()),
        )
        return listItems
    }

    /**
     * An empty stored string means no user and returns null. Any other text is decoded, and
     * malformed JSON makes decodeFromString throw to the caller.
     */
    private fun getStoredUser(): AuthUser? {
        val userJson = localPreferencesRepository.getString("user")
        if (userJson == "") return null
        return json.decodeFromString(AuthUser.serializer(), userJson)
    }

    private fun clearDialog() {
        dialog.value = null
    }

    /**
     * Same fallback as the account deletion link: an empty configured value uses the resource
     * link, and a non-empty one is returned instead.
     */
    private suspend fun getAboutLink() = stringProvider.getString(Res.string.settings_about_link)
        .takeIf { config.about.isEmpty() } ?: config.about

    private suspend fun getHelpLink() = stringProvider.getString(Res.string.settings_help_link)
        .takeIf { config.help.isEmpty() } ?: config.help

    private suspend fun getTermsLink() = stringProvider.getString(Res.string.settings_terms_link)
        .takeIf { config.terms.isEmpty() } ?: config.terms

    private suspend fun getPrivacyLink() = stringProvider.getString(Res.string.settings_privacy_link)
        .takeIf { config.privacy.isEmpty() } ?: config.privacy

    private suspend fun getBiasLink() = stringProvider.getString(Res.string.settings_bias_link)
        .takeIf { config.biasAbout.isEmpty() } ?: config.biasAbout

    /**
     * The notifications delegate opens this dialog through its callback;
     * dismissNotificationPermissionSettingsDialog closes it.
     */
    private fun showNotificationPermissionDialog() {
        dialog.value = SettingsDialogState.NotificationPermissionSettings
    }

    companion object
}
