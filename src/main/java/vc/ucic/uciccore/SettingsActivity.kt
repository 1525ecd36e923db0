package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.lannorio.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SettingsScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.SettingsScreenV1
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.viewmodel.EXTRA_SETTINGS_CONTENT_TYPE
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.squareup.picasso.PicassoTools
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import vc.ucic.theme.ThemeApplier
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.PushUtils

/**
 * The settings screen: the beta variant when the user is in the settings beta, else the current
 * one. The content type given to newIntent travels in the extras, where the settings view model's
 * saved state reads it.
 */
class SettingsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory
    @Inject
    lateinit var betaMembership: BetaMembership
    @Inject
    lateinit var growthBook: MultiplatformGrowthBook

    private lateinit var model: MoreViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this, viewModelFactory)[MoreViewModel::class.java]
        val back = { onBackPressedDispatcher.onBackPressed() }
        val feedback = { email: String -> preferences.user?.let { navigation.openLegacyFeedbackActivity(this, email, it) } ?: Unit }
        val link = { url: String?, title: String -> if (url != null) navigation.openWebActivity(this, url, title) }
        val testPush = { PushUtils.sentTestPush(this, preferences, navigation) }
        setContent {
            GroundKmpAppTheme {
                if (betaMembership.settingsV1Enabled()) {
                    SettingsScreenV1(
                        model = model,
                        onBackClick = back,
                        onFeedbackClick = feedback,
                        onTierSelected = { navigation.openSubscriptionOptionsActivity(this, it) },
                        onManageSubscriptionClick = { navigation.openSubscriptionOptionsActivity(this) },
                        onLinkClick = link,
                        onSuggestNewsSourceClick = { navigation.openNewSourcesActivity(this) },
                        onNotificationSettingsClick = { navigation.openEditNotificationsActivity(this, "Settings") },
                        onEditNewsClick = { navigation.openEditionsActivity(this) },
                        onDisplaySettingsClick = { navigation.openDisplaySettings(this) },
                        onShareClick = ::shareApp,
                        onReviewClick = ::openStore,
                        onTestPushClick = testPush,
                        onLoggedOut = ::finish,
                    )
                } else {
                    SettingsScreen(
                        model = model,
                        onBackClick = back,
                        onFeedbackEmail = feedback,
                        onPremiumClick = { title, key -> navigation.openSubscriptionDialog(this, title, key ?: "premium") },
                        onNightModeChanged = ::nightModeChanged,
                        onLinkClick = link,
                        onSuggestNewsSourceClick = { navigation.openNewSourcesActivity(this) },
                        onAlertsClick = { navigation.openEditNotificationsActivity(this, "Settings") },
                        onShareClick = ::shareApp,
                        onReviewClick = ::openStore,
                        onTestPushClick = testPush,
                        onLoggedOut = ::finish,
                    )
                }
            }
        }
    }

    private fun shareApp() {
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)).setType("text/plain")
        startActivity(Intent.createChooser(send, getString(R.string.settings_share)))
    }

    private fun openStore() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        startActivity(
            if (market.resolveActivity(packageManager) != null) market
            else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }

    private fun nightModeChanged(mode: Int) {
        ThemeApplier.applyModeValue(mode)
        // Cached images may depend on the previous theme
        PicassoTools.clearCache(PicassoUtils.getPicasso())
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, type: SettingsContentType): Intent =
            newIntent(context).putExtra(EXTRA_SETTINGS_CONTENT_TYPE, type.name)
    }
}
