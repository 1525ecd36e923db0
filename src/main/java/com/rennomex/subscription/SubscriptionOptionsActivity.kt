/*
 * Hosts the Compose subscription screen and sends its user actions to navigation or to finishing
 * the activity. onCreate injects dependencies, gets the offer and options view models from the
 * injected factory, and then sets the themed content. The screen reaches those view models through
 * the activity. Its callbacks go to companion helpers that take the activity as an argument. A
 * back press tells the offer view model the page was dismissed and clears any promo code.
 */
package com.rennomex.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SubscriptionScreen
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

class SubscriptionOptionsActivity : BaseActivity() {

    /**
     * Filled by InjectorForSubscription.inject in onCreate. Reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    @Inject
    lateinit var multiplatformCoroutines: MultiplatformCoroutines

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    private lateinit var subscriptionOptionsViewModel: SubscriptionNewViewModel
    private lateinit var subscriptionOfferViewModel: SubscriptionOfferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate and before the factory is used below, so every
        // @Inject field is set by the time anything in onCreate reads it.
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)

        // dismissOffer returns true in every case, so this listener gives the same result on each
        // back press.
        setOnBackPressListener { dismissOffer() }

        // Both providers are scoped to this activity and share one factory, so the same view model
        // instances survive configuration changes.
        subscriptionOfferViewModel = ViewModelProvider(
            this,
            subscriptionViewModelFactory
        ).get(SubscriptionOfferViewModel::class.java)

        subscriptionOptionsViewModel = ViewModelProvider(
            this,
            subscriptionViewModelFactory
        ).get(SubscriptionNewViewModel::class.java)

        // Content is set after both lateinit view models are assigned, because the composables
        // read them from the activity.
        setContent { ThemedContent(this@SubscriptionOptionsActivity) }
    }

    private fun dismissOffer(): Boolean {
        subscriptionOfferViewModel.trackPageDismissed()
        subscriptionOfferViewModel.cleanPromoCode()
        return true
    }

    /**
     * Three positional flags plus the named survey flag make up the onboarding parameters passed
     * to navigation.
     */
    fun openOnboarding() {
        navigation.openOnboardingActivity(
            this@SubscriptionOptionsActivity,
            OnboardingParams(
                false,
                true,
                false,
                showPostPurchaseSurveyAfterRegistration = true
            )
        )
    }

    @Composable
    private fun ThemedContent(activity: SubscriptionOptionsActivity) {
        GroundKmpAppTheme {
            SubscriptionScreenContent(activity)
        }
    }

    @Composable
    private fun SubscriptionScreenContent(activity: SubscriptionOptionsActivity) {
        // The lambdas are positional, so their order must match SubscriptionScreen's parameters:
        // close, onboarding then finish, details sheet, web page, feedback.
        SubscriptionScreen(
            activity.subscriptionOptionsViewModel,
            activity.subscriptionOfferViewModel,
            { closeActivity(activity) },
            { openOnboardingAndFinish(activity) },
            { openSubscriptionDetails(activity) },
            { url, title ->
                openWebPage(activity, url, title)
            },
            { url, authUser ->
                openFeedback(activity, url, authUser)
            }
        )
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, type: String): Intent {
            return Intent(context, SubscriptionOptionsActivity::class.java).apply {
                // The type string is stored in the intent under the key "type".
                putExtra("type", type)
            }
        }

        private fun closeActivity(activity: SubscriptionOptionsActivity) {
            activity.finish()
        }

        private fun openOnboardingAndFinish(activity: SubscriptionOptionsActivity) {
            // Onboarding is started before finish, so the new activity launches from this one.
            // After that, this screen leaves the back stack.
            activity.openOnboarding()
            activity.finish()
        }

        private fun openSubscriptionDetails(activity: SubscriptionOptionsActivity) {
            // The details UI is shown through the activity's support fragment manager, not as a
            // new activity.
            activity.navigation.openSubscriptionDetails(activity.supportFragmentManager)
        }

        private fun openWebPage(
            activity: SubscriptionOptionsActivity,
            url: String,
            title: String
        ) {
            activity.navigation.openWebActivity(activity, url, title)
        }

        private fun openFeedback(
            activity: SubscriptionOptionsActivity,
            subject: String,
            authUser: AuthUser
        ) {
            // The first value from the screen's feedback callback is passed as the subject, and an
            // empty string is passed as the last argument.
            activity.navigation.openLegacyFeedbackActivity(
                activity,
                subject,
                authUser,
                ""
            )

        }

    }
}
