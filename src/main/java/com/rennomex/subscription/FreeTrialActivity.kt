/*
 * Shows a free-trial paywall whose screen follows the view model's trial variant state, and routes
 * the user onward when they leave it. onCreate injects dependencies, tints the system bars, reads
 * the onboarding extra, builds the view model and sets Compose content that observes the variant.
 * Each exit handler clears shouldLogDestroy, may open a follow-up activity through Navigation, and
 * finishes. The purchase handlers also store TRIAL_PURCHASE in preferences. onDestroy logs an
 * event only when no handler or back press cleared the flag first, and makeIntent builds the
 * launching intent.
 */
package com.rennomex.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.changesUiBarColor
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.compose.screens.FreeTrialScreen
import com.rennomex.multiplatform.ui.compose.screens.FreeTrialScreenWithoutSkip
import com.rennomex.multiplatform.ui.compose.screens.TrialErrorScreen
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.dornetia.FreeTrialDornetiaScreen
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialVariant
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import vc.ucic.navigation.Navigation
import vc.ucic.utils.SnackbarUtils

class FreeTrialActivity : ComponentActivity() {

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var navigation: Navigation

    /**
     * Used once in onCreate as the factory that creates FreeTrialViewModel.
     */
    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    /**
     * Assigned in onCreate before setContent and before the back callback is registered, so both
     * can read it.
     */
    private lateinit var viewModel: FreeTrialViewModel

