/*
 * Shows one collection's profile feed by hosting a Compose screen inside a fragment. Dependency
 * injection fills configRepository when the fragment attaches. onCreateView reads the navigation
 * arguments into the four fields first. It then either leaves the screen (blank collection id) or
 * builds a ComposeView. That view resolves ProfileFeedV1ViewModel through Koin, initializes it
 * with the collection id and routes each screen callback to a navigation, share or feedback
 * action. The private helpers read those same fields, or run work tied to the view lifecycle.
 */
@file:OptIn(KoinInternalApi::class)

package vc.ucic.uciccore

import org.koin.core.annotation.KoinInternalApi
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
import com.rennomex.eventlist.open.analyticsTabForEventAction
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.interest.share.shareProfile
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.CollectionScreenV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.social.rememberXProfileOpener
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.coroutines.launch
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vc.ucic.dagger.Injector
import vc.ucic.subviews.BaseFragment
import javax.inject.Inject

class CollectionProfileFragment : BaseFragment() {
    /**
     * Holds the id of the collection to load. It stays empty when the argument is missing, which
     * makes onCreateView back out of the screen.
     */
    private var collectionId: String = ""
    /**
     * Set to -1 when the argument is absent. openEvent receives it as is, and it also selects the
     * analytics tab passed to the screen and to the analysis activity.
     */
    private var eventNavigationId: Int = -1
    private var interestNavigationId: Int = -1
    private var sourceNavigationId: Int = -1

    /**
     * Must be injected before openProfileFeedback runs, because reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var configRepository: ConfigRepository

    override fun getLayoutResource(): Int = com.lannorio.R.layout.activity_with_fragment

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so configRepository is already set during every
        // later lifecycle step.
        Injector.inject(this)
        super.onAttach(context)
    }

    override val firebaseScreen: String = "CollectionProfile"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments must be read before the blank check and before composition, because both
        // use these fields.
        readNavigationArguments()
        // isBlank also treats whitespace-only ids such as "  " as missing, not just the empty
        // string.
        if (collectionId.isBlank()) {
            // Nothing to show without a collection, so leave the screen once the view is attached.
            return ComposeView(requireContext()).also { view ->
                view.post {
                    // The posted block runs later, when the fragment may already be detached. The
                    // isAdded check keeps requireActivity from throwing in that case.
                    if (isAdded) requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle, so
            // the content lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val fragment = this@CollectionProfileFragment
            setContent {
                GroundKmpAppTheme {
                    val koinScope = currentKoinScope()
                    // Fails with an IllegalStateException carrying this message if no owner is in
                    // the composition.
                    val localVmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    }
                    // The view model comes from the owner's viewModelStore. Recompositions
                    // therefore get the same instance instead of creating a new one.
                    val viewModel = resolveViewModel(
                        ProfileFeedV1ViewModel::class,
                        localVmStoreOwner.viewModelStore,
                        parameters = null,
                        extras = defaultExtras(localVmStoreOwner),
                        scope = koinScope,
                    )
                    // Links opened from the X profile opener go to the in-app web activity, titled
                    // "X".
                    rememberXProfileOpener { url ->
                        fragment.navigation.openWebActivity(fragment.requireContext(), url, "X")
                    }
                    // Keyed on collectionId, so initialize runs once when the content enters
                    // composition. It would run again only if the key changed.
                    LaunchedEffect(collectionId) {
                        viewModel.initialize(
                            ProfileFeedV1Kind.COLLECTION,
                            collectionId,
                        )
                    }
                    // This tab value, derived from eventNavigationId, is what the screen receives
                    // as its collectionId argument. The real collection id only reaches
                    // viewModel.initialize.
                    val currentAnalyticsTab = analyticsTabForEventAction(eventNavigationId)
                    // Every callback calls requireContext or requireActivity, which throw if the
                    // fragment is no longer attached when the callback fires.
                    CollectionScreenV1(
                        onBack = {
                            fragment.navigation.openTopicsSettings(
                                fragment.requireContext(),
                                TopicsSettingsTab.SUBSCRIBED,
                            )
                        },
                        onMoreClick = {
                            fragment.navigation.openSettingsActvity(
                                fragment.requireContext(),
                                SettingsContentType.Notifications,
                            )
                        },
                        model = viewModel,
                        insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                        collectionId = currentAnalyticsTab,
                        onUpClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onEvent = { id, openSource ->
                            openEvent(
                                fragment.eventNavigationId,
                                fragment.interestNavigationId,
                                fragment.sourceNavigationId,
                                fragment.requireActivity(),
                                id,
                                openSource,
                            )
                        },
                        onSearch = { id ->
                            fragment.navigation.openAnalysisActivity(
                                fragment.requireContext(),
                                id,
                                analyticsTabForEventAction(fragment.eventNavigationId),
                            )
                        },
                        onSortChange = { groundUid, eventId ->
                            fragment.navigation.openGroundReportDialog(
                                fragment.requireContext(),
                                groundUid,
                                eventId,
                            )
                        },
                        onFilterClick = fragment::openProfileFeedback,
                        onRetry = { fragment.navigation.openRemoveSources(fragment.requireContext(), "Topics") },
                        onShare = {
                            fragment.navigation.openTopicsSettings(
                                fragment.requireContext(),
                                TopicsSettingsTab.HIDDEN,
                            )
                        },
                        onProfileClick = { profile -> shareProfile(profile, fragment.requireContext()) },
                        onStoryClick = { card -> fragment.shareStoryCard(card) },
                        onMenuClick = {
                            fragment.navigation.openSubscriptionOptionsActivity(
                                fragment.requireContext(),
                                it,
                            )
                        },
                        onEditClick = {
                            fragment.navigation.openFreeTrialActivity(
                                fragment.requireContext(),
                                "premium",
                                false,
                                "Blindspot",
                            )
                        },
                        onRefresh = {
                            fragment.navigation.openFreeTrialActivity(
                                fragment.requireContext(),
                                "premium",
                                false,
                                "Hide Topics",
                                true,
                            )
                        },
                    )
                }
            }
        }
    }

    private fun openProfileFeedback() {
        // The coroutine belongs to the view lifecycle, so it is cancelled if the view is destroyed
        // before the config arrives. No feedback screen opens after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // The feedback activity needs the config's feedbackEmail, so the config is fetched
            // before navigating.
            val config = configRepository.getConfig()
            navigation.openLegacyFeedbackActivity(
                requireContext(),
                config.feedbackEmail,
                preferences.user,
                "",
            )
        }
    }

    private fun readNavigationArguments() {
        // If arguments is null or a key is absent, each field gets its default. For example, a
        // bundle holding only "collection_id" = "abc" yields "abc", -1, -1, -1.
        collectionId = arguments?.getString("collection_id", "") ?: ""
        eventNavigationId = arguments?.getInt("event_navigation_id", -1) ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id", -1) ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id", -1) ?: -1
    }

    private fun shareStoryCard(card: StoryCardV1) {
        // A null headline or shareUrl is sent as an empty string, while imageUrl is forwarded
        // unchanged, null included.
        shareEvent(
            eventId = card.id,
            eventTitle = card.headline.orEmpty(),
            url = card.shareUrl.orEmpty(),
            eventImageUrl = card.imageUrl,
            context = requireContext(),
        )
    }

}
