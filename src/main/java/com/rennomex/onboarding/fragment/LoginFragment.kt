/*
 * Presents the onboarding screen where a user picks a sign-in or sign-up method, and turns the
 * choice into calls on a shared onboarding view model. onAttach injects dependencies, reads the
 * flags from the arguments and hands loginProvider a launcher for Google sign-in results.
 * onViewCreated gets the view model from the activity, registers this fragment as the provider's
 * LoginListener and wires the buttons. Each social button passes loginProvider and an entry-point
 * label to the model. The provider's callbacks (started, completed, failed) show or dismiss a
 * loading dialog and route onward through the model.
 */
package com.rennomex.onboarding.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.identity.Identity
import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.listener.setSafeOnClickListener
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.isFree
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.data.providers.LoginProvider
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.ActivityUtils

class LoginFragment : BaseFragment(), LoginListener {

    /**
     * When true, the social handlers pass ENTRY_POINT_S instead of ENTRY_POINT_W and also log an
     * Amplitude event naming the service.
     */
    private var fromSubscription: Boolean = false
    @Inject
    lateinit var loginProvider: LoginProvider
    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory
    /**
     * Assigned only in onViewCreated, so click handlers and login callbacks that touch it must not
     * run before the view exists, or lateinit access throws.
     */
    private lateinit var model: OnboardingViewModel
    /**
     * Set only in onLoginStarted, and only while the activity is alive, so it may still be null
     * when a dismissal is attempted; the safe call covers that.
     */
    private var mLoadingDialog: GroundDarkLoadingDialog? = null
    private var showBack = false
    /**
     * Decides login versus sign-up for the email and institutional screens and the Google,
     * Facebook and Apple calls, and takes priority over showRegister for the description text.
     */
    private var showLogIn = false
    private var showRegister = false

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    override fun getLayoutResource(): Int {
        return R.layout.onboarding_login_screen
    }

    override val firebaseScreen: String get() {
        return ""
    }

