/*
 * Shows the user's personal story feed in a swipe-to-refresh RecyclerView and keeps it in step
 * with MyFeedListViewModel, whose LiveData streams drive the list, the empty state and the refresh
 * button. onViewCreated builds the view model, one layout manager, the paging scroll listener, the
 * adapter and all observers. onResume then starts a load and sets up video autoplay, and onPause
 * saves the scroll position to preferences and detaches what onResume attached. displayEvents
 * switches between list and empty state, applies a saved scroll position once and updates the
 * paging flags. Clicks from the adapter, bottom sheets and banner are sent either to the view
 * model or to navigation helpers given this screen's following-action ids.
 */
package com.rennomex.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration
import com.rennomex.core.ui.divider.TabletItemDecoration
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.visible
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
import com.rennomex.guidancebanner.GuidanceBannerActions
import com.rennomex.home.adapter.MyEventsAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentHomeEventsPageBinding
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.listener.ForYouListener
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.home.viewmodel.MyFeedListViewModel
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.exo.AutoPlayManager
import vc.ucic.helper.ScreenHelper
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

/**
 * The fragment itself implements every callback interface the adapter and sheets need, which is
 * why the same instance is passed five times when the adapter is built.
 */
class MyEventListFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener, ScrollListenerWithInterface.ScrollLoadMoreInterface,
    EventCollectionActions, ScreenRefreshActions, InterestActions,
    InterestFollowListener, GuidanceBannerActions, StoryActions, StoryLogger {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentHomeEventsPageBinding? = null

    @Inject
    lateinit var autoPlayManager: AutoPlayManager

    @Inject
    lateinit var environment: Environment


    @Inject

    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * Created in onViewCreated; onResume and displayEvents read it, so they depend on that having
     * run first.
     */
    private lateinit var eventListAdapter: MyEventsAdapter

    @Inject
    lateinit var leanEventsInteractor: StoryPropertiesManager

    /**
     * Scroll position loaded from preferences in onCreate and written in onPause; displayEvents
     * applies it once and clears it so later loads do not jump back.
     */
    private var listState: Parcelable? = null
    /**
     * Built in onViewCreated around the same layout manager the RecyclerView uses; onResume,
     * onStop and displayEvents all use it.
     */
    private lateinit var scrollListener: ScrollListenerWithInterface
    /**
     * Last seen subscription status; stays null until the first emission, so that first value
     * never triggers a refresh.
     */
    private var subscription: SubscriptionStatus? = null
    private lateinit var viewModel: MyFeedListViewModel

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory
    /**
     * Throws once the view is destroyed, which is why the delayed autoplay work in displayEvents
     * runs inside runCatching.
     */
    private val binding get() = _binding!!

    private val eventsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> get() = eventListAdapter

    /**
     * Builds a new manager on every read, so onViewCreated reads it once into a local to give one
     * instance to both the scroll listener and the RecyclerView. Tablets get a vertical staggered
     * grid with getTabletSpanCount columns; phones get a single vertical list.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() =
            if (requireActivity().isDeviceTablet()) {
                StaggeredGridLayoutManager(requireActivity().getTabletSpanCount(), RecyclerView.VERTICAL)
            } else {
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }

    /**
     * Matches the column count the layout manager uses, 1 on phones; onViewCreated adds tablet
     * spacing only when this is above 1.
     */
    private val spanCount: Int
        get() {
            return if (requireActivity().isDeviceTablet()) {
                requireActivity().getTabletSpanCount()
            } else {
                1
            }
        }

    /**
     * Set by newInstance for a fresh fragment and restored from the "bucket" key in onCreate;
     * onViewCreated reads tab.name, so it must be set before then.
     */
    private lateinit var tab: HomeTab

    override fun onAttach(context: Context) {
        // Injection runs first so environment and the other injected fields are ready when
        // onCreate reads them.
        InjectorForHome.inject(this)
        super.onAttach(context)
        Timber.d("Lifecycle MyEvents onAttach()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Lifecycle MyEvents onCreate()")
        // On recreation the tab comes back from the bundle written by onSaveInstanceState, and the
        // !! throws if it is absent. A bottom sheet the fragment manager restored by BOTTOM_TAG
        // has lost its env and interactor, so both are set again here.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getParcelable("bucket")!!
            val bottomDialog =
                childFragmentManager.findFragmentByTag(BOTTOM_TAG) as? EventBottomSheetFragment
            bottomDialog?.env = environment
            bottomDialog?.interactor = leanEventsInteractor
        }
        val pref = environment.preferences
        // Read on every onCreate, so a saved position from an earlier pause also applies to a
        // newly created fragment.
        listState = pref.getListState(LIST_STATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle MyEvents onCreateView()")
        _binding = FragmentHomeEventsPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        Timber.d("Lifecycle MyEvents $tab onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle MyEvents onDestroyView()")
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Lifecycle MyEvents $tab onPause()")
        (requireActivity() as? MainActions)?.showHideMyFeed(false)
        // Saves the layout manager state under LIST_STATE for onCreate to read later; any failure
        // is only logged so the rest of onPause still runs.
        runCatching {
            binding.eventRecycler.layoutManager?.let {
                environment.preferences.putListState(LIST_STATE, it.onSaveInstanceState())
            }
        }.onFailure {
            Timber.e(it, "onSaveInstanceState failed to store fragment")
        }
        // Loading is cancelled and the refresh listener and autoplay calculator removed here,
        // mirroring what onResume registers.
        viewModel.cancelEventLoading()
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
        binding.autoPlayContainer.removeVisibilityCalculator(R.id.eventRecycler)
    }

    /**
     * Reloads from page 0 with the second argument true and scrolls to the top; the spinner set
     * here stays on until displayEvents clears it.
     */
    override fun onRefresh() {
        binding.emptyContainer.visibility = View.GONE
        binding.swipeRefreshContainer.isRefreshing = true
        autoPlayManager.stopAnyPlayback()
        viewModel.loadMyEvents(0, true)
        binding.eventRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * Refreshes only when a status arrives after an earlier one and is a different object; the
     * check is by identity, not equality. Example: the first emission A is stored with no refresh;
     * a later emission B that is a different instance calls onRefresh and then becomes the stored
     * value.
     */
    private fun setSubscription(it: SubscriptionStatus) {
        if (subscription != null && subscription !== it) {
            onRefresh()
        }
        subscription = it
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Lifecycle MyEvents $tab onResume()")
        multiplatformLogger.trackFeed("MyFeed")
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
        // The answer arrives through the subscriptionStatus observer, which calls setSubscription.
        viewModel.getSubscriptionStatusUpdate()
        // If a story was opened last, it is reloaded so its row can change; the result comes back
        // through eventUpdateData to updateEvent.
        val eventId = navigation.getLastOpenedEventId()
        if (!eventId.isNullOrEmpty())
            viewModel.loadEventUpdate(eventId)

        // Page 0 is always requested. With items already shown, only the spinner appears and
        // updates are checked; with an empty list, the full loading view replaces the empty view.
        viewModel.loadMyEvents(0)
        if (!eventListAdapter.isEmpty()) {
            binding.swipeRefreshContainer.isRefreshing = true
            viewModel.checkForUpdates(true)
        } else {
            binding.emptyContainer.gone()
            binding.loadingContainer.visible()
        }

        //Manage auto play videos
        binding.autoPlayContainer.initVisibilityCalculator(
            R.id.eventRecycler,
            R.id.eventVideoView,
            environment
        )
        // Sound is turned off and visibility worked out straight away, so a video already on
        // screen is judged without waiting for a scroll.
        binding.autoPlayContainer.disableSound()
        binding.autoPlayContainer.calculateVisibility()
        // Passes an idle scroll state to the listener so it runs its idle handling without any
        // user scroll.
        scrollListener.onScrollStateChanged( binding.eventRecycler, RecyclerView.SCROLL_STATE_IDLE)
        binding.eventRecycler.resetCarouselAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one onCreate reads back.
        outState.putParcelable("bucket", tab)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("Lifecycle MyEvents $tab onStart()")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("Lifecycle MyEvents $tab onStop()")
        // Clears the listener's bottom-loading state so paging is not left blocked by a load
        // cancelled while stopped.
        scrollListener.resetLoadingBottom()
        viewModel.cancelTimers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle MyEvents onViewCreated()")
        // Scoped to this fragment through the factory; observers use viewLifecycleOwner so they
        // detach when the view is destroyed.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MyFeedListViewModel::class.java)
        viewModel.subscriptionStatus.observe(viewLifecycleOwner, {
            setSubscription(it)
        })
        // Read once into a local, because the property getter would build a second manager for the
        // scroll listener.
        val layoutManager = layoutManager
        scrollListener = ScrollListenerWithInterface(layoutManager, this)
        // The fragment serves as five callback interfaces; "Home" and the tab name are passed
        // along as given.
        eventListAdapter =
            MyEventsAdapter(
                environment,
                multiplatformEnvironment, this, this, this, this, this, "Home", tab.name
            )
        binding.eventRecycler.apply {
            this.layoutManager = layoutManager
            // On tablets only, items get extra 8 dp spacing through TabletItemDecoration, with
            // listOf(5) passed through as given.
            if (spanCount > 1) {
                val space = ScreenHelper.dpToPx(8)
                addItemDecoration(
                    TabletItemDecoration(
                        space,
                        listOf(5)
                    )
                )
            }
            addOnScrollListener(scrollListener)
            adapter = eventsAdapter
            addItemDecoration(SimpleDividerItemDecoration(requireContext(), R.drawable.line_divider))
        }
        binding.swipeRefreshContainer.setOnRefreshListener(this)
        // The refresh button hides itself after use; contentUpdateLiveData shows it again when an
        // update is available.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            onRefresh()
            it.invisible()
        }

        // Starts onboarding through startForResult, whose callback handles the return, and logs
        // the "GetStarted" item.
        binding.getStartedButton.setOnClickListener {
            startForResult.launch(Intent(requireContext(), ForYouOnboardingActivity::class.java))
            val parameters = hashMapOf("Item" to "GetStarted")
            multiplatformLogger.logAmplitudeEvent("Onboarding-MyFeed", parameters.toImmutableMap())
        }
        viewModel.eventsData.observe(viewLifecycleOwner, {
            displayEvents(it!!)
        })

        viewModel.eventUpdateData.observe(viewLifecycleOwner, {
            updateEvent(it!!)
        })

        viewModel.emptyTextLiveData.observe(viewLifecycleOwner, {
            binding.emptyText.setText(it!!)
        })

        viewModel.emptySubTextLiveData.observe(viewLifecycleOwner, {
            // -1 is the signal for no description, which hides the description view instead of
            // setting text.
            if (it != -1) {
                binding.emptyTextDescription.setText(it!!)
                binding.emptyTextDescription.visible()
            } else {
                binding.emptyTextDescription.gone()
            }
        })

        viewModel.emptyImageLiveData.observe(viewLifecycleOwner, {
            binding.emptyImage.setImageResource(it!!)
        })

        viewModel.contentUpdateLiveData.observe(viewLifecycleOwner, { setUpRefreshButton(it!!) })

        viewModel.buttonLiveData.observe(viewLifecycleOwner, {
            binding.getStartedButton.setVisibility(it!!)
        })
        // Asks the view model to publish the empty-state values that the observers above apply.
        viewModel.getEmptyViewModel()
    }

    override fun showFollowInterest(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showFollowError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    override fun showInterestDialog(message: String) {
        navigation.openSubscriptionForInterestDialog(requireActivity(), message)
    }

    override fun getLayoutResource(): Int = R.layout.fragment_home_events_page

    override val firebaseScreen: String
        get() = "MyFeed"

    /**
     * Returns a new object on every read. Each getEventProperties call launches a coroutine in the
     * fragment's lifecycle scope, which is cancelled on destroy, and forwards every emitted story,
     * converted to event properties, to the listener.
     */
    override val interactor: EventInteractor
        get() {
        return object : EventInteractor {
            override fun getEventProperties(
                eventId: String,
                listener: InteractorListener
            ) {
                lifecycle.coroutineScope.launch {
                    leanEventsInteractor.getStoryProperties(eventId).collect { simpleEvent ->
                        listener.eventProperties(simpleEvent.toEventProperties())
                    }
                }
            }
        }
    }

    /**
     * The page number comes from the scroll listener unchanged.
     */
    override fun loadMore(nextPage: Int) {
        viewModel.loadMyEvents(nextPage)
    }

    override fun logBiasCarouselNavigate(
        sourceName: String,
        manual: Boolean,
        type: String,
        style: String
    ) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    /**
     * Clears the adapter and shows the loading view first so old items are not visible while the
     * refresh runs.
     */
    override fun refreshScreenContents() {
        binding.loadingContainer.visibility = View.VISIBLE
        eventListAdapter.clear()
        onRefresh()
    }

    /**
     * The boolean picks follow (true) or unfollow (false), and this fragment is passed as the
     * listener for the outcome.
     */
    override fun followInterest(interest: Interest) {
        viewModel.followInterest(interest, true, this)
    }

    override fun unfollowInterest(interest: Interest) {
        viewModel.followInterest(interest, false, this)
    }

    override fun showBottomDialog(interest: Interest) {
        val fragment = InterestBottomSheetFragment.newInstance(interest, environment)
        fragment.show(childFragmentManager, fragment.tag)
    }

    override fun openFeedback(interest: Interest) {
    }

    override fun pinInterest(interest: Interest) {
    }

    override fun unpinInterest(interest: Interest) {
    }

    override fun unfollowInterests(interests: List<Interest>) {
    }

    fun openDiscovery() {
    }

    override fun enablePushInterest(interest: Interest) {
    }

    override fun disablePushInterest(interest: Interest) {
    }

    fun showAll() {
    }

    /**
     * The sheet gets env and interactor right after creation, the same fields onCreate sets again
     * after recreation, and is shown under BOTTOM_TAG so it can be found then.
     */
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        val eventBottomSheetFragment =
            EventBottomSheetFragment.newInstance(simpleEvent, "Home")
        eventBottomSheetFragment.env = environment
        eventBottomSheetFragment.interactor = leanEventsInteractor
        eventBottomSheetFragment.show(childFragmentManager, BOTTOM_TAG)
    }

    /**
     * Tracked with source "MyFeed" and the interest's own id and name.
     */
    override fun openProfile(interest: Interest) {
        openInterest(
            R.id.action_following_to_interest,
            R.id.action_following_to_event,
            R.id.action_following_to_source,
            requireActivity(), environment,
            InterestTrackingClickParameters(
                interest.id,
                "MyFeed",
                interest.name
            )
        )
    }

    /**
     * Tracked with source "TopFeed", using the id and name from the click parameters.
     */
    override fun openInterest(parameters: InterestClickParameters) {
        openInterest(
            R.id.action_following_to_interest,
            R.id.action_following_to_event,
            R.id.action_following_to_source,
            requireActivity(), environment,
            InterestTrackingClickParameters(
                parameters.interestId,
                "TopFeed",
                parameters.interestName
            )
        )
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(
            R.id.action_following_to_source,
            R.id.action_following_to_event,
            R.id.action_following_to_interest,
            requireActivity(), environment, parameters
        )
    }

    /**
     * Same flow as the SimpleEvent variant, after converting the story with toSimpleEvent.
     */
    override fun showBottomMenuDialog(story: Story) {
        val eventBottomSheetFragment =
            EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Home")
        eventBottomSheetFragment.env = environment
        eventBottomSheetFragment.interactor = leanEventsInteractor
        eventBottomSheetFragment.show(childFragmentManager, BOTTOM_TAG)
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created. Whatever the result code, the parent fragment is cast to ForYouListener
     * and asked to add the topics fragment.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (parentFragment as ForYouListener).addTopicsFragment()

        }

    /**
     * Like close, this logs the item, stores "guidanceBanner" as true and hides the banner; it
     * also asks the host activity to open the following screen.
     */
    override fun openFollowing() {
        val parameters = hashMapOf("Item" to "AddTopics")
        multiplatformLogger.logAmplitudeEvent("Onboarding-MyFeed", parameters.toImmutableMap())
        preferences.setBooleanValue("guidanceBanner", true)
        viewModel.hideGuidanceBanner()
        (activity as? MainActions)?.navigateToFollowing()
    }

    override fun close() {
        val parameters = hashMapOf("Item" to "Close")
        multiplatformLogger.logAmplitudeEvent("Onboarding-MyFeed", parameters.toImmutableMap())
        preferences.setBooleanValue("guidanceBanner", true)
        viewModel.hideGuidanceBanner()
    }

    /**
     * BOTTOM_TAG links showing a bottom sheet with finding it again in onCreate; LIST_STATE is the
     * preferences key for the saved scroll position.
     */
    companion object {
        private const val ONBOARDING = 1
        private const val BOTTOM_TAG = "bottom_tag"
        private const val LIST_STATE = "my_list_state"
        /**
         * Sets tab directly on the instance, not in fragment arguments, so after recreation it
         * comes back only through the "bucket" entry in saved state.
         */
        @JvmStatic
        fun newInstance(tab: HomeTab) = MyEventListFragment().apply { this.tab = tab }
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    /**
     * The fixed "my" value is passed as both tab arguments to impressionEvent.
     */
    private val tabId: String
        get() = "my"

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(
            R.id.action_following_to_source,
            R.id.action_following_to_event,
            R.id.action_following_to_interest,
            requireActivity(), environment, clickParameters
        )
    }

    /**
     * Records the impression before navigating, the same as selectEvent.
     */
    override fun selectStory(parameters: StoryClickParameters) {
        viewModel.impressionEvent(parameters.eventId, tabId, tabId)
        openEvent(
            R.id.action_following_to_event,
            R.id.action_following_to_interest,
            R.id.action_following_to_source,
            requireActivity(), environment, parameters.toEventCLickParameters()
        )
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        viewModel.impressionEvent(clickParameters.eventId, tabId, tabId)
        openEvent(
            R.id.action_following_to_event,
            R.id.action_following_to_interest,
            R.id.action_following_to_source,
            requireActivity(), environment, clickParameters
        )
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(
            R.id.action_following_to_interest,
            R.id.action_following_to_event,
            R.id.action_following_to_source,
            requireActivity(), environment, clickParameters
        )
    }

    /**
     * The navigation object is passed to the view model so it can open the feedback screen.
     */
    override fun reportIssue(event: SimpleEvent) {
        viewModel.openFeedbackActivity(requireContext(), event, navigation)
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId)
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId)
    }


    /**
     * Ends the spinner and either shows the list or the empty state. A non-empty list hides the
     * empty and loading views, sets the items and scrolls to the top if asked. After 1000 ms
     * autoplay visibility is worked out again inside runCatching, since the view may be gone by
     * then. An empty result clears the adapter and shows the empty container.
     */
    private fun displayEvents(eventsData: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        if (eventsData.events.isNotEmpty()) {
            (requireActivity() as? MainActions)?.showHideMyFeed(true)
            binding.emptyContainer.visibility = View.GONE
            binding.loadingContainer.visibility = View.GONE
            binding.swipeRefreshContainer.visibility = View.VISIBLE
            eventListAdapter.setEvents(eventsData.events)
            if (eventsData.scrollToTop)
                binding.eventRecycler.layoutManager?.scrollToPosition(0)
            view?.postDelayed({
                runCatching {
                    binding.autoPlayContainer.disableSound()
                    binding.autoPlayContainer.calculateVisibility()
                }
            }, 1000)
        } else {
            (requireActivity() as? MainActions)?.showHideMyFeed(false)
            eventListAdapter.setEvents(emptyList())
            binding.emptyContainer.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.GONE
            binding.swipeRefreshContainer.visibility = View.GONE
        }
        // The scroll position saved on pause is applied on the first delivery only and then
        // cleared.
        listState?.let {
            binding.eventRecycler.layoutManager?.onRestoreInstanceState(it)
            listState = null
        }
        // The paging flags are updated on every delivery, empty or not, so loadMore stops once
        // hasMore is false.
        scrollListener.hasMoreData = eventsData.hasMore
        scrollListener.resetLoadingBottom()
    }

    /**
     * The changed item is passed to the adapter untyped, as the eventUpdateData observer gives it.
     */
    private fun updateEvent(event: Any) {
        Timber.d("Event in list update %s", event);

        eventListAdapter.updateEvent(event)
    }

    /**
     * Only UPDATE_AVAILABLE shows the button; ACTUAL and every other value hide it. Looking it up
     * through view does nothing once the view is gone.
     */
    private fun setUpRefreshButton(contentUpdate: ContentUpdate) {
        when (contentUpdate) {
            ContentUpdate.ACTUAL -> view?.findViewById<View>(R.id.refreshButton)?.invisible()
            ContentUpdate.UPDATE_AVAILABLE -> view?.findViewById<View>(R.id.refreshButton)?.visible()
            else -> view?.findViewById<View>(R.id.refreshButton)?.invisible()
        }
    }
}
