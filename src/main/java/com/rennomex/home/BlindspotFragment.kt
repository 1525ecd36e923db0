/*
 * Shows the Blindspot story feed in a Compose screen hosted by a fragment, and turns taps on
 * stories, articles, interests, menus and carousel items into navigation, dialogs or view model
 * calls. Injection runs in onAttach, onViewCreated fetches activity-scoped view models, and
 * onResume registers for screen refreshes and asks the view model for subscription status and the
 * feed. SwipeRefreshBlindspotEventList collects the view model's uiState and refresh flag and
 * picks a list or grid, empty, error or loading screen. The list and grid ask for further pages
 * through OnBottomReached. The listState and coroutineScope fields are set during composition and
 * later read by refreshScreenContents, so that method depends on the composable having run first.
 */
package com.rennomex.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.compose.rememberForeverLazyListState
import com.rennomex.core.ui.listener.DialogDismissListener
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.eventlist.compose.BlindspotSwitchUiItem
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.BlindspotSelectionListener
import com.rennomex.eventlist.listener.BlindspotStoryCollectionActions
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.tracking.trackBiasCarouselSelect
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.dialog.BlindspotLimitDialog
import com.rennomex.home.extensions.trackBlindspotFeed
import com.rennomex.home.viewmodel.BlindspotFragmentViewModel
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.home.viewmodel.UiStateBlindspotFeed
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.model.SubscriptionViewModel
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import vc.ucic.subviews.BaseFragment

/**
 * Implements the feed's listener and action interfaces so that item callbacks land here, because
 * the list builders receive this fragment as this@BlindspotFragment; it also acts as the dismiss
 * listener for the subscription dialog.
 */
