/*
 * Hosts the Compose subscription offer screen and maps its callbacks onto navigation in the
 * onboarding view model. After injection in onCreate, the fragment gets both view models from the
 * activity's ViewModelProvider with one factory and logs a screen-view event there. The event
 * fires once per fragment creation, not on every view recreation. The main action opens the
 * sections screen when preferences hold a user and the redeem screen otherwise. The other
 * callbacks open sign-up, subscription details in the child fragment manager, or the feedback
 * activity.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SubscriptionOfferScreen
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory

import javax.inject.Inject

import kotlinx.collections.immutable.persistentMapOf

import vc.ucic.subviews.BaseFragment

class SubscriptionOfferFragment : BaseFragment() {
  
  private lateinit var onboardingModel: OnboardingViewModel
  private lateinit var subscriptionModel: SubscriptionOfferViewModel
  
  @Inject lateinit var viewModelFactory: OnboardingViewModelFactory
  
  override val firebaseScreen: String get() {
    return ""
  }
  
  override fun getLayoutResource(): Int {
    return R.layout.onboarding_email_login
  }
  
  companion object {
    fun newInstance(): SubscriptionOfferFragment = SubscriptionOfferFragment()
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before super.onCreate and before viewModelFactory is used just below.
    InjectorForOnboarding.inject(this)
    super.onCreate(savedInstanceState)
    onboardingModel =
      ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
    // Activity scope lets the same SubscriptionOfferViewModel instance be shared with other
    // fragments of this activity.
    subscriptionModel =
      ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionOfferViewModel::class.java)
    multiplatformLogger.logAppsFlyerEvent(
      "Screen view",
      persistentMapOf("name" to "SubscriptionOfferScreen"),
    )
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val composeView = ComposeView(requireContext())
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      GroundKmpAppTheme {
        SubscriptionOfferScreen(
          subscriptionModel,
          {
            // Signed-in users go straight to sections with the flag set to true; without a user,
            // the flow continues to code redemption.
            if (preferences.user != null) {
              onboardingModel.openSectionsScreen(true)
            } else {
              onboardingModel.openRedeemScreen()
            }
          },
          { _ -> onboardingModel.openSignUpScreen() },
          { navigation.openSubscriptionDetails(childFragmentManager) },
          onErrorClick = { onboardingModel.openFeedbackActivity(requireContext()) },
          source = "onboarding_flow",
        )
      }
    }
    return composeView
  }
  
  /**
   * Only calls through; all setup happens in onCreate and onCreateView.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }
}
