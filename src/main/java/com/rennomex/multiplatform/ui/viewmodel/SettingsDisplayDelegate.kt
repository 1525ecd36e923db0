/*
 * Builds the rows of a settings screen's display section and applies the changes the user makes
 * there. Each handler logs an analytics event. It then writes the new value to local preferences
 * or to the cached user in AppPreferences. It then calls refreshContent so the owner can rebuild
 * the rows. The hide-paywalls and hide-read-stories handlers also send the change to the server in
 * a coroutine on coroutines.main, and show the new value before the reply arrives. The row
 * builders read the same mutable state the handlers write (nightModeChanging,
 * paywallsHiddenOverride, paywallsJob), so each rebuild reflects any change still in flight.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.locale.getDeviceLanguageName
import com.rennomex.multiplatform.repository.locale.getFallbackLanguage
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.getDefaultValueDependingOnApi
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.theme.ThemeMode
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.settings_auto_translate
import obdebex.ground_multiplatform.generated.resources.settings_auto_translate_subtext
import obdebex.ground_multiplatform.generated.resources.settings_bias_color
import obdebex.ground_multiplatform.generated.resources.settings_compact_cards
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls
import obdebex.ground_multiplatform.generated.resources.settings_hide_read_stories
import obdebex.ground_multiplatform.generated.resources.settings_night_mode
import obdebex.ground_multiplatform.generated.resources.settings_translation_language
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Display-related part of the Settings screen: night mode (with a 2s
// transient "changing" state), bias-color scheme, the compact-cards,
// hide-paywalls and hide-read-stories toggles, auto-translate, and the
// assembly of the rows rendered in the UI.
class SettingsDisplayDelegate(
    private val preferences: AppPreferences,
    private val localPreferences: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val userRemote: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
    private val themeManager: ThemeManager,
    private val refreshContent: () -> Unit,
) {
    /**
     * True from a changeNightMode call until its 2s timer fires or cancelNightModeChange runs;
     * getSettingsItems passes its negation as the night-mode row's enabled flag.
     */
    private var nightModeChanging: Boolean = false
    /**
     * Timer for the current night-mode change; each new change replaces it.
     */
    private var nightModeJob: Job? = null
    /**
     * Optimistic value for the hide-paywalls row while a server update is pending; null means the
     * row shows preferences.isPaywallsHidden().
     */
    private var paywallsHiddenOverride: Boolean? = null
    /**
     * Latest debounced paywall update; a new toggle cancels it, so only the last value chosen
     * within 500ms is sent.
     */
    private var paywallsJob: Job? = null

    /**
     * Stops the night-mode timer so it cannot call refreshContent after the owner is cleared.
     */
    fun onCleared() {
        nightModeJob?.cancel()
    }

    /**
     * Runs the config lookup on the IO context so getContent can be called from the main context.
     */
    private suspend fun getConfig(): Configuration =
        withContext(coroutines.ioContext) { configRepository.getConfig(false) }

    // Bias-bar colour scheme: 0 = US, anything else = International.
    fun changeBiasColorScheme(value: Int) {
        // Persists before logging; getBiasColorDescription reads this key, so the next rebuild
        // shows the new label, e.g. value 1 gives "International".
        localPreferences.setInt(BIAS_COLOR_VALUE, value)
        val properties = persistentMapOf(
            "Option" to if (value == BIAS_COLOR_VALUE_US) "US" else "International",
            "Item" to "BiasBarColour"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", properties.toImmutableMap())
    }

    /**
     * Ends the disabled state at once instead of waiting for the 2s timer.
     */
    fun onNightModeChanged() {
        cancelNightModeChange()
    }

    /**
     * Applies a night-mode change. While the change is in flight the
     * night-mode row is shown disabled; it is re-enabled after 2s.
     */
    fun changeNightMode(value: Int, scope: CoroutineScope) {
        val newMode = ThemeMode.fromValue(value)
        // Choosing the active mode applies nothing, but any in-flight state is still cleared and
        // the rows refreshed.
        if (themeManager.themeMode.value == newMode) {
            cancelNightModeChange()
            return
        }
        // The flag is set and the rows refreshed before the theme changes, so the row shows
        // disabled during the switch.
        nightModeChanging = true
        refreshContent()

        // Cancelling the old timer restarts the window: changes at t=0 and t=1.5s re-enable the
        // row at t=3.5s, not t=2s.
        nightModeJob?.cancel()
        nightModeJob = scope.launch {
            delay(2000.milliseconds)
            cancelNightModeChange()
        }

        themeManager.updateThemeMode(newMode)
    }

    /**
     * Ends any in-flight night-mode change and refreshes the content.
     */
    fun cancelNightModeChange() {
        // When called from the timer coroutine itself, cancelling its own job does not stop the
        // following non-suspending lines, so the flag is still reset and the refresh still runs.
        nightModeJob?.cancel()
        nightModeChanging = false
        refreshContent()
    }

    /**
     * Only logs the raw mode integer; the theme itself is changed by changeNightMode.
     */
    fun trackChangeNightModeEvent(value: Int) {
        val properties = persistentMapOf(
            "Item" to "Mode",
            "Mode" to value
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", properties.toImmutableMap())
    }

    /**
     * Does not refresh the rows itself; invokeItemCheck refreshes after calling it.
     */
    fun compactCardsEnabled(value: Boolean) {
        val properties = persistentMapOf(
            "Item" to "CompactMode",
            "Mode" to if (value) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", properties)
        localPreferences.setBoolean(KEY_COMPACT_CARDS, value)
    }

    fun hidePaywallsEnabled(value: Boolean) {
        val properties = persistentMapOf(
            "Item" to "HidePaywalls",
            "Mode" to if (value) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", properties)

        // Cancel first, then show the new value immediately, so rapid toggles update the row
        // without waiting for the server.
        paywallsJob?.cancel()
        paywallsHiddenOverride = value
        refreshContent()

        paywallsJob = coroutines.main.launch {
            try {
                // Debounce: allow rapid toggles without sending intermediate values
                delay(500.milliseconds)

                val updated = withContext(coroutines.ioContext) {
                    userRemote.updateUser(
                        UserUpdateBody().apply { filterPaywalls = value }
                    )
                }

                // If a newer toggle cancelled this job during the request, stop here rather than
                // overwrite the newer override with a stale reply.
                ensureActive()

                // The server's value wins; if the reply has no filterPaywalls, the value sent is
                // kept, e.g. sent true with a null reply gives true.
                val finalState = updated.filterPaywalls ?: value
                paywallsHiddenOverride = finalState

                // The cached user is updated only if one exists; with no user the override stays
                // until it matches isPaywallsHidden().
                preferences.user?.let { currentUser ->
                    preferences.user = currentUser.copy(
                        filterPaywalls = finalState
                    )
                }

                // Drops the override only if the stored value now matches it; otherwise the row
                // keeps showing finalState.
                clearPaywallsOverride()
            } catch (exception: CancellationException) {
                // Rethrown so a superseded job ends without logging an error or touching the
                // override.
                throw exception
            } catch (exception: Exception) {
                // A failure that races with cancellation is ignored, leaving the override to the
                // newer toggle.
                ensureActive()
                logger.logError(exception, "failed to send hide sources with paywalls")
                // Dropping the override makes the row fall back to the stored value.
                paywallsHiddenOverride = null
            }
            // Runs after both success and failure so the row shows the settled value.
            refreshContent()
        }
    }

    fun hideReadStoriesEnabled(value: Boolean) {
        val properties = persistentMapOf(
            "Item" to "HideReadArticles",
            "Mode" to if (value) "On" else "Off"
        )
        logger.logAmplitudeEvent("More-MoreMenuItem", properties)

        // filterViewed is sent and cached as one of these two strings, not as a boolean.
        val newValue = if (value) "filterViewed" else "noAction"
        // Captured before the optimistic write so a failed request can restore it.
        val previousAuth = preferences.user
        // Optimistic local change; with no cached user nothing is stored locally, but the request
        // is still sent.
        previousAuth?.let { preferences.user = it.copy(filterViewed = newValue) }

        refreshContent()

        val body = UserUpdateBody().apply { filterViewed = newValue }
        // No job is kept here, so rapid toggles each send their own request and replies may settle
        // in any order.
        coroutines.main.launch {
            runCatching {
                withContext(coroutines.ioContext) { userRemote.updateUser(body) }
            }.onFailure { exception ->
                logger.logError(exception, "failed to send hide read stories")
                val currentAuth = preferences.user
                // Rolls back only if the cached user still holds this call's value; e.g. toggled
                // on then off, a failed "on" request finds "noAction" and leaves it alone.
                if (currentAuth?.filterViewed == newValue) {
                    if (previousAuth != null) {
                        preferences.user = previousAuth
                    }
                    refreshContent()
                }
            }.onSuccess { updatedUser ->
                val currentAuth = preferences.user
                // The same guard keeps a late success from overwriting a newer toggle; the
                // server's filterViewed is applied, with "noAction" when it is null.
                if (currentAuth?.filterViewed == newValue) {
                    safeLet(currentAuth, updatedUser) { currentUser, updated ->
                        preferences.user = currentUser.copy(
                            filterViewed = updated.filterViewed ?: "noAction"
                        )
                    }
                    refreshContent()
                }
            }
        }
    }

    /**
     * Each feature key is written false before its handler runs; getPreferencesItems reads these
     * keys with a default of true as the rows' fifth argument.
     */
    fun invokeItemCheck(item: SettingsItem, value: Boolean) {
        when (item.menuType) {
            MenuType.AUTO_TRANSLATE -> {
                val properties = persistentMapOf(
                    "Item" to "AutomaticTranslation",
                    "Mode" to if (value) "On" else "Off"
                )
                logger.logAmplitudeEvent("More-MoreMenuItem", properties)
                localPreferences.setBoolean(KEY_AUTO_TRANSLATE, value)
                refreshContent()
            }
            MenuType.COMPACT_CARDS -> {
                localPreferences.setBoolean(KEY_COMPACT_CARDS_FEATURE, false)
                compactCardsEnabled(value)
                // compactCardsEnabled does not refresh, so the refresh happens here.
                refreshContent()
            }
            MenuType.HIDE_PAYWALLS -> {
                localPreferences.setBoolean(KEY_FILTER_PAYWALLS, false)
                // No refresh here because hidePaywallsEnabled refreshes itself, as
                // hideReadStoriesEnabled does below.
                hidePaywallsEnabled(value)
            }
            MenuType.HIDE_READ_STORIES -> {
                localPreferences.setBoolean(KEY_HIDE_READ_STORIES_FEATURE, false)
                hideReadStoriesEnabled(value)
            }
            else -> {}
        }
    }

    /**
     * Builds the rows first and then loads the config, one after the other.
     */
    suspend fun getContent(): UiStateSettings.DisplayContent {
        val preferenceItems = getSettingsItems()
        val config = getConfig()
        return UiStateSettings.DisplayContent(preferenceItems, config)
    }

    /**
     * Returns a mixed list of SettingsItem and SettingsGroupItem in fixed order: night mode, the
     * display group, then bias colour.
     */
    private suspend fun getSettingsItems(): List<Any> {
        val body = mutableListOf<Any>()

        // Top: Night Mode
        val nightModeTitle = stringProvider.getString(Res.string.settings_night_mode)
        val nightModeDesc = getNightModeDescription()
        body.add(
            SettingsItem(
                MenuType.NIGHT_MODE,
                nightModeTitle,
                nightModeDesc,
                !nightModeChanging,
                false
            )
        )

        // Middle: display preferences. The news-and-feed items are
        // served separately by getNewsAndFeedPreferences().
        val preferences = getPreferencesItems()
        // Keeps only the rows not in NEWS_AND_FEED_MENU_TYPES, so the group holds compact cards
        // and, when visible, hide read stories.
        val displayPreferences = preferences.filter { it.menuType !in NEWS_AND_FEED_MENU_TYPES }
        body.add(SettingsGroupItem(null, displayPreferences, null))

        // Bottom: Bias Color
        val biasTitle = stringProvider.getString(Res.string.settings_bias_color)
        body.add(
            SettingsItem(
                MenuType.BIAS_COLOR,
                biasTitle,
                getBiasColorDescription(),
                true,
                false
            )
        )

        return body
    }

    /**
     * The complement of the display filter; each call rebuilds all rows via getPreferencesItems.
     */
    suspend fun getNewsAndFeedPreferences(): List<SettingsItem> =
        getPreferencesItems().filter { it.menuType in NEWS_AND_FEED_MENU_TYPES }

    /**
     * A row is hidden when the beta membership flag returns true.
     */
    private fun isReadStoriesVisible(): Boolean =
        !betaMembership.hideReadStories()

    private fun isPaywallsVisible(): Boolean =
        !betaMembership.hideSourcePaywalls()

    /**
     * Locked rows come from paid-feature flags; any menu type not listed is always enabled.
     */
    private fun isMenuTypeEnabled(menuType: MenuType): Boolean = when (menuType) {
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage.getFeature("filterPaywalls").enabled
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage.getFeature("filterViewed").enabled
        MenuType.REMOVE_SOURCES -> paidFeatureStorage.getFeature("blockedSourceLimit").enabled
        else -> true
    }

    fun getBiasColorDescription(): String {
        // Unset values default to US.
        val value = localPreferences.getInt(BIAS_COLOR_VALUE, BIAS_COLOR_VALUE_US)
        return if (value == BIAS_COLOR_VALUE_US) "US" else "International"
    }

    suspend fun getNightModeDescription(): String {
        // 0 follows the system and 1 is night; 2 or any other value shows day.
        val nightModeValue = localPreferences.getInt(NIGHT_MODE_VALUE, getDefaultValueDependingOnApi())
        return when (nightModeValue) {
            0 -> stringProvider.getString(Res.string.follow_system)
            1 -> stringProvider.getString(Res.string.night)
            else -> stringProvider.getString(Res.string.day) // DAY
        }
    }

    suspend fun getPreferencesItems(): List<SettingsItem> {
        val preferenceItems = mutableListOf<SettingsItem>()

        // With no pending job, an override that already matches the stored value is dropped; while
        // a job runs it is kept so the row shows the pending choice.
        if (paywallsJob?.isActive != true) {
            clearPaywallsOverride()
        }

        // Compact Cards
        val compactCardsTitle = stringProvider.getString(Res.string.settings_compact_cards)
        preferenceItems.add(
            SettingsItem(
                MenuType.COMPACT_CARDS,
                compactCardsTitle,
                null,
                true,
                localPreferences.getBoolean(KEY_COMPACT_CARDS_FEATURE, true),
                value = preferences.isCompactCardsEnabled()
            )
        )

        // Hide Paywalls
        if (isPaywallsVisible()) {
            val paywallsTitle = stringProvider.getString(Res.string.settings_hide_paywalls)
            // The row shows the pending override when there is one, else the stored value.
            preferenceItems.add(
                SettingsItem(
                    MenuType.HIDE_PAYWALLS,
                    paywallsTitle,
                    null,
                    isMenuTypeEnabled(MenuType.HIDE_PAYWALLS),
                    localPreferences.getBoolean(KEY_FILTER_PAYWALLS, true),
                    value = paywallsHiddenOverride ?: preferences.isPaywallsHidden()
                )
            )
        }

        // Hide Read Stories
        if (isReadStoriesVisible()) {
            val readStoriesTitle = stringProvider.getString(Res.string.settings_hide_read_stories)
            preferenceItems.add(
                SettingsItem(
                    MenuType.HIDE_READ_STORIES,
                    readStoriesTitle,
                    null,
                    isMenuTypeEnabled(MenuType.HIDE_READ_STORIES),
                    localPreferences.getBoolean(KEY_HIDE_READ_STORIES_FEATURE, true),
                    value = preferences.isHideReadStoriesEnabled()
                )
            )
        }

        // Auto-Translate
        val autoTranslateTitle = stringProvider.getString(Res.string.settings_auto_translate)
        val autoTranslateDesc = stringProvider.getString(Res.string.settings_auto_translate_subtext)
        preferenceItems.add(
            SettingsItem(
                menuType = MenuType.AUTO_TRANSLATE,
                text = autoTranslateTitle,
                description = autoTranslateDesc,
                value = preferences.isAutoTranslateEnabled()
            )
        )

        // Language (only when auto-translate enabled)
        if (preferences.isAutoTranslateEnabled()) {
            val languageTitle = stringProvider.getString(Res.string.settings_translation_language)
            // Uses the saved language name, or else the device's name for the fallback language,
            // or an empty string if that is null.
            val languageName = localPreferences.getString(LANGUAGE_FULL_NAME, getDeviceLanguageName(getFallbackLanguage()).orEmpty())
            preferenceItems.add(
                SettingsItem(
                    menuType = MenuType.LANGUAGE,
                    text = languageTitle,
                    description = languageName
                )
            )
        }

        return preferenceItems
    }

    /**
     * Clears the override only when it adds nothing; an override that differs from the stored
     * value is kept.
     */
    private fun clearPaywallsOverride() {
        if (paywallsHiddenOverride == preferences.isPaywallsHidden()) {
            paywallsHiddenOverride = null
        }
    }

    companion object {
        @Deprecated("US bias colour value")
        const val US_BIAS_COLOR = 0

        private const val BIAS_COLOR_VALUE_US = 0
        /**
         * These strings are the stored preference keys; renaming one stops the code reading values
         * already saved under the old key.
         */
        private const val BIAS_COLOR_VALUE = "bias_color_value"
        private const val NIGHT_MODE_VALUE = "night_mode_value"
        private const val KEY_COMPACT_CARDS = "compact_cards"
        private const val KEY_COMPACT_CARDS_FEATURE = "compact_cards_feature"
        private const val KEY_FILTER_PAYWALLS = "filterPaywalls"
        private const val KEY_HIDE_READ_STORIES_FEATURE = "hide_read_stories_feature"
        private const val KEY_AUTO_TRANSLATE = "auto_translate"
        private const val LANGUAGE_FULL_NAME = "languageFullName"

        /**
         * Rows of these types go to getNewsAndFeedPreferences; all others go to the display group
         * in getSettingsItems.
         */
        private val NEWS_AND_FEED_MENU_TYPES = setOf(
            MenuType.HIDE_PAYWALLS,
            MenuType.AUTO_TRANSLATE,
            MenuType.LANGUAGE
        )
    }
}
