/*
 * Backs a display settings screen. It builds a list of settings rows (compact cards, hide
 * paywalls, hide read stories, auto translate, an optional translation language row, night mode
 * and bias bar colour) into a UiStateDisplaySettings, and keeps a separate dialog flow for
 * language and subscription prompts. refreshUiState runs once at construction with a forced config
 * fetch, and later preference change events call updateItems to rebuild only the rows. Toggles
 * write local preferences or send a remote user update and log an analytics event. A theme change
 * locks the night mode row until a change event arrives or a fixed delay ends.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.multiplatform.repository.locale.fallbackLanguage
import com.rennomex.multiplatform.repository.locale.getDeviceLanguageName
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.theme.ThemeMode
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.settings_auto_translate
import obdebex.ground_multiplatform.generated.resources.settings_auto_translate_subtext
import obdebex.ground_multiplatform.generated.resources.settings_bias_color
import obdebex.ground_multiplatform.generated.resources.settings_compact_cards
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls
import obdebex.ground_multiplatform.generated.resources.settings_hide_read_stories
import obdebex.ground_multiplatform.generated.resources.settings_night_mode
import obdebex.ground_multiplatform.generated.resources.settings_translation_language
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_menu
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_read_stories_description_text
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_sources_with_paywall_description_text
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All collaborators are injected. The class owns only the flows, jobs, the pending flag and the
 * cached configuration below.
 */