class BlindspotFragment :
    BaseFragment(),
    BlindspotStoryCollectionActions,
    ScreenRefreshActions,
    CarouselActions,
    BlindspotSelectionListener,
    DialogDismissListener,
    StoryActions{

    /**
     * Passed to every open* navigation helper and to each bottom sheet; its logger records
     * carousel selections.
     */
    @Inject
    lateinit var environment: Environment
    /**
     * Handed to each EventBottomSheetFragment as its interactor before the sheet is shown.
     */
    @Inject
    lateinit var leanEventsInteractor: StoryPropertiesManager
    /**
     * Builds both view models; the same factory is used with the activity as the ViewModelProvider
     * owner.
     */
    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory
    /**
     * Consulted in getBlindspot to decide whether switching to a non-ALL feed loads it or opens
     * the subscription dialog.
     */
    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage
    /**
     * Scoped to the activity, so other fragments of that activity that request the same class
     * share this instance; it is set in onViewCreated, and any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BlindspotFragmentViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    /**
     * Gets the layout ID for this fragment.
     *
     * @return The layout ID
     */
    override fun getLayoutResource(): Int {
        return R.layout.fragment_home
    }

    /**
     * Returns the screen name used for analytics purposes
     *
     * @return The analytics screen name
     */
    override val firebaseScreen: String get() {
        return "Blindspot"
    }



    /**
     * Called when a fragment is first attached to its context.
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are already populated when
        // the base class's attach handling runs.
        InjectorForHome.inject(this)
        super.onAttach(context)
    }

    /** The placeholder image and the "no blindspot stories" headline (EmptyScreenLayoutContent). */
    @Composable
    fun EmptyScreen() = ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // The spacer reference takes part in the chain and in the text's constraint but is given
        // no composable of its own in this block; the image is constrained independently to fill
        // the parent.
        val (text, spacer, image) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_feed_empty_placeholder),
            contentDescription = stringResource(R.string.blindspot_empty_image),
            modifier = Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(image, ConstrainToParentFill),
        )
        // The constraint object is remembered with spacer as its key, so it is rebuilt only when
        // that reference changes and not on every recomposition.
        Text(
            text = stringResource(R.string.empty_blindspot),
            modifier = Modifier.padding(20.dp).height(IntrinsicSize.Min)
                .constrainAs(text, remember(spacer) { ConstrainBelowFirstReference(spacer) }),
            color = colorResource(R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center,
        )
        // A packed chain keeps text and spacer adjacent, and the chain's default bias centres them
        // as a group.
        createVerticalChain(text, spacer, chainStyle = ChainStyle.Packed)
    }

    /** The placeholder image, "something went wrong" and the hint below it (ErrorScreenLayoutContent). */
    @Composable
    fun ErrorScreen() = ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Title and hint constrain against each other, title through ConstrainBelowFirstReference2
        // and hint through ConstrainBelowReference, and the packed chain below resolves their
        // placement.
        val (title, hint, image) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_feed_empty_placeholder),
            contentDescription = stringResource(R.string.blindspot_empty_image),
            modifier = Modifier.padding(20.dp).height(IntrinsicSize.Min).constrainAs(image, ConstrainToParentFill2),
        )
        Text(
            text = stringResource(R.string.something_went_wrong),
            modifier = Modifier.padding(20.dp).height(IntrinsicSize.Min)
                .constrainAs(title, remember(hint) { ConstrainBelowFirstReference2(hint) }),
            color = colorResource(R.color.textColor),
            fontSize = 28.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center,
        )
        // Only horizontal padding is applied here, so the smaller 14sp hint sits directly under
        // the title without the extra vertical gap the title has.
        Text(
            text = stringResource(R.string.please_restart_try_later),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp).height(IntrinsicSize.Min)
                .constrainAs(hint, remember(title) { ConstrainBelowReference(title) }),
            color = colorResource(R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
            textAlign = TextAlign.Center,
        )
        // Packing title and hint together keeps them as one centred block over the image.
        createVerticalChain(title, hint, chainStyle = ChainStyle.Packed)
    }

    /** A progress circle in the middle (LoadingScreenContent). */
    @Composable
    fun LoadingScreen() = ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        val (progress) = createRefs()
        // A 40dp spinner that reuses the same ConstrainToParentFill constraint as the empty-screen
        // image.
        CircularProgressIndicator(
            modifier = Modifier.width(40.dp).height(40.dp).constrainAs(progress, ConstrainToParentFill),
            color = colorResource(id = R.color.textColor),
            strokeWidth = 4.dp,
        )
    }

    /**
     * Phones get a LazyColumn driven by the caller's listState; tablets get a fixed-column grid
     * with its own state, separate from listState. Both request the next page from
     * viewModel.loadMoreBlindspotEvents through OnBottomReached, and hasMore turns that off once
     * there is nothing left to fetch.
     */
    @Composable
    fun EventList(
        listState: LazyListState,
        isTablet: Boolean,
        stories: List<Any>,
        hasMore: Boolean
    ){
        if (!isTablet) {
            LazyColumn (state = listState){
                // EventListContent builds the items from stories with this fragment as the
                // handler, and the result is invoked with the LazyListScope receiver.
                EventListContent(stories, this@BlindspotFragment).invoke(this)
            }
            // A buffer of 0 means loading starts only once the very last item is visible; with
            // hasMore false no request is made however far the user scrolls.
            listState.OnBottomReached(
                bufferFromBottom = 0,
                enabled = hasMore,
            ) {
                viewModel.loadMoreBlindspotEvents()
            }
        } else {
            // The grid state is remembered inside this branch and is not stored in listState, so
            // scrolling listState does not move the grid.
            val gridListState = rememberLazyGridState()
            // The column count comes from getTabletSpanCount and is read on each composition of
            // this branch.
            val spanCount = getTabletSpanCount()
            LazyVerticalGrid(
                columns = GridCells.Fixed(spanCount),
                state = gridListState
            ) {
                EventListItems(stories, this@BlindspotFragment).invoke(this)
            }
            // Same paging rule as the phone list, but measured in grid item indices rather than
            // rows.
            gridListState.OnBottomReached(
                bufferFromBottom = 0,
                enabled = hasMore,
            ) {
                viewModel.loadMoreBlindspotEvents()
            }
        }
    }
    /**
     * Assigned on every composition of SwipeRefreshBlindspotEventList and read by
     * refreshScreenContents, which throws if called before the first composition.
     */
    private lateinit var listState: LazyListState
    /**
     * The composition's scope is cancelled when the composable leaves composition, so launches
     * made on it afterwards do not run.
     */
    private lateinit var coroutineScope: CoroutineScope
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SwipeRefreshBlindspotEventList() {
        // collectAsState subscribes to the flow, and each new value recomposes this function,
        // which also drives the pull-refresh indicator.
        val isRefreshing: Boolean by viewModel.isRefreshing().collectAsState()
        val uiState by viewModel.uiState.collectAsState()
        // Evaluated on each composition, so the list or grid choice follows the activity's current
        // device check.
        val isTablet = requireActivity().isDeviceTablet()

        coroutineScope = rememberCoroutineScope()
        listState = rememberForeverLazyListState(list = null, key = "Blindspot")
        // A completed pull gesture calls viewModel.refresh; the gesture state itself does not end
        // refreshing, the isRefreshing flow does.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.refresh() })
        Box(Modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
            // uiState is a delegated property, which Kotlin cannot smart cast, so the Content
            // branch casts explicitly for each field; values not matched here leave only the
            // indicator on screen.
            when (uiState) {
                is UiStateBlindspotFeed.Content -> {
                    EventList(
                        listState = listState,
                        isTablet = isTablet,
                        stories = (uiState as UiStateBlindspotFeed.Content).stories,
                        hasMore = (uiState as UiStateBlindspotFeed.Content).hasMore
                    )
                }
                UiStateBlindspotFeed.Empty -> EmptyScreen()
                UiStateBlindspotFeed.Error -> ErrorScreen()
                UiStateBlindspotFeed.Loading -> LoadingScreen()
                else -> {}
            }

            // Declared after the content inside the Box, so it is drawn on top of the list and
            // centred at the top edge.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

    /**
     * The view model opens the feedback screen using the fragment's context and the base class's
     * navigation object.
     */
    override fun reportIssue(event: SimpleEvent) = viewModel.openFeedbackActivity(requireContext(), event, navigation)

    override fun seeReport(clickParameters: StoryTrackingClickParameters){
        // The preview dialog receives the event id and section before it is shown, so it has them
        // from the start.
        val reportFragment = BlindspotReportPreviewFragment().apply {
            setEventId(clickParameters.eventId)
            setScreen(clickParameters.section)
        }

        // Showing is skipped while the activity is finishing; the dialog goes to the activity's
        // fragment manager under the "report" tag, not to this fragment's child manager.
        if (!requireActivity().isFinishing) {
            reportFragment.show(
                requireActivity().supportFragmentManager,
                "report"
            )
        }
    }

    override fun showLess(event: SimpleEvent) {
        // Only the event id is passed on, and this fragment is given as the dialog's host.
        navigation.openLessLikeThisDialog(this, event.id)
    }
    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId)
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId)
    }


    /**
     * Delegates to the view model by story id and returns whatever the view model call returns.
     */
    override fun enableGraphics(storyId: String) = viewModel.enableGraphics(storyId)

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, tying
            // the UI's lifetime to the fragment's view rather than to window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(
                    color = colorResource(id = R.color.background),
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    // The screen content is built with this fragment as its handler and rendered
                    // inside the background-coloured Surface.
                    BlindspotEventListContent(this@BlindspotFragment).invoke()
                }
            }

        }

    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle)
     * has returned.
     */
    @SuppressLint("InflateParams")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle UserFollowing onViewCreated()")
        // Both view models use the activity as owner and must be set before the ComposeView
        // content first reads viewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BlindspotFragmentViewModel::class.java]
        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[SubscriptionViewModel::class.java]
    }


    /**
     * Called when the fragment is visible to the user and actively running.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("Blindspot fragment ${'$'} tab resumed")
        // Tracked on every resume; the next step registers this fragment for screen refreshes
        // through a safe cast, which does nothing if the activity is not MainActions.
        multiplatformLogger.trackFeed("Blindspot")
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
        // Subscription status is requested before the feed, on every resume rather than only the
        // first.
        viewModel.getSubscriptionStatusUpdate()

        // The feed is requested again with null as the feed argument each time the tab resumes.
        viewModel.getBlindspot(null)
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    override fun onPause() {
        // After the base call, the refresh registration made in onResume is undone through the
        // same safe cast, keeping the two calls paired.
        super.onPause()
        Timber.d("Blindspot fragment ${'$'} tab paused")
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    /**
     * With the paid feature enabled, every feed is tracked and loaded; with it disabled, LEFT or
     * RIGHT opens the subscription dialog and ALL does nothing. For example, disabled plus LEFT
     * gives showSubscribeDialog, while disabled plus ALL neither loads nor shows a dialog.
     */
    override fun getBlindspot(blindspot: BlindspotActiveFeed) {
        if(paidFeatureStorage.getFeature("lrBlindspotFeeds").enabled) {
            multiplatformLogger.trackBlindspotFeed(
                when (blindspot) {
                    BlindspotActiveFeed.ALL -> "Center"
                    BlindspotActiveFeed.LEFT -> "Left"
                    BlindspotActiveFeed.RIGHT -> "Right"
                }
            )
            viewModel.getBlindspot(blindspot)
        } else if (blindspot != BlindspotActiveFeed.ALL){
            showSubscribeDialog()
        }

    }

    override fun showBottomMenuDialog(story: Story) {
        // The story is converted to a SimpleEvent; env and interactor are set as plain properties
        // after creation and before show, so the sheet has them when it appears.
        val menuFragment = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Home")
        menuFragment.env = environment
        menuFragment.interactor = leanEventsInteractor
        // It is shown in this fragment's child manager under BOTTOM_TAG, the same tag
        // showBottomDialog uses.
        menuFragment.show(childFragmentManager, BOTTOM_TAG)
    }
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        // Same as showBottomMenuDialog, except the caller already supplies a SimpleEvent.
        val bottomSheetDialogFragment = EventBottomSheetFragment
            .newInstance (simpleEvent, "Home")
        bottomSheetDialogFragment.env = environment
        bottomSheetDialogFragment.interactor = leanEventsInteractor
        bottomSheetDialogFragment.show(childFragmentManager, BOTTOM_TAG)
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        // The impression is recorded before navigating, and the event action id is passed first so
        // that the event screen is the target.
        viewModel.impressionEvent(clickParameters.eventId)
        openEvent(
            R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    override fun selectStory(parameters: StoryClickParameters) {
        // Same path as selectEvent, with the story parameters converted to event click parameters
        // first.
        viewModel.impressionEvent(parameters.eventId)
        openEvent(
            R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source,
            requireActivity(),
            environment,
            parameters.toEventCLickParameters()
        )
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        // The source action id comes first here, so navigation targets the source screen.
        openArticle(
            R.id.action_home_to_source, R.id.action_home_to_event, R.id.action_home_to_interest,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        // This six-argument call resolves to the imported top-level openArticle by its arity, not
        // to this one-argument override, so it does not recurse.
        openArticle(
            R.id.action_home_to_source, R.id.action_home_to_event, R.id.action_home_to_interest,
            requireActivity(),
            environment,
            parameters
        )
    }

    override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
        // The article parameters are filled from the carousel item with fixed leading values, then
        // handled through selectArticle like any other article click.
        val articlePrams = ArticleClickParameters("", "Feed", carouselItem.eventId, carouselItem.sourceId, carouselItem.sourceName, carouselItem.title)
        selectArticle(articlePrams)
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        // The interest action id leads the list, making the interest screen the destination.
        openInterest(
            R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    override fun openInterest(
        parameters: com.rennomex.multiplatform.ui.parameters.InterestClickParameters
    ) {
        // The same-named call with six arguments resolves to the imported helper; the section
        // recorded for tracking is fixed to "Blindspot".
        openInterest(
            R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source,
            requireActivity(),
            environment,
            InterestTrackingClickParameters(
                parameters.interestId, "Blindspot", parameters.interestName
            )
        )
    }

    override fun openInterest(sourceId: String, sourceName: String) {
        // The source id and name are passed as the interest id and name, with "List" as the
        // section, and then go through selectInterest.
        selectInterest(InterestTrackingClickParameters(
            sourceId, "List", sourceName
        ))
    }

    override fun selectCarouselItem(carouselItem: SelectedCarouselItem, positionInFeed: Int) {
        val section = "Blindspot"
        // The carousel selection is logged before navigation, with "Blindspot" and "Bias" as fixed
        // tracking values.
        environment.logger.trackBiasCarouselSelect (
            carouselItem.eventId, carouselItem.sourceName, "Blindspot", "Bias", carouselItem.trackingCard
        )
        // Carries the feed position as an extra tracking tag; for example, positionInFeed 3 gives
        // {"FeedPosition": 3}.
        val additionalTag = HashMap<String, Any>()
        additionalTag["FeedPosition"] = positionInFeed
        val clickParameters = StoryTrackingClickParameters(
            "Blindspot", section, carouselItem.eventId, carouselItem.sourceId, carouselItem.title,
            false, "Blindspot", additionalTag
        )
        // Goes through selectEvent, so the impression is recorded and the event screen opens just
        // as with a normal story tap.
        selectEvent(clickParameters)
    }

    /**
     * The tag lookup prevents a second dialog while one is attached. showNow commits
     * synchronously, so a call straight after finds the tag. When the fragment is not resumed, the
     * dialog is created but never shown and nothing is attached.
     */
    internal fun showSubscribeDialog() {
        if (childFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            val dialog = BlindspotLimitDialog.getInstance(navigation)
            dialog.setOnDismissListener(this)
            if (isResumed) {
                dialog.showNow(childFragmentManager, DIALOG_TAG)
            }
        }
    }

    override fun dismissDialog() {
    }

    /**
     * BOTTOM_TAG is shared by both bottom sheets; DIALOG_TAG marks the subscription dialog checked
     * in showSubscribeDialog.
     */
    companion object {
        private const val BOTTOM_TAG = "bottom_tag"
        fun newInstance(): BlindspotFragment {
            return BlindspotFragment()
        }
        private const val DIALOG_TAG = "subscription_dialog"
    }

    /**
     * Each read of this property returns a new object. Its loads run on the fragment lifecycle's
     * coroutine scope, which is cancelled when the fragment is destroyed, so a listener may never
     * be called after that.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor{
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                lifecycle.coroutineScope.launch{
                    EventPropertiesLoader(
                        this@BlindspotFragment,
                        eventId, listener
                    ).load()
                }
            }
        }

    /**
     * The scroll to the top is launched asynchronously on the composition's scope, while refresh
     * is called at once without waiting for it; in tablet mode listState is not attached to the
     * grid on screen.
     */
    override fun refreshScreenContents() {
        coroutineScope.launch {
            listState.scrollToItem(index = 0, scrollOffset = 0)
        }
        viewModel.refresh()
    }

    /**
     * This light preview and the dark one below render the same feed selector with ALL active.
     */
    @Preview(
        showBackground = true,
        showSystemUi = true,
        uiMode = UI_MODE_NIGHT_NO
    )
    @Preview(
        showBackground = true,
        showSystemUi = true,
        uiMode = UI_MODE_NIGHT_YES
    )
    @Composable
    fun BlindspotSelectorPreview(){
        Surface(
            color = colorResource(id = R.color.background)
        )
        {
            // Built from string resources, with both boolean flags false and ALL as the active
            // feed.
            BlindspotSwitchUiItem(
                item = BlindspotSwitch(
                    ItemType.BLINDSPOT_SWITCH, stringResource(R.string.center_text),
                    stringResource(R.string.left_coverage_title), stringResource(R.string.right_coverage_title),
                    stringResource(R.string.see_all), false, false, BlindspotActiveFeed.ALL
                )
            )
        }
    }

    /**
     * Calls loadMore each time the bottom condition turns true while enabled, rather than on every
     * frame spent at the bottom. The remember has no keys, so the buffer from the first
     * composition stays in use.
     */
    @Composable
    fun LazyListState.OnBottomReached(
        // The buffer defines how far from the end of the list we have to be when loadMore is called
        bufferFromBottom: Int = 0,
        enabled: Boolean = true,
        // loadMore is a lambda that will be called when we reach the end of the list
        loadMore: () -> Unit
    ) {
        // Buffer must be positive.
        // Or we might never reach the end of the list and thus never call loadMore
        require(bufferFromBottom >= 0) { "Buffer cannot be negative, but was $bufferFromBottom" }

        // Whether the last visible item is within the buffer from the end of the list
        val shouldLoadMore = remember {
            // derivedStateOf recomputes only when the layout info it reads changes, and
            // snapshotFlow below emits only when the result changes.
            derivedStateOf {
                // Get last visible item
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true

                // With 20 items and a buffer of 0 this is true once the last visible index reaches
                // 19; with a buffer of 2 it is true from index 17.
                lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - bufferFromBottom
            }
        }

        // Convert the state into a flow and collect
        LaunchedEffect(shouldLoadMore, enabled) {
            // Keyed on enabled, so when hasMore changes the effect restarts, snapshotFlow emits
            // the current value again, and a list already at the bottom loads at once.
            snapshotFlow { shouldLoadMore.value }
                .collect { isBottom ->
                    try {
                        // The state can become true while loading is off. Nothing is requested
                        // then, and the effect checks again once loading is turned on.
                        if (isBottom && enabled) {
                            // After new items are appended the condition drops to false, so the
                            // next load happens only when the new bottom is reached.
                            loadMore()
                        }
                    } catch (e: Exception) {
                        // A failing loadMore is logged, and collection continues for later
                        // changes.
                        Timber.e(e)
                    }
                }
        }
    }
    /**
     * Same trigger rule for grids, counted in items rather than rows: with 3 columns and 30 items,
     * it fires once index 29 is visible.
     */
    @Composable
    fun LazyGridState.OnBottomReached(
        // The buffer defines how far from the end of the list we have to be when loadMore is called
        bufferFromBottom: Int = 0,
        enabled: Boolean = true,
        // loadMore is a lambda that will be called when we reach the end of the list
        loadMore: () -> Unit
    ) {
        // Buffer must be positive.
        // Or we might never reach the end of the list and thus never call loadMore
        require(bufferFromBottom >= 0) { "Buffer cannot be negative, but was $bufferFromBottom" }

        // Whether the last visible item is within the buffer from the end of the list
        val shouldLoadMore = remember {
            // Recomputed only when the grid layout info it reads changes, just as in the list
            // version.
            derivedStateOf {
                // Get last visible item
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true

                // With a buffer of 0 this is true only when the final grid item is among the
                // visible ones.
                lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - bufferFromBottom
            }
        }

        // Convert the state into a flow and collect
        LaunchedEffect(shouldLoadMore, enabled) {
            // snapshotFlow emits the current value first and then each change, so a restart caused
            // by enabled re-checks the bottom at once.
            snapshotFlow { shouldLoadMore.value }
                .collect { isBottom ->
                    try {
                        // A bottom reached while loading is off triggers nothing, and the check
                        // runs again when enabled changes.
                        if (isBottom && enabled) {
                            loadMore()
                        }
                    } catch (e: Exception) {
                        // The exception is logged and the collector keeps running.
                        Timber.e(e)
                    }
                }
        }
    }
}
