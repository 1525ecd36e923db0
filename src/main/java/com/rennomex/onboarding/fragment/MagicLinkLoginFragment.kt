/*
 * Hosts the magic-link email sign-in screen inside a Compose view and turns the sign-in service's
 * callbacks into actions on the shared onboarding view model. Dependencies are injected in
 * onCreate. The view models are fetched and the fragment is registered as the service's listener
 * in onViewCreated, so callbacks only arrive once model is assigned. Each failure path resets
 * progress to zero, logs a login-fail event, shows a message and reopens the email login screen.
 * Success records the attempt, redeems any stored referral code, configures subscriptions, and
 * then either continues onboarding or finishes the login.
 */
package com.rennomex.onboarding.fragment

import android.annotation.SuppressLint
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
import com.rennomex.multiplatform.ui.compose.screens.OnboardingMagicLinkScreen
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
import vc.ucic.uciccore.R as UCICCoreR

class MagicLinkLoginFragment : BaseFragment(), EmailLoginAuthListener {
  override fun getLayoutResource(): Int =
    R.layout.onboarding_email_login

  override val firebaseScreen: String
    get() = ""

  @Inject
  lateinit var paidFeatureStorage: PaidFeatureStorage

  @Inject
  lateinit var viewModelFactory: OnboardingViewModelFactory

  private lateinit var subscriptionViewModel: SubscriptionViewModel

  @Inject
  lateinit var emailLoginProvider: EmailLoginService

  private lateinit var model: OnboardingViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the lateinit fields are set before any later
    // lifecycle step reads them.
    InjectorForOnboarding.inject(this)
    super.onCreate(savedInstanceState)
  }

  @SuppressLint("UseRequireInsteadOfGet")
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposing on the view tree's lifecycle ties the composition to the fragment's view rather
      // than to the fragment itself.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        GroundKmpAppTheme(darkMode = true) {
          // The email is read from the preferences value under emailForNextScreen. The click
          // lambdas read model only when invoked, which is after onViewCreated has assigned it.
          OnboardingMagicLinkScreen(
              email = preferences.getStringValue("emailForNextScreen"),
              service = emailLoginProvider,
              onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
              onTermsClick = { model.openTermsAndConditions(requireActivity()) },
              onPrivacyClick = { model.openPrivacyPolicy(requireActivity()) }
          )
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both view models are scoped to the activity, so other fragments of that activity that ask
    // with the same factory get the same instances.
    model = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    subscriptionViewModel =
        ViewModelProvider(requireActivity(), viewModelFactory)[SubscriptionViewModel::class.java]
    // Registering last ensures that model and subscriptionViewModel are already assigned when any
    // callback runs.
    emailLoginProvider.setListener(this)
  }

  override fun emailAuthProgress(percent: Int) {
    model.onLoginProgressUpdated(percent)
  }

  override fun emailAuthFailedWithExpectedError(e: Throwable) {
    model.onLoginProgressUpdated(0)
    when (e) {
      is FirebaseAuthUserCollisionException -> {
        multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", hashMapOf("Service" to "Email", "Error" to (e.message ?: "")).toImmutableMap())
        runCatching {
          if (context != null) {
            showSnackbar(R.string.incorrect_login_provider)
          }
        }
      }

      is FirebaseAuthInvalidUserException -> {
        multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", hashMapOf("Service" to "Email", "Error" to (e.message ?: "")).toImmutableMap())
        runCatching { showSnackbar(R.string.no_account_found) }
      }

      is FirebaseAuthInvalidCredentialsException -> {
        multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", hashMapOf("Service" to "Email", "Error" to (e.message ?: "")).toImmutableMap())
        runCatching { showSnackbar(R.string.login_with_email_failure) }
      }

      else -> emailAuthFailedWithUnexpectedError(e)
    }
    model.openEmailLoginScreen()
  }

  override fun showPossibleProviders(possibleProviders: String) {
    // A bottom sheet is used while attached to an activity. Otherwise the text goes through the
    // view model if a context exists; with neither, nothing is shown.
    activity?.let {
      navigation.openGroundBottomSheetFragment(it.supportFragmentManager, it.getString(UCICCoreR.string.incorrect_login_provider_specific, possibleProviders))
    } ?: run {
      context?.let {
        model.showFeedbackMessage(it.getString(UCICCoreR.string.incorrect_login_provider_specific, possibleProviders))
      }
    }
  }

  override fun emailAuthFailedWithUnexpectedError(e: Throwable) {
    multiplatformLogger.logAmplitudeEvent("Registration-LoginFail", hashMapOf("Service" to "Email", "Error" to (e.message ?: "")).toImmutableMap())
    model.onLoginProgressUpdated(0)
    // Network errors skip the Timber error log, but they are still logged as an event and shown to
    // the user.
    if (CrashlyticsHelper.isNotNetworkError(e)) {
      Timber.e(e, "failedWithUnexpectedError()")
    }
    runCatching { showSnackbar(e.message) }
    model.openEmailLoginScreen()
  }

  override fun emailAuthorizationSucceeded(user: AuthUser) {
    val newlyRegistered = user.newlyRegistered
    multiplatformLogger.logAmplitudeEvent("Registration-Login", persistentMapOf("Service" to "Email").toImmutableMap())
    preferences.setAuthAttempted(true)
    paidFeatureStorage.subscribeForFeaturesUpdate()

    // With an empty default, having no stored code skips redemption; isNullOrEmpty also covers a
    // null result.
    preferences.getStringValue("code_to_redeem", "").let {
      if (!it.isNullOrEmpty()) {
        model.consumeReferralCode(it)
      }
    }
    context?.let {
      // Subscription setup is skipped when the fragment has no context.
      subscriptionViewModel.configure(it, preferences.user)
    }

    // New accounts set progress to 100 and continue to the sections screen. Existing accounts
    // finish login directly.
    if (newlyRegistered) {
      model.onLoginProgressUpdated(100)
      model.openSectionsScreen(true)
    } else {
      model.confirmLoginAndFinish()
    }
  }

  /**
   * The text may be null when the exception carries no message; it is forwarded unchanged.
   */
  private fun showSnackbar(text: String?) {
    model.showFeedbackMessage(text)
  }

  private fun showSnackbar(text: Int) {
    model.showFeedbackMessage(text)
  }

  companion object {
    fun newInstance(): MagicLinkLoginFragment {
      return MagicLinkLoginFragment()
    }
  }
}