class DisplayViewModel(
    private val appPreferences: AppPreferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val themeManager: ThemeManager,
) : ViewModel() {

    /**
     * Holds the refreshUiState coroutine, so a new refresh cancels one still in flight.
     */
    private var uiStateJob: Job? = null
    /**
     * Timer that clears the night mode lock after ANIMATION_FADE_OUT_TIME. Only the latest one is
     * kept.
     */
    private var nightModeJob: Job? = null
    /**
     * While true, buildSettingsItems marks the night mode row unlocked = false, so it cannot be
     * changed again mid-transition.
     */
    private var isNightModePending: Boolean = false
    /**
     * Holds the latest updateItems rebuild, so rapid preference events cancel earlier rebuilds
     * instead of letting several build the list at once.
     */
    private var settingsJob: Job? = null

    /**
     * Stays Loading until the first refresh either succeeds (Content) or fails (Error).
     */
    private val _uiState = MutableStateFlow<UiStateDisplaySettings>(UiStateDisplaySettings.Loading)
    val uiState: StateFlow<UiStateDisplaySettings> get() = _uiState
    private val _dialog = MutableStateFlow<DisplayDialogState?>(null)
    val dialog: StateFlow<DisplayDialogState?> get() = _dialog
    /**
     * Replaced only when the forced fetch in refreshUiState succeeds. On a first failure the Error
     * state therefore carries defaultConfig.
     */
    private var configuration: Configuration = defaultConfig

    init {
        // The initial load happens here, so the screen needs no explicit start call.
        refreshUiState()

        // Maps repository change keys to rebuilds. The night mode key also clears the pending
        // lock, and null or unlisted keys are ignored. Collection runs in viewModelScope and stops
        // when the ViewModel is cleared.
        localPreferencesRepository.changeEventFlow.onEach { event ->
            when (event?.key) {
                "compact_cards" -> updateItems()
                "auto_translate" -> updateItems()
                "languageFullName" -> updateItems()
                "language" -> updateItems()
                "user" -> updateItems()
                "night_mode_value" -> resetNightModeChange()
                "bias_color_value" -> updateItems()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * settingsJob and the change listener live in viewModelScope, which the ViewModel cancels
     * itself. uiStateJob runs in the injected io scope, so it must be cancelled by hand here.
     */
    override fun onCleared() {
        super.onCleared()
        nightModeJob?.cancel()
        uiStateJob?.cancel()
        isNightModePending = false
    }

    fun clearDialog() {
        // Retries compareAndSet against the freshly read value until no concurrent write slips in
        // between the read and the set, then leaves the dialog null.
        while (!this._dialog.compareAndSet(this._dialog.value, null)) {}
    }

    /**
     * Stored value 0, or no stored value, gives "US". Any other int, for example 1, gives
     * "International".
     */
    fun getBiasColorSchemeName(): String = when (localPreferencesRepository.getInt("bias_color_value", 0)) {
            0 -> "US"
            else -> "International"
        }

    /**
     * Non-forced fetch on the injected IO context, unlike the forced fetch in refreshUiState.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) { configRepository.getConfig(false) }

    /**
     * Only stores and logs. The row's description is refreshed by the init listener when the
     * repository reports "bias_color_value".
     */
    fun changeBiasColorScheme(color: Int) {
        localPreferencesRepository.setInt("bias_color_value", color)
        logAmplitudeEvent(
            event = "More-MoreMenuItem",
            properties = persistentMapOf(
                "Option" to if (color == 0) "US" else "International",
                "Item" to "BiasBarColour",
            ).toImmutableMap(),
        )
    }

    /**
     * Choosing the mode already active just clears any lock. Otherwise, for example Light to Dark,
     * the flag goes true, the row is rebuilt locked, a 2000 ms timer is armed and only then is the
     * theme switched.
     */
    fun changeNightMode(mode: Int) {
        val nightMode = ThemeMode.fromValue(mode)
        if (themeManager.themeMode.value == nightMode) {
            resetNightModeChange()
            return
        }

        isNightModePending = true
        updateItems()

        // Replaces any earlier timer, so repeated changes restart the 2000 ms window rather than
        // stacking resets.
        nightModeJob?.cancel()
        nightModeJob = viewModelScope.launch {
            delay(ANIMATION_FADE_OUT_TIME)
            resetNightModeChange()
        }

        themeManager.updateThemeMode(nightMode)
    }

    /**
     * Returns a heterogeneous list: one untitled SettingsGroupItem holding the toggle rows,
     * followed by standalone night mode and bias colour rows, in that order.
     */
    private suspend fun buildSettingsItems(): List<Any> {
        val list = mutableListOf<Any>()

        list.add(
            SettingsGroupItem(null, items = buildList {
                // "special" reads a flag that defaults to true. invokeItemCheck sets it false the
                // first time the row is toggled, so it stays true only until first use.
                add(
                    SettingsItem(
                        menuType = MenuType.COMPACT_CARDS,
                        text = stringProvider.getString(Res.string.settings_compact_cards),
                        description = null,
                        unlocked = true,
                        special = localPreferencesRepository.getBoolean("compact_cards_feature", true),
                        value = appPreferences.isCompactCardsEnabled(),
                    ),
                )

                // unlocked follows the paid feature gate, while value reflects the user's current
                // preference.
                add(
                    SettingsItem(
                        menuType = MenuType.HIDE_PAYWALLS,
                        text = stringProvider.getString(Res.string.settings_hide_paywalls),
                        description = null,
                        unlocked = MenuType.HIDE_PAYWALLS.isFeatureEnabled(paidFeatureStorage),
                        value = appPreferences.isPaywallsHidden(),
                        special = localPreferencesRepository.getBoolean("filterPaywalls", true),
                    ),
                )

                add(
                    SettingsItem(
                        menuType = MenuType.HIDE_READ_STORIES,
                        text = stringProvider.getString(Res.string.settings_hide_read_stories),
                        description = null,
                        unlocked = MenuType.HIDE_READ_STORIES.isFeatureEnabled(paidFeatureStorage),
                        value = appPreferences.isHideReadStoriesEnabled(),
                        special = localPreferencesRepository.getBoolean("hide_read_stories_feature", true),
                    ),
                )

                // Explicitly neither unlocked nor special, regardless of paid features.
                add(
                    // Automatic Translation
                    SettingsItem(
                        menuType = MenuType.AUTO_TRANSLATE,
                        text = stringProvider.getString(Res.string.settings_auto_translate),
                        description = stringProvider.getString(Res.string.settings_auto_translate_subtext),
                        unlocked = false,
                        special = false,
                        value = appPreferences.isAutoTranslateEnabled(),
                    ),
                )

                // The language row exists only while auto translate is on. Its text is the stored
                // full language name, else the device language name for fallbackLanguage, else
                // empty.
                if (appPreferences.isAutoTranslateEnabled()) {
                    add(
                        SettingsItem(
                            menuType = MenuType.LANGUAGE,
                            text = stringProvider.getString(Res.string.settings_translation_language),
                            description = localPreferencesRepository.getString(
                                "languageFullName",
                                getDeviceLanguageName(fallbackLanguage).orEmpty(),
                            ),
                            unlocked = false,
                            special = false,
                            value = null,
                        ),
                    )
                }
            }),
        )

        // Has no toggle value. The description shows the current theme mode and is locked while a
        // theme change is pending.
        list.add(
            // Night Mode
            SettingsItem(
                menuType = MenuType.NIGHT_MODE,
                text = stringProvider.getString(Res.string.settings_night_mode),
                description = getNightModeDescription(),
                unlocked = !isNightModePending,
                special = false,
                value = null,
            )
        )

        // Description comes from getBiasColorSchemeName, so it reads "US" or "International".
        list.add(
            // Bias Bar Color
            SettingsItem(
                menuType = MenuType.BIAS_COLOR,
                text = stringProvider.getString(Res.string.settings_bias_color),
                description = getBiasColorSchemeName(),
                unlocked = true,
                special = false,
                value = null,
            )
        )

        return list
    }

    /**
     * Logs first, then writes "compact_cards". The listener reacts to that key to rebuild rows.
     */
    private fun compactCardsEnabled(enabled: Boolean) {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "CompactMode",
                "Mode" to if (enabled) "On" else "Off",
            ),
        )

        localPreferencesRepository.setBoolean("compact_cards", enabled)
    }

    /**
     * Same effect as dismissSubscriptionDialog: both simply null the shared dialog flow.
     */
    fun dismissLanguageDialog() {
        clearDialog()
    }

    fun dismissSubscriptionDialog() {
        clearDialog()
    }

    /**
     * Single forwarding point, so every analytics event from this class goes through
     * multiplatformLogger.
     */
    fun logAmplitudeEvent(event: String, properties: ImmutableMap<String, Any>) {
        multiplatformLogger.logAmplitudeEvent(event, properties)
    }

    private fun hidePaywallsEnabled(enabled: Boolean) {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "HidePaywalls",
                "Mode" to if (enabled) "On" else "Off",
            ),
        )

        // Only filterPaywalls is set on the body sent to the server.
        val userUpdateBody = UserUpdateBody()
        userUpdateBody.filterPaywalls = enabled
        coroutineScopeProvider.io.launch {
            // Failures are absorbed by runCatching with no handler. On success the stored user
            // gets the server's filterPaywalls, with null treated as false.
            runCatching { userRemoteRepository.updateUser(userUpdateBody) }.onSuccess { user ->
                safeLet(appPreferences.user, user) { currentUser, updatedUser ->
                    appPreferences.user = currentUser.copy(filterPaywalls = updatedUser.filterPaywalls ?: false)
                }
            }
        }
    }

    private fun hideReadStoriesEnabled(enabled: Boolean) {
        logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "HideReadArticles",
                "Mode" to if (enabled) "On" else "Off",
            ),
        )

        val userUpdateBody = UserUpdateBody()
        // The server expects a string mode, so true sends "filterViewed" and false sends
        // "noAction".
        userUpdateBody.filterViewed = if (enabled) "filterViewed" else "noAction"
        coroutineScopeProvider.io.launch {
            val result = runCatching {
                userRemoteRepository.updateUser(userUpdateBody)
            }
            // Unlike the paywall toggle, a failed update is logged before the success branch is
            // skipped.
            result.onFailure { error ->
                multiplatformLogger.logError(error, "failed to send hide read stories")
            }
            // A null filterViewed in the response is stored as "noAction".
            result.onSuccess { user ->
                safeLet(appPreferences.user, user) { currentUser, updatedUser ->
                    appPreferences.user = currentUser.copy(filterViewed = updatedUser.filterViewed ?: "noAction")
                }
            }
        }
    }

    /**
     * Handles checkbox toggles only. Language, night mode and bias colour rows fall to else and
     * are handled by dialogs or other calls.
     */
    fun invokeItemCheck(item: SettingsItem, checked: Boolean) {
        when (item.menuType) {
            MenuType.HIDE_PAYWALLS -> {
                // Clears the row's special flag before applying the change, so the marker
                // disappears after first use.
                localPreferencesRepository.setBoolean("filterPaywalls", false)
                hidePaywallsEnabled(checked)
            }
            MenuType.HIDE_READ_STORIES -> {
                localPreferencesRepository.setBoolean("hide_read_stories_feature", false)
                hideReadStoriesEnabled(checked)
            }
            MenuType.AUTO_TRANSLATE -> {
                logAmplitudeEvent(
                    "More-MoreMenuItem",
                    persistentMapOf(
                        "Item" to "AutomaticTranslation",
                        "Mode" to if (checked) "On" else "Off",
                    ),
                )
                // Written directly. The "auto_translate" event then rebuilds the list, adding or
                // removing the language row.
                localPreferencesRepository.setBoolean("auto_translate", checked)
            }
            MenuType.COMPACT_CARDS -> {
                localPreferencesRepository.setBoolean("compact_cards_feature", false)
                compactCardsEnabled(checked)
            }
            else -> Unit
        }
    }

    // Paid menu entries are only enabled when the matching paid feature is enabled
    private fun MenuType.isFeatureEnabled(paidFeatureStorage: PaidFeatureStorage): Boolean = when (this) {
        // Sources removal is gated by the "blockedSourceLimit" feature. Menu types not listed are
        // never gated.
        MenuType.REMOVE_SOURCES -> paidFeatureStorage.getFeature("blockedSourceLimit").enabled
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage.getFeature("filterPaywalls").enabled
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage.getFeature("filterViewed").enabled
        else -> true
    }

    fun refreshUiState() {
        // Cancelling first keeps an older, slower refresh from overwriting a newer result.
        uiStateJob?.cancel()
        uiStateJob = coroutineScopeProvider.io.launch {
            try {
                // getOrThrow rethrows whatever runCatching caught, so every failure of the forced
                // fetch lands in the catch below.
                configuration = runCatching {
                    configRepository.getConfig(forceUpdate = true)
                }.getOrThrow()
            } catch (throwable: Throwable) {
                _uiState.value = UiStateDisplaySettings.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong_menu),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    configuration = configuration,
                )
                // Stops here so an error state is not immediately replaced by Content.
                return@launch
            }

            // Ignores the previous state. Rows are rebuilt and the config is fetched again
            // non-forced through getConfig, rather than reusing the configuration just stored.
            _uiState.update {
                UiStateDisplaySettings.Content(
                    items = buildSettingsItems(),
                    configuration = getConfig(),
                )
            }
        }
    }

    /**
     * Exhaustive over the three ThemeModes, mapping System, Dark and Light to their labels.
     */
    private suspend fun getNightModeDescription() = when (themeManager.themeMode.value) {
        ThemeMode.System -> stringProvider.getString(Res.string.follow_system)
        ThemeMode.Dark -> stringProvider.getString(Res.string.night)
        ThemeMode.Light -> stringProvider.getString(Res.string.day)
    }

    private fun resetNightModeChange() {
        // When the timer itself calls this, cancelling its own job does not stop the lines below,
        // because none of them suspend.
        nightModeJob?.cancel()
        isNightModePending = false
        updateItems()
    }

    fun showLanguageDialog() {
        // Same retry loop as clearDialog, but sets the language dialog.
        while (!this._dialog.compareAndSet(this._dialog.value, DisplayDialogState.TranslationLanguage)) {}
    }

    fun showSubscriptionRequired(menuType: MenuType) {
        // Only the two paid toggles have a message. Any other type returns without touching the
        // dialog.
        val messageRes = when (menuType) {
            MenuType.HIDE_PAYWALLS -> Res.string.subscribe_hide_sources_with_paywall_description_text
            MenuType.HIDE_READ_STORIES -> Res.string.subscribe_hide_read_stories_description_text
            else -> return
        }

        // Launched because the string lookups are suspend calls. The dialog appears once all four
        // strings resolve.
        viewModelScope.launch {
            _dialog.value = DisplayDialogState.Subscription(
                SubscriptionRequired(
                    title = stringProvider.getString(messageRes),
                    text = stringProvider.getString(Res.string.dialog_subscription_dialog_text),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = "premium",
                )
            )
        }
    }

    /**
     * Logs the raw int mode value, not a label.
     */
    fun trackChangeNightModeEvent(nightMode: Int) {
        logAmplitudeEvent(
            event = "More-MoreMenuItem",
            properties = persistentMapOf(
                "Item" to "Mode",
                "Mode" to nightMode,
            ).toImmutableMap(),
        )
    }

    fun updateItems() {
        settingsJob?.cancel()
        // Runs in viewModelScope, not the io scope used by refreshUiState. Each call replaces the
        // whole state with fresh Content, including after an earlier Error.
        settingsJob = viewModelScope.launch {
            _uiState.update {
                UiStateDisplaySettings.Content(
                    items = buildSettingsItems(),
                    configuration = getConfig(),
                )
            }
        }
    }

    companion object {

        /**
         * Milliseconds the night mode row stays locked when no change event arrives first.
         */
        private const val ANIMATION_FADE_OUT_TIME = 2000L
    }
}
