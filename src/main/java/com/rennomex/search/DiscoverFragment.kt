/*
 * Hosts the Discover screen as a Compose view inside a fragment and maps each DiscoverScreen
 * callback to navigation, sharing or a view model call. Dependencies are injected in onAttach, and
 * the view model is created in onViewCreated. The Compose content reads that view model only when
 * the composition first runs, which happens after the view is attached. While the fragment is
 * resumed, it registers with the host activity, if that activity implements MainActions, as a
 * refresh listener. Pull-to-refresh and tab reselection are then forwarded to the view model.
 */
package com.rennomex.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.DiscoverScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.groundCollectionShareText
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment

/**
 * Implements both SwipeRefreshLayout.OnRefreshListener and ScreenRefreshActions so the host can
 * trigger either a full refresh or the tab-reselected behaviour.
 */
class DiscoverFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ScreenRefreshActions {
  override fun getLayoutResource() = R.layout.fragment_discover

  override val firebaseScreen get() = "Discover"

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var environment: Environment

  @Inject
  lateinit var mEnvironment: MultiplatformEnvironment

  /**
   * Assigned in onViewCreated; any access before that throws UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: DiscoverViewModel

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the injected fields are already set when the base
    // class's attach logic executes.
    InjectorForSearch.inject(this)
    super.onAttach(context)
    // Logged once per attach, not on every resume, so returning to the screen from the back stack
    // without a new attach does not log again.
    multiplatformLogger.logAppsFlyerEvent("Screen view", persistentMapOf("name" to "DiscoverScreen"))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
      // when the view is detached.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        GroundKmpAppTheme {
          // Every callback resolves the context or activity when it is invoked, not when the
          // composition is built.
          DiscoverScreen(
            onSubscriptionRequired = { topicsSettingsSubscribed() },
            onSignInRequired = { settingsNotifications() },
            model = viewModel,
            onSearchClick = { openSearchGlobal() },
            onRetryClick = {
              lifecycleScope.launch {
                // openFeedbackEmail suspends while it loads the config, so it runs in the
                // fragment's lifecycleScope and is cancelled if the fragment is destroyed first.
                openFeedbackEmail()
              }
            },
            onInterestClick = { interest ->
              openProfile(interest)
            },
            onStoryClick = { story ->
              openStory(story)
            },
            onStoryMenuClick = { story ->
              story.shareEvent(requireContext())
            },
            onLocalNewsClick = { generatedNotification ->
              shareEvent(
                generatedNotification.id,
                generatedNotification.headline ?: "",
                generatedNotification.shareUrl ?: "",
                generatedNotification.imageUrl,
                requireContext(),
              )
            },
            onCollectionClick = { collection ->
              shareCollection(collection)
            },
            onShowMoreLocal = { navigation.openLocalNewsActivity(requireContext(), it) },
            onSnackBarActionClick = {
              navigation.openSubscriptionForInterestDialog(requireActivity(), it)
            },
            onMenuSnackBarActionClick = {
              navigation.openSubscriptionOptionsActivity(requireContext(), it)
            },
            onFollowStory = { highlightEventId, highlightTrigger ->
              navigation.openGroundReportDialog(
                requireContext(),
                highlightEventId,
                highlightTrigger,
              )
            },
            onLessLikeThis = { eventId ->
              navigation.openAnalysisActivity(requireContext(), eventId, "Explore")
            },
            onGlance = {
              (requireActivity() as? MainActions)?.navigateToMap()
            },
            onShowMoreTopics = {
              navigation.openLocationsSettings(requireContext(), LocationsSettingsTab.LOCAL_NEWS)
            },
            onSettingsClick = {
              navigation.openSettingsActvity(requireContext(), SettingsContentType.EditNews)
            },
            onStoryDismissed = {
              navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
            },
            onShowMoreStories = {
              openCollection(it)
            },
            windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
            onCommentStory = {
              navigation.openFreeTrialActivity(requireContext(), "premium", false, "Hide Topics", true)
            },
          )
        }
      }
    }
  }

  /**
   * Paired with onResume: the fragment stays registered for screen refreshes only while it is
   * resumed, so a paused Discover tab gets no refresh calls.
   */
  override fun onPause() {
    super.onPause()
    (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
  }

  override fun onRefresh() {
    // Pull-to-refresh entry point; it asks the view model to reload rather than touching the UI
    // directly.
    viewModel.refresh()
  }

  override fun onResume() {
    super.onResume()
    (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment, so the same DiscoverViewModel instance survives configuration
    // changes.
    viewModel = ViewModelProvider(this, viewModelFactory).get(DiscoverViewModel::class.java)
  }

  /**
   * Show interest screen
   */
  fun openProfile(interest: Interest) {
    // The three action ids let the shared opener route to the interest, event or source
    // destination from the Discover graph; the tracking entry point is recorded as "ManageTopics".
    openInterest(
      R.id.action_discover_to_interest,
      R.id.action_discover_to_event,
      R.id.action_discover_to_source,
      requireActivity(),
      environment,
      InterestTrackingClickParameters(interest.id, entryPoint = "ManageTopics", sourceName = interest.name),
    )
  }

  private fun openCollection(collectionId: String) {
    // Besides the collection id, the bundle carries the Discover graph's action ids for event,
    // interest and source, so the collection destination can navigate onward using these actions.
    navigateSafe(
      requireActivity().findNavigationController(R.id.navHostFragment),
      R.id.action_discover_to_collection,
      bundleOf(
        "collection_id" to collectionId,
        "event_navigation_id" to R.id.action_discover_to_event,
        "interest_navigation_id" to R.id.action_discover_to_interest,
        "source_navigation_id" to R.id.action_discover_to_source,
      ),
    )
  }

  private fun openSearch() {
    // The stored list state under "search_list_state" is cleared before navigating.
    environment.preferences.cleanListState("search_list_state")

    // The search destination is opened with an empty filter and the hint turned off, plus the
    // action ids it may need for onward navigation.
    navigateSafe(
      requireActivity().findNavigationController(R.id.navHostFragment),
      R.id.action_discover_to_search,
      bundleOf(
        "event_navigation_id" to R.id.action_discover_to_event,
        "interest_navigation_id" to R.id.action_discover_to_interest,
        "source_navigation_id" to R.id.action_discover_to_source,
        "publisher_navigation_id" to R.id.action_discover_to_publisher,
        "search_filter" to "",
        "show_search_hint" to false,
      ),
    )
  }

  /**
   * Show event context screen
   */
  private fun openStory(storyClickParameters: StoryClickParameters) {
    // Story click parameters are converted to event click parameters and opened through the shared
    // event opener with the Discover action ids.
    openEvent(
      R.id.action_discover_to_event,
      R.id.action_discover_to_interest,
      R.id.action_discover_to_source,
      requireActivity(),
      environment,
      storyClickParameters.toEventCLickParameters(),
    )
  }

  private fun shareCollection(collection: GroundCollection) {
    // Builds a plain-text ACTION_SEND intent whose only extra is the collection's share text.
    val sendIntent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT, collection.groundCollectionShareText())
      type = "text/plain"
    }

    // A chooser with a null title is shown, so the user picks the target app each time.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
  }

  private suspend fun openFeedbackEmail() {
    // The feedback address comes from the remote config that the view model fetches, not from a
    // constant.
    val config = viewModel.getConfig()
    val feedbackEmail = config.feedbackEmail
    // The legacy feedback screen receives the current user from preferences and an empty string as
    // its last argument.
    navigation.openLegacyFeedbackActivity(requireContext(), feedbackEmail, preferences.user, "")
  }

  private fun topicsSettingsSubscribed() {
    navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
  }

  private fun settingsNotifications() {
    navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
  }

  private fun openSearchGlobal() {
    // The search event is logged with View set to "Global" before navigation, which distinguishes
    // this entry point in analytics.
    multiplatformLogger.logAmplitudeEvent("Browse-Search", hashMapOf("View" to "Global").toImmutableMap())
    openSearch()
  }

  /**
   * Called through ScreenRefreshActions while registered; it delegates to the view model's
   * tab-reselected handling instead of doing a full refresh.
   */
  override fun refreshScreenContents() {
    viewModel.onTabReselected()
  }
}
