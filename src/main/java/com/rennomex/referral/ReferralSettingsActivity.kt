/*
 * Hosts a Compose screen for redeeming a referral or promo code. It injects its dependencies, gets
 * two view models from one factory, and then draws whatever state the redeem view model emits: a
 * loading screen, the redeem form, a subscription offer or an error screen. Some states draw
 * nothing and instead open onboarding or close the activity. A separate progress flow can lay a
 * loading overlay over any of these. The redeem view model's promo code is cleared before the
 * back-press listener and the offer screen's back action leave.
 */
package com.rennomex.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.compose.screens.RedeemScreen
import com.rennomex.multiplatform.ui.compose.screens.SubscriptionOfferScreen
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateReferral
import com.rennomex.referral.dagger.InjectorForReferral
import com.rennomex.referral.viewmodel.ReferralModelFactory
import javax.inject.Inject
import org.jetbrains.compose.resources.painterResource
import vc.ucic.BaseActivity

class ReferralSettingsActivity : BaseActivity() {
    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var multiplatformCoroutines: MultiplatformCoroutines

    @Inject
    lateinit var viewModelFactory: ReferralModelFactory

    /**
     * Both view models are assigned in onCreate before setContent, because the composables below
     * read them on their first composition.
     */
    private lateinit var referralViewModel: RedeemViewModel
    private lateinit var subscriptionViewModel: SubscriptionOfferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection has to come before the ViewModelProvider calls, since viewModelFactory is a
        // lateinit field and reading it earlier would throw.
        InjectorForReferral.inject(this)
        super.onCreate(savedInstanceState)

        setOnBackPressListener { resetPromoCode() }

        // The providers are scoped to this activity, so both view models survive configuration
        // changes and are not rebuilt each time.
        subscriptionViewModel = ViewModelProvider(this, viewModelFactory)
            .get(SubscriptionOfferViewModel::class.java)

        referralViewModel = ViewModelProvider(this, viewModelFactory)
            .get(RedeemViewModel::class.java)

        setContent {
            screenRoot()
        }
    }

    /**
     * Clears the promo code held by the redeem view model and then reports true to the back-press
     * listener.
     */
    private fun resetPromoCode(): Boolean {
        referralViewModel.cleanPromoCode()
        return true
    }

    @Composable
    private fun screenRoot() {
        GroundKmpAppTheme {
            referralContent()
        }
    }

    @Composable
    private fun referralContent() {
        val uiState by referralViewModel.uiState.collectAsState()
        val isLoading by referralViewModel.progress.collectAsState()
        // The overlay is drawn apart from the when block below, so a progress spinner can sit on
        // top of any uiState, including the error screen.
        if (isLoading) {
            LoadingOverlay()
        }

        // Binding uiState to a local val lets the Subscribe and Error branches smart-cast and read
        // their own properties.
        when (val state = uiState) {
            is UiStateReferral.Loading -> LoadingScreen()
            is UiStateReferral.Redeem -> GroundKmpAppTheme(true) { redeemContent() }
            is UiStateReferral.SignUp -> LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs this block once while the SignUp branch stays in
                // composition. Without it, every recomposition would open onboarding again.
                navigation.openOnboardingActivity(
                    this@ReferralSettingsActivity,
                    OnboardingParams(false, true, false, false, false, true)
                )
                finish()
            }

            // Finished has no screen of its own. It only closes the activity, once.
            UiStateReferral.Finished -> LaunchedEffect(Unit) {
                finish()
            }

            is UiStateReferral.Subscribe -> GroundKmpAppTheme { subscriptionContent(state) }
            is UiStateReferral.Error -> ErrorScreen(
                modifier = Modifier,
                painter = painterResource(state.placeholder),
                text = state.text,
                retryText = state.subtext,
                onRetry = { openErrorFeedback(state) }
            )
        }
    }

    @Composable
    private fun redeemContent() {
        // The terms and privacy callbacks both open a web activity with the URL and code that the
        // screen passes in.
        RedeemScreen(
            model = referralViewModel,
            onBack = ::closeActivity,
            onTerms = ::openRedeemWebPage,
            onPrivacy = ::openSubscribeWebPage
        )
    }

    private fun closeActivity() {
        finish()
    }

    private fun openRedeemWebPage(redeemWebUrl: String, code: String) {
        navigation.openWebActivity(this, redeemWebUrl, code)
    }

    private fun openSubscribeWebPage(subscribeWebUrl: String, code: String) {
        navigation.openWebActivity(this, subscribeWebUrl, code)
    }

    @Composable
    private fun subscriptionContent(
        state: UiStateReferral.Subscribe
    ) {
        // The offer screen runs on the subscription view model, but its completion and back
        // actions act on the redeem view model. That is what moves uiState on from Subscribe.
        SubscriptionOfferScreen(
            viewModel = subscriptionViewModel,
            onBackClick = ::cleanPromoCodeAndFinish,
            onFinish = ::onRedemptionCompleted,
            onEnterPromoCode = ::openSubscriptionDetails,
            onErrorClick = { openSubscribeFeedback(state) }
        )
    }

    private fun cleanPromoCodeAndFinish() {
        referralViewModel.cleanPromoCode()
        finish()
    }

    /**
     * Completion goes to the redeem view model, and any resulting change reaches the screen
     * through referralContent's uiState.
     */
    private fun onRedemptionCompleted(completed: Boolean) {
        referralViewModel.completeRedemption()
    }

    private fun openSubscriptionDetails(url: String) {
        navigation.openSubscriptionDetails(supportFragmentManager)
    }

    /**
     * This and openErrorFeedback make the same call. They differ only in which state type supplies
     * the feedback email.
     */
    private fun openSubscribeFeedback(state: UiStateReferral.Subscribe) {
        navigation.openLegacyFeedbackActivity(
            context = this,
            email = state.configuration.feedbackEmail,
            authUser = preferences.user,
            option = "",
        )
    }

    private fun openErrorFeedback(state: UiStateReferral.Error) {
        navigation.openLegacyFeedbackActivity(
            this,
            email = state.configuration.feedbackEmail,
            authUser = preferences.user,
            option = "",
        )
    }

    companion object {

        @JvmStatic
        fun makeIntent(context: Context, code: String?): Intent {
            return Intent(context, ReferralSettingsActivity::class.java).apply {
                putExtra("code_to_redeem", code)
            }
        }
    }
}
