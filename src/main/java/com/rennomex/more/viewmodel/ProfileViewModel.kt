/*
 * Loads the stored user, refreshes it from the remote user repository, and turns it into the menu
 * list for a profile screen. getSettingsLinks runs the load on the provider's io scope. It merges
 * the remote user into the stored one, saves it, and reads the config and the user's plans. It
 * then hands the results to buildMenuItems and publishes the list through uiState, or publishes an
 * error state if any step throws. The fields authUser, config, registerDate and planNames carry
 * results from the load to the menu build. hasSpecial drives a highlight flag, and settingsClicked
 * writes false to the preference key that flag reads.
 */
package com.rennomex.more.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.domain.getDefaultConfig
import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.MenuType
import com.rennomex.more.domain.ProfileItem
import com.rennomex.more.domain.SettingsGroupItem
import com.rennomex.more.domain.SettingsItem
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.utils.StringProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import vc.ucic.model.BaseViewModel
import vc.ucic.utils.StringUtils

public class ProfileViewModel (
    application: Application,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val stringProvider: StringProvider,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {
    /**
     * Holds only the most recent load started by getSettingsLinks, which is the one onCleared
     * cancels.
     */
    private var job: Job? = null

    /**
     * Filled by getSettingsLinks; the menu is built only after a successful load, so these values
     * are set by then.
     */
    private var authUser: AuthUser? = null
    /**
     * Starts from the default configuration and is replaced by the repository's config during a
     * load.
     */
    private var config: Configuration = getDefaultConfig()
    private var registerDate = ""
    /**
     * Plan names joined by blank lines; left empty when the user has no active plans.
     */
    private var planNames = ""

    /**
     * Starts as Loading and moves to Content on success or to Error on failure; it stays Loading
     * if no user is stored.
     */
    private val mutableUiState: MutableStateFlow<UiStateProfile> = MutableStateFlow(UiStateProfile.Loading)

    /**
     * Backs hasSpecial; stays false until a load reaches its last step.
     */
    private val mutableHasSpecial: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A getter, so the string is fetched from stringProvider on every access.
     */
    private val redditLink: String
        get() = stringProvider.getString(AppResources.string.settings_blindspotter_reddit_link)

    private val twitterLink: String
        get() = stringProvider.getString(AppResources.string.settings_blindspotter_twitter_link)

    /**
     * Builds a mixed list whose first entry is always the ProfileItem. A "my activity"
     * SettingsGroupItem follows, and a referral SettingsGroupItem comes last. The UI must handle
     * each element type.
     */
    private fun buildMenuItems(
        config: Configuration,
        authUser: AuthUser,
        registerDate: String,
        planNames: String
    ): List<Any> {
        val list = mutableListOf<Any>()
        list.add(
            ProfileItem(
                name = authUser.fullName,
                joined = registerDate,
                status = planNames,
                avatar = authUser.avatar,
                isGuest = authUser.isGuest(),
                isPro =  authUser.isPro()
            )
        )
        val list2 = mutableListOf<Any>()

        list2.add(SettingsItem(MenuType.REDEEM_CODE,
            stringProvider.getString(AppResources.string.settings_redeem_promotional_code),
                stringProvider.getString(AppResources.string.settings_redeem_promotional_code_description),
            unlocked = true)
        )

        // Only REMOVE_SOURCES can be locked here, through its paid feature flag; recent and saved
        // stories are always unlocked.
        val list3 = mutableListOf<SettingsItem>()

        list3.add(SettingsItem(
            MenuType.REMOVE_SOURCES,
            stringProvider.getString(AppResources.string.settings_remove_sources),
            null,
            unlocked = isMenuEnabled(MenuType.REMOVE_SOURCES,paidFeatureStorage))
        )

        list3.add(SettingsItem(
            MenuType.RECENT,
            stringProvider.getString((AppResources.string.recent_stories)),
            null,
             unlocked = true)
            )
        list3.add(SettingsItem(
            MenuType.SAVED,
            stringProvider.getString((AppResources.string.saved_stories)),
            null,
            unlocked = true)
            )

        list.add(SettingsGroupItem(stringProvider.getString(AppResources.string.settings_my_activity), list3))

        if (!config.hideWebLinks) {
            val list4 = mutableListOf<Any>()

            list4.add(SettingsItem(
                MenuType.BLINDSPOT_TWITTER,
                stringProvider.getString(AppResources.string.settings_blindspot_twitter),
                stringProvider.getString(AppResources.string.settings_blindspot_twitter_description),
                unlocked = true,
                link = twitterLink)
            )

            list4.add(SettingsItem(
                MenuType.BLINDSPOT_REDDIT,
                stringProvider.getString(AppResources.string.settings_blindspot_reddit),
                stringProvider.getString(AppResources.string.settings_blindspot_reddit_description),
                unlocked = true,
                link = redditLink)
            )
        }

            // The referral group is appended whatever hideWebLinks says, with both entries
            // unlocked.
            val list5 = mutableListOf<SettingsItem>()

            list5.add( SettingsItem(MenuType.REFERAL_INVITE,
                stringProvider.getString(AppResources.string.tab_referal_invite),
                stringProvider.getString(AppResources.string.tab_referal_invite_description),
                unlocked =  true))
            list5.add(
                SettingsItem(MenuType.REFERAL_CODE,
                stringProvider.getString(AppResources.string.tab_referal_code),
                stringProvider.getString(AppResources.string.tab_referal_code_description),
                unlocked = true))

            list.add(SettingsGroupItem(stringProvider.getString(AppResources.string.settings_referal), list5))

        return list
    }

    /**
     * Returns true for any menu type outside the three paid ones. For those three it returns the
     * enabled flag of the feature stored under the matching key, e.g. REMOVE_SOURCES reads
     * "blockedSourceLimit".
     */
    private  fun isMenuEnabled(menuType : MenuType, paidFeatureStorage: PaidFeatureStorage): Boolean {

        var isEnabled = true
        when (menuType) {
            MenuType.REMOVE_SOURCES -> isEnabled = paidFeatureStorage.getFeature("blockedSourceLimit").enabled
            MenuType.HIDE_PAYWALLS -> isEnabled = paidFeatureStorage.getFeature("filterPaywalls").enabled
            MenuType.HIDE_READ_STORIES -> isEnabled = paidFeatureStorage.getFeature("filterViewed").enabled
            else -> {

            }
        }

        return isEnabled
    }

    /**
     * Suspends and runs the repository call in the io scope's coroutine context, so callers on the
     * main thread are not blocked.
     */
    suspend fun getConfig(): Configuration {
        return withContext(coroutineScopeProvider.io.coroutineContext) {
                configRepository.getConfig()
        }
    }

    fun getSettingsLinks() {
        // Launched on the provider's io scope rather than viewModelScope; the Job is stored in
        // job, so onCleared cancels this load.
        job = coroutineScopeProvider.io.launch {
            // Any exception thrown by the steps below ends the block and produces the Error state
            // instead of crashing the coroutine.
            val runCatching = runCatching {
                authUser = preferences.user
                // With no stored user the coroutine returns without setting any state, so uiState
                // remains Loading.
                if (authUser == null) return@launch

                // Get the updated user data
                val userDto = userRemoteRepository.getUser(authUser!!.userId)

                // If subscription status changed then display Edition & Settings special highlight
                if (authUser!!.subscriptionStatus != userDto.subscriptionStatus) {
                    // Both highlight keys are set when the stored and remote subscription status
                    // differ; hasSpecial later reads settings_button_2.
                    preferences.setBooleanValue("editions_button_2", true)
                    preferences.setBooleanValue("settings_button_2", true)
                }

                // Copy the remote user data into the local user
                authUser = authUser!!.copy(
                    avatar = userDto.avatar ?: "",
                    badge = userDto.badge ?: "",
                    tagLine = userDto.tagLine,
                    pnLevel = userDto.pnLevel,
                    pnDailyTime = userDto.pnDailyTime ?: 0,
                    pnSound = userDto.pnSound,
                    subscribedUntil = userDto.subscribedUntil,
                    trialUntil = userDto.trialUntil,
                    subscriptionStatus = userDto.subscriptionStatus,
                    subscriptionWillRenew = userDto.subscriptionWillRenew ?: false,
                    subscriptionInfoText = userDto.subscriptionInfoText,
                    topFeedEdition = userDto.topFeedEdition,
                    quietHrEnabled = userDto.quietHrEnabled ?: false,
                    quietHrStart = userDto.quietHrStart ?: 0,
                    quietHrEnd = userDto.quietHrEnd ?: 0,
                    commentsEnabled = userDto.commentsEnabled,
                )

                //Update user in preferences with updated information
                preferences.updateUser(authUser!!)

                // Replaces the default config; buildMenuItems reads it on success.
                config = configRepository.getConfig()
                val userPlansDto = userRemoteRepository.getUserPlans(includeExpired = false)

                // Locale.US fixes the month abbreviation to English, giving a two-digit day, short
                // month name and four-digit year whatever the device locale.
                val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
                val formattedDate = dateFormat.format(StringUtils.localDateFromIsoString(userPlansDto.registeredDate))

                registerDate = formattedDate

                // Joins plan names with a blank line between them: plans "A" and "B" give
                // "A\n\nB", and no plans give "".
                val sb = StringBuilder()
                for (plan in userPlansDto.plans) {
                    if (sb.isNotEmpty()) {
                        sb.append("\n\n")
                    }
                    sb.append(plan.name)
                }
                planNames = sb.toString()

                // special is true only when all three preferences are stored as false; a missing
                // key counts as true.
                val special: Boolean = !(preferences.getBooleanValue("compact_cards_feature", true) ||
                        preferences.getBooleanValue("filterPaywalls", true) ||
                        preferences.getBooleanValue("hide_read_stories_feature", true))

                // hasSpecial is true when at least one of the three features is still true and
                // settings_button_2 is true. With all three false, special is true and hasSpecial
                // is false.
                mutableHasSpecial.value = !special && (preferences.getBooleanValue("settings_button_2", true))

            }

            // The error state carries resource ids for an image, a title and a subtitle rather
            // than resolved strings.
            if (runCatching.isFailure) {
                // Handle error
                mutableUiState.value = UiStateProfile.Error(
                    placeholder = AppResources.drawable.ic_feed_empty_placeholder,
                    text = AppResources.string.something_went_wrong,
                    subtext = AppResources.string.please_restart_try_later
                )
            }

            if (runCatching.isSuccess) {
                // authUser is non-null here because a missing user returned earlier, before
                // success could be reached.
                authUser?.let {

                    // With no active plans, the subscription status is shown instead, or an empty
                    // string if that is null too.
                    val userPlanNames = planNames.ifEmpty {
                        it.subscriptionStatus ?: ""
                    }
                    val menuItemList = buildMenuItems(config, it,  registerDate, userPlanNames)
                    mutableUiState.value =
                        UiStateProfile.Content(menuItemList)
                }
            }
        }
    }

    /**
     * Read-only view of the UI state for observers.
     */
    val uiState: StateFlow<UiStateProfile>
        get() = mutableUiState

    /**
     * Read-only view of the highlight flag.
     */
    val hasSpecial: StateFlow<Boolean>
        get() = mutableHasSpecial
    /**
     * Cancels the io-scope load, because that scope is not tied to viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancel the coroutine when the ViewModel is destroyed
        job?.cancel()
    }

    /**
     * The write is launched on viewModelScope. hasSpecial is not recomputed here, so it changes
     * only on the next load.
     */
    fun settingsClicked() {
        // Settings item clicked so we no longer need to show the Special icon
        viewModelScope.launch {
            localPreferencesRepository.setBoolean("settings_button_2", false)
        }
    }

}
