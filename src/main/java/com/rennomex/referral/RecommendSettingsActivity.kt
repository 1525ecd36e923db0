/*
 * Hosts the referral recommendation screen in Compose. onCreate injects the factory and
 * beta-membership fields, then builds RecommendViewModel through the factory. Inside the
 * composition it picks the newer or older screen by the settings-v2 check. Both screens get the
 * same callbacks: close the activity, copy the referral code to the clipboard with a snackbar,
 * share it through a chooser, and open a web page by URL and title.
 */
package com.rennomex.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.RecommendScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.RecommendScreenV1
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import com.rennomex.referral.dagger.InjectorForReferral
import com.rennomex.referral.viewmodel.ReferralModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.utils.SnackbarUtils

class RecommendSettingsActivity : BaseActivity() {

    /**
     * Set by InjectorForReferral in onCreate, and it must be set before the view model is
     * requested.
     */
    @Inject
    lateinit var viewModelFactory: ReferralModelFactory

    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Assigned in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recommendViewModel: RecommendViewModel

    companion object {
        @JvmStatic
        fun makeIntent(context: Context): Intent {
            return Intent(context, RecommendSettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the factory and beta membership are populated before the view
        // model and the screen choice use them.
        InjectorForReferral.inject(this)
            enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model survives configuration changes instead
        // of being rebuilt.
        recommendViewModel = ViewModelProvider(this, viewModelFactory).get(RecommendViewModel::class.java)

        setContent {
            GroundKmpAppTheme {
                // Members with settings v2 enabled get the newer version of the screen
                if (betaMembership.settingsV2Enabled()) {
                    // Both web callbacks open the same web activity with the given URL and title.
                    RecommendScreenV1(
                        recommendViewModel,
                        { finish() },
                        { copyToClipboard(it) },
                        { shareReferralText(it) },
                        { url, title -> navigation.openWebActivity(this@RecommendSettingsActivity, url, title) },
                        { url, title -> navigation.openWebActivity(this@RecommendSettingsActivity, url, title) },
                    )
                } else {
                    RecommendScreen(
                        recommendViewModel,
                        { finish() },
                        { copyToClipboard(it) },
                        { shareReferralText(it) },
                        { url, title -> navigation.openWebActivity(this@RecommendSettingsActivity, url, title) },
                        { url, title -> navigation.openWebActivity(this@RecommendSettingsActivity, url, title) },
                    )
                }
            }
        }

    }

    private fun shareReferralText(referralCode: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // The shared text is a string resource with the referral code substituted into it.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_redeem_code_text, referralCode))
        sendIntent.type = "text/plain"
        // A chooser lets the user pick the receiving app, and its title comes from the
        // settings_share resource.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.settings_share)))
    }

    private fun showSnackbar(message: String) {
        // Anchored to the window's decor view, with Toast.LENGTH_SHORT passed as the duration.
        SnackbarUtils.make(window.decorView, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true once the clip is set and the snackbar is shown. Any exception along the way
     * makes it return false, and no message is shown.
     */
    fun copyToClipboard(referralCode: String): Boolean {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The same string resource serves as both the clip label and the snackbar text.
            val clip = ClipData.newPlainText(
                getString(R.string.referral_copy_message),
                referralCode
            )
            clipboard.setPrimaryClip(clip)
            showSnackbar(getString(R.string.referral_copy_message))
        } catch (ex: Exception) {
            return false
        }
        return true
    }
}
