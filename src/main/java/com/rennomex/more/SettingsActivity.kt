package com.rennomex.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SettingsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV1
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.viewmodel.EXTRA_SETTINGS_CONTENT_TYPE
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.squareup.picasso.PicassoTools
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.BaseActivity
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.PushUtils

/**
 * Hosts the Compose settings screen and closes itself when told the user has logged out, through
 * the LogoutListener callback userIsLoggedOut.
 */
class SettingsActivity : BaseActivity(), LogoutListener {

    /**
     * The four injected fields are filled by InjectorForMore.inject in onCreate; because they are
     * lateinit, reading any of them before that call throws UninitializedPropertyAccessException.
     */
    @Inject
     lateinit var  multiplatformGrowthBook: MultiplatformGrowthBook
    @Inject
    lateinit var viewModelFactory: MoreModelFactory
    @Inject
    lateinit var localPreferencesRepository: LocalPreferencesRepository
    @Inject
    lateinit var logoutService: LogoutService

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this activity and kept
     * across configuration changes; both screen variants use it as their model.
     */
    private lateinit var moreViewModel: MoreViewModel
    /**
     * A getter rather than a stored field, returning the same name on each read; it is sent as the
     * f_screen parameter of the screen-view event.
     */
    private val firebaseScreen: String get() = "Settings"

    /**
     * Order matters: injection runs before viewModelFactory is used, and the content is set only
     * after moreViewModel is assigned, because the composables read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        InjectorForMore.inject(this)
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the MoreViewModel already held for this activity if there is
        // one, and asks the factory only otherwise.
        moreViewModel = ViewModelProvider(this, viewModelFactory)[MoreViewModel::class.java]

        setContent {
            settingsThemedContent(this)
        }

        // Logged on every onCreate, so a recreated activity, for example after rotation, logs
        // another screen view.
        logger.logFirebaseEvent("SCREEN_VIEW", mapOf("f_screen" to firebaseScreen))
    }



    /**
     * Passed as onLoggedOut to both screens, so a logout from either one finishes the activity.
     */
    override fun userIsLoggedOut() {
        finish()
    }

    companion object {

        /**
         * Builds an explicit intent for this activity with no extras; the other overload builds on
         * it.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)

        }

        /**
         * Stores the content type by its enum name, so whoever reads EXTRA_SETTINGS_CONTENT_TYPE
         * gets a String and must map it back to SettingsContentType by name.
         */
        @JvmStatic
        fun newIntent(context: Context, type: SettingsContentType): Intent =
            newIntent(context).putExtra(EXTRA_SETTINGS_CONTENT_TYPE, type.name)

        /**
         * Wraps the screen in GroundKmpAppTheme so either screen variant renders inside the app
         * theme.
         */
        @Composable
        private fun settingsThemedContent(activity: SettingsActivity) {
            GroundKmpAppTheme {
                settingsScreenContent(activity)
            }
        }

        @Composable
        private fun settingsScreenContent(activity: SettingsActivity) {
            // True only when the experiment exists, is a boolean experiment and its value is true;
            // a missing experiment, one of another type, or false all select the older screen.
            val isBetaEnabled = (activity.multiplatformGrowthBook.getExperiment("updateSettingsUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true

            // The screens' callbacks under the names that they take now.
            val shareApp = {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text))
                    type = "text/plain"
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.settings_share)))
            }
            // Tries the store app first through a market URI; if no installed activity resolves
            // that intent, it opens the web store page for the same package id.
            val openPlayStore = {
                val appPackageName = "com.lannorio"
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                val finalIntent = if (marketIntent.resolveActivity(activity.packageManager) != null) {
                    marketIntent
                } else {
                    // If Google Play is not available, open the web version
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                }
                activity.startActivity(finalIntent)
            }
            // A null url makes the click do nothing, so a link without a target opens no page.
            val openWebPage = { url: String?, title: String -> if (url != null) activity.navigation.openWebActivity(activity, url, title) }
            // The beta screen takes separate display-settings and editions callbacks, while the
            // older one reports night-mode changes and premium clicks back to this activity.
            if (isBetaEnabled) {
                SettingsScreenV1(
                    model = activity.moreViewModel,
                    onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                    onFeedbackClick = { activity.navigation.openLegacyFeedbackActivity(activity, it, activity.preferences.user, "") },
                    onTierSelected = { activity.navigation.openSubscriptionOptionsActivity(activity, it) },
                    onManageSubscriptionClick = { activity.navigation.openSubscriptionOptionsActivity(activity) },
                    onLinkClick = openWebPage,
                    onSuggestNewsSourceClick = { activity.navigation.openNewSourcesActivity(activity) },
                    onNotificationSettingsClick = { activity.navigation.openEditNotificationsActivity(activity, "Settings") },
                    onEditNewsClick = { activity.navigation.openEditionsActivity(activity) },
                    onDisplaySettingsClick = { activity.navigation.openDisplaySettings(activity) },
                    onShareClick = shareApp,
                    onReviewClick = openPlayStore,
                    onTestPushClick = { PushUtils.sentTestPush(activity, activity.preferences, activity.navigation) },
                    onLoggedOut = activity::userIsLoggedOut
                )
            } else {
                // For premium clicks a null tier becomes "premium" before openSubscriptionScreen
                // is called.
                SettingsScreen(
                    model = activity.moreViewModel,
                    onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                    onFeedbackEmail = { activity.navigation.openLegacyFeedbackActivity(activity, it, activity.preferences.user, "") },
                    onPremiumClick = { message, tier -> activity.openSubscriptionScreen(message, tier ?: "premium") },
                    onNightModeChanged = activity::nightModeChanged,
                    onLinkClick = openWebPage,
                    onSuggestNewsSourceClick = { activity.navigation.openNewSourcesActivity(activity) },
                    onAlertsClick = { activity.navigation.openEditNotificationsActivity(activity, "Settings") },
                    onShareClick = shareApp,
                    onReviewClick = openPlayStore,
                    onTestPushClick = { PushUtils.sentTestPush(activity, activity.preferences, activity.navigation) },
                    onLoggedOut = activity::userIsLoggedOut
                )
            }
        }
    }


    /**
     * Public because the companion's composables call it through the activity; it shows the
     * subscription dialog, unlike the beta screen, which opens the subscription options activity.
     */
    fun openSubscriptionScreen(message: String, tier: String) {
        navigation.openSubscriptionDialog(this, message, tier)
    }

    /**
     * Logs the change, clears the image cache, saves the raw mode value and then applies the
     * converted mode app-wide.
     */
    fun nightModeChanged(mode: Int) {
        // Built as a mutable map and handed to the logger as an immutable copy.
        val m: MutableMap<String, Any> = HashMap()
        m["Item"] = "Mode"
        m["Mode"] = getNightModeFromValue(mode)
        logger.logAmplitudeEvent("More-MoreMenuItem", m.toImmutableMap())
        val picasso = PicassoUtils.getPicasso()
        // Empties the shared Picasso cache, so images are fetched again instead of served from
        // what was cached under the previous mode.
        PicassoTools.clearCache(picasso)
        // The raw int is stored, not the converted mode, so any reader of night_mode_value has to
        // pass it through getNightModeFromValue again.
        localPreferencesRepository.setInt("night_mode_value", mode)
        // setDefaultNightMode applies to every AppCompat activity in the process and may recreate
        // started ones, this activity included.
        AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(mode))
    }

}
