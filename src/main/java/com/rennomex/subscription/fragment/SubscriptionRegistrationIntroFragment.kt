/*
 * Shows the social, email and institutional sign-in buttons for the subscription flow and acts as
 * the LoginListener for the injected LoginProvider. Each social button logs an analytics event
 * tagged with its service, then asks the activity-scoped OnboardingViewModel to start that login,
 * passing the provider and this fragment. The listener callbacks show and dismiss a loading dialog
 * and log progress. On success they also set up subscriptions and redeem any stored referral code,
 * then either open the sections screen or finish onboarding. The email and institutional buttons
 * only ask the shared model for another screen. Activity results arrive through
 * processActivityResult from the host activity.
 */
package com.rennomex.subscription.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.dialog.GroundLoadingDialog
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.subscription.R
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.databinding.FragmentSubscriptionRegistrationIntroBinding
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.data.providers.LoginProvider
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.ErrorLocalization

/**
 * Screen with integration of login buttons
 */
class SubscriptionRegistrationIntroFragment : BaseFragment(), LoginListener {
    @Inject
    lateinit var loginProvider: LoginProvider

    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    private lateinit var model: OnboardingViewModel

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    /**
     * Set in onCreateView. The binding getter below throws if it is read before that.
     */
    private var _binding: FragmentSubscriptionRegistrationIntroBinding? = null

    override val firebaseScreen: String
        get() = ""
    override fun getLayoutResource(): Int = R.layout.fragment_subscription_registration_intro

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Set by onLoginStarted and cleared from screen by safeDismissLoadingOverlay on both success
     * and failure.
     */
    private var mLoadingDialog: GroundLoadingDialog? = null

    private var backCallback: OnBackPressedCallback? = null

    private val binding get() = _binding!!


    companion object {
        private const val ENTRY_POINT = "Subscription"

        fun newInstance(): SubscriptionRegistrationIntroFragment {
            return SubscriptionRegistrationIntroFragment()
        }
    }

