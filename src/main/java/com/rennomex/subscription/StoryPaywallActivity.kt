/*
 * Shows the story paywall as a Compose screen over dark system bars and reacts to its outcomes:
 * close, purchase, restore or a feedback request. Injection runs in onCreate before
 * super.onCreate, and the StoryPaywallViewModel comes from the injected factory, so it can only be
 * obtained after injection. Back presses go to the model instead of finishing the activity.
 * makeIntent builds the launch Intent with optional tracking extras.
 */
package com.rennomex.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.compose.screens.StoryPaywallScreen
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import vc.ucic.navigation.Navigation

class StoryPaywallActivity : ComponentActivity() {

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    @Inject
    lateinit var navigation: Navigation

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(md_theme_dornetia_background.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(md_theme_dornetia_background.toArgb())
        )
        // Injection must happen before the factory is read below; touching any lateinit field
        // earlier would throw UninitializedPropertyAccessException.
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the model across configuration changes, so a recreated activity
        // reuses the same paywall state.
        val model = ViewModelProvider(this, subscriptionViewModelFactory)
            .get(StoryPaywallViewModel::class.java)

        // Handle back press
        onBackPressedDispatcher.addCallback(this) {
            // This callback replaces default back handling, so back no longer finishes the
            // activity by itself.
            model.close()
        }

        setContent {
            GroundKmpAppTheme(darkMode = true) {
                // A purchase sets the trialPurchase flag before any navigation, optionally opens
                // login with registration, then finishes. A restore finishes whatever confirmed
                // holds. A feedback request opens the feedback screen with an empty option and
                // leaves this activity open.
                StoryPaywallScreen(
                    model = model,
                    onClose = { finish() },
                    onPurchased = { openRegistration ->
                        preferences.setBoolean("trialPurchase", true)
                        if (openRegistration) {
                            navigation.openActivityAfterLoginWithRegistration(this, false)
                        }
                        finish()
                    },
                    onRestored = { confirmed ->
                        finish()
                    },
                    onContentConfirmed = { config, user ->
                        navigation.openLegacyFeedbackActivity(
                            this,
                            email = config.feedbackEmail,
                            authUser = user,
                            option = ""
                        )
                    }
                )
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after setContent has built the view hierarchy in onCreate.
        installDigestAudioPlayer(this, true)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            context: Context,
            entryPoint: String? = null,
            campaign: String? = null
        ): Intent {
            return Intent(context, StoryPaywallActivity::class.java).apply {
                // Unlike campaign, entryPoint is only checked for null, so an empty entry point is
                // still stored.
                if (entryPoint != null) {
                    putExtra("freeTrialTrackingEntryPoint", entryPoint)
                }
                // The campaign extra is only set for a non-blank campaign.
                campaign?.takeIf { it.isNotBlank() }?.let {
                    putExtra("storyPaywallCampaign", it)
                }
            }
        }
    }
}