    // Cleared once the screen is left through one of its own actions, so only other destroys are logged
    private var shouldLogDestroy = true

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // step of onCreate reads them, including the factory in the ViewModelProvider call.
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)
        changesUiBarColor(
            window = window,
            view = window.decorView,
            statusBarColor = ContextCompat.getColor(this, R.color.dornetiaBackground),
            navigationBarColor = ContextCompat.getColor(this, R.color.dornetiaBackground),
            darkIcons = false
        )

        // A missing intent and a missing extra both fall back to false.
        val fromOnboarding = intent?.getBooleanExtra(ONBOARDING, false) ?: false
        // ViewModelProvider scoped to this activity returns the same FreeTrialViewModel instance
        // while the activity's ViewModelStore lives, so variant state survives recreation.
        viewModel = ViewModelProvider(this, subscriptionViewModelFactory)[FreeTrialViewModel::class.java]

        setContent {
            setThemedContent(fromOnboarding)
        }

        // The callback is created enabled, so it handles back from the start, before any screen
        // variant has loaded.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    @Composable
    private fun setThemedContent(fromOnboarding: Boolean) {
        GroundKmpAppTheme {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // collectAsState recomposes this Box each time the variant flow emits, swapping
                // the screen shown.
                val variant by viewModel.trialVariant.collectAsState()

                // Binding the delegated value to current lets the is-checks smart-cast it, which a
                // delegated property does not allow.
                when (val current = variant) {
                    is FreeTrialVariant.Dornetia -> FreeTrialDornetiaScreen(
                        placement = current.campaign,
                        model = viewModel,
                        fromOnboarding = fromOnboarding,
                        guest = current.showPostPurchaseSurveyAfterRegistration,
                        onClose = ::onDornetiaDismissed,
                        onComplete = ::onDornetiaPurchaseComplete,
                        onRestore = { openFeedbackFromDornetia(current) }
                    )

                    // Only the skip screen's purchase and back actions are wired here, and both
                    // lead to handlers that finish the activity.
                    FreeTrialVariant.TrialWithSkip -> FreeTrialScreen(
                        model = viewModel,
                        onPurchaseCompleted = ::onTrialWithSkipPurchaseComplete,
                        onBackClicked = ::onTrialWithSkipDismissed
                    )

                    FreeTrialVariant.TrialWithoutSkip -> FreeTrialScreenWithoutSkip(
                        viewModel = viewModel,
                        onSkip = ::onTrialWithoutSkipPurchaseComplete,
                        onPurchaseFlowStarted = ::onTrialWithoutSkipDismissed
                    )

                    is FreeTrialVariant.Error -> TrialErrorScreen(
                        message = current.message,
                        subMessage = current.subMessage,
                        closeLabel = "Close",
                        color = MaterialTheme.colorScheme.onBackground,
                        onClick = ::closeOnError
                    )

                    is FreeTrialVariant.NoTrialUserWithSubscription -> LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) runs this once while the branch stays in
                        // composition. The snackbar is queued for whichever activity appears next,
                        // then this one finishes without clearing shouldLogDestroy, so the destroy
                        // is logged.
                        SnackbarUtils.showOnNextActivity(this@FreeTrialActivity, R.string.free_trial_unavailable_active_subscription)
                        finish()
                    }

                    else -> LoadingScreen(
                        backgroundColor = md_theme_dornetia_background
                    )
                }
            }
        }
    }

    /**
     * The survey takes precedence over login. For example, isLoggedIn true with
     * showPostPurchaseSurvey true opens only the survey activity. With both false, nothing is
     * opened and the activity just finishes.
     */
    private fun onDornetiaDismissed(isLoggedIn: Boolean, showPostPurchaseSurvey: Boolean) {
        shouldLogDestroy = false

        if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    private fun onDornetiaPurchaseComplete(
        isLoggedIn: Boolean,
        isRegistrationFlow: Boolean,
        showPostPurchaseSurvey: Boolean
    ) {
        // The purchase flag is written before any navigation, so the next activity can already
        // read it.
        preferences.setBoolean(TRIAL_PURCHASE, true)
        shouldLogDestroy = false

        // Registration wins over both other cases and passes the survey flag along. With
        // isRegistrationFlow false, survey false and isLoggedIn false, no activity is opened and
        // the screen only finishes.
        if (isRegistrationFlow) {
            navigation.openActivityAfterLoginWithRegistration(this, showPostPurchaseSurvey)
        } else if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    private fun openFeedbackFromDornetia(variant: FreeTrialVariant) {
        // The cast always holds, because this is only called from the Dornetia branch with the
        // variant matched there.
        val dornetia = variant as FreeTrialVariant.Dornetia
        // Opens feedback for the variant's configured feedback email and user. This handler
        // neither finishes the activity nor clears shouldLogDestroy, so the paywall stays
        // underneath.
        navigation.openLegacyFeedbackActivity(
            this,
            dornetia.configuration.feedbackEmail,
            dornetia.user,
            ""
        )
    }

    /**
     * This follows the same routing as onDornetiaDismissed. Each variant keeps its own handler so
     * they can diverge.
     */
    private fun onTrialWithSkipDismissed(isLoggedIn: Boolean, showPostPurchaseSurvey: Boolean) {
        shouldLogDestroy = false

        if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    /**
     * This uses the same precedence as onDornetiaPurchaseComplete: registration, then survey,
     * then logged-in.
     */
    private fun onTrialWithSkipPurchaseComplete(
        isLoggedIn: Boolean,
        isRegistrationFlow: Boolean,
        showPostPurchaseSurvey: Boolean
    ) {
        // The flag is cleared before the preference write here. The order has no effect, because
        // both happen before finish.
        shouldLogDestroy = false
        preferences.setBoolean(TRIAL_PURCHASE, true)

        if (isRegistrationFlow) {
            navigation.openActivityAfterLoginWithRegistration(this, showPostPurchaseSurvey)
        } else if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    /**
     * Uses the same survey-then-login precedence as the other dismiss handlers, and finishes even
     * when neither case opens anything.
     */
    private fun onTrialWithoutSkipDismissed(isLoggedIn: Boolean, showPostPurchaseSurvey: Boolean) {
        shouldLogDestroy = false

        if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    /**
     * This uses the same precedence as onDornetiaPurchaseComplete.
     */
    private fun onTrialWithoutSkipPurchaseComplete(
        isLoggedIn: Boolean,
        isRegistrationFlow: Boolean,
        showPostPurchaseSurvey: Boolean
    ) {
        shouldLogDestroy = false
        preferences.setBoolean(TRIAL_PURCHASE, true)

        if (isRegistrationFlow) {
            navigation.openActivityAfterLoginWithRegistration(this, showPostPurchaseSurvey)
        } else if (showPostPurchaseSurvey) {
            navigation.openActivityAfterLoginWithSurvery(this, "postPurchase")
        } else if (isLoggedIn) {
            navigation.openActivityAfterLogin(this)
        }

        finish()
    }

    /**
     * Unlike the other exits, this leaves shouldLogDestroy set, so closing from the error screen
     * is logged in onDestroy.
     */
    private fun closeOnError() {
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs in onPostCreate, after the content set in onCreate is in place.
        installDigestAudioPlayer(this)
    }

    /**
     * The flag is a plain field that is not saved in the Bundle, so every new instance starts with
     * logging enabled.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (shouldLogDestroy) {
            multiplatformLogger.logEvent("Free trial activity destroyed.")
        }
    }

    /**
     * Declared as a property so it exists before onCreate registers it. It only reads viewModel
     * when back is pressed, by which time onCreate has assigned it.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Tracking and clearing the flag come first, because the re-dispatched back press
            // below can finish the activity.
            viewModel.trackPageDismissed()
            shouldLogDestroy = false
            // Removing itself before calling onBackPressed stops the dispatcher from handing the
            // press back to this callback again, so the default back handling runs once.
            this.remove()
            this@FreeTrialActivity.onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {

        private const val IS_TRIAL = "type"
        private const val ONBOARDING = "onboarding"
        private const val FOR_LOCKED_FEATURE = "forLockedFeature"
        /**
         * Public so other code can read the preference that the three purchase handlers set to
         * true.
         */
        const val TRIAL_PURCHASE = "trialPurchase"

        /**
         * JvmStatic lets Java call FreeTrialActivity.makeIntent directly, and JvmOverloads
         * generates Java overloads that leave out the trailing defaulted parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            context: Context,
            type: String,
            fromOnboarding: Boolean,
            entryPoint: String? = null,
            forLockedFeature: Boolean = false
        ): Intent = Intent(context, FreeTrialActivity::class.java)
            .putExtra(IS_TRIAL, type)
            .putExtra(ONBOARDING, fromOnboarding)
            .putExtra(FOR_LOCKED_FEATURE, forLockedFeature)
            .apply {
                // The tracking entry point is added only when non-null, so callers that pass no
                // entry point launch an intent without that extra.
                entryPoint?.let {
                    putExtra("freeTrialTrackingEntryPoint", it)
                }
            }
    }
}
