/*
 * Shows a publisher profile feed in a Compose view hosted by a fragment, and routes each action
 * from that screen to a navigation, share or analytics call. The source id and three navigation
 * ids are read from the fragment arguments when the view is created, and a blank id makes the view
 * pop the screen instead of composing. Otherwise a Koin view model held by the composition's
 * ViewModelStoreOwner is initialized for the publisher kind with that id. The screen's callbacks
 * use the injected config repository and environment logger and the inherited navigation, so
 * Dagger injection in onAttach must run before any of them fire.
 */
package vc.ucic.uciccore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.lannorio.R
import com.rennomex.eventlist.open.analyticsTabForEventAction
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.interest.share.shareProfile
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.PublisherScreenV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.social.rememberXProfileOpener
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.viewmodel.defaultExtras
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.Injector
import vc.ucic.subviews.BaseFragment

class SourceProfileFragment : BaseFragment() {
    /**
     * Set by Injector.inject in onAttach; as a lateinit field, reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var environment: Environment

    /**
     * Overwritten from the "source_id" argument on every onCreateView, so a value assigned from
     * outside beforehand is replaced, with "" when the argument is absent.
     */
    var sourceId: String = ""

    /**
     * These three ids stay -1 when their argument is missing and are passed unchanged to
     * openEvent; eventNavigationId also feeds analyticsTabForEventAction.
     */
    private var sourceNavigationId: Int = -1
    private var interestNavigationId: Int = -1
    private var eventNavigationId: Int = -1

    override val firebaseScreen: String = "SourceProfile"
    override fun getLayoutResource(): Int = R.layout.activity_with_fragment

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so both injected fields are already set when the
        // base class's attach runs.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must run first, because both the blank check below and the LaunchedEffect key read
        // sourceId.
        readNavigationArguments()
        // Without a source id there is nothing to show, so leave the screen.
        if (sourceId.isBlank()) {
            return ComposeView(requireContext()).apply {
                // The back press is posted rather than called directly, so it runs after this
                // method has returned the view. The isAdded check skips it if the fragment was
                // removed in between, where requireActivity would throw.
                post {
                    if (isAdded) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree this view is
            // attached to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    val scope = currentKoinScope()
                    val owner = LocalViewModelStoreOwner.current
                    // koinViewModel needs an owner to store the view model in, and this check
                    // fails with a clear message when none is provided.
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
                    val viewModel = koinViewModel<ProfileFeedV1ViewModel>(
                        viewModelStoreOwner = owner,
                        extras = defaultExtras(owner),
                        scope = scope,
                    )
                    val openXProfile = rememberXProfileOpener { handle ->
                        navigation.openWebActivity(requireContext(), handle, "X")
                    }
                    // Keyed on sourceId, so initialize runs once when the composition starts and
                    // again only if the id changes; recomposition alone does not repeat it.
                    LaunchedEffect(sourceId) {
                        viewModel.initialize(ProfileFeedV1Kind.PUBLISHER, sourceId)
                    }
                    // Each callback maps one screen event to a single action. onRetryClick and
                    // onStoryClick are references to this fragment's own methods, and the insets
                    // passed are zero on all four sides.
                    PublisherScreenV1(
                        onBackClick = { navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED) },
                        model = viewModel,
                        onTopBarClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onAnalyticsEvent = { event, params -> openEvent(eventNavigationId, interestNavigationId, sourceNavigationId, requireActivity(), event, params) },
                        onTopicClick = { url -> navigation.openWebActivity(requireContext(), url, "Wikipedia") },
                        onShareClick = openXProfile,
                        onFilterClick = { url -> navigation.openWebActivity(requireContext(), url, "Website") },
                        onSortChanged = { url, label -> navigation.openWebActivity(requireContext(), url, label) },
                        onTagClick = { event -> navigation.openAnalysisActivity(requireContext(), event, analyticsTabForEventAction(eventNavigationId)) },
                        onFollowingChanged = { reportEventKey, reportEventName -> navigation.openGroundReportDialog(requireContext(), reportEventKey, reportEventName) },
                        onRetryClick = ::openProfileFeedback,
                        onRefreshClick = { navigation.openRemoveSources(requireContext(), "Topics") },
                        onNotificationSettingsClick = { navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications) },
                        onSubscribeClick = { navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN) },
                        onProfileSelected = { source -> shareProfile(source, requireContext()) },
                        onStoryClick = ::shareStory,
                        onSourceClick = { source -> navigation.openSourceRatingEditor(requireContext(), source) },
                        onCardClick = { interestId -> navigation.openSubscriptionOptionsActivity(requireContext(), interestId) },
                        insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                        onSearchClick = { navigation.openFreeTrialActivity(requireContext(), "premium", false, "Publisher Profile", true) },
                    )
                }
            }
        }
    }

    fun openProfileFeedback() {
        // Runs in the view's lifecycle scope, so the config fetch is cancelled if the view is
        // destroyed first. requireContext is reached only after getConfig returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openLegacyFeedbackActivity(requireContext(), config.feedbackEmail, preferences.user, "")
        }
    }

    private fun readNavigationArguments() {
        // A null bundle or a missing key yields "" here and -1 for each id below.
        sourceId = arguments?.getString("source_id", "").orEmpty()
        eventNavigationId = arguments?.getInt("event_navigation_id", -1) ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id", -1) ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id", -1) ?: -1
    }

    private fun shareStory(event: StoryCardV1) {
        // Logs the share with the story id before handing off to shareEvent. Headline and share
        // URL fall back to empty strings, while imageUrl is passed unchanged.
        environment.logger.logAmplitudeEvent(
            "EvRoom-Share",
            persistentMapOf(
                "View" to "Interest",
                "Id" to event.id,
            ),
        )
        shareEvent(event.id, event.headline.orEmpty(), event.shareUrl.orEmpty(), event.imageUrl, requireContext())
    }
}
