/*
 * Full-screen Compose activity that shows the migration paywall with a Koin-provided view model.
 * Callers build its intent with makeIntent, which stores the campaign string as an extra. Back
 * presses go through the view model, and the screen closes the activity through finish.
 */
package com.rennomex.multiplatform.ui.dornetia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.compose.screens.MigrationPaywallScreen
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MigrationPaywallActivity : ComponentActivity() {

    companion object {
        private const val KEY_CAMPAIGN = "migrationPaywallCampaign"
        fun makeIntent(context: Context, campaign: String): Intent =
            Intent(context, MigrationPaywallActivity::class.java).apply {
                putExtra(KEY_CAMPAIGN, campaign)
            }
    }

    private val viewModel: MigrationPaywallViewModel by viewModel()

    /**
     * Back goes to viewModel.close() instead of the default finish; the callback is never disabled
     * here, so system back does not finish the activity directly.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) = viewModel.close()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dark styles on the theme background give light bar icons over the paywall colour.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(md_theme_dornetia_background.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(md_theme_dornetia_background.toArgb()),
        )
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, onBackPressed = ::handleBackPressed)
        setContent {
            GroundKmpAppTheme(true) {
                MigrationPaywallScreen(viewModel, ::finish)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after super.onPostCreate, so the content set in onCreate is already in place.
        installDigestAudioPlayer(this, true)
    }
}
