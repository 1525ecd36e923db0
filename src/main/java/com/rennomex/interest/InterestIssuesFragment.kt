/*
 * Shows the stories of one interest issue as a Compose list of feed cards and routes what the
 * cards ask for. Fields are injected in onAttach. onCreateView creates the view model, starts the
 * load and draws only the Content state. Opening a story, an interest or a profile reuses the
 * event, interest and source navigation ids stored in the arguments. Follow results come back
 * through the InterestFollowListener methods as snackbars or a subscription dialog.
 */
package com.rennomex.interest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.interest.viewmodel.IssuesViewModel
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils
import javax.inject.Inject

/**
 * The stories of one interest issue: the feed that IssuesViewModel loads for the interest_id and
 * interest_issue_feed_id arguments that openIssue puts in the bundle, drawn as feed cards.
 */
class InterestIssuesFragment : BaseFragment(), StoryLogger, InterestFollowListener {
    /**
     * Filled by InjectorForInterest in onAttach; reading any injected field before then throws.
     */
    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    @Inject
    lateinit var viewModelFactory: InterestViewModelFactory

    /**
     * Set in onCreateView; onStop and the action methods rely on the view having been created.
     */
    lateinit var viewModel: IssuesViewModel

    /**
     * A missing bundle and a missing key both give -1.
     */
    private fun navigationId(key: String): Int = arguments?.getInt(key, -1) ?: -1

    override fun getLayoutResource(): Int = R.layout.fragment_interest

    override val firebaseScreen: String
        get() = "InterestIssue"

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step reads them.
        InjectorForInterest.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment: it survives configuration changes but not the
        // fragment itself.
        viewModel = ViewModelProvider(this, viewModelFactory)[IssuesViewModel::class.java]
        // The load is started each time the view is created; missing arguments become empty ids.
        viewModel.loadInterestIssueFeed(
            arguments?.getString("interest_id").orEmpty(),
            arguments?.getString("interest_issue_feed_id").orEmpty()
        )
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    val state by viewModel.getUiState().collectAsState()
                    // Only the Content state draws anything; every other state leaves the screen
                    // blank.
                    val content = state as? UiStateNewsFeed.Content
                    if (content != null) {
                        val items = ContentListItemContent(
                            content.items,
                            this@InterestIssuesFragment,
                            ::openStory,
                            content
                        )
                        // A fixed single-column grid with one row per feed item.
                        LazyVerticalGrid(columns = GridCells.Fixed(1)) {
                            items(content.items.size) { index ->
                                with(items) { Item(index) }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The view model's timers stop whenever the fragment stops.
        viewModel.cancelTimers()
    }

    /**
     * Stories open with the event action first, then the interest and source actions.
     */
    private fun openStory(story: Story) {
        openEvent(
            navigationId("event_navigation_id"),
            navigationId("interest_navigation_id"),
            navigationId("source_navigation_id"),
            requireActivity(),
            story.id
        )
    }

    fun openInterest(parameters: InterestClickParameters) {
        // Here the interest action comes first; InterestIssue is the screen name sent with the
        // tracking parameters.
        openInterest(
            navigationId("interest_navigation_id"),
            navigationId("event_navigation_id"),
            navigationId("source_navigation_id"),
            requireActivity(),
            environment,
            InterestTrackingClickParameters(parameters.interestId, "InterestIssue", parameters.interestName)
        )
    }

    /**
     * Same route as openInterest, built from an Interest instead of click parameters.
     */
    fun openProfile(interest: Interest) {
        openInterest(
            navigationId("interest_navigation_id"),
            navigationId("event_navigation_id"),
            navigationId("source_navigation_id"),
            requireActivity(),
            environment,
            InterestTrackingClickParameters(interest.id, "InterestIssue", interest.name)
        )
    }

    fun showBottomDialog(interest: Interest) {
        val bottomSheetFragment = InterestProfileBottomSheetFragment.newInstance(interest)
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    fun followInterest(interest: Interest) {
        // Logs the tap, then asks for the opposite of the current follow state. The results come
        // back to this fragment's listener methods.
        multiplatformLogger.followInterest(interest.name, "InterestIssue")
        viewModel.followInterest(interest, !interest.follow, this)
    }

    fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    fun showBottomMenuDialog(story: Story) {
        // Any failure while building or showing the sheet is dropped. show commits a fragment
        // transaction, which throws once the state has been saved.
        runCatching {
            val bottomSheetFragment = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Interest issue")
            bottomSheetFragment.env = environment
            bottomSheetFragment.interactor = storyPropertiesManager
            bottomSheetFragment.show(childFragmentManager, BOTTOM_TAG)
        }
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        multiplatformLogger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    override fun showFollowError(error: String) {
        // Once the view is gone, the error is dropped.
        view?.let { SnackbarUtils.make(it, error, Snackbar.LENGTH_LONG).show() }
    }

    override fun showInterestDialog(message: String) {
        // Without an attached activity, nothing is shown.
        activity?.let { navigation.openSubscriptionForEventInteractionDialog(it, message) }
    }

    override fun showFollowInterest(message: String) {
        view?.let { SnackbarUtils.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    companion object {
        private const val BOTTOM_TAG = "bottom_tag"
    }
}
