/*
 * Hosts a Compose sign-up screen inside a fragment, starts email registration through the injected
 * EmailLoginService, and handles that service's callbacks. Dependencies are injected in onCreate.
 * onViewCreated then fetches the activity-scoped view models and registers this fragment as the
 * service listener, so the callbacks that follow find model and subscriptionViewModel already set.
 * A loading dialog is shown when registration starts, and every success and failure path dismisses
 * it. Failures are logged as analytics events and mapped by exception type to feedback messages. A
 * success opens the sections screen for new accounts or finishes login for existing ones.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingSignUpScreen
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

class EmailSignUpFragment : BaseFragment(),
    EmailLoginAuthListener {

    var entryPoint: String? = null

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var emailLoginProvider: EmailLoginService

    @Inject
    lateinit var localPreferencesRepository: LocalPreferencesRepository

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    /**
     * Both are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException. The screen's click lambdas and the service callbacks
     * only run after that point.
     */
    private lateinit var model: OnboardingViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    /**
     * Stays null until the first loginWithEmail call, and each later call replaces the reference
     * with a newly shown dialog.
     */
    private var mLoadingDialog: GroundDarkLoadingDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are already set for
        // anything the base class does while creating or restoring the fragment.
        InjectorForOnboarding.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResource(): Int {
        return R.layout.onboarding_email_login
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view tree's lifecycle is destroyed, which matches
        // the fragment's view lifecycle rather than window detachment.
        val composeView: ComposeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme(
                    darkMode = true
                ) {
                    // The value is read during composition, and a missing value becomes an empty
                    // landing text. onSwitchToSignIn writes the currently typed email back under
                    // the same key, so the login screen can pre-fill it.
                    val passedgemail =  preferences.getStringValue("emailForNextScreen") ?: ""
                    OnboardingSignUpScreen(
                        service = emailLoginProvider,
                        landingText = passedgemail,
                        onBackClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        onSignUpRequested = { email, password, _ ->
                            loginWithEmail(email = email, password1 = password)
                        },
                        onLegalClick = {
                            model.openTermsAndConditions(requireActivity())
                        },
                        onSwitchToSignIn = {
                            preferences.setStringValue("emailForNextScreen", it)
                            model.openEmailLoginScreen()
                        },
                        source = "in_app",
                    )
                }
            }
        }
        return composeView
    }


    private fun loginWithEmail(
        email: String,
        password1: String
    ) {
        // The dialog is shown before the request starts. It is only dismissed from the listener
        // callbacks below, one of which is expected to follow.
        mLoadingDialog =
            GroundDarkLoadingDialog.getAndShowDarkLoader((requireActivity() as AppCompatActivity),
                R.style.FullscreenTheme)
        emailLoginProvider.registerWithEmailAndPass(email, password1, "")
    }

    /**
     * Does nothing when no dialog was shown. dismissAllowingStateLoss lets the dismiss happen even
     * after the activity has saved its state.
     */
    private fun safeDismissLoadingOverlay() {
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog!!.dismissAllowingStateLoss()
            } catch (e: NullPointerException) {
            }
        }
    }

    private fun showSnackbar(text: String?) {
        model.showFeedbackMessage(text)
    }

    private fun showSnackbar(text: Int) {
        model.showFeedbackMessage(text)
    }

    override fun emailAuthFailedWithExpectedError(error: Throwable) {
        // Progress is reset to 0 first. Each handled branch then logs one Registration-LoginFail
        // event, e.g. {"Service":"Email","Error":"<message>"}, with a null message logged as "".
        // Collision maps to incorrect_login_provider, invalid user to invalid_email, and invalid
        // credentials to login_with_email_failure.
        model.onLoginProgressUpdated(0)
        when (error) {
            is FirebaseAuthUserCollisionException -> {
                multiplatformLogger.logAmplitudeEvent(
                    "Registration-LoginFail",
                    mutableMapOf("Service" to "Email").apply {
                        this["Error"] = error.message ?: ""
                    }.toImmutableMap())
                try {
                    safeDismissLoadingOverlay()
                    // The message is skipped when the fragment is detached. The
                    // invalid-credentials branch below shows its message without this check.
                    if (context != null) {
                        showSnackbar(R.string.incorrect_login_provider)
                    }
                } catch (ex: Throwable) {
                    return
                }
            }

            is FirebaseAuthInvalidUserException -> {
                multiplatformLogger.logAmplitudeEvent(
                    "Registration-LoginFail",
                    mutableMapOf("Service" to "Email").apply {
                        this["Error"] = error.message ?: ""
                    }.toImmutableMap())
                try {
                    safeDismissLoadingOverlay()
                    if (context != null) {
                        showSnackbar(R.string.invalid_email)
                    }
                } catch (ex: Throwable) {
                    return
                }
            }

            is FirebaseAuthInvalidCredentialsException -> {
                multiplatformLogger.logAmplitudeEvent(
                    "Registration-LoginFail",
                    mutableMapOf("Service" to "Email").apply {
                        this["Error"] = error.message ?: ""
                    }.toImmutableMap())
                showSnackbar(R.string.login_with_email_failure)
                try {
                    safeDismissLoadingOverlay()
                } catch (ex: Throwable) {
                    return
                }
            }

            else -> emailAuthFailedWithUnexpectedError(error)
        }
    }

    /**
     * Also reached from the else branch above, which does not log, so each failure produces
     * exactly one analytics event.
     */
    override fun emailAuthFailedWithUnexpectedError(error: Throwable) {
        multiplatformLogger.logAmplitudeEvent(
            "Registration-LoginFail",
            mutableMapOf("Service" to "Email").apply {
                this["Error"] = error.message ?: ""
            }.toImmutableMap())
        model.onLoginProgressUpdated(0)
        safeDismissLoadingOverlay()

        // Network failures still reach the user as a message but are not sent to Timber as errors.
        if (CrashlyticsHelper.isNotNetworkError(error)) {
            Timber.e(error, "failedWithUnexpectedError()")
        }
        try {
            // error.message may be null, and it goes to the nullable String overload of
            // showSnackbar.
            showSnackbar(error.message)
        } catch (ex: Throwable) {
            return
        }
    }

    /**
     * Progress values from the service are forwarded unchanged to the view model.
     */
    override fun emailAuthProgress(progress: Int) {
        model.onLoginProgressUpdated(progress)
    }

    override fun emailAuthorizationSucceeded(user: AuthUser) {
        // Read before the shared side effects run: the auth flag is set, feature updates are
        // subscribed, a stored code_to_redeem is handed to the view model, and the subscription
        // model is configured.
        val isNewlyRegistered = user.newlyRegistered
        multiplatformLogger.logAmplitudeEvent(
            "Registration-Login",
            persistentMapOf("Service" to "Email"))
        preferences.setAuthAttempted(true)
        paidFeatureStorage.subscribeForFeaturesUpdate()
        preferences.getStringValue("code_to_redeem", "")?.let { codeToRedeem ->
            model.consumeReferralCode(code = codeToRedeem)
        }
        // Configuration is skipped when the fragment has no context.
        context?.let { subscriptionViewModel.configure(context = it, user = preferences.user) }
        // A new account gets progress 100 and goes to the sections screen. An existing account
        // dismisses the loader and finishes login directly.
        if (isNewlyRegistered) {
            model.onLoginProgressUpdated(100)
            safeDismissLoadingOverlay()
            model.openSectionsScreen(newlyRegistered = true)
        } else {
            safeDismissLoadingOverlay()
            model.confirmLoginAndFinish()
        }
    }

    override fun showPossibleProviders(possibleProviders: String) {
        // The preferred path shows a bottom sheet on the activity's fragment manager, with the
        // providers inserted into the formatted string. Without an activity, the same text falls
        // back to a feedback message if a context exists.
        activity?.let {
            navigation.openGroundBottomSheetFragment(
                it.supportFragmentManager,
                it.getString(vc.ucic.uciccore.R.string.incorrect_login_provider_specific, possibleProviders)
            )
        } ?: run {
            context?.let {
                model.showFeedbackMessage(
                    it.getString(
                        vc.ucic.uciccore.R.string.incorrect_login_provider_specific,
                        possibleProviders
                    )
                )
            }
        }
    }

    override val firebaseScreen: String get() {
        return ""
    }

    companion object {
        /**
         * entryPoint is set as a plain field on the new instance rather than through fragment
         * arguments.
         */
        fun newInstance(entryPoint: String?):androidx.fragment.app.Fragment = EmailSignUpFragment().apply {
            this.entryPoint = entryPoint
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using requireActivity() as the owner shares these view model instances with the other
        // fragments of the same activity.
        model = ViewModelProvider(requireActivity(),
            viewModelFactory).get(OnboardingViewModel::class.java)
        subscriptionViewModel = ViewModelProvider(requireActivity(),
            viewModelFactory).get(SubscriptionViewModel::class.java)
        // From here on, registration results are delivered to this fragment. This runs again each
        // time the view is recreated.
        emailLoginProvider.setListener(this)
    }

}
