/*
 * Hosts an interest page as Compose content inside a fragment, choosing between two screens at
 * composition time by asking BetaMembership. onAttach injects the dependencies, and onCreateView
 * reads the navigation arguments before it creates and initializes InterestViewModel, because
 * initialize needs interestId. Taps inside either screen call back into the fragment, which turns
 * them into navigation actions, share sheets, analytics events, feedback or bias dialogs. A bias
 * edit starts in editBiasRating, comes back through selectBias into the view model, and the
 * outcome is shown by the snackbar callbacks.
 */
package com.rennomex.interest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.BiasSelectionListener
import com.rennomex.bias.SourceEditBiasDisabledDialog
import com.rennomex.eventlist.open.analyticsTabForEventAction
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.open.openIssue
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.share.shareInterest
import com.rennomex.interest.share.shareProfile
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.InterestScreen
import com.rennomex.multiplatform.ui.compose.screens.InterestScreenV1
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters
import com.rennomex.multiplatform.ui.social.launchXProfile
import com.rennomex.multiplatform.ui.tracking.IssueTrackingClickParameters
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_wikipedia
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils
import javax.inject.Inject

/**
 * Implements BiasSelectionListener so BiasEditDialog can report a chosen rating, and
 * BiasActionResultListener so it can be handed to the view model when a bias change is requested.
 */
class InterestFragment : BaseFragment(), BiasSelectionListener, BiasActionResultListener {

    /**
     * The four injected fields are filled by InjectorForInterest in onAttach and must not be read
     * before that.
     */
    @Inject
    lateinit var viewModelFactory: InterestViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Assigned in onCreateView, so any method that reads it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InterestViewModel

    /**
     * Holds "" until readNavigationArguments runs, and is then used to initialize both view
     * models.
     */
    var interestId = ""

    /**
     * Navigation action ids, with -1 meaning none; they are passed on to openEvent, openInterest
     * and openIssue so the next destination is reached through an action that matches the current
     * entry point.
     */
    private var eventNavigationId = -1
    private var interestNavigationId = -1
    private var sourceNavigationId = -1
    private var issueNavigationId = -1

    /**
     * Gets its result by preferring an explicit "analytics_tab" argument and, only when it is
     * absent, deriving the tab from the event navigation action.
     */
    private fun analyticsTab(): String {
        val fromArgument = arguments?.getString("analytics_tab")
        if (fromArgument != null) {
            return fromArgument
        }
        return analyticsTabForEventAction(eventNavigationId)
    }

    /**
     * Fragment tags for the child fragment manager, used to find an already shown sheet or dialog.
     */
    private companion object {
        const val PIN_LIMIT_TAG = "PinTag"
        const val BIAS_TAG = "BiasTag"
    }

