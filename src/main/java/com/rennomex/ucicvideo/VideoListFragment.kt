/*
 * Shows a paged feed of video events in a RecyclerView, with pull-to-refresh, an empty state, a
 * "new content" button and autoplay of visible videos. Activity-scoped VideoListViewModel and
 * SubscriptionViewModel are obtained in onViewCreated, and their LiveData are observed there.
 * Results reach VideoEventsAdapter through displayEvents and updateEvent. Loads start from
 * onResume when the adapter is empty, from onRefresh, and from loadMore when
 * ScrollListenerWithInterface reaches the bottom. Scroll position is saved to preferences in
 * onPause and to the view model in onDestroyView, then restored once when the next list arrives.
 */
package com.rennomex.ucicvideo

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration
import com.rennomex.core.ui.divider.TabletItemDecoration
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.eventlist.animation.resetCarouselAnimation
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.ucicvideo.adapter.VideoEventsAdapter
import com.rennomex.ucicvideo.dagger.InjectorForVideo
import com.rennomex.ucicvideo.databinding.FragmentVideoEventsPageBinding
import com.rennomex.ucicvideo.model.VideoListViewModel
import com.rennomex.ucicvideo.model.VideoViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.exo.AutoPlayManager
import vc.ucic.helper.ScreenHelper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

class VideoListFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface,
    EventCollectionActions,
    ScreenRefreshActions {

    /**
     * Last subscription status seen by the observer. It stays null until the first emission, so
     * that first value is only recorded and does not trigger a refresh.
     */
    private var subscription: SubscriptionStatus? = null
    private var _binding: FragmentVideoEventsPageBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding. This is why the delayed autoplay callback in
     * displayEvents wraps its binding access in a try.
     */
    private val binding: FragmentVideoEventsPageBinding
        get() = _binding!!

    @Inject
    lateinit var viewModelFactory: VideoViewModelFactory
    private lateinit var viewModel: VideoListViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    @Inject
    lateinit var autoPlayManager: AutoPlayManager

    @Inject
    lateinit var leanEventsInteractor: StoryPropertiesManager

    private lateinit var scrollListener: ScrollListenerWithInterface
    private lateinit var eventListAdapter: VideoEventsAdapter

    @Inject
    lateinit var environment: Environment

    /**
     * Pending layout-manager state, applied by displayEvents on the next list and then set to
     * null. Preferences fill it in onCreate, and the view model's copy is used only when
     * preferences return null.
     */
    private var listState: Parcelable? = null

    override val firebaseScreen: String get() {
        return "VideoFeed"
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_video_events_page
    }

    override fun onAttach(context: Context) {
        // Injection runs first so that environment and leanEventsInteractor are already set when
        // onCreate reads them.
        InjectorForVideo.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bottom sheet restored by childFragmentManager does not pass through showBottomDialog,
        // so its env and interactor are assigned here in the same way.
        savedInstanceState?.let {
            (childFragmentManager.findFragmentByTag(BOTTOM_TAG) as? EventBottomSheetFragment)?.apply {
                env = environment
                interactor = leanEventsInteractor
            }
        }
        listState = environment.preferences.getListState(LIST_STATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoEventsPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        Timber.d("Video fragment destroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved before _binding is cleared. It is read back in onViewCreated when preferences gave
        // no state.
        viewModel.listState = binding.eventRecycler.layoutManager?.onSaveInstanceState()
        viewModel.cancelTimers()
        eventListAdapter.clear()
        // Detaches the adapter from the recycler before the binding reference is dropped, after
        // clearing its rows.
        binding.eventRecycler.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        try {
            // Store fragment state
            binding.eventRecycler.layoutManager?.also {
                // Persists the scroll position in preferences, not just in the view model. A
                // failure is only logged, so the rest of onPause still runs.
                val listState = it.onSaveInstanceState()
                environment.preferences.putListState(LIST_STATE, listState)
            }
        } catch (e: Throwable) {
            Timber.e(e, "onSaveInstanceState failed to store fragment")
        }
        (requireActivity() as? MainActions)?.apply {
            // Mirrors the registration in onResume, so screen-refresh requests reach this fragment
            // only while it is resumed.
            removeScreenRefreshListener(this@VideoListFragment)
        }
        // The calculator is re-initialised in every onResume, so it is removed on every pause.
        binding.autoPlayContainer.removeVisibilityCalculator(R.id.eventRecycler)
    }

    /**
     * Hides the empty view, stops playback and requests the list from offset 0 with the second
     * argument true, unlike the plain initial load in onResume. The result arrives through the
     * events LiveData into displayEvents, which stops the spinner.
     */
    override fun onRefresh() {
        binding.emptyContainer.visibility = View.GONE
        binding.swipeRefreshContainer.isRefreshing = true
        autoPlayManager.stopAnyPlayback()
        viewModel.loadEvents(0, true)
        binding.eventRecycler.layoutManager?.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Video fragment resume")
        (requireActivity() as? MainActions)?.apply {
            addScreenRefreshListener(this@VideoListFragment)
        }

        subscriptionViewModel.getSubscriptionStatusUpdate()

        // Reloads only the event that was last opened, skipping null or empty ids. The result
        // comes back through getEventUpdateData to updateEvent, which patches that row.
        navigation.getLastOpenedEventId()?.takeIf { it.isNotEmpty() }?.also {
            viewModel.loadEventUpdate(it)
        }

        // Load events if list is initially empty
        if (eventListAdapter.isEmpty()) {
            binding.swipeRefreshContainer.isRefreshing = true
            viewModel.loadEvents(0)
            binding.eventRecycler.layoutManager?.scrollToPosition(0)
        }
        // Binds autoplay to the recycler and to the video view id inside each row, then computes
        // visibility right away with sound disabled.
        binding.autoPlayContainer.initVisibilityCalculator(
            R.id.eventRecycler,
            R.id.eventVideoView,
            environment
        )

        binding.autoPlayContainer.disableSound()
        binding.autoPlayContainer.calculateVisibility()

        // Reports an idle scroll state for the current position without any user scroll.
        scrollListener.onScrollStateChanged(binding.eventRecycler, RecyclerView.SCROLL_STATE_IDLE)

        binding.eventRecycler.resetCarouselAnimation()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("Video fragment start")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("Video fragment stop")
        // Stop loading on scroll if not active
        scrollListener.resetLoadingBottom()
    }

    /**
     * Each access of this getter builds a new object. Every getEventProperties call launches a
     * collection in the fragment's lifecycle scope and forwards each emitted value to the
     * listener.
     */
    override val interactor: EventInteractor
        get() {
        return object :  EventInteractor {
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                lifecycle.coroutineScope.launch {
                    leanEventsInteractor.getStoryProperties(eventId).collect(
                        EventPropertiesForwarder(listener)
                    )
                }
            }
        }
    }

    /**
     * Adapts the properties flow to the callback-style InteractorListener, converting each
     * StoryPropertiesObject with toEventProperties.
     */
    private class EventPropertiesForwarder(
        private val listener: InteractorListener
    ): FlowCollector<StoryPropertiesObject> {
        override suspend fun emit(value: StoryPropertiesObject) {
            forwardEventProperties(value)
        }

        private suspend fun forwardEventProperties(event: StoryPropertiesObject) {
            listener.eventProperties(event.toEventProperties())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the view model and its saved listState outlive this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(VideoListViewModel::class.java)
        listState = listState ?: viewModel.listState

        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel::class.java)
        subscriptionViewModel.subscriptionStatusUpdateLiveData.observe(viewLifecycleOwner) {
            // Compares by reference with !==, so any new status object after the first triggers a
            // full refresh, even one equal in value.
            if (null != subscription && subscription !== it) {
                // The subscription changed, update video list
                onRefresh()
            }
            subscription = it
        }

        val layoutManager = getLayoutManager()

        // Setup responsive scroll listener
        scrollListener = ScrollListenerWithInterface(layoutManager, this)

        eventListAdapter = VideoEventsAdapter(environment, this, "Home", "video")

        binding.eventRecycler.apply {
            this.layoutManager = layoutManager

            // Span count is above 1 only on tablets, so spacing decoration is added only for the
            // staggered grid.
            if (getSpanCount() > 1) {
                addItemDecoration(TabletItemDecoration(ScreenHelper.dpToPx(8)))
            }

            addOnScrollListener(scrollListener)
            adapter = getVideoAdapter()
            addItemDecoration(SimpleDividerItemDecoration(requireContext(), R.drawable.line_divider))
        }

        // Setup swipe refresh
        binding.swipeRefreshContainer.setOnRefreshListener(this)

        // The button hides itself after starting a refresh. The contentUpdate observer shows it
        // again on UPDATE_AVAILABLE.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            onRefresh()
            it.invisible()
        }

        // Observe to display events
        viewModel.getEventsData().observe(viewLifecycleOwner) {
            displayEvents(it)
        }
        viewModel.getEventUpdateData().observe(viewLifecycleOwner) {
            updateEvent(it)
        }
        viewModel.emptyTextLiveData.observe(viewLifecycleOwner) {
            binding.emptyText.setText(it)
        }
        viewModel.emptySubTextLiveData.observe(viewLifecycleOwner) {
            // -1 means no description, so the view is removed rather than given a resource.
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
        viewModel.contentUpdateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                ContentUpdate.UPDATE_AVAILABLE -> {
                    view.findViewById<View>(R.id.refreshButton)!!.visible()
                }
                else -> {
                    view.findViewById<View>(R.id.refreshButton)!!.invisible()
                }
            }
        }

        viewModel.getEmptyViewModel()
    }

    /**
     * Handles every list emission. It stops the refresh spinner, swaps between rows and the empty
     * container, applies any pending scroll state once, and updates paging flags.
     */
    private fun displayEvents(eventsListCollection: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        val eventList = eventsListCollection.events

        if (eventList.isNotEmpty()) {
            binding.emptyContainer.visibility = View.GONE
            binding.loadingContainer.visibility = View.GONE
            eventListAdapter.setEvents(eventList)
            // Recomputes autoplay visibility 1000 ms later, after the adapter has received the new
            // rows. If the binding is gone by then, the exception is swallowed.
            view?.postDelayed({
                try {
                    binding.autoPlayContainer.disableSound()
                    binding.autoPlayContainer.calculateVisibility()
                } catch (e: Throwable) {
                    // Ignored
                }
            }, 1000)
        } else {
            // An empty result also clears rows already shown, so a refresh that returns nothing
            // leaves only the empty container visible.
            eventListAdapter.setEvents(listOf())
            binding.emptyContainer.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.GONE
        }

        listState?.also {
            binding.eventRecycler.layoutManager?.onRestoreInstanceState(it)
            listState = null
        }

        // hasMore decides whether reaching the bottom calls loadMore again. resetLoadingBottom
        // clears the in-progress mark, so the next bottom reach can start a load.
        scrollListener.hasMoreData = eventsListCollection.hasMore
        scrollListener.resetLoadingBottom()
    }

    private fun updateEvent(event: Any) {
        Timber.d("Event in list update %s", event)
        // The event is passed untyped, and the adapter decides which row it matches.
        eventListAdapter.updateEvent(event)
    }

    override fun reportIssue(event: SimpleEvent) {
        // navigation is passed in from the base class.
        viewModel.openFeedbackActivity(requireContext(), event, navigation)
    }

    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        // Shown under BOTTOM_TAG so that onCreate can find the restored instance by the same tag.
        EventBottomSheetFragment.newInstance(simpleEvent, "Home").apply {
            env = environment
            this.interactor = leanEventsInteractor
        }.show(childFragmentManager, BOTTOM_TAG)
    }

    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId)
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId)
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        // Passes the source action first, followed by the event and interest actions. Each open
        // helper receives the same three action ids, with its own target first.
        openArticle(
            R.id.action_video_to_source,
            R.id.action_video_to_event,
            R.id.action_video_to_interest,
            requireActivity(), environment, clickParameters
        )
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(
            R.id.action_video_to_interest,
            R.id.action_video_to_event,
            R.id.action_video_to_source,
            requireActivity(), environment, clickParameters
        )
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        // The impression is recorded before navigation, with "video" as both of the last two
        // arguments.
        viewModel.impressionEvent(clickParameters.eventId, "video", "video")
        openEvent(
            R.id.action_video_to_event,
            R.id.action_video_to_interest,
            R.id.action_video_to_source,
            requireActivity(), environment, clickParameters
        )
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    // Load more after scrolled
    override fun loadMore(position: Int) {
        // position is the offset for the next page, whereas onRefresh and the initial load in
        // onResume both use 0.
        viewModel.loadEvents(position)
    }

    override fun refreshScreenContents() {
        // Routed through onRefresh so that an external refresh also stops playback and scrolls to
        // the top.
        onRefresh()
    }

    /**
     * Uses the same tablet check as getLayoutManager, so the decoration decision matches the
     * grid's column count.
     */
    private fun getSpanCount(): Int {
        return if (requireActivity().isDeviceTablet()) {
            requireActivity().getTabletSpanCount()
        } else {
            1
        }
    }

    private fun getVideoAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return eventListAdapter
    }

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        // Tablets get a vertical staggered grid with the tablet span count, and other devices get
        // a vertical list that is not reversed.
        return if (requireActivity().isDeviceTablet()) {
            StaggeredGridLayoutManager(requireActivity().getTabletSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
    }

    companion object {
        /**
         * Used both to show the bottom sheet and to find it again after restoration.
         */
        private const val BOTTOM_TAG = "bottom_tag"
        /**
         * Preference key for the scroll state, written in onPause and read in onCreate.
         */
        private const val LIST_STATE = "video_list_state"
    }
}
