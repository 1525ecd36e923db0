/*
 * Hosts the Compose manage-profile screen and turns its callbacks into navigation through the base
 * activity's navigation object. The view model comes from an injected factory, so injection must
 * run before the provider lookup in onCreate. Each resume reconfigures the view model and
 * refreshes the profile. The change-plan path opens the win-back screen for a result, and
 * handleActivityResult decodes that screen's JSON extras into either taking an offer or
 * force-cancelling the plan.
 */
package com.rennomex.subscription

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.ManageProfileScreen
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import vc.ucic.BaseActivity

/**
 * Activity host for the "Manage Profile" screen.
 */
class SubscriptionProfileActivity : BaseActivity() {

    /**
     * Assigned by InjectorForSubscription.inject; it is read by the ViewModelProvider call in
     * onCreate.
     */
    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    private lateinit var subscriptionViewModel: SubscriptionProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // Injection runs before the factory is read below; reading the lateinit factory first
        // would throw UninitializedPropertyAccessException.
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)

        subscriptionViewModel = ViewModelProvider(
            this,
            subscriptionViewModelFactory,
        ).get(SubscriptionProfileViewModel::class.java)

        setContent { buildThemedContent() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including return from the web, feedback, win-back or
        // onboarding screens, so the profile state is rebuilt each time the screen comes back.
        subscriptionViewModel.configure()
        subscriptionViewModel.updateProfileUI()
    }

    @Composable
    private fun buildThemedContent() {
        GroundKmpAppTheme { manageProfileContent() }
    }

    @Composable
    private fun manageProfileContent() {
        ManageProfileScreen(
            model = subscriptionViewModel,
            onBackClick = ::closeActivity,
            onSubscribeClick = ::openSubscriptionOptions,
            onSubscriptionDetail = ::openWebPage,
            onHelpClick = ::openLegacyFeedback,
            onCancelSubscriptionDone = ::openWebPageSecondary,
            onChangePlanClick = { plan -> openWinBackOffer(plan) },
            onRegisterAccountClick = ::openOnboarding,
        )
    }

    private fun closeActivity() {
        finish()
    }

    private fun openSubscriptionOptions() {
        navigation.openSubscriptionOptionsActivity(this)
    }

    private fun openWebPage(url: String, title: String) {
        navigation.openNativeWebActivity(this, url)
    }

    private fun openLegacyFeedback(title: String, authUser: AuthUser) {
        navigation.openLegacyFeedbackActivity(this, title, authUser)
    }

    private fun openWebPageSecondary(url: String, title: String) {
        navigation.openNativeWebActivity(this, url)
    }

    /**
     * Registered in a property initializer, so during construction, which meets the rule that
     * registerForActivityResult be called before the activity is started.
     */
    val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::handleActivityResult)

    private fun openWinBackOffer(plan: SubscriptionPlan) {
        navigation.openWinBackActivity(startForResult, this, plan)
    }

    /**
     * The result code picks the branch: OK with a subscribe extra takes the decoded offer, and
     * CANCELED with a cancel extra force-cancels the decoded plan. When the win-back screen simply
     * finishes without setting a result, the code is RESULT_CANCELED and data is null, so the
     * safe-call chain stops and nothing is called.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra(SubscriptionWinBackActivity.RESULT_KEY_SUBSCRIBE)
                ?.also { json ->
                    runCatching {
                        val offer = Json.decodeFromString<SubscriptionOffer>(json)
                        subscriptionViewModel.takeOffer(offer)
                    }
                }
        }

        if (result.resultCode == RESULT_CANCELED) {
            result.data?.getStringExtra(SubscriptionWinBackActivity.RESULT_KEY_CANCEL)
                ?.also { json ->
                    runCatching {
                        // The plan JSON is the one written by
                        // SubscriptionWinBackActivity.cancelWithResult.
                        val plan = Json.decodeFromString<SubscriptionPlan>(json)
                        subscriptionViewModel.forceCancelSubscription(plan)
                    }
                }
        }
    }

    private fun openOnboarding() {
        // register = true asks onboarding to start in registration mode for the register-account
        // button.
        navigation.openOnboardingActivity(
            context = this,
            params = OnboardingParams(register = true),
        )
    }
}
