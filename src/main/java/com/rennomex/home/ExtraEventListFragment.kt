/*
 * Shows a paged list of events for one HomeTab, loaded through ExtraFeedListViewModel and drawn by
 * SpecialEventsAdapter in a vertical list on phones or a staggered grid on tablets. onViewCreated
 * builds the view model for the tab and wires its LiveData to displayEvents, updateEvent, the
 * empty-state views and the refresh button. onResume starts loading page zero, and the scroll
 * listener asks for later pages through loadMore. The fragment is passed to the adapter as several
 * listener interfaces, so taps on items come back here and go to the view model or to the shared
 * open helpers. The list scroll position is saved to preferences in onPause and restored once by
 * the next displayEvents. tab must be set through newInstance or restored in onCreate before
 * onViewCreated runs.
 */
package com.rennomex.home

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration
import com.rennomex.core.ui.divider.TabletItemDecoration
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.eventlist.animation.resetCarouselAnimation
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.home.adapter.SpecialEventsAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentHomeEventsPageBinding
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.viewmodel.ExtraFeedListViewModel
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.special.SpecialBannerActions
import com.rennomex.special.fragment.SpecialFeedBottomSheetFragment
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.exo.AutoPlayManager
import vc.ucic.helper.ScreenHelper
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

class ExtraEventListFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface,
    EventCollectionActions,
    ScreenRefreshActions,
    InterestActions,
    InterestFollowListener,
    SpecialBannerActions,
    StoryActions,
    StoryLogger {
    /**
     * Set only by newInstance or read back from the "bucket" bundle key in onCreate; reading it
     * before either happens throws.
     */
    private lateinit var tab: HomeTab
    /**
     * Last subscription status seen; it stays null until the first emission, so that first value
     * never triggers a refresh.
     */
    private var subscription: SubscriptionStatus? = null

    private var _binding: FragmentHomeEventsPageBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ExtraFeedListViewModel

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var environment: Environment


    @Inject

    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var autoPlayManager: AutoPlayManager

    /**
     * Shared with every EventBottomSheetFragment this screen opens and used by the interactor
     * property to stream story properties.
     */
    @Inject
    lateinit var leanEventsInteractor : StoryPropertiesManager

    private lateinit var eventListAdapter: SpecialEventsAdapter

    private lateinit var scrollListener: ScrollListenerWithInterface

    /**
     * Saved layout-manager state from preferences; displayEvents applies it once and then clears
     * it, so later loads do not jump back.
     */
    private var listState: Parcelable? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready when onCreate
        // reads environment.
        InjectorForHome.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the tab comes back from the bundle. A restored event bottom sheet gets env
        // and interactor only as assigned properties, so they are set again here, as
        // showBottomDialog does when it first opens the sheet.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getParcelable<Parcelable>("bucket") as HomeTab
            val fragment = childFragmentManager.findFragmentByTag(BOTTOM_TAG)
            if (fragment is EventBottomSheetFragment) {
                fragment.env = environment
                fragment.interactor = leanEventsInteractor
            }
        }
        // Read on every create from the key that onPause writes.
        listState = environment.preferences.getListState(LIST_STATE)
    }

    override fun getLayoutResource(): Int = R.layout.fragment_home_events_page

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeEventsPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and the feed type is set before any observer
        // or load runs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ExtraFeedListViewModel::class.java
        )
        viewModel.setFeedType(tab)
        viewModel.subscriptionStatus.observe(viewLifecycleOwner) {
            setSubscription(it)
        }
        val layoutManager = getLayoutManager()
        scrollListener = ScrollListenerWithInterface(layoutManager, this)
        eventListAdapter = SpecialEventsAdapter(
            environment,
            multiplatformEnvironment,
            this,
            this,
            this,
            this,
            this,
            "Home",
            tab.name,
        )
        binding.eventRecycler.apply {
            this.layoutManager = layoutManager
            // The 8 dp tablet decoration is added only when the grid has more than one span, which
            // matches the layout manager chosen by getLayoutManager.
            if (this@ExtraEventListFragment.getSpanCount() > 1) {
                addItemDecoration(
                    TabletItemDecoration(
                        ScreenHelper.dpToPx(8),
                        listOf(5)
                    )
                )
            }
            addOnScrollListener(scrollListener)
            // eventsAdapter is eventListAdapter under the general RecyclerView adapter type.
            adapter = eventsAdapter
            addItemDecoration(SimpleDividerItemDecoration(requireContext(), R.drawable.line_divider))
        }

        binding.getStartedButton.gone()
        binding.swipeRefreshContainer.setOnRefreshListener(this)

        // The button hides itself after it starts a refresh; setUpRefreshButton shows it again
        // when the view model reports UPDATE_AVAILABLE.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            onRefresh()
            it.invisible()
        }

        viewModel.eventsData.observe(viewLifecycleOwner) {
            displayEvents(it)
        }

        viewModel.eventUpdateData.observe(viewLifecycleOwner) {
            updateEvent(it)
        }

        viewModel.emptyTextLiveData.observe(viewLifecycleOwner) {
            binding.emptyText.setText(it)
        }
        viewModel.emptySubTextLiveData.observe(viewLifecycleOwner) {
            // -1 means there is no description to show
            if (it != -1) {
                binding.emptyTextDescription.setText(it)
                binding.emptyTextDescription.visible()
            } else {
                binding.emptyTextDescription.gone()
            }
        }
        viewModel.emptyImageLiveData.observe(viewLifecycleOwner) {
            binding.emptyImage.setImageResource(it)
        }

        viewModel.contentUpdateLiveData.observe(viewLifecycleOwner) { setUpRefreshButton(it) }
        viewModel.getEmptyViewModel()
    }

    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId)
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId)
    }

    override fun showFollowInterest(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun followInterest(interest: Interest) {
        // Follow and unfollow share one view model call that differs only in the boolean, and the
        // fragment is passed so the result reaches it.
        viewModel.followInterest(interest, true, this)
    }

    override fun unfollowInterest(interest: Interest) {
        viewModel.followInterest(interest, false, this)
    }

    override fun unfollowInterests(interests: List<Interest>) {
    }

    override fun showFollowError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    /**
     * Tablets get a vertical staggered grid with getTabletSpanCount columns, and phones get a
     * single vertical linear list. getSpanCount makes the same device check so the decorations
     * match this choice.
     */
    private fun getLayoutManager(): RecyclerView.LayoutManager {
        return if (requireActivity().isDeviceTablet()) {
            StaggeredGridLayoutManager(requireActivity().getTabletSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
    }

    private fun getSpanCount(): Int {
        return if (requireActivity().isDeviceTablet()) {
            requireActivity().getTabletSpanCount()
        } else {
            1
        }
    }

    private val eventsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = eventListAdapter

    override val firebaseScreen = "InFocus"

    /**
     * Drops the binding so that the destroyed view hierarchy is not kept alive while the fragment
     * instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        Timber.d("Home fragment $tab destroy")
        super.onDestroy()
    }

    /**
     * Stores tab under the key that onCreate reads, because newInstance sets it on the field
     * rather than in the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("bucket", tab)
        super.onSaveInstanceState(outState)
    }

    /**
     * Hides the empty state, shows the spinner, stops any autoplay video, reloads from offset 0
     * with the true flag and scrolls to the top. displayEvents turns the spinner off when the data
     * arrives.
     */
    override fun onRefresh() {
        binding.emptyContainer.visibility = View.GONE
        binding.swipeRefreshContainer.isRefreshing = true
        autoPlayManager.stopAnyPlayback()
        viewModel.loadEvents(0, true)
        binding.eventRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * Runs for each eventsData emission. A non-empty collection replaces the adapter items, then
     * one second later recalculates autoplay visibility with sound off. That work is wrapped in
     * runCatching because the view may be destroyed by then, and binding would throw. An empty
     * collection clears the adapter and shows the empty container. In both cases the saved scroll
     * state is restored once, and the paging listener gets the new hasMore flag and a reset
     * bottom-loading state so the next loadMore can fire.
     */
    private fun displayEvents(eventsListCollection: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        if (eventsListCollection.events.isNotEmpty()) {
            binding.emptyContainer.visibility = View.GONE
            binding.loadingContainer.visibility = View.GONE

            eventListAdapter.setEvents(eventsListCollection.events)
            view?.postDelayed({
                runCatching {
                    binding.autoPlayContainer.disableSound()
                    binding.autoPlayContainer.calculateVisibility()
                }
            },1000L)
        } else {
            eventListAdapter.setEvents(listOf())
            binding.emptyContainer.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.GONE
        }
        listState?.let {
            binding.eventRecycler.layoutManager?.onRestoreInstanceState(it)
            listState = null
        }
        scrollListener.hasMoreData = eventsListCollection.hasMore
        scrollListener.resetLoadingBottom()
    }

    /**
     * Mirrors onResume. It saves the scroll state to preferences and only logs a failure, cancels
     * any load in progress, unregisters from the activity's refresh listeners and removes the
     * autoplay visibility calculator.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("Home fragment $tab pause")
        runCatching {
            binding.eventRecycler.layoutManager?.let {
                val state = it.onSaveInstanceState()
                environment.preferences.putListState(LIST_STATE, state)
            }
        }.onFailure {
            Timber.e(it, "onSaveInstanceState failed to store fragment")
        }
        viewModel.cancelEventLoading()
        val activity = requireActivity()
        if (activity is MainActions) {
            activity.removeScreenRefreshListener(this)
        }
        binding.autoPlayContainer.removeVisibilityCalculator(R.id.eventRecycler)
    }


    /**
     * Registers for activity-driven refreshes, refreshes the subscription status, and requests an
     * update for the last opened event when its id is non-empty, then loads the first page. If the
     * adapter already holds items, the spinner shows while checking for updates; otherwise the
     * loading container replaces the empty view.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("Home fragment $tab resume")
        val activity = requireActivity()
        if (activity is MainActions) {
            activity.addScreenRefreshListener(this)
        }
        viewModel.getSubscriptionStatusUpdate()
        navigation.getLastOpenedEventId()?.let {
            if (it.isNotEmpty()) {
                viewModel.loadEventUpdate(it)
            }
        }
        viewModel.loadEvents(0)

        if (!eventListAdapter.isEmpty) {
            binding.swipeRefreshContainer.isRefreshing = true
            viewModel.checkForUpdates(true)
        } else {
            binding.emptyContainer.gone()
            binding.loadingContainer.visible()
        }
        // The calculator removed in onPause is set up again on every resume, so autoplay tracks
        // the recycler's video views.
        binding.autoPlayContainer.initVisibilityCalculator(R.id.eventRecycler, R.id.eventVideoView, environment)
        binding.autoPlayContainer.disableSound()
        binding.autoPlayContainer.calculateVisibility()
        // Reports an idle scroll state by hand so the paging listener checks its position without
        // waiting for a real scroll.
        scrollListener.onScrollStateChanged(binding.eventRecycler, RecyclerView.SCROLL_STATE_IDLE)
        binding.eventRecycler.resetCarouselAnimation()

    }

    override fun onStart() {
        super.onStart()
        Timber.d("Home fragment $tab start")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("Home fragment $tab stop")
        // Resets the bottom-loading flag and stops the view model's timers while the screen is not
        // visible.
        scrollListener.resetLoadingBottom()
        viewModel.cancelTimers()
    }

    /**
     * Refreshes only when a known status changes. For example, null then A stores A with no
     * refresh, A then B refreshes, and B then B does nothing.
     */
    private fun setSubscription(status: SubscriptionStatus) {
        if (subscription != null && subscription != status) {
            onRefresh()
        }
        subscription = status
    }

    /**
     * Each read builds a new interactor. Its getEventProperties collects the story-properties flow
     * in the fragment's lifecycle scope and forwards every emitted value, mapped to event
     * properties, to the listener, so the listener can be called more than once per request.
     */
    override val interactor: EventInteractor
        get() {
            return object : EventInteractor{
                override fun getEventProperties(eventId: String, listener: InteractorListener) {
                    lifecycle.coroutineScope.launch {
                        leanEventsInteractor.getStoryProperties(eventId).collect {
                            listener.eventProperties(it.toEventProperties())
                        }
                    }
                }
            }
        }

    /**
     * The paging position goes straight to loadEvents as the offset, the same call that onRefresh
     * makes with 0.
     */
    override fun loadMore(position: Int) {
        viewModel.loadEvents(position)
    }

    override fun showInterestDialog(message: String) {
        navigation.openSubscriptionForInterestDialog(requireActivity(), message)
    }

    fun openDiscovery() {
    }

    /**
     * Called through the listener registered with MainActions in onResume. It clears the adapter
     * and shows the loading view before refreshing, so old items are not shown during the reload.
     */
    override fun refreshScreenContents() {
        binding.loadingContainer.visibility = View.VISIBLE
        eventListAdapter.clear()
        onRefresh()
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(
            R.id.action_home_to_interest,
            R.id.action_home_to_event,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    /**
     * Records an impression with the tab name in both name arguments before navigating with the
     * event action first in the list.
     */
    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        viewModel.impressionEvent(clickParameters.eventId, tab.name, tab.name)

        openEvent(
            R.id.action_home_to_event,
            R.id.action_home_to_interest,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    /**
     * Logs the browse event with the feed name, then clears the list and shows loading until the
     * view model delivers the selected feed.
     */
    override fun selectSpecialFeed(id: String, name: String) {
        multiplatformLogger.logAmplitudeEvent("Browse-InFocus", hashMapOf("Name" to name).toImmutableMap())
        eventListAdapter.clear()
        binding.loadingContainer.visible()
        viewModel.selectSpecialFeed(id)
    }

    /**
     * Specials are reset before the sheet opens, so it does not start from a previous selection.
     */
    override fun openSpecialDialog() {
        viewModel.resetSpecials()
        SpecialFeedBottomSheetFragment.newInstance().show(childFragmentManager, SPECIAL_TAG)
    }

    override fun showBottomDialog(interest: Interest) {
        val fragment = InterestBottomSheetFragment.newInstance(interest, environment)
        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun pinInterest(interest: Interest) {

    }

    override fun unpinInterest(interest: Interest) {

    }

    /**
     * Tracks the open with the "ExtraFeed" source, while openInterest below uses "TopFeed".
     */
    override fun openProfile(interest: Interest) {
        openInterest(
            R.id.action_home_to_interest,
            R.id.action_home_to_event,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            InterestTrackingClickParameters(interest.id, "ExtraFeed", interest.name)
        )
    }

    override fun openFeedback(interest: Interest) {

    }

    override fun logBiasCarouselNavigate(
        sourceName: String,
        manual: Boolean,
        type: String,
        style: String
    ) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    fun showAll() {
    }

    /**
     * The update payload is untyped here; the adapter decides how to apply it to its items.
     */
    private fun updateEvent(event: Any) {
        Timber.d("Event in list update %s", event)
        eventListAdapter.updateEvent(event)
    }

    override fun disablePushInterest(interest: Interest) {

    }

    override fun enablePushInterest(interest: Interest) {

    }

    override fun reportIssue(event: SimpleEvent) {
        viewModel.openFeedbackActivity(requireContext(), event, navigation)
    }

    companion object {

        /**
         * Key under which onPause saves and onCreate reads the list scroll state in preferences.
         */
        private const val LIST_STATE = "extra_list_state"
        private const val SPECIAL_TAG = "special_tag"
        /**
         * Tag used both to show event bottom sheets and to find one again in onCreate after
         * recreation.
         */
        private const val BOTTOM_TAG = "bottom_tag"

        /**
         * Sets tab directly on the new instance; onSaveInstanceState is what carries it across
         * recreation.
         */
        @JvmStatic
        fun newInstance(tab: HomeTab): ExtraEventListFragment {
            val fragment = ExtraEventListFragment()
            fragment.tab = tab
            return fragment
        }
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    override fun selectStory(parameters: StoryClickParameters) {
        viewModel.impressionEvent(parameters.eventId, tab.name, tab.name)

        openEvent(
            R.id.action_home_to_event,
            R.id.action_home_to_interest,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            parameters.toEventCLickParameters()
        )
    }

    /**
     * Converts the story to a SimpleEvent and otherwise opens the same sheet as showBottomDialog,
     * with the same env and interactor.
     */
    override fun showBottomMenuDialog(story: Story) {
        EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Home").apply {
            env = environment
            interactor = leanEventsInteractor
        }.show(childFragmentManager, BOTTOM_TAG)
    }

    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        EventBottomSheetFragment.newInstance(simpleEvent, "Home").apply {
            env = environment
            interactor = leanEventsInteractor
        }.show(childFragmentManager, BOTTOM_TAG)
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    /**
     * Puts the source action first, unlike event and interest navigation, which lead with their
     * own destinations.
     */
    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(
            R.id.action_home_to_source,
            R.id.action_home_to_event,
            R.id.action_home_to_interest,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    /**
     * Performs the same navigation as selectArticle for the other article callback.
     */
    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(
            R.id.action_home_to_source,
            R.id.action_home_to_event,
            R.id.action_home_to_interest,
            requireActivity(),
            environment,
            parameters
        )

    }

    /**
     * Converts the click parameters into tracking parameters tagged "TopFeed" before navigating.
     */
    override fun openInterest(parameters: InterestClickParameters) {
        openInterest(
            R.id.action_home_to_interest,
            R.id.action_home_to_event,
            R.id.action_home_to_source,
            requireActivity(),
            environment,
            InterestTrackingClickParameters(
                parameters.interestId,
                "TopFeed",
                parameters.interestName
            )
        )
    }

    /**
     * Only UPDATE_AVAILABLE shows the button; ACTUAL and any other value hide it. The safe calls
     * make this a no-op when the view is already gone.
     */
    private fun setUpRefreshButton(update: ContentUpdate) {
        when (update) {
            ContentUpdate.ACTUAL -> {
                view?.findViewById<View>(R.id.refreshButton)?.invisible()
            }
            ContentUpdate.UPDATE_AVAILABLE -> {
                view?.findViewById<View>(R.id.refreshButton)?.visible()
            }
            else -> {
                view?.findViewById<View>(R.id.refreshButton)?.invisible()
            }
        }
    }
}
