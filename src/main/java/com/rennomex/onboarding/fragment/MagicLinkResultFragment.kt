/*
 * Shows the result screen after a magic sign-in link is opened and reacts to how the e-mail login
 * turns out. The link comes in through the fragment arguments, and the Compose screen gets it
 * along with a stored e-mail address and the injected login service. The fragment registers itself
 * as that service's listener, and the service's callbacks then drive the activity-scoped
 * OnboardingViewModel. That covers progress updates, feedback messages for known Firebase errors,
 * and, on success, either the sections screen for new accounts or a login confirmation for
 * returning ones. Injection runs in onCreate before super, so injected fields are ready before any
 * later lifecycle step uses them.
 */
package com.rennomex.onboarding.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingMagicLinkResultScreen
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.login.EmailLoginAuthListener
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment

class MagicLinkResultFragment : BaseFragment(), EmailLoginAuthListener {

    private var magicLink: String? = null
    override val firebaseScreen: String
        get() = ""
    override fun getLayoutResource(): Int = R.layout.onboarding_email_login

    private lateinit var model: OnboardingViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var emailLoginProvider: EmailLoginService

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    // Guest accounts are greeted by their e-mail address, everyone else by the generic phrase
    private fun getUserName(user: AuthUser?) : String =
        if(user?.fullName?.lowercase() == "guest") {
            // A guest with no e-mail on record falls back to the generic phrase as well.
            user.email ?: "to Ground News"
        }
        else {
            "to Ground News"
        }

    companion object {
        private const val MAGIC_LINK = "magic_link"

        fun newInstance(link: String?): MagicLinkResultFragment {
            val f = MagicLinkResultFragment()
            // The link goes into the arguments, which onCreate reads back, so a fragment recreated
            // by the system after process death still has it.
            f.arguments = Bundle().apply { putString(MAGIC_LINK, link) }
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorForOnboarding.inject(this)
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; newInstance always
        // sets them, though the stored link itself may be null.
        magicLink = requireArguments().getString(MAGIC_LINK)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme(darkMode = true) {
                    // The e-mail is read from preferences each time this content composes, not
                    // cached in the fragment.
                    val emailForNextScreen = preferences.getStringValue("emailForNextScreen")

                    OnboardingMagicLinkResultScreen(
                        email = emailForNextScreen,
                        link = magicLink,
                        service = emailLoginProvider,
                        onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are obtained from the activity's ViewModelProvider, so other fragments
        // of the same activity asking for these classes get the same instances.
        model = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[SubscriptionViewModel::class.java]
        // The listener is registered only after model and subscriptionViewModel are assigned,
        // because every callback below dereferences model.
        emailLoginProvider.setListener(this)
    }

    /**
     * Logs a failure event, resets progress to 0 and sends the user back to the magic link screen;
     * Timber only records errors that CrashlyticsHelper does not classify as network errors.
     */
    override fun emailAuthFailedWithUnexpectedError(e: Throwable) {
        multiplatformLogger.logAmplitudeEvent("Registration-LoginFail",(hashMapOf(Pair("Service", "Email"), Pair("Error", e.message ?: ""))).toImmutableMap())
        model.onLoginProgressUpdated(0)
        if (CrashlyticsHelper.isNotNetworkError(e)) {
            Timber.e(e, "failedWithUnexpectedError()")
        }
        model.openMagicLinkScreen()

    }

    /**
     * Each recognised Firebase exception type is logged and mapped to its own feedback message;
     * any other throwable is handed to the unexpected-error handler, which logs the event itself.
     */
    override fun emailAuthFailedWithExpectedError(e: Throwable) {
        model.onLoginProgressUpdated(0)
        if(e is FirebaseAuthUserCollisionException)
        {
            multiplatformLogger.logAmplitudeEvent("Registration-LoginFail",(hashMapOf(Pair("Service", "Email"), Pair("Error", e.message ?: ""))).toImmutableMap())
            // runCatching swallows any exception raised while showing the message, so the
            // navigation after the branches still runs.
            runCatching {
                if (context != null) {
                    showSnackbar(R.string.incorrect_login_provider)
                }
            }
        }else if(e is FirebaseAuthInvalidUserException)
        {
            multiplatformLogger.logAmplitudeEvent("Registration-LoginFail",(hashMapOf(Pair("Service", "Email"), Pair("Error", e.message ?: ""))).toImmutableMap())
            runCatching {
                showSnackbar(R.string.no_account_found)
            }
        }else if(e is FirebaseAuthInvalidCredentialsException)
        {
            multiplatformLogger.logAmplitudeEvent("Registration-LoginFail",(hashMapOf(Pair("Service", "Email"), Pair("Error", e.message ?: ""))).toImmutableMap())
            runCatching {
                showSnackbar(R.string.login_with_email_failure)
            }
        }
        else {
            emailAuthFailedWithUnexpectedError(e)
        }

        model.openMagicLinkScreen()
    }

    override fun emailAuthorizationSucceeded(user: AuthUser) {
        val newUserCreated: Boolean = user.newlyRegistered
        multiplatformLogger.logAmplitudeEvent("Registration-Login",persistentMapOf(Pair("Service", "Email")).toImmutableMap())
        preferences.setAuthAttempted(true)
        paidFeatureStorage.subscribeForFeaturesUpdate()
        // The default is an empty string, so both a missing value and an empty value skip the
        // referral redemption.
        val codeForRedeem: String? = preferences.getStringValue("code_to_redeem", "")
        if (codeForRedeem?.isNotEmpty()==true) {
            model.consumeReferralCode(codeForRedeem)
        }
        // Subscriptions are configured only while the fragment still has a context.
        context?.let {
            subscriptionViewModel.configure(it,preferences.user)
        }
        // A new account sets progress to 100 and opens the sections screen; for example, a
        // returning user whose fullName is "Guest" is instead confirmed with their e-mail as the
        // greeting.
        if (newUserCreated) {
            model.onLoginProgressUpdated(100)
            model.openSectionsScreen(true)
        } else {
            model.confirmLoginAndFinish(getUserName(preferences.user))
        }
    }
    override fun emailAuthProgress(progress: Int) {
        model.onLoginProgressUpdated(progress)
    }

    /**
     * Overload for a string resource id; the one below takes ready text, and both just forward to
     * the view model.
     */
    private fun showSnackbar(message: Int) {
        model.showFeedbackMessage(message)
    }

    private fun showSnackbar(message: String) {
        model.showFeedbackMessage(message)
    }

    /**
     * With an activity attached, the formatted provider list is shown in a bottom sheet through
     * its fragment manager; otherwise, if a context is still available, it falls back to a
     * feedback message with the same text.
     */
    override fun showPossibleProviders(possibleProviders: String) {
        this.activity?.let {
            navigation.openGroundBottomSheetFragment(it.supportFragmentManager, it.getString(vc.ucic.uciccore.R.string.incorrect_login_provider_specific, possibleProviders))
        } ?: kotlin.run {
            context?.let {
                model.showFeedbackMessage(it.getString(vc.ucic.uciccore.R.string.incorrect_login_provider_specific, possibleProviders))
            }
        }
    }
}
