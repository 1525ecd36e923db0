/*
 * Hosts a Compose redeem-code screen whose callbacks drive the onboarding view model shared across
 * the activity. Submitting a code shows a full-screen dark loader and sends the trimmed code to
 * the model. The loader closes when the redeem message or redeem error LiveData emits a non-empty
 * value, or when the view is destroyed. Injection happens in onCreate, and the model is fetched in
 * onViewCreated before its redeem data is cleared and observed.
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

import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.OnboardingRedeemScreen
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory

import javax.inject.Inject

import vc.ucic.BaseActivity
import vc.ucic.subviews.BaseFragment

class RedeemFragment : BaseFragment() {
  
  /**
   * Comes from the activity's ViewModelProvider, so it is shared with other fragments of the same
   * activity. It is assigned in onViewCreated and must not be read before then.
   */
  private lateinit var model: OnboardingViewModel
  
  @Inject lateinit var viewModelFactory: OnboardingViewModelFactory
  
  /**
   * The loader shown while a code is being checked; each submit dismisses the previous one before
   * replacing it.
   */
  private var mLoadingDialog: GroundDarkLoadingDialog? = null
  
  companion object {
    fun newInstance(): RedeemFragment = RedeemFragment()
  }
  
  /**
   * Dismissal may run after state is saved or after the fragment manager has destroyed the dialog,
   * so state loss is allowed and errors from dismissing are swallowed.
   */
  private fun safeDismissLoadingOverlay() {
    try {
      mLoadingDialog?.dismissAllowingStateLoss()
    } catch (ignored: Throwable) {
    }
  }
  
  override val firebaseScreen: String get() {
    return ""
  }
  
  override fun getLayoutResource(): Int {
    return R.layout.onboarding_email_login
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injects before super.onCreate so viewModelFactory is set before onViewCreated requests the
    // model.
    InjectorForOnboarding.inject(this)
    super.onCreate(savedInstanceState)
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val composeView = ComposeView(requireContext())
    // Ties disposal of the composition to the fragment's view lifecycle rather than to the view
    // detaching.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      GroundKmpAppTheme(true) {
        OnboardingRedeemScreen(model.snackbarMessage,
          { (activity as? BaseActivity)?.backPressCallback?.invoke() },
          {
            // Closes any loader left from an earlier submit, so a repeated tap never leaves an
            // unreferenced dialog on screen.
            safeDismissLoadingOverlay()
            mLoadingDialog =
              GroundDarkLoadingDialog.getAndShowDarkLoader(requireActivity() as AppCompatActivity, R.style.FullscreenTheme)
            // Surrounding whitespace is dropped before the check, so " ABC1 " is sent as "ABC1".
            model.checkReferralCode(it.trim())
          },
          { model.openTermsAndConditions(requireActivity()) },
          { model.openPrivacyPolicy(requireActivity()) })
      }
    }
    return composeView
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    // Closes a still-open loader so it does not outlive the screen's view.
    safeDismissLoadingOverlay()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    model =
      ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
    // Runs before the observers below attach to the shared model's redeem data.
    model.clearRedeem()
    
    // A success message or an error message both end the loading state; null or empty values leave
    // the loader showing.
    model.getRedeemMessage().observe(viewLifecycleOwner, {
      if (it?.isNotEmpty() == true) {
        safeDismissLoadingOverlay()
      }
    })
    
    model.getRedeemErrorMessage().observe(viewLifecycleOwner, {
      if (it?.isNotEmpty() == true) {
        safeDismissLoadingOverlay()
      }
    })
  }
}
