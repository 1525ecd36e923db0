/*
 * Shows the onboarding intro screen as a Compose view inside a fragment, switching between a
 * splash and the landing content depending on the shared view model's intro state. The view model
 * is fetched in onCreate, so onCreateView relies on onCreate having run first. Landing clicks go
 * straight to the view model, except guest sign-in, which first shows a full-screen loading dialog
 * held in a field. onDestroyView dismisses and clears that dialog.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingLandingContent
import com.rennomex.multiplatform.ui.compose.screens.SplashContent
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import vc.ucic.subviews.BaseFragment

class IntroFragment : BaseFragment() {
  private var loadingDialog: GroundDarkLoadingDialog? = null

  @Inject
  lateinit var viewModelFactory: OnboardingViewModelFactory

  private lateinit var model: OnboardingViewModel

  public override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so viewModelFactory is already set when the view model
    // is fetched below.
    InjectorForOnboarding.inject(this)
    super.onCreate(savedInstanceState)
    // Scoped to the activity, so other fragments of the same activity that ask the same way get
    // this instance and share its state.
    model = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view =
      ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
          // Collection pauses while the view lifecycle is below STARTED.
          val state = model.introUiState.collectAsStateWithLifecycle()
          GroundKmpAppTheme(true) {
            Box(
              modifier =
                Modifier
                  .fillMaxSize()
                  .background(MaterialTheme.colorScheme.background)
                  .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom)),
              contentAlignment = Alignment.TopStart,
            ) {
              // A null state shows SplashContent; once the state is non-null, the landing content
              // replaces it.
              state.value?.let {
                // Keyed on Unit, so onLandingResumed runs on every resume while the landing
                // content is composed; pausing needs no cleanup.
                LifecycleResumeEffect(Unit) {
                  model.onLandingResumed()
                  onPauseOrDispose {}
                }
                OnboardingLandingContent(
                  experimentContent = it.content,
                  referralCode = it.redeemedCode,
                  onPrimaryClick = model::onLandingContinueSignIn,
                  onGuestClick = this@IntroFragment::registerGuestUser,
                  onRedeemOfferClick = model::onLandingRedeemCode,
                  onTermsClick = { model.openTermsAndConditions(requireActivity()) },
                  onPrivacyClick = { model.openPrivacyPolicy(requireActivity()) },
                  modifier = Modifier.fillMaxSize(),
                  isTablet = false,
                )
              } ?: SplashContent()
            }
          }
        }
      }
    return view
  }

  /**
   * An empty screen name is reported for this fragment.
   */
  override val firebaseScreen: String
    get() = ""

  override fun getLayoutResource(): Int = R.layout.activity_with_fragment

  override fun onDestroyView() {
    safeDismissLoadingOverlay()
    super.onDestroyView()
  }

  /**
   * The dialog is kept so onDestroyView can dismiss it; the cast throws if the host activity is
   * not an AppCompatActivity.
   */
  fun registerGuestUser() {
    loadingDialog =
      GroundDarkLoadingDialog.getAndShowDarkLoader(requireActivity() as AppCompatActivity, R.style.FullscreenTheme)
    model.onLandingContinueAsGuest()
  }

  private fun safeDismissLoadingOverlay() {
    // Errors from dismissing are swallowed: the fragment manager may have destroyed the loader first.
    try {
      loadingDialog?.dismissAllowingStateLoss()
    } catch (_: Throwable) {
    }
    // Cleared even when dismissal throws, so the field never keeps a dialog that is already gone.
    loadingDialog = null
  }

  companion object {
    fun newInstance(): Fragment = IntroFragment()
  }
}
