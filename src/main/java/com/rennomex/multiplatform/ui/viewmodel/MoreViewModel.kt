/*
 * Drives a settings menu screen. It loads a Configuration, builds a list of settings groups and
 * items from that config and from stored preferences, and publishes the result as a UiStateMore
 * through uiState. A separate dialog flow holds at most one open MoreDialogState. Construction
 * loads the config and starts watching preference change events, and each watched key rebuilds the
 * menu, with every rebuild cancelling the previous one so only the newest list is written. User
 * actions store preferences, send user updates to the remote repository or log analytics events.
 * The logout and account deletion paths end in a LoggedOut state, which the loggedOut flag keeps
 * in place against later rebuilds.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.login.LogoutListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import com.rennomex.multiplatform.repository.locale.getDeviceLanguageName
import com.rennomex.multiplatform.repository.locale.getFallbackLanguage
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.getDefaultValueDependingOnApi
import com.rennomex.multiplatform.ui.isDebugMode
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.posthog.trackSettingsSignOutClickPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.*

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Work is split between viewModelScope, which ends with the view model, and
 * coroutineScopeProvider.io, whose jobs are not tied to it; only configJob from the latter is
 * cancelled in onCleared.
 */
class MoreViewModel(
    private val platform: Platform,
    private val appPreferences: AppPreferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    val logoutService: LogoutService,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows loading until reloadConfig or updateItems publishes
     * Content, Error or LoggedOut.
     */
    private val _uiState: MutableStateFlow<UiStateMore> = MutableStateFlow<UiStateMore>(UiStateMore.Loading)
    /**
     * Null means no dialog is open. Each show method overwrites the value, so opening one dialog
     * replaces any other instead of stacking.
     */
    private val _dialog: MutableStateFlow<MoreDialogState?> = MutableStateFlow<MoreDialogState?>(value = null)
    /**
     * Holds default values until the fetch in reloadConfig succeeds; rebuilds that run earlier, or
     * after a failed fetch, use these defaults.
     */
    internal var config: Configuration = getDefaultConfig()

    /**
     * Only reloadConfig assigns this; it is cancelled before a new fetch and in onCleared.
     */
    private var configJob: Job? = null
    /**
     * The latest menu rebuild. updateItems cancels it before starting another, and logout and
     * deleteAccount cancel it so a rebuild already in progress cannot write Content after
     * LoggedOut.
     */
    internal var itemsJob: Job? = null
    /**
     * Once true it is never reset in this class, so every later updateItems publishes LoggedOut
     * instead of building the menu.
     */
    internal var loggedOut: Boolean = false

    val uiState: StateFlow<UiStateMore>
        get() = _uiState

    val dialog: StateFlow<MoreDialogState?>
        get() = _dialog

    init {
        // Loading the config and subscribing to changes both start on construction; the
        // subscription is launched in viewModelScope and so ends when the view model is cleared.
        reloadConfig()

        // Only these preference keys rebuild the menu; a null event or any other key, including
        // the feature flags that invokeItemCheck writes, is ignored. Each match goes through
        // updateItems, so a burst of changes cancels the earlier builds and only the last one
        // publishes.
        localPreferencesRepository.changeEventFlow.onEach { event ->
            when (event?.key) {
                "user" -> updateItems()
                "night_mode_value" -> updateItems()
                "auto_translate" -> updateItems()
                "language", "languageFullName" -> updateItems()
                "compact_cards" -> updateItems()
                "bias_color_value" -> updateItems()
            }
        }.launchIn(scope = viewModelScope)
    }

    private fun dismissDialog() {
        _dialog.update { null }
    }

    /**
     * Each of these link getters returns the config value when it is non-empty and otherwise the
     * bundled string resource; the fallback string is resolved even when it goes unused.
     */
    suspend fun getBiasText(): String {
        val default = stringProvider.getString(Res.string.settings_bias_link)
        if (config.biasAbout.isNotEmpty()) return config.biasAbout else return default
    }

    suspend fun getHelpText(): String {
        val default = stringProvider.getString(Res.string.settings_help_link)
        if (config.help.isNotEmpty()) return config.help else return default
    }

    suspend fun getAboutText(): String {
        val default = stringProvider.getString(Res.string.settings_about_link)
        if (config.about.isNotEmpty()) return config.about else return default
    }

    suspend fun getDataDeletionText(): String {
        val default = stringProvider.getString(Res.string.settings_account_delete_link)
        if (config.dataDeletion.isNotEmpty()) return config.dataDeletion else return default
    }

    suspend fun getPrivacyText(): String {
        val default = stringProvider.getString(Res.string.settings_privacy_link)
        if (config.privacy.isNotEmpty()) return config.privacy else return default
    }

    suspend fun getTermsText(): String {
        val default = stringProvider.getString(Res.string.settings_terms_link)
        if (config.terms.isNotEmpty()) return config.terms else return default
    }

    /**
     * Reads the config on the io context without canFail, unlike reloadConfig, and does not store
     * the result in config.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
        configRepository.getConfig()
    }

    /**
     * mode is the value stored under night_mode_value and read back by getNightModeDescription,
     * while nightMode is only sent as the analytics Mode property. The stored key is one of those
     * the init observer rebuilds the menu for.
     */
    fun changeNightModeAndTrackEvent(mode: Int, nightMode: Int) {
        val properties = persistentMapOf("Item" to "Mode", "Mode" to nightMode)
        multiplatformLogger.logAmplitudeEvent("More-MoreMenuItem", properties.toImmutableMap())
        localPreferencesRepository.setInt("night_mode_value", mode)
    }

    fun showNightModeDialog() {
        _dialog.value = MoreDialogState.NightMode
    }

    fun showLanguageDialog() {
        _dialog.value = MoreDialogState.TranslationLanguage
    }

    /**
     * Every dismiss method clears the same single dialog slot, whichever dialog is showing.
     */
    fun dismissNightModeDialog() {
        dismissDialog()
    }

    fun dismissLanguageDialog() {
        dismissDialog()
    }

    fun showBiasColorDialog() {
        _dialog.value = MoreDialogState.BiasColor
    }

    fun dismissBiasColorDialog() {
        dismissDialog()
    }

    /**
     * 0 is logged as US and any other value as International, the same rule biasRegionLabel uses
     * when it reads this key back.
     */
    fun changeBiasColorScheme(color: Int) {
        localPreferencesRepository.setInt("bias_color_value", color)
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Option" to (if (color == 0) "US" else "International"),
                "Item" to "BiasBarColour"
            ).toImmutableMap()
        )
    }

    fun logout() {
        // Loading is shown right away. It is replaced only by a rebuild on failure, or by LoggedOut
        // once the user is signed out.
        _uiState.update { UiStateMore.Loading }
        // Launched on the io scope instead of viewModelScope, so onCleared does not cancel a
        // logout in progress.
        coroutineScopeProvider.io.launch {
            runCatching {
                // The callback sets loggedOut and publishes LoggedOut, as deleteAccount does, so
                // neither a pending rebuild nor a later one writes Content over it.
                logoutService.logout(object : LogoutListener {
                    override fun userIsLoggedOut() {
                        logAmplitudeEvent("More-MoreMenuItem", persistentMapOf("Option" to "OK", "Item" to "Logout").toImmutableMap())
                        loggedOut = true
                        itemsJob?.cancel()
                        _uiState.update { UiStateMore.LoggedOut }
                    }
                })
            }.onFailure {
                multiplatformLogger.logError(it, "failed to delete user")
                // loggedOut is still false on this path, so the rebuild produces Content and takes
                // the screen out of Loading.
                updateItems()
            }
        }
    }

    /**
     * Public pass-through to the logger, used by the handlers below and available to the UI.
     */
    fun logAmplitudeEvent(event: String, properties: ImmutableMap<String, Any>) {
        multiplatformLogger.logAmplitudeEvent(event, properties)
    }

    /**
     * Only records the sign-out click and opens the dialog; the actual sign-out happens when
     * logout is called.
     */
    fun showSignOutDialog() {
        multiplatformLogger.trackSettingsSignOutClickPostHog()
        _dialog.value = MoreDialogState.SignOut
    }

    fun dismissSignOutDialog() {
        dismissDialog()
    }

    fun showAccountDeleteDialog() {
        // First step of account deletion. The disclaimer leads to confirmAccountDeleteDisclaimer,
        // which swaps in the confirmation dialog, and then to confirmAccountDelete, which closes
        // it and deletes; each step logs a View and Action pair.
        _dialog.value = MoreDialogState.AccountDeleteDisclaimer
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Presented"
            )
        )
    }

    fun dismissAccountDeleteDialog() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Cancel"
            )
        )
        dismissDialog()
    }

    fun dismissAccountDeleteConfirmation() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Cancel"
            )
        )
        dismissDialog()
    }

    /**
     * Logs the disclaimer's Delete before the swap and the confirmation's Presented after it, in
     * the order the user sees them.
     */
    fun confirmAccountDeleteDisclaimer() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionDisclaimer",
                "Action" to "Delete"
            )
        )
        _dialog.value = MoreDialogState.AccountDeleteConfirmation
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Presented"
            )
        )
    }

    fun confirmAccountDelete() {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "View" to "AccountDeletionConfirmation",
                "Action" to "Delete"
            )
        )
        // The dialog is cleared before deleteAccount sets Loading, so no dialog stays open over
        // the loading state.
        dismissDialog()
        deleteAccount()
    }

    fun dismissSubscriptionDialog() {
        dismissDialog()
    }

    fun showSubscriptionRequired(menuType: MenuType) {
        // Only the two paid toggles have description text; any other menu type returns before a
        // dialog is built.
        val itemTitle = when (menuType) {
            MenuType.HIDE_PAYWALLS -> Res.string.subscribe_hide_sources_with_paywall_description_text
            MenuType.HIDE_READ_STORIES -> Res.string.subscribe_hide_read_stories_description_text
            else -> return
        }
        // The strings are resolved inside a coroutine because getString suspends, so the dialog
        // appears only after all five strings have loaded.
        viewModelScope.launch {
            _dialog.value = MoreDialogState.Subscription(
                subscription = SubscriptionRequired(
                    title = stringProvider.getString(itemTitle),
                    text = stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = "premium"
                )
            )
        }
    }

    fun invokeItemCheck(item: SettingsItem, checked: Boolean) {
        // HIDE_PAYWALLS, HIDE_READ_STORIES and COMPACT_CARDS each first write false to the key
        // that buildMenu reads, with default true, for that item's fifth SettingsItem argument.
        // Later builds therefore pass false there. Menu types not listed here are ignored.
        when (item.menuType) {
            MenuType.HIDE_PAYWALLS -> {
                localPreferencesRepository.setBoolean("filterPaywalls", false)
                hidePaywallsEnabled(checked)
            }

            MenuType.HIDE_READ_STORIES -> {
                localPreferencesRepository.setBoolean("hide_read_stories_feature", false)
                hideReadStoriesEnabled(checked)
            }

            MenuType.AUTO_TRANSLATE -> {
                multiplatformLogger.logAmplitudeEvent(
                    "More-MoreMenuItem",
                    persistentMapOf(
                        "Item" to "AutomaticTranslation",
                        "Mode" to if (checked) "On" else "Off"
                    )
                )
                // auto_translate is a watched key, so the rebuild that follows adds or removes the
                // LANGUAGE item.
                localPreferencesRepository.setBoolean("auto_translate", checked)
            }

            MenuType.COMPACT_CARDS -> {
                localPreferencesRepository.setBoolean("compact_cards_feature", false)
                compactCardsEnabled(checked)
            }

            else -> {}
        }
    }

    private fun hidePaywallsEnabled(checked: Boolean) {
        // Logs the toggle, then sends a body with only filterPaywalls set. On success the stored
        // user takes the server's value, and a missing value counts as false. A failed request is
        // swallowed by runCatching and leaves the stored user unchanged.
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "HidePaywalls",
                "Mode" to if (checked) "On" else "Off"
            )
        )
        val filterPaywallsData = UserUpdateBody()
        filterPaywallsData.filterPaywalls = checked
        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepository.updateUser(filterPaywallsData)
            }.onSuccess { userDTO ->
                safeLet(appPreferences.user, userDTO) { user, dto ->
                    appPreferences.user = user.copy(filterPaywalls = dto.filterPaywalls ?: false)
                }
            }
        }
    }

    private fun hideReadStoriesEnabled(checked: Boolean) {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "HideReadArticles",
                "Mode" to if (checked) "On" else "Off"
            )
        )
        val filterViewedArticles = UserUpdateBody()
        // The server field is a string: checked sends "filterViewed" and unchecked sends
        // "noAction", and a missing value in the response is stored as "noAction".
        filterViewedArticles.filterViewed = if (checked) "filterViewed" else "noAction"
        coroutineScopeProvider.io.launch {
            runCatching {
                userRemoteRepository.updateUser(filterViewedArticles)
            }.onFailure {
                // Unlike the paywall update, failures here are logged; the stored user is still
                // left as it was.
                multiplatformLogger.logError(it, "failed to send hide read stories")
            }.onSuccess { userDTO ->
                safeLet(appPreferences.user, userDTO) { user, dto ->
                    appPreferences.user = user.copy(filterViewed = dto.filterViewed ?: "noAction")
                }
            }
        }
    }

    private fun compactCardsEnabled(checked: Boolean) {
        multiplatformLogger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "CompactMode",
                "Mode" to if (checked) "On" else "Off"
            )
        )
        // This toggle stays local, and compact_cards is a key the init observer rebuilds the menu
        // for.
        localPreferencesRepository.setBoolean("compact_cards", checked)
    }

    fun deleteAccount() {
        _uiState.update { UiStateMore.Loading }
        coroutineScopeProvider.io.launch {
            // The remote delete and the logout share one runCatching. logoutAfterAccountDelete
            // runs only if deleteUser returned, and a throw from either one skips the LoggedOut
            // step. On failure only the error is logged and no rebuild is started.
            runCatching {
                userRemoteRepository.deleteUser()
                logoutService.logoutAfterAccountDelete()
            }.onFailure { error ->
                multiplatformLogger.logError(error, "failed to delete user")
            }.onSuccess {
                loggedOut = true
                itemsJob?.cancel()
                _uiState.update { UiStateMore.LoggedOut }
            }
        }
    }

    fun updateItems() {
        // Cancelling first keeps only the last caller's result. With two rapid preference changes,
        // the first build is cancelled and only the second writes uiState.
        itemsJob?.cancel()
        itemsJob = viewModelScope.launch {
            // The flag is read when the job starts; a logout that completes during a build still
            // wins because it cancels itemsJob.
            val state = if (loggedOut) {
                UiStateMore.LoggedOut
            } else {
                // The menu is built on the io context, and the result is assigned after returning
                // to the viewModelScope dispatcher.
                withContext(coroutineScopeProvider.ioContext) {
                    UiStateMore.Content(
                        buildMenu(
                            config = config,
                            variant = resolveSettingsVariant()
                        )
                    )
                }
            }
            _uiState.value = state
        }
    }

    private fun reloadConfig() {
        configJob?.cancel()
        configJob = coroutineScopeProvider.io.launch {
            runCatching {
                // Called with canFail = true. Any exception from the fetch moves the screen to the
                // Error state with a placeholder image and a retry message. Success stores config
                // and publishes a newly built menu.
                config = configRepository.getConfig(canFail = true)
            }.onFailure {
                _uiState.value = UiStateMore.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong_menu),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later)
                )
            }.onSuccess {
                val state = UiStateMore.Content(
                    buildMenu(
                        config = config,
                        variant = resolveSettingsVariant()
                    )
                )
                _uiState.update { state }
            }
        }
    }

    /**
     * Legacy yields a preferences group, a support group and an about group. V1 yields top-level
     * items for notifications, news editing and display, then the support and about groups, then a
     * version item. Example: Legacy with hideWebLinks true, auto translate off and no debug flags
     * gives 7 preference items, 5 support items (account delete, feedback, review, share, suggest
     * source) and 5 about items (bias, terms, privacy, sign out, version).
     */
    suspend fun buildMenu(
        config: Configuration,
        variant: SettingsMenuVariant,
    ): List<Any> {
        // The paid items take their fourth argument from isMenuFeatureEnabled and their fifth from
        // a local flag that defaults to true; value shows the current setting from appPreferences.
        val prefs: MutableList<SettingsItem> = mutableListOf(
            SettingsItem(
                MenuType.ALERTS,
                stringProvider.getString(Res.string.settings_news_alerts),
                null,
                true,
                false
            ),
            SettingsItem(
                MenuType.NIGHT_MODE,
                stringProvider.getString(Res.string.settings_night_mode),
                getNightModeDescription(),
                true,
                false
            ),
            SettingsItem(
                MenuType.BIAS_COLOR,
                stringProvider.getString(Res.string.settings_bias_color),
                biasRegionLabel(),
                true,
                false
            ),
            SettingsItem(
                MenuType.COMPACT_CARDS,
                stringProvider.getString(Res.string.settings_compact_cards),
                null,
                true,
                localPreferencesRepository.getBoolean("compact_cards_feature", true),
                value = appPreferences.isCompactCardsEnabled()
            ),
            SettingsItem(
                MenuType.HIDE_PAYWALLS,
                stringProvider.getString(Res.string.settings_hide_paywalls),
                null,
                MenuType.HIDE_PAYWALLS.isMenuFeatureEnabled(paidFeatureStorage),
                localPreferencesRepository.getBoolean("filterPaywalls", true),
                value = appPreferences.isPaywallsHidden()
            ),
            SettingsItem(
                MenuType.HIDE_READ_STORIES,
                stringProvider.getString(Res.string.settings_hide_read_stories),
                null,
                MenuType.HIDE_READ_STORIES.isMenuFeatureEnabled(paidFeatureStorage),
                localPreferencesRepository.getBoolean("hide_read_stories_feature", true),
                value = appPreferences.isHideReadStoriesEnabled()
            ),
            SettingsItem(
                MenuType.AUTO_TRANSLATE,
                stringProvider.getString(Res.string.settings_auto_translate),
                stringProvider.getString(Res.string.settings_auto_translate_subtext),
                value = appPreferences.isAutoTranslateEnabled()
            )
        )

        // LANGUAGE appears only while auto translate is on. Its subtitle is the stored full
        // language name; when none is stored it is the device's name for the fallback language, or
        // empty when that lookup returns null.
        if (appPreferences.isAutoTranslateEnabled()) {
            prefs.add(
                SettingsItem(
                    MenuType.LANGUAGE,
                    stringProvider.getString(Res.string.settings_translation_language),
                    localPreferencesRepository.getString("languageFullName", getDeviceLanguageName(getFallbackLanguage()).orEmpty())
                )
            )
        }

        val supportItems: MutableList<SettingsItem> = mutableListOf()

        // Account deletion always links to getDataDeletionText, even when hideWebLinks removes the
        // help and about links.
        supportItems.add(
            SettingsItem(
                MenuType.ACCOUNT_DELETE,
                stringProvider.getString(Res.string.settings_account_delete),
                link = getDataDeletionText()
            )
        )
        // Feedback uses config.feedbackEmail directly, with no resource fallback like the other
        // links have.
        supportItems.add(
            SettingsItem(
                MenuType.FEEDBACK,
                stringProvider.getString(Res.string.settings_feedback),
                link = config.feedbackEmail
            )
        )

        if (!config.hideWebLinks) {
            supportItems.add(
                SettingsItem(
                    MenuType.HELP,
                    stringProvider.getString(Res.string.settings_help),
                    link = getHelpText()
                )
            )
        }
        supportItems.add(
            SettingsItem(
                MenuType.REVIEW,
                stringProvider.getString(Res.string.review_ground)
            )
        )
        supportItems.add(
            SettingsItem(
                MenuType.SHARE,
                stringProvider.getString(Res.string.share_ground)
            )
        )
        supportItems.add(
            SettingsItem(
                MenuType.SUGGEST_NEWS_SOURCE,
                stringProvider.getString(Res.string.suggest_news_source)
            )
        )
        // TEST_PUSH follows isDebugMode, while SEND_LOGS below follows the logger's own isDebug
        // check.
        if (isDebugMode()) {
            supportItems.add(
                SettingsItem(
                    MenuType.TEST_PUSH,
                    stringProvider.getString(Res.string.test_push)
                )
            )
        }

        val aboutItems: MutableList<SettingsItem> = mutableListOf()
        if (!config.hideWebLinks) {
            aboutItems.add(
                SettingsItem(
                    MenuType.ABOUT,
                    stringProvider.getString(Res.string.settings_about_ground),
                    link = getAboutText()
                )
            )
        }
        // The bias and terms labels change with the variant, but their links stay the same.
        aboutItems.add(
            SettingsItem(
                MenuType.BIAS,
                when (variant) {
                    SettingsMenuVariant.Legacy -> stringProvider.getString(Res.string.settings_bias)
                    SettingsMenuVariant.V1 -> stringProvider.getString(Res.string.settings_methodology)
                },
                link = getBiasText()
            )
        )
        aboutItems.add(
            SettingsItem(
                MenuType.TERMS,
                when (variant) {
                    SettingsMenuVariant.Legacy -> stringProvider.getString(Res.string.settings_terms)
                    SettingsMenuVariant.V1 -> stringProvider.getString(Res.string.settings_terms_of_service)
                },
                link = getTermsText()
            )
        )
        aboutItems.add(
            SettingsItem(
                MenuType.PRIVACY,
                stringProvider.getString(Res.string.settings_privacy),
                link = getPrivacyText()
            )
        )
        aboutItems.add(
            SettingsItem(
                MenuType.LOGOUT,
                stringProvider.getString(Res.string.settings_sign_out)
            )
        )
        if (multiplatformLogger.isDebug()) {
            aboutItems.add(
                SettingsItem(
                    MenuType.SEND_LOGS,
                    stringProvider.getString(Res.string.settings_send_logs),
                    link = config.feedbackEmail
                )
            )
        }
        // Legacy puts the version line last in the about group; V1 instead adds it as a top-level
        // item after both groups.
        if (variant == SettingsMenuVariant.Legacy) {
            aboutItems.add(
                SettingsItem(
                    MenuType.VERSION,
                    stringProvider.getString(Res.string.app_version, platform.version.orEmpty())
                )
            )
        }

        val features: MutableList<Any> = mutableListOf()
        if (variant == SettingsMenuVariant.Legacy) {
            features.add(
                SettingsGroupItem(
                    stringProvider.getString(Res.string.settings_preferences),
                    prefs,
                    Res.drawable.ic_m_settings
                )
            )
        }
        if (variant == SettingsMenuVariant.V1) {
            features.add(
                SettingsItem(
                    MenuType.NOTIFICATION_SETTINGS,
                    stringProvider.getString(Res.string.settings_notification_settings)
                )
            )
            features.add(
                SettingsItem(
                    MenuType.EDIT_NEWS,
                    stringProvider.getString(Res.string.settings_edit_news)
                )
            )
            features.add(
                SettingsItem(
                    MenuType.DISPLAY_SETTINGS,
                    stringProvider.getString(Res.string.settings_display_settings)
                )
            )
        }

        // Both variants share the same support and about item lists and differ only in the group
        // icon.
        val supportSection = SettingsGroupItem(
            stringProvider.getString(Res.string.settings_support),
            supportItems,
            when (variant) {
                SettingsMenuVariant.Legacy -> Res.drawable.ic_m_wrench
                SettingsMenuVariant.V1 -> Res.drawable.ic_m_support
            }
        )
        features.add(supportSection)

        val aboutSection = SettingsGroupItem(
            stringProvider.getString(Res.string.settings_about),
            aboutItems,
            when (variant) {
                SettingsMenuVariant.Legacy -> Res.drawable.ic_m_info
                SettingsMenuVariant.V1 -> Res.drawable.ic_m_logo_about
            }
        )
        features.add(aboutSection)

        if (variant == SettingsMenuVariant.V1) {
            features.add(
                SettingsItem(
                    MenuType.VERSION,
                    stringProvider.getString(Res.string.app_version, platform.version.orEmpty())
                )
            )
        }

        return features
    }

    /**
     * Evaluated on every build, so a change in beta membership takes effect at the next rebuild.
     */
    fun resolveSettingsVariant(): SettingsMenuVariant {
        return if (betaMembership.settingsV1Enabled()) {
            SettingsMenuVariant.V1
        } else {
            SettingsMenuVariant.Legacy
        }
    }

    /**
     * 0 means follow system, 1 means night, and any other stored value means day; when nothing is
     * stored the default comes from getDefaultValueDependingOnApi.
     */
    private suspend fun getNightModeDescription(): String {
        val nightModeId = localPreferencesRepository.getInt(
            key = "night_mode_value",
            defValue = getDefaultValueDependingOnApi()
        )

        return when (nightModeId) {
            0 -> stringProvider.getString(Res.string.follow_system)
            1 -> stringProvider.getString(Res.string.night)
            else -> stringProvider.getString(Res.string.day)
        }
    }

    /**
     * Applies the same zero-or-other rule as changeBiasColorScheme, with 0 as the default when
     * nothing is stored.
     */
    private fun biasRegionLabel(): String {
        val colorId = localPreferencesRepository.getInt(
            key = "bias_color_value",
            defValue = 0
        )
        return if (colorId == 0) {
            "US"
        } else {
            "International"
        }
    }

    /**
     * Maps a menu type to its paid-feature key; types with no key here count as enabled.
     */
    private fun MenuType.isMenuFeatureEnabled(
        paidFeatureStorage: PaidFeatureStorage,
    ): Boolean = when (this) {
        MenuType.REMOVE_SOURCES -> paidFeatureStorage.getFeature("blockedSourceLimit").enabled
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage.getFeature("filterPaywalls").enabled
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage.getFeature("filterViewed").enabled
        else -> true
    }

    /**
     * Work in viewModelScope ends with the view model, but configJob runs on the io scope, so it
     * is cancelled here explicitly; io jobs from logout, deletion and user updates are not.
     */
    public override fun onCleared() {
        super.onCleared()
        configJob?.cancel()
    }
}
