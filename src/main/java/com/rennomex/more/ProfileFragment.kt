/*
 * Shows the Profile screen in Compose and sends each of its taps to a navigation call. onCreate
 * injects the factory and gets a ProfileViewModel scoped to the host activity. It then logs one
 * screen-view event. onCreateView picks one of two screen variants from a flag that the view model
 * exposes. Between onResume and onPause the fragment is registered with a MainActions host. While
 * registered, a refresh request from that host reaches the view model as a tab reselection.
 * openCollection opens a collection with this profile's onward action ids as arguments.
 */
package com.rennomex.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.dialog.GroundLoadingDialog
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.ProfileScreen
import com.rennomex.multiplatform.ui.compose.screens.beta.ProfileScreenV1
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.collections.immutable.persistentMapOf
import timber.log.Timber
import javax.inject.Inject
import vc.ucic.subviews.BaseFragment

class ProfileFragment : BaseFragment(), ScreenRefreshActions {

  private var loadingDialog: GroundLoadingDialog? = null

  @Inject
  lateinit var viewModelFactory: MoreModelFactory
  private lateinit var profileViewModel: ProfileViewModel

  override fun getLayoutResource(): Int {
    return R.layout.activity_with_fragment
  }

  override val firebaseScreen: String get() {
    return "Profile"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    InjectorForMore.inject(this)
    super.onCreate(savedInstanceState)

    // The owner is the activity, not this fragment. So the same ProfileViewModel instance is
    // returned to any fragment of that activity that asks with this class, and it outlives
    // recreation of this fragment while the activity lives.
    profileViewModel =
      ViewModelProvider(
        requireActivity(),
        viewModelFactory,
      )[ProfileViewModel::class.java]

    // This runs on every onCreate, so a recreated fragment logs the screen view again.
    multiplatformLogger.logAppsFlyerEvent(
      eventName = "Screen view",
      properties = persistentMapOf(Pair("name", "ProfileScreen"))
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Timber.d("Lifecycle UserFollowing onCreateView()")

    // The view is built in code rather than inflated, and it holds all of the fragment's UI.
    return ComposeView(requireContext()).apply {
      // This ties disposal of the composition to the fragment's view lifecycle, so the composition
      // ends when the view is destroyed, not merely when it is detached from the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        GroundKmpAppTheme {

          // All four sides are zero, so this value adds no inset padding, and both variants
          // receive the same instance.
          val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)

          // collectAsState starts from the flag's current value and recomposes when it changes, so
          // the variant can switch while the screen is showing.
          val showProfileScreenV1 by profileViewModel.showProfileScreenV1.collectAsState()

          if (showProfileScreenV1) {
            // Bound by what the screen does with each callback (the subscription-required dialog
            // confirms into onTopicClick, a story row opens through onReportStory), as ProfileScreen
            // below binds the same dialog.
            ProfileScreenV1(
              onSettingsClick = {
                navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
              },
              model = profileViewModel,
              topScaffoldPadding = insets,
              onTopBarSettingsClick = {
                navigation.openSettingsActvity(requireContext())
              },
              onEditTopicsClick = { navigation.openRecentActvity(requireContext()) },
              onRetryClick = { navigation.openFollowedEventsActivity(requireContext()) },
              onSourceClick = { topicId -> requireActivity().findNavigationController(R.id.navHostFragment).navigateToProfileTopic(topicId) },
              onSubscriptionSourceClick = { publisherId -> requireActivity().findNavigationController(R.id.navHostFragment).navigateToProfilePublisher(publisherId) },
              onSubscriptionConfirm = { navigation.openTopicsSettings(requireContext()) },
              onTopicsSettingsClick = { navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN) },
              onLinkClick = ::openCollection,
              onTopicClick = { status -> navigation.openSubscriptionOptionsActivity(requireContext(), status) },
              onReportStory = { groundId, extras -> navigation.openEventActivityForEventId(requireContext(), groundId, "You", extras) },
              onStoryClick = { groundId, otherReason -> navigation.openGroundReportDialog(requireContext(), groundId, otherReason) },
              onCollectionIdClick = { groundId -> navigation.openAnalysisActivity(requireContext(), groundId, "You") },
              onReportIssue = { reference, user -> navigation.openLegacyFeedbackActivity(requireContext(), reference, user, "") },
              onDismiss = {
                navigation.openFreeTrialActivity(
                  requireContext(),
                  option = "premium",
                  fromOnboarding = false,
                  entryPoint = "Hide Topics",
                  forLockedFeature = true
                )
              }
            )
          } else {
            // This is the default variant, used whenever the flag is false.
            ProfileScreen(
              model = profileViewModel,
              insets = insets,
              onManageAccount = {
                if (profileViewModel.isNewSettingsUiEnabled()) {
                  navigation.openSettingsActvity(requireContext(), SettingsContentType.Account)
                } else {
                  navigation.openMySubscriptionActivity(requireActivity())
                }
              },
              onSettingsClick = { navigation.openSettingsActvity(requireContext()) },
              onRemoveSources = { navigation.openRemoveSources(requireContext(), "Sources") },
              onRecent = { navigation.openRecentActvity(requireContext()) },
              onSaved = { navigation.openFollowedEventsActivity(requireContext()) },
              onRedeemCode = { navigation.openReferralActivity(requireContext()) },
              onInvite = { navigation.openRecommendSettingsActivity(requireContext()) },
              onFeedback = { ref, user -> navigation.openLegacyFeedbackActivity(requireContext(), ref, user, "") },
              onBlindspotLink = { url, title -> navigation.openWebActivity(requireContext(), url, title) },
              onManageSubscription = { status -> navigation.openSubscriptionOptionsActivity(requireActivity(), status) },
              onSignUp = {
                // The profile, new-onboarding and legal-notice flags of another version have no
                // field in this OnboardingParams (nothing reads them): the plain onboarding opens.
                navigation.openOnboardingActivity(
                  requireActivity(),
                  OnboardingParams()
                )
              },
              onDialogConfirm = {
                navigation.openFreeTrialActivity(
                  requireContext(),
                  option = "premium",
                  fromOnboarding = false,
                  entryPoint = "Hide Topics",
                  forLockedFeature = true
                )
              }
            )
          }
        }
      }
    }
  }

  /**
   * This is passed to ProfileScreenV1 as onLinkClick. For example, an id "abc" navigates along
   * action_profile_to_collection with collection_id "abc" plus the event, interest and source
   * action ids from this profile graph as extra arguments.
   */
  fun openCollection(collectionId: String) {
    val activity = requireActivity()
    // The controller comes from the activity's navHostFragment rather than from this fragment, so
    // navigation happens in that host's graph.
    val nav = activity.findNavigationController(R.id.navHostFragment)
    val eventNavId = R.id.action_profile_to_event
    val interestNavId = R.id.action_profile_to_interest
    val sourceNavId = R.id.action_profile_to_source
    val collectionNavId = R.id.action_profile_to_collection
    nav.navigateSafe(
      collectionNavId, bundleOf(
        "collection_id" to collectionId,
        "event_navigation_id" to eventNavId,
        "interest_navigation_id" to interestNavId,
        "source_navigation_id" to sourceNavId
      )
    )
  }

  /**
   * This undoes the registration made in onResume, so refresh requests stop arriving while the
   * fragment is not resumed. A host that is not MainActions was never registered, and nothing is
   * removed.
   */
  override fun onPause() {
    super.onPause()
    val activity = requireActivity()
    if (activity is MainActions) {
      activity.removeScreenRefreshListener(this)
    }
    loadingDialog?.dismissAllowingStateLoss()
  }

  /**
   * Registration happens again on each resume, paired with removal in onPause, so the fragment is
   * registered at most once at a time.
   */
  override fun onResume() {
    super.onResume()
    val activity = requireActivity()
    if (activity is MainActions) {
      activity.addScreenRefreshListener(this)
    }
  }

  /**
   * The host calls this while the fragment is registered, and the request is handed on as a tab
   * reselection in the shared view model.
   */
  override fun refreshScreenContents() {
    profileViewModel.onTabReselected()
  }
}
