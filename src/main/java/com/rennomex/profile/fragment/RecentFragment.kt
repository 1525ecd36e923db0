/*
 * Shows a user's recently viewed events in a swipe-to-refresh list that pages through
 * RecentFragmentViewModel and draws items with EventListAdapter. The user id and own-profile flag
 * come from createFragment and are kept across recreation through the saved instance state bundle.
 * onViewCreated builds the view model, adapter, layout manager and paging scroll listener, then
 * observes LiveData for the list, single-event updates, progress and a refresh prompt. Clicks and
 * menu actions from the adapter come back through the implemented action interfaces and either
 * open another screen via the environment or are forwarded to the view model with the current user
 * id.
 */
package com.rennomex.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.EventListAdapter
import com.rennomex.eventlist.animation.resetCarouselAnimation
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toInterestClickParameters
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.profile.R
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentRecentlyViewedBinding
import com.rennomex.profile.viewmodel.RecentFragmentViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

/**
 * Acts as both list host and callback target: the adapter receives this fragment as its action and
 * logger listener, and the scroll listener calls loadMore on it.
 */
@StabilityInferred(parameters = 0)
class RecentFragment :
    BaseFragment(),
    ScrollListenerWithInterface.ScrollLoadMoreInterface,
    SwipeRefreshLayout.OnRefreshListener,
    EventCollectionActions,
    StoryActions,
    StoryLogger {

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentRecentlyViewedBinding? = null

    private val binding get() = _binding!!
    /**
     * Builds a new layout manager on every read, a staggered grid with the tablet span count on
     * tablets and a vertical list otherwise, so callers must read it once and reuse the instance.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() = if (requireActivity().isDeviceTablet()) {
            StaggeredGridLayoutManager(requireActivity().getTabletSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    /**
     * Mirrors the layout choice: the tablet span count on tablets, 1 otherwise.
     */
    private val spanCount: Int
        get() = if (requireActivity().isDeviceTablet()) {
            requireActivity().getTabletSpanCount()
        } else {
            1
        }

    private lateinit var eventListAdapter: EventListAdapter

    /**
     * Assigned only by createFragment or restored in onCreate; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    private var ownProfile: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: RecentFragmentViewModel
    private lateinit var scrollListener: ScrollListenerWithInterface

    private val eventAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = eventListAdapter

    override fun getLayoutResource(): Int = R.layout.fragment_recently_viewed
    override val firebaseScreen: String get() = ""

    companion object {
        private const val BOTTOM_TAG = "bottom_tag"

        /**
         * The id and flag are set as plain fields, not arguments, so after recreation they exist
         * only if onSaveInstanceState wrote them under "user_id" and "user".
         */
        fun createFragment(id: String, currentUser: Boolean): Fragment {
            val fragment = RecentFragment()
            fragment.userId = id
            fragment.ownProfile = currentUser
            return fragment
        }
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        requireActivity().openArticle(
            environment,
            parameters

        )
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(userId, eventId)
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(userId, eventId)
    }

    override fun reportIssue(event: SimpleEvent) {
        viewModel.openFeedbackActivity(requireContext(), event, navigation)
    }

    /**
     * Records an impression with "recent" as both source labels before opening the event screen.
     */
    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        viewModel.impressionEvent(clickParameters.eventId, "recent", "recent")
        requireContext().openEvent(environment, clickParameters)
    }
    /**
     * Uses the "Interest profile" label, while showBottomDialog uses "Recent"; both set env and
     * interactor in code after newInstance and use BOTTOM_TAG so onCreate can find the sheet
     * again.
     */
    override fun showBottomMenuDialog(story: Story) {
        val bottomSheetDrawingFragment = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Interest profile")
        bottomSheetDrawingFragment.env = environment
        bottomSheetDrawingFragment.interactor = storyPropertiesManager
        bottomSheetDrawingFragment.show(childFragmentManager, BOTTOM_TAG)
    }
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        val bottomSheetDrawingFragment = EventBottomSheetFragment.newInstance(simpleEvent, "Recent")
        bottomSheetDrawingFragment.env = environment
        bottomSheetDrawingFragment.interactor = storyPropertiesManager
        bottomSheetDrawingFragment.show(childFragmentManager, BOTTOM_TAG)
    }
    override fun selectStory(parameters: StoryClickParameters) {
        viewModel.impressionEvent(parameters.eventId, "recent", "recent")
        requireActivity().openEvent(environment, parameters.toEventCLickParameters())
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        requireActivity().openInterest(environment, clickParameters)
    }

    override fun openInterest(parameters: InterestClickParameters) {
        requireActivity().openInterest(environment, parameters.toInterestClickParameters())
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        requireContext().openArticle(environment, clickParameters)
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields exist before the restore
        // block below reads them.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        // On recreation, restores the user fields and gives a restored bottom sheet its env and
        // interactor again, since those are set only in code and not saved by this fragment.
        savedInstanceState?.let {
            // Falls back to an empty id if the key is missing from the bundle.
            userId = it.getString("user_id", "")
            ownProfile = it.getBoolean("user")
            (childFragmentManager.findFragmentByTag(BOTTOM_TAG) as? EventBottomSheetFragment)?.let { sheet ->
                sheet.env = environment
                sheet.interactor = storyPropertiesManager
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRecentlyViewedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation while the adapter
        // below is rebuilt with each new view.
        viewModel = ViewModelProvider(this, viewModelFactory)[RecentFragmentViewModel::class.java]
        eventListAdapter =
            EventListAdapter(
                environment,
                mEnvironment,
                this,
                this,
                "Recent",
                "Recent"
            )
        // Reads layoutManager once; inside run, this is the manager and this@RecentFragment is the
        // load-more callback, so listener and recycler share one instance.
        layoutManager.run {
            scrollListener = ScrollListenerWithInterface(this, this@RecentFragment)
            binding.recentRecycler.layoutManager = this
            binding.recentRecycler.addOnScrollListener(scrollListener)
            binding.recentRecycler.adapter = eventAdapter
        }
        // Every result stops the swipe spinner. A non-empty page replaces the adapter's events,
        // clears the listener's bottom-loading flag and sets hasMoreData from the result; an empty
        // one only shows the empty view and leaves the adapter's current items in place.
        viewModel.recentLiveData.observe(
            viewLifecycleOwner,
            Observer { collection: EventsCollection ->
                binding.swipeRefreshContainer.isRefreshing = false
                if (collection.events.isNotEmpty()) {
                    eventListAdapter.setEvents(collection.events)
                    scrollListener.resetLoadingBottom()
                    scrollListener.hasMoreData = collection.hasMore
                    binding.emptyContainer.gone()
                } else {
                    binding.emptyContainer.visible()
                }
            }
        )
        // Passes the updated item, untyped, to the adapter to refresh the matching entry.
        viewModel.eventUpdateLiveData.observe(viewLifecycleOwner) { event -> updateEvent(event) }
        viewModel.showProgressLiveData.observe(
            viewLifecycleOwner,
            Observer { show ->
                if (show) {
                    binding.progressView.visible()
                } else {
                    binding.progressView.gone()
                }
            }
        )
        // The refresh button appears only for UPDATE_AVAILABLE; every other state makes it
        // invisible, keeping its layout space, and the !! throws if the layout has no such view.
        viewModel.contentUpdateLiveData.observe(
            viewLifecycleOwner,
            Observer { contentUpdate ->
                val refreshButton = view.findViewById<View>(R.id.refreshButton)!!
                when (contentUpdate) {
                    ContentUpdate.UPDATE_AVAILABLE -> refreshButton.visible()
                    else -> refreshButton.invisible()
                }
            }
        )
        binding.swipeRefreshContainer.setOnRefreshListener(this)
        // A tap starts the same reload as a swipe and hides the button until the next
        // UPDATE_AVAILABLE.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            onRefresh()
            it.invisible()
        }
    }
    /**
     * Clears and detaches the adapter and cancels the view model's timers before _binding is
     * nulled, because binding throws once it is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventListAdapter.clear()
        binding.recentRecycler.adapter = null
        viewModel.cancelTimers()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Wrapped so that an uninitialized userId, reading it throws, does not stop the state
        // save; super still runs.
        runCatching {
            outState.putString("user_id", userId)
            outState.putBoolean("user", ownProfile)
        }
        super.onSaveInstanceState(outState)
    }
    override fun onResume() {
        super.onResume()
        // When navigation reports a non-empty last opened event id, asks the view model to reload
        // that one event so the list reflects changes made on the event screen.
        navigation.getLastOpenedEventId()?.let {
            if (it.isNotEmpty()) {
                viewModel.loadEventUpdate(userId, it)
            }
        }
        // Loads the first page only when the adapter holds nothing, so returning to a filled list
        // does not reload it.
        if (eventListAdapter.isEmpty()) {
            viewModel.loadRecentEvents(userId, true)
        }
        // Gives the scroll listener an idle scroll state, as if scrolling had just stopped, and
        // restarts carousel animation on the recycler.
        scrollListener.onScrollStateChanged(binding.recentRecycler, RecyclerView.SCROLL_STATE_IDLE)
        binding.recentRecycler.resetCarouselAnimation()
    }

    /**
     * Hides the empty view and shows the spinner before reloading; the recentLiveData observer
     * turns the spinner off when a result arrives.
     */
    override fun onRefresh() {
        binding.emptyContainer.gone()
        binding.swipeRefreshContainer.isRefreshing = true
        viewModel.loadRecentEvents(userId, true)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Forwards the position from the scroll listener to fetch the next page for this user.
     */
    override fun loadMore(position: Int) {
        viewModel.loadMoreRecentEventResults(userId, position)
    }

    private fun updateEvent(event: Any) {
        eventListAdapter.updateEvent(event)
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    /**
     * Returns a new interactor on each read; each request collects story properties in the
     * fragment lifecycle scope, so collection ends when the fragment is destroyed, and every
     * emission is converted and passed to the listener.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor {
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                this@RecentFragment.lifecycle.coroutineScope.launch {
                    storyPropertiesManager.getStoryProperties(eventId)
                        .collect { properties -> listener.eventProperties(properties.toEventProperties()) }
                }
            }
        }
}