    /**
     * Injection happens before super.onAttach so the injected fields are set before any later
     * lifecycle step reads them.
     */
    override fun onAttach(context: Context) {
        InjectorForSubscription.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentSubscriptionRegistrationIntroBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The order matters: it logs, reports progress, subscribes to feature updates, configures
     * subscriptions, syncs friends and redeems the referral code, all before the loader is
     * dismissed and the next screen is chosen.
     */
    override fun onLoginCompleted(isNewUser: Boolean) {
        multiplatformLogger.logFabricEvent("Register Completed")
        onLoginProgressUpdated(100)
        paidFeatureStorage.subscribeForFeaturesUpdate()
        // requireContext throws when the fragment is detached, so configuration is skipped in that
        // case rather than crashing.
        if (context != null) {
            subscriptionViewModel.configure(requireContext(), preferences.user)
        }
        loginProvider.syncSocialFriends()
        val codeToRedeem: String? =
            preferences.getStringValue("code_to_redeem", "")
        // A missing key yields the "" default and is skipped. For example, a stored "ABC" is
        // passed to consumeReferralCode("ABC").
        if (codeToRedeem != null && codeToRedeem.isNotEmpty()) {
            model.consumeReferralCode(codeToRedeem)
        }
        safeDismissLoadingOverlay()
        // New users go on to the sections screen. Returning users get a toast and then
        // finishOnboarding.
        if (isNewUser) {
            model.openSectionsScreen(true)
        } else {
            val displayName: String? = preferences.user?.fullName
            // Any failure while building or showing the toast is swallowed, so finishOnboarding
            // below still runs.
            try {
                if (context != null) {
                    val context = requireContext()
                    val text = getString(R.string.relogin_success, displayName)
                    Toast.makeText(
                        context.applicationContext,
                        text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (ignored: Throwable) {
            }
            model.finishOnboarding()
        }
    }

    /**
     * The snackbar is shown only while the view exists. Progress is reset to 0 after the loader is
     * dismissed.
     */
    override fun onLoginFailed(throwable: Throwable?) {
        safeDismissLoadingOverlay()
        multiplatformLogger.logFabricEvent("Register Failed")
        view?.let { ErrorLocalization.showNetworkErrorSnackbar(it, throwable) }
        onLoginProgressUpdated(0)
    }

    /**
     * Progress values (10 on start, 100 on success, 0 on failure) are only logged here and change
     * no UI.
     */
    override fun onLoginProgressUpdated(progress: Int) {
        multiplatformLogger.logFabricEvent("Register progress updated " + progress)
    }

    /**
     * The cast requires the host to be an AppCompatActivity and throws otherwise. Progress starts
     * at 10.
     */
    override fun onLoginStarted() {
        multiplatformLogger.logFabricEvent("Register Started")
        mLoadingDialog = GroundLoadingDialog.getAndShowLoader(
            requireActivity() as AppCompatActivity
        )
        onLoginProgressUpdated(10)
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to this fragment's lifecycle and removes itself on the first back
        // press, so that press is consumed and later ones reach the activity. Each resume
        // replaces any earlier callback with a new one.
        backCallback?.remove()
        backCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment to receive the provider's login callbacks.
        loginProvider.setListener(this)

        // Both view models use the activity as owner, so this OnboardingViewModel is the instance
        // the activity observes, and screen changes requested here reach dispatchScreen.
        model = ViewModelProvider(
            requireActivity(),
            subscriptionViewModelFactory
        )[OnboardingViewModel::class.java]
        subscriptionViewModel =
            ViewModelProvider(
                requireActivity(),
                subscriptionViewModelFactory
            )[SubscriptionViewModel::class.java]

        // Every social button logs the same event name the activity logs on create, told apart
        // only by the Service property.
        binding.facebookLoginButton.setOnClickListener {

            val facebookBundle = hashMapOf<String, String>().apply {
                put("Service", "Facebook")
            }
            multiplatformLogger.logAmplitudeEvent(
                "Subscribe-RegisterView",
                facebookBundle.toImmutableMap()
            )

            model.loginWithFacebook(loginProvider, ENTRY_POINT, this)
        }
        binding.googleLoginButton.setOnClickListener {
            val mGoogleBundle = hashMapOf<String, String>().apply {
                put("Service", "Google")
            }

            multiplatformLogger.logAmplitudeEvent(
                "Subscribe-RegisterView",
                mGoogleBundle.toImmutableMap()
            )
            model.loginWithGoogle(loginProvider, ENTRY_POINT, this)
        }
        binding.twitterLoginButton.setOnClickListener {
            val mTwitterBundle = hashMapOf<String, String>().apply {
                put("Service", "Twitter")
            }
            multiplatformLogger.logAmplitudeEvent(
                "Subscribe-RegisterView",
                mTwitterBundle.toImmutableMap()
            )
            model.loginWithTwitter(loginProvider, ENTRY_POINT, this)
        }
        binding.otherLoginWithApple.setOnClickListener {
            val mAppleBundle = hashMapOf<String, String>().apply {
                put("Service", "Apple")
            }
            multiplatformLogger.logAmplitudeEvent(
                "Subscribe-RegisterView",
                mAppleBundle.toImmutableMap()
            )
            model.loginWithApple(loginProvider, ENTRY_POINT, this)
        }
        // This button asks for the sign-up screen, not email login.
        binding.emailLoginButton.setOnClickListener { model.openEmailSignUpScreen() }
        binding.otherLoginWithInstitutional.setOnClickListener { model.openInstitutionalScreen() }
        binding.termsConditionsButton.setOnClickListener { openTermsAndConditions() }

        subscriptionViewModel.subscriptionStatusUpdateLiveData
    }

    private fun openTermsAndConditions() {
        navigation.openWebActivity(
            requireActivity(),
            getString(R.string.settings_terms_link),
            getString(R.string.settings_terms)
        )
    }

    /**
     * The host activity calls this only when data is non-null and the request code is neither 9001
     * nor 9003.
     */
    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        loginProvider.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when no login has started and the dialog is null. dismissAllowingStateLoss lets
     * it dismiss even after the activity state was saved, and a NullPointerException during
     * dismissal is ignored.
     */
    private fun safeDismissLoadingOverlay() {
        try {
            mLoadingDialog?.dismissAllowingStateLoss()
        } catch (ignored: NullPointerException) {
        }
    }
}
