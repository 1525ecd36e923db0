/*
 * Builds the settings screen and the left side menu from one shared configuration and the stored
 * preferences. getSettingsLinks fetches the configuration on the io scope and stores it in the
 * configuration field. It then publishes a Content state to the uiState flow, the configuration to
 * settingsLiveData, and resource-id sections to itemsLiveData. Until that fetch succeeds,
 * configuration holds defaultConfig, so the link getters and hideWebLinks checks use it. The
 * toggle methods write a preference locally or through a user update, then call updateItems, which
 * rebuilds both lists from the current configuration without fetching again.
 */
package com.rennomex.more.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.extensions.defaultConfig
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.more.domain.MenuType
import com.rennomex.more.domain.SettingsGroupItem
import com.rennomex.more.domain.SettingsItem
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType as LeftSideMenuType
import com.rennomex.multiplatform.ui.utils.StringProvider

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import vc.ucic.model.BaseViewModel

/**
 * buildMenuItems and buildLeftSideMenuItems list the same menu types in the same order and drop
 * the same rows on the same conditions; changing one list leaves the other as it was.
 */
class MoreViewModel(
    application: Application,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val configRepository: ConfigRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    /**
     * Starts as Loading; getSettingsLinks replaces it with Content or Error, and updateItems with
     * Content. Being a StateFlow, it is set straight from the io coroutines.
     */
    private val uiState = MutableStateFlow<UiStateSettings>(UiStateSettings.Loading)
    /**
     * Holds the latest configuration fetch, so a repeated getSettingsLinks call or onCleared
     * cancels a fetch that is still running.
     */
    private var settingsJob: Job? = null

    /**
     * Only getSettingsLinks replaces this, and only on success. Every link getter reads it, so
     * before the first successful fetch the links come from defaultConfig or the string resources.
     */
    private var configuration: Configuration = defaultConfig

    /**
     * Set with postValue, because getSettingsLinks and hidePaywalls write it from io coroutines.
     */
    private val leftSideMenuItems = MutableLiveData<List<LeftSideMenuItem>>()

    /** The settings rows for the left side menu (LeftSideNavigationFragment), rebuilt with the list. */
    val itemsLiveData: LiveData<List<LeftSideMenuItem>>
        get() = leftSideMenuItems

    /**
     * Posted only after a successful fetch, so observers get nothing before then and keep the last
     * value after a failed retry.
     */
    private val settingsLinks = MutableLiveData<Configuration>()

    /** The configuration that the links of the rows come from, once fetched. */
    val settingsLiveData: LiveData<Configuration>
        get() = settingsLinks

    /**
     * The rows of buildMenuItems as left side menu sections (their labels as string resources; the menu reads
     * the switches' states and the links itself).
     */
    private fun buildLeftSideMenuItems(config: Configuration): List<LeftSideMenuItem> {
        // Mutable, unlike the other two sections, because the LANGUAGE row may be appended below;
        // each row passes 0 as its second argument.
        val preferencesItems = mutableListOf(
            LeftSideMenuItem(LeftSideMenuType.ALERTS, 0, AppResources.string.settings_news_alerts),
            LeftSideMenuItem(LeftSideMenuType.NIGHT_MODE, 0, AppResources.string.settings_night_mode),
            LeftSideMenuItem(LeftSideMenuType.BIAS_COLOR, 0, AppResources.string.settings_bias_color),
            LeftSideMenuItem(LeftSideMenuType.COMPACT_CARDS, 0, AppResources.string.settings_compact_cards),
            LeftSideMenuItem(LeftSideMenuType.HIDE_PAYWALLS, 0, AppResources.string.settings_hide_paywalls),
            LeftSideMenuItem(LeftSideMenuType.HIDE_READ_STORIES, 0, AppResources.string.settings_hide_read_stories),
            LeftSideMenuItem(
                LeftSideMenuType.AUTO_TRANSLATE, 0, AppResources.string.settings_auto_translate,
                AppResources.string.settings_auto_translate_subtext,
            ),
        )
        // Same condition as the LANGUAGE row of buildMenuItems, so both lists gain or lose that
        // row together.
        if (preferences.isAutoTranslateEnabled) {
            preferencesItems += LeftSideMenuItem(LeftSideMenuType.LANGUAGE, 0, AppResources.string.settings_translation_language)
        }
        // listOfNotNull drops the HELP entry, whose takeIf yields null when config.hideWebLinks is
        // true, leaving five rows instead of six.
        val supportItems = listOfNotNull(
            LeftSideMenuItem(LeftSideMenuType.FEEDBACK, 0, AppResources.string.settings_feedback),
            LeftSideMenuItem(LeftSideMenuType.ACCOUNT_DELETE, 0, AppResources.string.settings_account_delete),
            LeftSideMenuItem(LeftSideMenuType.HELP, 0, AppResources.string.settings_help).takeIf { !config.hideWebLinks },
            LeftSideMenuItem(LeftSideMenuType.REVIEW, 0, AppResources.string.review_ground),
            LeftSideMenuItem(LeftSideMenuType.SHARE, 0, AppResources.string.share_ground),
            LeftSideMenuItem(LeftSideMenuType.SUGGEST_NEWS_SOURCE, 0, AppResources.string.suggest_news_source),
        )
        // With hideWebLinks true, ABOUT and BIAS become null and are dropped, so this section
        // holds only TERMS, PRIVACY, LOGOUT and VERSION.
        val aboutItems = listOfNotNull(
            LeftSideMenuItem(LeftSideMenuType.ABOUT, 0, AppResources.string.settings_about_ground).takeIf { !config.hideWebLinks },
            LeftSideMenuItem(LeftSideMenuType.BIAS, 0, AppResources.string.settings_bias).takeIf { !config.hideWebLinks },
            LeftSideMenuItem(LeftSideMenuType.TERMS, 0, AppResources.string.settings_terms),
            LeftSideMenuItem(LeftSideMenuType.PRIVACY, 0, AppResources.string.settings_privacy),
            LeftSideMenuItem(LeftSideMenuType.LOGOUT, 0, AppResources.string.settings_sign_out),
            LeftSideMenuItem(LeftSideMenuType.VERSION, 0, AppResources.string.app_version),
        )
        // Section headers come in the order preferences, support, about, the same order as the
        // groups of buildMenuItems.
        return listOf(
            LeftSideMenuItem(AppResources.string.settings_preferences, preferencesItems),
            LeftSideMenuItem(AppResources.string.settings_support, supportItems),
            LeftSideMenuItem(AppResources.string.settings_about, aboutItems),
        )
    }

    /**
     * Returns three SettingsGroupItem entries (preferences, support, about) as a list of Any, with
     * texts already resolved through stringProvider. hideWebLinks and feedbackEmail come from the
     * config argument, while the link getters read the configuration field; every call here passes
     * that field, so both sources agree.
     */
    private fun buildMenuItems(config: Configuration): MutableList<Any> {
        val items = mutableListOf<Any>()

        val preferencesItems = mutableListOf<SettingsItem>()
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.ALERTS,
                text = stringProvider.getString(AppResources.string.settings_news_alerts),
                description = null,
                unlocked = true,
                special = false,
            )
        )
        // The description is the stored night mode rendered by getNightModeLabel.
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.NIGHT_MODE,
                text = stringProvider.getString(AppResources.string.settings_night_mode),
                description = getNightModeLabel(),
                unlocked = true,
                special = false,
            )
        )
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.BIAS_COLOR,
                text = stringProvider.getString(AppResources.string.settings_bias_color),
                description = getBiasColorLabel(),
                unlocked = true,
                special = false,
            )
        )
        // special comes from the stored compact_cards_feature flag, true when unset, and value is
        // the current switch state; unlocked is fixed to true.
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.COMPACT_CARDS,
                text = stringProvider.getString(AppResources.string.settings_compact_cards),
                description = null,
                unlocked = true,
                special = preferences.getBooleanValue("compact_cards_feature", true),
                value = preferences.isCompactCardsEnabled,
            )
        )
        // unlocked depends on the filterPaywalls paid feature, while special reads a stored
        // boolean under that same key, true when unset.
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.HIDE_PAYWALLS,
                text = stringProvider.getString(AppResources.string.settings_hide_paywalls),
                description = null,
                unlocked = isPaidFeatureEnabled(MenuType.HIDE_PAYWALLS, paidFeatureStorage),
                special = preferences.getBooleanValue("filterPaywalls", true),
                value = preferences.isPaywallsHiddden
            )
        )
        // Gated by the filterViewed paid feature; special reads the hide_read_stories_feature
        // flag, true when unset.
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.HIDE_READ_STORIES,
                text = stringProvider.getString(AppResources.string.settings_hide_read_stories),
                description = null,
                unlocked = isPaidFeatureEnabled(MenuType.HIDE_READ_STORIES, paidFeatureStorage),
                special = preferences.getBooleanValue("hide_read_stories_feature", true),
                value = preferences.isHideReadStoriesEnabled
            )
        )
        // No unlocked or special is passed, so the SettingsItem defaults apply; value reflects
        // whether auto-translate is on.
        preferencesItems.add(
            SettingsItem(
                menuType = MenuType.AUTO_TRANSLATE,
                text = stringProvider.getString(AppResources.string.settings_auto_translate),
                description = stringProvider.getString(AppResources.string.settings_auto_translate_subtext),
                value = preferences.isAutoTranslateEnabled,
            )
        )
        // The language row exists only while auto-translate is on, and its description is the
        // stored languageFullName preference.
        if (preferences.isAutoTranslateEnabled) {
            preferencesItems.add(
                SettingsItem(
                    menuType = MenuType.LANGUAGE,
                    text = stringProvider.getString(AppResources.string.settings_translation_language),
                    description = preferences.getStringValue("languageFullName", ""),
                )
            )
        }
        items.add(
            SettingsGroupItem(
                title = stringProvider.getString(AppResources.string.settings_preferences),
                items = preferencesItems
            )
        )

        val supportItems = mutableListOf<SettingsItem>()
        // Unlike the other links, feedbackEmail is taken from the config as it is, with no
        // resource fallback.
        supportItems.add(
            SettingsItem(
                menuType = MenuType.FEEDBACK,
                text = stringProvider.getString(AppResources.string.settings_feedback),
                link = config.feedbackEmail,
            )
        )
        // The link is configuration.dataDeletion, or the resource link when that is empty.
        supportItems.add(
            SettingsItem(
                menuType = MenuType.ACCOUNT_DELETE,
                text = stringProvider.getString(AppResources.string.settings_account_delete),
                link = getDataDeletionLink(),
            )
        )
        // HELP is left out when the configuration hides web links, matching the left side menu.
        if (!config.hideWebLinks) {
            supportItems.add(
                SettingsItem(
                    menuType = MenuType.HELP,
                    text = stringProvider.getString(AppResources.string.settings_help),
                    link = getHelpLink(),
                )
            )
        }

        // REVIEW, SHARE and SUGGEST_NEWS_SOURCE carry only a menu type and text, with no link or
        // description.
        supportItems.add(
            SettingsItem(
                menuType = MenuType.REVIEW,
                text = stringProvider.getString(AppResources.string.review_ground),
            )
        )
        supportItems.add(
            SettingsItem(
                menuType = MenuType.SHARE,
                text = stringProvider.getString(AppResources.string.share_ground),
            )
        )
        supportItems.add(
            SettingsItem(
                menuType = MenuType.SUGGEST_NEWS_SOURCE,
                text = stringProvider.getString(AppResources.string.suggest_news_source),
            )
        )
        items.add(
            SettingsGroupItem(
                title = stringProvider.getString(AppResources.string.settings_support),
                items = supportItems
            )
        )

        val aboutItems = mutableListOf<SettingsItem>()
        // ABOUT and BIAS share one condition, so they appear or disappear together.
        if (!config.hideWebLinks) {
            aboutItems.add(
                SettingsItem(
                    menuType = MenuType.ABOUT,
                    text = stringProvider.getString(AppResources.string.settings_about_ground),
                    link = getAboutLink(),
                )
            )
            aboutItems.add(
                SettingsItem(
                    menuType = MenuType.BIAS,
                    text = stringProvider.getString(AppResources.string.settings_bias),
                    link = getBiasLink(),
                )
            )
        }
        // TERMS and PRIVACY stay even when web links are hidden.
        aboutItems.add(
            SettingsItem(
                menuType = MenuType.TERMS,
                text = stringProvider.getString(AppResources.string.settings_terms),
                link = getTermsLink(),
            )
        )

        aboutItems.add(
            SettingsItem(
                menuType = MenuType.PRIVACY,
                text = stringProvider.getString(AppResources.string.settings_privacy),
                link = getPrivacyLink(),
            )
        )
        aboutItems.add(
            SettingsItem(
                menuType = MenuType.LOGOUT,
                text = stringProvider.getString(AppResources.string.settings_sign_out),
            )
        )
        // The version name is passed as the format argument of app_version, the only text here
        // built with an argument.
        aboutItems.add(
            SettingsItem(
                menuType = MenuType.VERSION,
                text = stringProvider.getString(AppResources.string.app_version, getAppVersionName()),
            )
        )

        items.add(
            SettingsGroupItem(
                title = stringProvider.getString(AppResources.string.settings_about),
                items = aboutItems
            )
        )
        // Always three groups, even when hideWebLinks removes rows from two of them.
        return items
    }

    /**
     * Maps the stored night mode number to a label: 2 gives day, 1 gives night, 0 gives follow
     * system, and any other value falls back to day. When nothing is stored,
     * getDefaultValueDependingOnApi supplies the number.
     */
    private fun getNightModeLabel() =
        when (preferences.getIntProperty("night_mode_value", getDefaultValueDependingOnApi())) {
            2 -> stringProvider.getString(AppResources.string.day)
            1 -> stringProvider.getString(AppResources.string.night)
            0 -> stringProvider.getString(AppResources.string.follow_system)
            else -> stringProvider.getString(AppResources.string.day)
        }

    /**
     * 0, which is also the result when nothing is stored, gives US; any other stored value gives
     * International.
     */
    private fun getBiasColorLabel() =
        if (preferences.getIntProperty("bias_color_value", 0) == 0) "US" else "International" // No localization

    /**
     * Each link getter follows one rule: the configuration value wins when it is not empty,
     * otherwise the string resource is used. For example, with configuration.terms holding a URL
     * that URL is returned, and with it empty settings_terms_link is returned. The resource is
     * read on every call, even when it goes unused.
     */
    private fun getTermsLink(): String {
        return stringProvider.getString(AppResources.string.settings_terms_link)
            .let { termsLink ->
                if (configuration.terms.isNotEmpty()) {
                    configuration.terms
                } else {
                    termsLink
                }
            }
    }

    /**
     * Same rule, with configuration.privacy over settings_privacy_link.
     */
    private fun getPrivacyLink(): String {
        return stringProvider.getString(AppResources.string.settings_privacy_link)
            .let { termsLink ->
                if (configuration.privacy.isNotEmpty()) {
                    configuration.privacy
                } else {
                    termsLink
                }
            }
    }

    /**
     * Same rule, with configuration.about; called only when web links are shown.
     */
    private fun getAboutLink(): String {
        return stringProvider.getString(AppResources.string.settings_about_link)
            .let { aboutGround ->
                if (configuration.about.isNotEmpty()) {
                    configuration.about
                } else {
                    aboutGround
                }
            }
    }

    /**
     * Same rule, with configuration.dataDeletion over settings_account_delete_link.
     */
    private fun getDataDeletionLink(): String {
        return stringProvider.getString(AppResources.string.settings_account_delete_link)
            .let { dataDeletion ->
                if (configuration.dataDeletion.isNotEmpty()) {
                    configuration.dataDeletion
                } else {
                    dataDeletion
                }
            }
    }

    /**
     * Same rule, with configuration.biasAbout; called only when web links are shown.
     */
    private fun getBiasLink(): String {
        return stringProvider.getString(AppResources.string.settings_bias_link)
            .let { biasLink ->
                if (configuration.biasAbout.isNotEmpty()) {
                    configuration.biasAbout
                } else {
                    biasLink
                }
            }
    }

    /**
     * Same rule, with configuration.help over settings_help_link.
     */
    private fun getHelpLink(): String {
        return stringProvider.getString(AppResources.string.settings_help_link)
            .let { helpLink ->
                if (configuration.help.isNotEmpty()) {
                    configuration.help
                } else {
                    helpLink
                }
            }
    }

    /**
     * Maps a menu type to its paid feature key and returns whether that feature is enabled in the
     * given storage; any type not listed counts as unlocked and returns true. Both callers pass
     * the field of the same name as the storage.
     */
    @Suppress("SameParameterValue")
    private fun isPaidFeatureEnabled(menuType: MenuType, paidFeatureStorage: PaidFeatureStorage) = when (menuType) {
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage.getFeature("filterPaywalls").enabled
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage.getFeature("filterViewed").enabled
        MenuType.REMOVE_SOURCES -> paidFeatureStorage.getFeature("blockedSourceLimit").enabled
        else -> true
    }

    /**
     * Reads the installed package's versionName through PackageManager and uses a fixed string
     * when it is null; it runs on every rebuild of the list.
     */
    private fun getAppVersionName() = getApplication<Application>().let { application ->
        application.packageManager.getPackageInfo(application.packageName, 0)
            .versionName ?: "4.xx.0"
    }

    /**
     * Reads the configuration without forcing an update, as getSettingsLinks does.
     */
    suspend fun getConfig() = withContext(coroutineScopeProvider.io.coroutineContext) { configRepository.getConfig(false) }

    /**
     * Cancels the previous fetch before starting a new one, so only the latest call writes the
     * state.
     */
    fun getSettingsLinks() {
        settingsJob?.cancel()
        settingsJob = coroutineScopeProvider.io.launch {
            // runCatching also catches the CancellationException thrown when this job is
            // cancelled, which is why the failure branch filters it out.
            runCatching {
                configuration = configRepository.getConfig()
            }.onFailure {
                // A cancelled fetch leaves uiState as it was instead of showing the error, since a
                // newer call or onCleared stopped it.
                if (it is CancellationException) return@onFailure
                // On failure, configuration keeps its previous value and neither LiveData is
                // posted.
                uiState.value = UiStateSettings.Error(
                    placeholder = AppResources.drawable.ic_feed_empty_placeholder,
                    text = AppResources.string.something_went_wrong_menu,
                    subtext = AppResources.string.please_restart_try_later,
                )
            }.onSuccess {
                // configuration was assigned above, so the builders and the link getters all read
                // the fetched values; the LiveData use postValue because this runs off the main
                // thread.
                uiState.value = UiStateSettings.Content(buildMenuItems(configuration))
                settingsLinks.postValue(configuration)
                leftSideMenuItems.postValue(buildLeftSideMenuItems(configuration))
            }
        }
    }

    /**
     * Exposes the mutable flow as a read-only StateFlow.
     */
    fun getUiState(): StateFlow<UiStateSettings> = uiState

    /**
     * Stores the switch under compact_cards and rebuilds at once, on the caller's thread.
     */
    fun enableCompactCards(checked: Boolean) {
        localPreferencesRepository.setBoolean("compact_cards", checked)
        updateItems()
    }

    /**
     * Sends a user update carrying only filterPaywalls and leaves the local value alone until the
     * server answers. On success, the stored user takes the server's filterPaywalls, or false when
     * the server returns null, and is saved. This job is not kept in settingsJob, so
     * getSettingsLinks and onCleared do not cancel it.
     */
    fun hidePaywalls(checked: Boolean) {
        val userUpdateBody = UserUpdateBody()
        userUpdateBody.filterPaywalls = checked
        coroutineScopeProvider.io.launch {
            runCatching {
                // A failure here is caught and skips onSuccess; the rebuild below still runs, so
                // the row shows the unchanged stored value.
                userRemoteRepository.updateUser(userUpdateBody)
            }.onSuccess { userDto ->
                val user = preferences.user
                safeLet(user, userDto) { localUser, remoteUser ->
                    localUser.filterPaywalls = remoteUser.filterPaywalls ?: false
                }
                preferences.updateUser(user)
            }
            // Runs once the update request returns, so the row reflects the stored user.
            updateItems()
        }
    }

    /**
     * Unlike hidePaywalls, this writes only the local hide_read_stories preference, makes no
     * server call, and rebuilds at once.
     */
    fun hideReadStories(checked: Boolean) {
        localPreferencesRepository.setBoolean("hide_read_stories", checked)
        updateItems()
    }

    /**
     * Rebuilds both lists from the current configuration and preferences without fetching;
     * postValue lets hidePaywalls call this from an io coroutine.
     */
    fun updateItems() {
        uiState.value = UiStateSettings.Content(buildMenuItems(configuration))
        leftSideMenuItems.postValue(buildLeftSideMenuItems(configuration))
    }

    /**
     * Cancels a configuration fetch still in flight when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        settingsJob?.cancel()
    }

}