    override fun onAttach(context: android.content.Context) {
        // Injection comes first so that loginProvider is set before the launcher is handed to it
        // below.
        InjectorForOnboarding.inject(this)
        super.onAttach(context)
        // requireArguments throws if the fragment was built without arguments, so the fragment has
        // to be created through newInstance.
        requireArguments().let {
            showBack = it.getBoolean(SHOW_BACK)
            showLogIn = it.getBoolean(SHOW_LOG_IN)
            showRegister = it.getBoolean(SHOW_REGISTER)
            fromSubscription = it.getBoolean(FROM_SUBSCRIPTION)
        }

        // Initilize the legacy google login
        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onGoogleSignInResult(result)
        }
        // The Activity Result API requires registration before the fragment reaches STARTED, which
        // onAttach satisfies; the provider launches the Google flow with it, and the result comes
        // back to onGoogleSignInResult.
        loginProvider.setLegacyGoogleSignInLauncher(activityResultLauncher)
    }

    /**
     * Forwards request-code style results to loginProvider, for flows that report through
     * onActivityResult rather than through the launcher above.
     */
    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        loginProvider.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this model instance is shared with other fragments of the
        // same activity, and the navigation calls below act on that shared flow.
        model = ViewModelProvider(requireActivity(), viewModelFactory).get(
            OnboardingViewModel::class.java)
        // The provider's LoginListener callbacks now arrive at the methods of this fragment.
        loginProvider.setListener(this)

        ViewCompat.requireViewById<View>(view, R.id.other_login_with_facebook).setOnClickListener(this::onFacebookClicked)
        ViewCompat.requireViewById<View>(view, R.id.other_login_with_google).setOnClickListener(this::onGoogleClicked)
        ViewCompat.requireViewById<View>(view, R.id.other_login_with_twitter).setOnClickListener(this::onTwitterClicked)
        ViewCompat.requireViewById<View>(view, R.id.other_login_with_apple).setOnClickListener(this::onAppleClicked)
        ViewCompat.requireViewById<View>(view, R.id.other_login_with_email).setOnClickListener(this::onEmailClicked)
        ViewCompat.requireViewById<View>(view, R.id.other_login_with_institutional).setOnClickListener(this::onInstitutionalClicked)
        // Terms and privacy use setSafeOnClickListener, while the login buttons above use plain
        // listeners.
        ViewCompat.requireViewById<View>(view, R.id.termsButton).setSafeOnClickListener(this::onTermsClicked)
        ViewCompat.requireViewById<View>(view, R.id.privacyButton).setSafeOnClickListener(this::onPrivacyClicked)

        val back = ViewCompat.requireViewById<View>(view, R.id.back)
        // The back button is shown only when the flag is set and the stored user is free; in every
        // other case it is hidden.
        if (showBack && appPreferences.user.isFree()) {
            back.setOnClickListener(this::onBackClicked)
        } else {
            back.gone()
        }
        // showLogIn is checked before showRegister: both true gives the sign-in text, showRegister
        // alone gives the register text, and both false gives the sign-up text.
        ViewCompat.requireViewById<TextView>(view, R.id.other_login_text).setText(if (showLogIn) R.string.onboarding_sign_in_description else if (showRegister) R.string.onboarding_register_description else R.string.onboarding_sign_up_description)
    }

    private fun openEmailScreen() {
        multiplatformLogger.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties(
                method = "auth_method",
                buttonType = "email"
            )
        )
        // Only showLogIn is consulted here, so showRegister = true with showLogIn = false still
        // opens email sign-up.
        if (showLogIn) {
            model.openEmailLoginScreen()
        } else {
            model.openEmailSignUpScreen()
        }
    }

    /**
     * Login callbacks can arrive after the fragment is detached or its state is saved. The isAdded
     * check, dismissAllowingStateLoss and the catch-all keep a late dismissal from crashing.
     */
    private fun safeDismissLoadingOverlay() {
        try {
            if (isAdded) {
                mLoadingDialog?.dismissAllowingStateLoss()
            }
        } catch (_: Throwable) {
            // ignore
        }
    }

    override fun onLoginProgressUpdated(progress: Int) {
        multiplatformLogger.logFabricEvent("Register progress updated $progress")
    }

    override fun onLoginStarted() {
        multiplatformLogger.logFabricEvent("Register Started")
        // When the activity is dead, no dialog is shown and mLoadingDialog keeps whatever it held
        // before.
        if (!ActivityUtils.isActivityDead(activity)) {
             mLoadingDialog = GroundDarkLoadingDialog.getAndShowDarkLoader(requireActivity() as AppCompatActivity, R.style.FullscreenTheme)
        }
        // Progress values are only logged: 10 on start, 100 on completion and 0 on failure.
        onLoginProgressUpdated(10)
    }

    override fun onLoginCompleted(isNewUser: Boolean) {
        multiplatformLogger.logFabricEvent("Register Completed")
        onLoginProgressUpdated(100)
        paidFeatureStorage.subscribeForFeaturesUpdate()
        // Any stored referral code is handed to the model before navigation. A null result skips
        // this step.
        preferences.getStringValue("code_to_redeem", "")?.let {
            model.consumeReferralCode(it)
        }
        // The overlay is dismissed before navigating, so it does not outlive this screen.
        safeDismissLoadingOverlay()
        // New accounts go to the sections screen flagged as newly registered, while existing
        // accounts confirm the login and finish.
        if (isNewUser) {
            model.openSectionsScreen(newlyRegistered = true)
        } else {
            model.confirmLoginAndFinish()
        }
    }

    override fun onLoginFailed(throwable: Throwable?) {
        safeDismissLoadingOverlay()
        multiplatformLogger.logFabricEvent("Register Failed")
        // The message may be null when the throwable or its localized message is null.
        model.showFeedbackMessage(throwable?.localizedMessage)
        onLoginProgressUpdated(0)
    }

    private fun onBackClicked(sender: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onTermsClicked(sender: View) {
        model.openTermsAndConditions(requireActivity())
    }

    private fun onPrivacyClicked(sender: View) {
        model.openPrivacyPolicy(requireActivity())
    }

    /**
     * For Google Sign In
     * registerForActivityResult
     */
    private fun onGoogleSignInResult(result: ActivityResult) {
        // getSignInCredentialFromIntent throws an ApiException when the user cancels or sign-in
        // fails, so both cases reach onLoginFailed. Only a non-null ID token is passed to the
        // provider.
        try {
            val credential = Identity.getSignInClient(requireActivity())
                .getSignInCredentialFromIntent(result.data)
            val idToken = credential.googleIdToken
            if (idToken != null) {
                loginProvider.handleGoogleToken(idToken)
            }
        } catch (t: Throwable) {
            onLoginFailed(t)
        }
    }

    /**
     * Google and Apple send a PostHog click event, while Facebook and Twitter do not; all four add
     * the Amplitude event only when fromSubscription is set.
     */
    private fun onGoogleClicked(sender: View) {
        multiplatformLogger.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties(
                method = "auth_method",
                buttonType = "google"
            )
        )
        if (fromSubscription) {
            multiplatformLogger.logAmplitudeEvent("Subscribe-RegisterView", persistentMapOf("Service" to "Google"))
        }
        model.loginWithGoogle(loginProvider, if (fromSubscription) ENTRY_POINT_S else ENTRY_POINT_W, this, showLogIn)
    }

    private fun onFacebookClicked(sender: View) {
        if (fromSubscription) {
            multiplatformLogger.logAmplitudeEvent("Subscribe-RegisterView", persistentMapOf("Service" to "Facebook"))
        }
        model.loginWithFacebook(loginProvider, if (fromSubscription) ENTRY_POINT_S else ENTRY_POINT_W, this, showLogIn)
    }

    private fun onTwitterClicked(sender: View) {
        if (fromSubscription) {
            multiplatformLogger.logAmplitudeEvent("Subscribe-RegisterView", persistentMapOf("Service" to "Twitter"))
        }
        // Unlike the Google, Facebook and Apple calls, the Twitter call takes no showLogIn flag.
        model.loginWithTwitter(loginProvider, if (fromSubscription) ENTRY_POINT_S else ENTRY_POINT_W, this)
    }

    private fun onAppleClicked(sender: View) {
        multiplatformLogger.trackAuthenticationButtonClickPostHog(
            AuthenticationButtonClickPostHogProperties(
                method = "auth_method",
                buttonType = "apple"
            )
        )
        if (fromSubscription) {
            multiplatformLogger.logAmplitudeEvent("Subscribe-RegisterView", persistentMapOf("Service" to "Apple"))
        }
        model.loginWithApple(loginProvider, if (fromSubscription) ENTRY_POINT_S else ENTRY_POINT_W, this, showLogIn)
    }

    private fun onInstitutionalClicked(sender: View) {
        model.openInstitutionalScreen(showLogIn)
    }

    private fun onEmailClicked(sender: View) {
        openEmailScreen()
    }

    companion object {
        /**
         * These labels go to the model's login calls to tell it whether the flow began in the
         * walkthrough or in the subscription screen.
         */
        private const val ENTRY_POINT_W = "Walkthrough"
        private const val ENTRY_POINT_S = "Subscription"
        /**
         * These argument keys are written by newInstance and read back in onAttach, so each pair
         * must match.
         */
        private const val SHOW_BACK = "show_back"
        private const val SHOW_LOG_IN = "show_log_in"
        private const val SHOW_REGISTER = "show_register"
        private const val FROM_SUBSCRIPTION = "from_subscription"
        /**
         * The flags go into the arguments, which onAttach reads back into the fields, so a
         * recreated fragment keeps them. Each fragment must come from this factory for them to be
         * set.
         */
        @JvmStatic fun newInstance(showBack: Boolean, showLogIn: Boolean, showRegister: Boolean, fromSubscription: Boolean): Fragment {
            val f = LoginFragment()
            f.arguments = Bundle().apply {
                putBoolean(SHOW_BACK, showBack)
                putBoolean(SHOW_LOG_IN, showLogIn)
                putBoolean(SHOW_REGISTER, showRegister)
                putBoolean(FROM_SUBSCRIPTION, fromSubscription)
            }
            return f
        }
    }
}