    override fun onAttach(context: Context) {
        InjectorForInterest.inject(this)
        super.onAttach(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_interest
    }

    /**
     * Screen name reported by the base fragment, fixed to "Interest".
     */
    override val firebaseScreen: String get() {
        return "Interest"
    }

    /**
     * Guards with view?.let because view is null once the view is destroyed, and a result that
     * arrives late then shows no snackbar instead of failing.
     */
    override fun changeSourceBiasSuccess() {
        view?.let {
            SnackbarUtils.make(it, getString(R.string.bias_rating_update), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun restoreSourceBiasSuccess() {
        view?.let {
            SnackbarUtils.make(it, getString(R.string.bias_rating_restore), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards interestId, the new rating and the original rating to the view model, and passes
     * this fragment as the listener for the result.
     */
    override fun selectBias(sourceId: String, interestId: String, originalBias: String, newBias: String) {
        viewModel.changeBias(interestId, newBias, originalBias, this)
    }

    /**
     * readNavigationArguments must come first: initialize(interestId) would otherwise receive the
     * empty default.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        readNavigationArguments()
        // Obtained through ViewModelProvider with the injected factory, so the same instance
        // survives configuration changes while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[InterestViewModel::class.java]
        viewModel.initialize(interestId)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying the
            // Compose content to the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    val koinScope = currentKoinScope()
                    // Remembered per Koin scope so the lookup is not repeated on every
                    // recomposition.
                    val betaMembership = remember(koinScope) {
                        koinScope.get<BetaMembership>()
                    }
                    // Read here because stringResource is composable; the click lambdas below
                    // capture the already resolved title.
                    val wikipediaTitle = stringResource(Res.string.profile_feed_v1_wikipedia)
                    // Beta members get the profile-feed based interest screen
                    if (betaMembership.updateInterestProfile()) {
                        // The beta screen takes its data from a Koin-provided
                        // ProfileFeedV1ViewModel instead of the fragment's InterestViewModel.
                        val profileFeedViewModel = koinViewModel<ProfileFeedV1ViewModel>()
                        // Keyed on interestId, so the feed is initialized once per interest and
                        // not again on recomposition.
                        LaunchedEffect(interestId) {
                            profileFeedViewModel.initialize(ProfileFeedV1Kind.INTEREST, interestId)
                        }
                        InterestScreenV1(
                            onBack = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                            },
                            viewModel = profileFeedViewModel,
                            onNavigateUp = {
                                requireActivity().onBackPressedDispatcher.onBackPressed()
                            },
                            onAnalyticsEvent = { storyId, metadata ->
                                openEvent(
                                    eventNavigationId,
                                    interestNavigationId,
                                    sourceNavigationId,
                                    requireActivity(),
                                    storyId,
                                    metadata
                                )
                            },
                            onLocationClick = { url ->
                                if (url.isNotBlank()) {
                                    // Blank location URLs are ignored, so no web page opens for an
                                    // empty link.
                                    navigation.openWebActivity(requireContext(), url, wikipediaTitle)
                                }
                            },
                            onWebsiteClick = { twitterId ->
                                openXProfile(twitterId)
                            },
                            onWikipediaClick = { url ->
                                openWebLink(url)
                            },
                            onTwitterClick = { color ->
                                navigation.openAnalysisActivity(requireContext(), color, analyticsTab())
                            },
                            onCategorySelected = { title, error ->
                                navigation.openGroundReportDialog(requireContext(), title, error)
                            },
                            onShareClick = {
                                openFeedback()
                            },
                            onSnackbarAction = {
                                navigation.openRemoveSources(requireContext(), "Topics")
                            },
                            onNotificationSettingsClosed = {
                                navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
                            },
                            onRetryClick = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
                            },
                            onProfileClick = { profile ->
                                shareProfile(profile, requireContext())
                            },
                            onStoryClick = { story ->
                                shareStory(story)
                            },
                            onTopicClick = { url ->
                                navigation.openSubscriptionOptionsActivity(requireContext(), url)
                            },
                            onRefresh = {
                                navigation.openFreeTrialActivity(requireContext(), "premium", false, "Hide Topics", true)
                            },
                        )
                    } else {
                        viewModel.getPermissionService().Register()
                        // The non-beta screen is driven by the fragment's InterestViewModel, so
                        // retry, push toggles and impression events all go through that instance.
                        InterestScreen(
                            onManageProfile = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                            },
                            onManageNotifications = {
                                navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
                            },
                            model = viewModel,
                            onBackClick = {
                                requireActivity().onBackPressedDispatcher.onBackPressed()
                            },
                            onStoryFeedback = {
                                openFeedback()
                            },
                            onStoryCardFeedback = {
                                openFeedback()
                            },
                            onRetryClick = viewModel::refresh,
                            onNavigateToStory = { storyId, metadata ->
                                openEvent(
                                    eventNavigationId,
                                    interestNavigationId,
                                    sourceNavigationId,
                                    requireActivity(),
                                    storyId,
                                    metadata
                                )
                            },
                            onStoryClick = { parameters ->
                                viewModel.impressionEvent(parameters.eventId)
                                openEvent(
                                    eventNavigationId,
                                    interestNavigationId,
                                    sourceNavigationId,
                                    requireActivity(),
                                    environment,
                                    parameters.toEventCLickParameters()
                                )
                            },
                            onInterestClick = { interestId ->
                                openInterest(
                                    interestNavigationId,
                                    eventNavigationId,
                                    sourceNavigationId,
                                    requireActivity(),
                                    interestId
                                )
                            },
                            onWikipediaClick = { url ->
                                if (url.isNotBlank()) {
                                    // Only a non-blank URL opens the web activity, titled with the
                                    // resolved Wikipedia string.
                                    navigation.openWebActivity(requireContext(), url, wikipediaTitle)
                                }
                            },
                            onStoryReport = { title, error ->
                                navigation.openGroundReportDialog(requireContext(), title, error)
                            },
                            onInterestIssueClick = { params ->
                                openIssue(params)
                            },
                            onTwitterClick = { xProfileId ->
                                openXProfile(xProfileId)
                            },
                            onWebsiteClick = { url ->
                                openWebLink(url)
                            },
                            onShareInterest = { interest ->
                                shareInterest(interest)
                            },
                            onNotificationsClick = { params ->
                                viewModel.togglePush(params)
                            },
                            onPinToggled = {
                                showPinLimitDialog()
                            },
                            onManageFeed = {
                                navigation.openRemoveSources(requireContext(), "Topics")
                            },
                            onOpenInterestRemovalSettings = {
                                navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
                            },
                            onSubscribeClick = { url ->
                                navigation.openSubscriptionOptionsActivity(requireContext(), url)
                            },
                            onBiasInfoClick = {
                                openBiasRatings()
                            },
                            onBiasContribute = { bias ->
                                editBiasRating(bias)
                            },
                            onSubscriptionSecondaryClick = {
                                navigation.openFreeTrialActivity(requireContext(), "premium", false, "Hide Topics", true)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Resolves the overload ambiguity by parameter type: this one takes
     * InterestIssueClickParameters, while the call inside it uses the imported named-argument
     * version.
     */
    private fun openIssue(parameters: InterestIssueClickParameters) {
        // Returns early when no issue action was mapped, which is the case unless the interest was
        // opened through one of the four actions listed in readNavigationArguments.
        if (issueNavigationId == -1) return

        // Builds tracking parameters with entry point "Interest" and the interest name as source
        // name, and passes every navigation action id along.
        openIssue(
            issueAction = issueNavigationId,
            interestAction = interestNavigationId,
            eventAction = eventNavigationId,
            sourceAction = sourceNavigationId,
            activity = requireActivity(),
            environment = environment,
            clickParameters = IssueTrackingClickParameters(
                interestId = parameters.interestId,
                issueFeedId = parameters.issueFeedId,
                entryPoint = "Interest",
                sourceName = parameters.interestName
            )
        )
    }

    /**
     * Logs the share to Amplitude first, then opens the share flow; a missing headline or share
     * URL is sent as an empty string.
     */
    private fun shareStory(story: StoryCardV1) {
        val message = persistentMapOf(
            "View" to "Article",
            "Id" to story.id
        )
        // Both shareStory overloads log the same "EvRoom-Share" event with view "Article" and the
        // story id.
        environment.logger.logAmplitudeEvent("EvRoom-Share", message)
        shareEvent(
            eventId = story.id,
            eventTitle = story.headline.orEmpty(),
            url = story.shareUrl.orEmpty(),
            eventImageUrl = story.imageUrl,
            context = requireContext()
        )
    }

    /**
     * Same logging as the StoryCardV1 overload, but the image URL is read from a nested object and
     * is null when that object is null.
     */
    private fun shareStory(story: Story) {
        val message = persistentMapOf(
            "View" to "Article",
            "Id" to story.id
        )
        environment.logger.logAmplitudeEvent("EvRoom-Share", message)
        shareEvent(story.id, story.title, story.shareUrl, story.imageUrl?.imageUrl, requireContext())
    }

    /**
     * launchXProfile receives a lambda that opens a given URL in the in-app web activity titled
     * "X".
     */
    fun openXProfile(twitterId: String) {
        launchXProfile(requireContext(), twitterId) { url ->
            navigation.openWebActivity(requireContext(), url, "X")
        }
    }

    /**
     * Uses the URL as both address and title, and ignores blank input.
     */
    fun openWebLink(url: String) {
        if (url.isNotBlank()) {
            navigation.openWebActivity(requireContext(), url, url)
        }
    }

    /**
     * Logs an "Interest-Share" event with the interest id, then calls the imported two-argument
     * shareInterest; this is not recursion, because this member takes only one parameter.
     */
    fun shareInterest(interest: Interest) {
        val message = persistentMapOf(
            "View" to "Interest",
            "Id" to interest.id
        )
        environment.logger.logAmplitudeEvent("Interest-Share", message)
        shareInterest(interest, requireContext())
    }

    /**
     * Bundle.getString with a default returns "" when "interest_id" is missing, and the elvis
     * covers null arguments. Bundle.getInt returns 0 for a missing key, so the -1 fallbacks apply
     * only when arguments itself is null; a bundle without "event_navigation_id" gives 0.
     */
    private fun readNavigationArguments() {
        interestId = arguments?.getString("interest_id", "") ?: ""
        eventNavigationId = arguments?.getInt("event_navigation_id") ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id") ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id") ?: -1
        // Maps the entry action to its issue action. For example, interestNavigationId equal to
        // action_home_to_interest gives action_home_to_issue, and any other value, including -1 or
        // 0, gives -1, which disables openIssue.
        issueNavigationId = if (interestNavigationId == R.id.action_alerts_to_interest) {
            R.id.action_alerts_to_issue
        } else if (interestNavigationId == R.id.action_home_to_interest) {
            R.id.action_home_to_issue
        } else if (interestNavigationId == R.id.action_profile_to_interest) {
            R.id.action_profile_to_issue
        } else if (interestNavigationId == R.id.action_discover_to_interest) {
            R.id.action_discover_to_issue
        } else {
            -1
        }
    }

    /**
     * The tag lookup keeps repeated pin taps from stacking several limit sheets; a new one is
     * shown only when none with PIN_LIMIT_TAG is attached.
     */
    private fun showPinLimitDialog() {
        if (childFragmentManager.findFragmentByTag(PIN_LIMIT_TAG) == null) {
            val message = getString(R.string.pin_topic_failed)
            val open = getString(R.string.open)
            // The sheet gets the interest navigation action along with the message and button
            // label.
            FollowLimitBottomSheetFragment.newInstance(message, open, interestNavigationId)
                .show(childFragmentManager, PIN_LIMIT_TAG)
        }
    }

    /**
     * Runs in lifecycleScope, so loading the config is cancelled with the fragment's lifecycle;
     * the feedback screen gets the configured feedback email, the stored user and an empty string.
     */
    private fun openFeedback() {
        lifecycleScope.launch {
            val config = configRepository.getConfig(false)
            navigation.openLegacyFeedbackActivity(
                requireContext(),
                config.feedbackEmail,
                preferences.user,
                ""
            )
        }
    }

    /**
     * Loads the config in lifecycleScope and uses its biasAbout link unless that is blank, in
     * which case the bundled settings_bias_link string is used. For example, biasAbout "" opens
     * the resource URL, titled with settings_bias.
     */
    fun openBiasRatings() {
        lifecycleScope.launch {
            val url = configRepository.getConfig().biasAbout.takeIf { it.isNotBlank() }
                ?: getString(R.string.settings_bias_link)
            navigation.openWebActivity(
                context = requireContext(),
                url = url,
                title = getString(R.string.settings_bias)
            )
        }
    }

    /**
     * Copies every field of InterestBiasList into a BiasList, which is the type the bias dialogs
     * take.
     */
    private fun editBiasRating(bias: InterestBiasList) {
        val biasList = BiasList(
            sourceId = bias.sourceId,
            interestId = bias.interestId,
            sourceName = bias.sourceName,
            biasRating = bias.biasRating,
            originalRating = bias.originalRating,
            yourRating = bias.yourRating,
            items = bias.items,
            collapsed = bias.collapsed
        )

        // Both branches use BIAS_TAG, so which dialog appears depends only on
        // paidFeatureStorage.isEditBiasEnabled; when editing is allowed, the chosen rating returns
        // through selectBias on this fragment.
        if (paidFeatureStorage.isEditBiasEnabled) {
            BiasEditDialog.getInstance(biasList, this as BiasSelectionListener)
                .show(childFragmentManager, BIAS_TAG)
        } else {
            // When editing is not enabled, a dialog is shown instead of the editor and no rating
            // change is started.
            SourceEditBiasDisabledDialog.getInstance().show(childFragmentManager, BIAS_TAG)
        }
    }
}
