/*
 * Runs the email sign-in step of onboarding: a Compose screen inside a ComposeView collects
 * credentials, which go to the injected EmailLoginService, and the results come back through the
 * EmailLoginAuthListener callbacks this fragment registers in onViewCreated. Dependencies are
 * injected in onCreate, and both view models are taken from the activity in onViewCreated, so any
 * callback that touches model needs the view to have been created. A dark loading dialog goes up
 * on submit, and the success and failure callbacks take it down. All user-facing messages go
 * through OnboardingViewModel.showFeedbackMessage.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingSignInScreen
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.login.EmailLoginAuthListener
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import javax.inject.Inject

class EmailLoginFragment : BaseFragment(), EmailLoginAuthListener {
  private lateinit var model: OnboardingViewModel
  /**
   * Set by loginWithEmail and only dismissed afterwards, never set back to null, so it may still
   * point to a dismissed dialog.
   */
  private var mLoadingDialog: GroundDarkLoadingDialog? = null
  /**
   * Read from the arguments in onCreate and passed to the screen, which gets "in_app" when it is
   * null.
   */
  var entryPoint: String? = null

  @Inject
  lateinit var emailLoginProvider: EmailLoginService

  @Inject
  lateinit var coroutineScopeProvider: CoroutineScopeProvider

  @Inject
  lateinit var paidFeatureStorage: PaidFeatureStorage

  @Inject
  lateinit var localPreferencesRepository: LocalPreferencesRepository

  @Inject
  lateinit var viewModelFactory: OnboardingViewModelFactory

  private lateinit var subscriptionViewModel: SubscriptionViewModel

  override fun getLayoutResource(): Int =
    R.layout.onboarding_email_login

  override val firebaseScreen: String
    get() = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so the lateinit dependencies are already set when
    // base-class creation code runs.
    InjectorForOnboarding.inject(this)
    super.onCreate(savedInstanceState)
    // requireArguments throws if no arguments bundle was set, so instances must come from
    // newInstance.
    entryPoint = requireArguments().getString(ENTRY_POINT)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = ComposeView(requireContext())
    // Ties disposal of the composition to the fragment's view lifecycle, so the screen is rebuilt
    // with each new view.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
      GroundKmpAppTheme(darkMode = true) {
        // The key "emailForNextScreen" carries the typed email between sign-in and sign-up:
        // onSignUp writes it before opening sign-up, and orEmpty shows a blank field when nothing
        // is stored.
        val emailValue = preferences.getStringValue("emailForNextScreen").orEmpty()
        OnboardingSignInScreen(
          email = emailValue,
          onBack = {
            requireActivity().onBackPressedDispatcher.onBackPressed()
          },
          onSubmitCredentials = ::loginWithEmail,
          onForgotPassword = ::changePassword,
          onTermsClick = {
            model.openTermsAndConditions(requireActivity())
          },
          onPrivacyClick = {
            model.openPrivacyPolicy(requireActivity())
          },
          onSignUp = {
            preferences.setStringValue("emailForNextScreen", it)
            model.openEmailSignUpScreen()
          },
          onDismissCreateAccount = {
            model.openFeedbackActivity(requireActivity())
          },
          entryPoint = entryPoint ?: "in_app",
        )
      }
    }
    return view
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Both view models are scoped to the activity, so this fragment shares the instances other
    // fragments of the same activity get from this factory.
    model = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[SubscriptionViewModel::class.java]
    // Without this registration the results of loginWithEmailAndPass would not reach the callbacks
    // below.
    emailLoginProvider.setListener(this)
  }

  private fun changePassword(text: String) {
    // Only an empty string is rejected here; whitespace is passed on to the reset request.
    if (TextUtils.isEmpty(text)) {
      showSnackbar(R.string.please_enter_email_for_reset)
    } else {
      model.trySendPasswordResetMail(requireContext(), text)
    }
  }

  private fun loginWithEmail(
    email: String,
    pass: String,
  ) {
    // The dialog stays up until one of the auth callbacks dismisses it.
    mLoadingDialog =
      GroundDarkLoadingDialog.getAndShowDarkLoader(
        requireActivity() as AppCompatActivity,
        R.style.FullscreenTheme,
      )
    emailLoginProvider.loginWithEmailAndPass(email, pass)
  }

  private fun safeDismissLoadingOverlay() {
    try {
      // Only NullPointerException is swallowed; any other exception from dismissing propagates to
      // the caller.
      if (mLoadingDialog != null)mLoadingDialog?.dismissAllowingStateLoss()
    } catch (e: NullPointerException) {
    }
  }

  /**
   * Logs the login, marks that auth was attempted, subscribes for feature updates, redeems a
   * pending referral code and configures subscriptions before navigating. newlyRegistered picks
   * the route: true sets progress to 100 and opens the sections screen, false finishes the login.
   */
  override fun emailAuthorizationSucceeded(user: AuthUser) {
    val newRegistration = user.newlyRegistered
    val map = persistentMapOf("Service" to "Email")
    multiplatformLogger.logAmplitudeEvent("Registration-Login", map.toImmutableMap())
    preferences.setAuthAttempted(true)
    paidFeatureStorage.subscribeForFeaturesUpdate(
      REFRESH_EMAIL_LOGIN_COMPLETED,
    )
    // With "" as the default, a missing and an empty code both skip redemption.
    val codeToRedeem = preferences.getStringValue("code_to_redeem", "")
    if (!codeToRedeem.isNullOrEmpty()) {
      //At this place referral code available so need consume referral code
      model.consumeReferralCode(codeToRedeem)
    }
    // Skipped when the fragment has no context, so subscriptions are then not configured here.
    context?.let {
      subscriptionViewModel.configure(it, preferences.user)
    }
    if (newRegistration) {
      model.onLoginProgressUpdated(100)
      safeDismissLoadingOverlay()
      model.openSectionsScreen(true)
    } else {
      safeDismissLoadingOverlay()
      model.confirmLoginAndFinish()
    }
  }

  /**
   * Resets progress to 0 and maps three Firebase exception types to messages; for example
   * FirebaseAuthInvalidUserException logs "Registration-LoginFail" and shows no_account_found. Any
   * other type goes to emailAuthFailedWithUnexpectedError, which logs and dismisses on its own, so
   * nothing is done twice.
   */
  override fun emailAuthFailedWithExpectedError(e: Throwable) {
    model.onLoginProgressUpdated(0)
    if (e is FirebaseAuthUserCollisionException) {
      val map = HashMap<String, String>()
      map["Service"] = "Email"
      map["Error"] = e.message.orEmpty()
      multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", map.toImmutableMap())
      try {
        safeDismissLoadingOverlay()
        // Dismissal and message errors are caught and ignored so this callback does not throw.
        if (context != null)showSnackbar(R.string.incorrect_login_provider)
      } catch (ignored: Throwable) {
      }
    } else if (e is FirebaseAuthInvalidUserException) {
      val map = HashMap<String, String>()
      map["Service"] = "Email"
      map["Error"] = e.message.orEmpty()
      multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", map.toImmutableMap())
      try {
        safeDismissLoadingOverlay()
        showSnackbar(R.string.no_account_found)
      } catch (ignored: Throwable) {
      }
    } else if (e is FirebaseAuthInvalidCredentialsException) {
      val map = HashMap<String, String>()
      map["Service"] = "Email"
      map["Error"] = e.message.orEmpty()
      multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", map.toImmutableMap())
      try {
        safeDismissLoadingOverlay()
        showSnackbar(R.string.login_with_email_failure)
      } catch (ignored: Throwable) {
      }
    } else {
      emailAuthFailedWithUnexpectedError(e)
    }
  }

  /**
   * Reached directly from the service or from the fallback above. The raw exception message is
   * shown as feedback, and Timber logs the error only when CrashlyticsHelper does not class it as
   * a network error.
   */
  override fun emailAuthFailedWithUnexpectedError(e: Throwable) {
    val map = HashMap<String, String>()
    map["Service"] = "Email"
    map["Error"] = e.message.orEmpty()
    multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", map.toImmutableMap())
    model.onLoginProgressUpdated(0)
    safeDismissLoadingOverlay()
    if (CrashlyticsHelper.isNotNetworkError(e)) {
      Timber.e(e, "failedWithUnexpectedError()")
    }
    try {
      showSnackbar(e.message)
    } catch (ignored: Throwable) {
    }
  }

  override fun emailAuthProgress(percentage: Int) {
    // The percentage is forwarded unchanged to the view model.
    model.onLoginProgressUpdated(percentage)
  }

  /**
   * Prefers a bottom sheet on the activity's fragment manager; with no activity but a context, it
   * shows the same text as a feedback message, and with neither nothing is shown.
   */
  override fun showPossibleProviders(possibleProviders: String) {
    val activity = activity
    if (activity != null) {
      navigation.openGroundBottomSheetFragment(
        activity.supportFragmentManager,
        activity.getString(vc.ucic.uciccore.R.string.incorrect_login_provider_specific, possibleProviders),
      )
    } else {
      val context = context
      if (context != null) {
        model.showFeedbackMessage(
          context.getString(vc.ucic.uciccore.R.string.incorrect_login_provider_specific, possibleProviders),
        )
      }
    }
  }

  /**
   * String overload, used for raw exception messages; the Int overload below takes a string
   * resource id.
   */
  private fun showSnackbar(message: String?) {
    model.showFeedbackMessage(message)
  }

  private fun showSnackbar(message: Int) {
    model.showFeedbackMessage(message)
  }

  companion object {
    /**
     * Key passed to subscribeForFeaturesUpdate after a successful email login.
     */
    private const val REFRESH_EMAIL_LOGIN_COMPLETED: String = "auth.email_login_completed"
    private const val ENTRY_POINT = "entry_point"

    /**
     * entryPoint goes into the fragment arguments, which onCreate reads back, so it is restored
     * when the system recreates the fragment.
     */
    fun newInstance(entryPoint: String?): Fragment {
      val fragment = EmailLoginFragment()
      // A null entryPoint is stored as null, read back as null in onCreate, and shown to the
      // screen as "in_app".
      fragment.arguments = Bundle().apply { putString(ENTRY_POINT, entryPoint) }
      return fragment
    }
  }
}
