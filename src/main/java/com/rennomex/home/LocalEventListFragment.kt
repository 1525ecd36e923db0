/*
 * Shows a location-based story feed in a RecyclerView and switches between a permission prompt, a
 * loading view, an empty state and the list. onCreate restores the tab and the saved scroll state.
 * onViewCreated builds the adapter and layout, then observes the view model's LiveData streams,
 * which control what is visible and what the list holds. onResume registers for screen refreshes,
 * starts the permission check and sets up video autoplay; onPause saves scroll position to
 * preferences and undoes that registration. Story, interest and menu callbacks from the adapter
 * are sent to the view model or to navigation helpers.
 */
package com.rennomex.home

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration
import com.rennomex.core.ui.divider.TabletItemDecoration
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.permission.PermissionStatus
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
import com.rennomex.home.adapter.LocalEventsAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentLocalEventsPageBinding
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.home.viewmodel.LocalFeedListViewModel
import com.rennomex.location.banner.LocationBannerActions
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import vc.ucic.data.structures.SectionType
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.exo.AutoPlayManager
import vc.ucic.helper.ScreenHelper
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

/**
 * The fragment passes itself to the adapter five times, so one instance answers the adapter's
 * callbacks for events, interests, the location banner and stories.
 */
class LocalEventListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
	ScrollListenerWithInterface.ScrollLoadMoreInterface,
	EventCollectionActions, ScreenRefreshActions, InterestActions, InterestFollowListener,
	LocationBannerActions, StoryActions, StoryLogger {
	/**
	 * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
	 * window, so delayed work that touches it must guard against a destroyed view.
	 */
	private var _binding: FragmentLocalEventsPageBinding? = null
	private val binding: FragmentLocalEventsPageBinding
		get() = _binding!!

	override val firebaseScreen: String get() = "Local"
	override fun getLayoutResource(): Int = R.layout.fragment_home_events_page

	@Inject
	lateinit var viewModelFactory: HomeViewModelFactory

	@Inject
	lateinit var leanEventsInteractor: StoryPropertiesManager

	@Inject
	lateinit var autoPlayManager: AutoPlayManager

	@Inject
	lateinit var environment: Environment


	@Inject

	lateinit var multiplatformEnvironment: MultiplatformEnvironment

	private lateinit var viewModel: LocalFeedListViewModel
	/**
	 * Set by newInstance on first creation, or read from the saved "bucket" entry in onCreate
	 * after recreation.
	 */
	private lateinit var tab: HomeTab
	private lateinit var scrollListener: ScrollListenerWithInterface
	private lateinit var eventListAdapter: LocalEventsAdapter
	/**
	 * Scroll state read from preferences in onCreate. It is applied once by the first
	 * displayEvents call and then set to null.
	 */
	private var listState: Parcelable? = null
	/**
	 * Last subscription status seen. It is null until the first observed value.
	 */
	private var subscription: SubscriptionStatus? = null

	/**
	 * Injection runs before super.onAttach so the injected fields are ready when onCreate reads
	 * environment.
	 */
	override fun onAttach(context: Context) {
		InjectorForHome.inject(this)
		super.onAttach(context)
	}

	companion object {
		private const val LIST_STATE = "local_list_state"
		/**
		 * Tag of the event bottom sheet, which lets onCreate find the sheet again after
		 * recreation.
		 */
		private const val BOTTOM_TAG = "bottom_tag"

		@JvmStatic
		fun newInstance(tab: HomeTab): LocalEventListFragment {
			val fragment = LocalEventListFragment()
			fragment.tab = tab
			return fragment
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		_binding = FragmentLocalEventsPageBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// After recreation, the tab falls back to a default Local tab if "bucket" is missing. A
		// restored event sheet gets env and interactor again because they are plain properties
		// that are not restored with it.
		if (savedInstanceState != null) {
			tab = savedInstanceState.getParcelable("bucket") ?: HomeTab(
					"Local",
					SectionType.LOCAL,
					"local"
			)
			val fragment = childFragmentManager.findFragmentByTag(BOTTOM_TAG)
			if (fragment is EventBottomSheetFragment) {
				fragment.env = environment
				fragment.interactor = leanEventsInteractor
			}
		}
		// This runs whether or not there is saved state, so the scroll position carries over to a
		// new fragment instance through preferences.
		listState = environment.preferences.getListState(LIST_STATE)
	}

	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		viewModel = ViewModelProvider(this, viewModelFactory)[LocalFeedListViewModel::class.java]
		// The feed type is set before any observer is attached, so the first loads use this tab.
		viewModel.setFeedType(tab)
		viewModel.subscriptionStatus.observe(viewLifecycleOwner) { setSubscription(it) }
		// The layoutManager getter builds a new object on every access. Caching it makes the
		// scroll listener and the RecyclerView share one instance.
		val layoutManager = layoutManager
		scrollListener = ScrollListenerWithInterface(layoutManager, this)
		eventListAdapter = LocalEventsAdapter(
				environment,
				multiplatformEnvironment,
				this,
				this,
				this,
				this,
				this,
				"Home",
				tab.name
		)
		binding.eventRecycler.layoutManager = layoutManager
		// Tablet spacing is added only in grid mode, which needs more than one column.
		if (spanCount > 1) {
			val itemDecoration = TabletItemDecoration(ScreenHelper.dpToPx(8))
			binding.eventRecycler.addItemDecoration(itemDecoration)
		}
		binding.eventRecycler.addOnScrollListener(scrollListener)
		binding.eventRecycler.adapter = eventsAdapter
		binding.eventRecycler.addItemDecoration(
				SimpleDividerItemDecoration(
						requireContext(),
						R.drawable.line_divider
				)
		)

		binding.getStartedButton.setOnClickListener {
			val params = hashMapOf<String, Any>("Action" to "getStarted")
			multiplatformLogger.logAmplitudeEvent("Onboarding-Local", params.toImmutableMap())
			navigation.openLocationChangeActivity(requireActivity())
		}

		binding.swipeRefreshContainer.setOnRefreshListener(this)
		// The button hides itself after it starts a reload. It reappears only when
		// contentUpdateLiveData reports UPDATE_AVAILABLE.
		view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
			onRefresh()
			it.invisible()
		}
		viewModel.eventsData.observe(viewLifecycleOwner) { eventsListCollection: EventsCollection ->
			displayEvents(eventsListCollection)
		}
		viewModel.eventUpdateData.observe(viewLifecycleOwner) { storyBundle: Any -> updateEvent(storyBundle) }
		viewModel.emptyTextLiveData.observe(viewLifecycleOwner) { resId: Int -> binding.emptyText.setText(resId) }
		// A value of -1 means there is no subtext, so the view is removed instead of set.
		viewModel.emptySubTextLiveData.observe(viewLifecycleOwner) { resId: Int ->
			if (resId != -1) {
				binding.emptySubText.setText(resId)
				binding.emptySubText.visible()
			} else binding.emptySubText.gone()
		}
		viewModel.emptyImageLiveData.observe(viewLifecycleOwner) { resId: Int -> binding.emptyImage.setImageResource(resId) }
		viewModel.contentUpdateLiveData.observe(viewLifecycleOwner) { update: ContentUpdate ->
			setUpRefreshButton(update)
		}
		viewModel.progressData.observe(viewLifecycleOwner) { showProgress: Boolean -> onProgressData(showProgress) }
		// Permission status decides which container is shown. SETUP shows the list, PENDING shows
		// only loading, and DENIED shows only the permission prompt.
		viewModel.permissionLiveData.observe(viewLifecycleOwner) { permissionStatus: PermissionStatus? ->
			when (permissionStatus) {
				PermissionStatus.SETUP -> {
					Timber.d("Permission granted")
					val params = hashMapOf<String, Any>("Action" to "set", "Item" to "DeviceLocation")
					multiplatformLogger.logAmplitudeEvent("Onboarding-Local", params.toImmutableMap())
					binding.permissionContainer.gone()
					binding.emptyContainer.gone()
					binding.swipeRefreshContainer.visible()
					// With an empty list, SETUP does a full load from position 0 with the spinner.
					// Otherwise it refreshes the last-opened event and checks for newer content.
					if (eventListAdapter.isEmpty()) {
						binding.loadingContainer.visible()
						binding.swipeRefreshContainer.isRefreshing = true
						viewModel.loadEvents(0, false)
					} else {
						val loadingEvent = navigation.getLastOpenedEventId()
						if (!loadingEvent.isNullOrEmpty()) viewModel.loadEventUpdate(loadingEvent)
						viewModel.checkForUpdates(true)
					}
				}

				PermissionStatus.PENDING -> {
					Timber.d("Permission pending")
					binding.permissionContainer.gone()
					binding.emptyContainer.gone()
					binding.swipeRefreshContainer.gone()
					binding.loadingContainer.visible()
				}

				PermissionStatus.DENIED -> {
					Timber.d("Permission denied")
					val params = hashMapOf<String, Any>("Action" to "exit", "Item" to "DeviceLocation")
					multiplatformLogger.logAmplitudeEvent("Onboarding-Local", params.toImmutableMap())
					binding.permissionContainer.visible()
					binding.emptyContainer.gone()
					binding.swipeRefreshContainer.gone()
					binding.loadingContainer.gone()
				}

				null -> {
					Timber.d("Null permission")
				}
			}
		}
		// Called after every observer is attached, so the empty-state values it triggers reach the
		// views.
		viewModel.getEmptyViewModel()
	}

	/**
	 * Any progress update also hides the empty container.
	 */
	private fun onProgressData(showProgress: Boolean) {
		if (showProgress) binding.loadingContainer.visibility =
				View.VISIBLE else binding.loadingContainer.visibility = View.GONE
		binding.emptyContainer.visibility = View.GONE
	}

	/**
	 * Stops the refresh spinner, then fills the list or shows the empty state. It also restores
	 * the pending scroll state and updates the paging flags.
	 */
	private fun displayEvents(eventsListCollection: EventsCollection) {
		binding.swipeRefreshContainer.isRefreshing = false
		if (eventsListCollection.events.isNotEmpty()) {
			binding.emptyContainer.visibility = View.GONE
			binding.permissionContainer.visibility = View.GONE
			binding.loadingContainer.visibility = View.GONE
			binding.swipeRefreshContainer.visibility = View.VISIBLE
			eventListAdapter.setEvents(eventsListCollection.events)
			// Autoplay is recalculated 1000 ms after the items are set. runCatching covers the
			// case where the view was destroyed in the meantime, because binding would then throw.
			view?.postDelayed({
								  runCatching {
									  binding.autoPlayContainer.disableSound()
									  binding.autoPlayContainer.calculateVisibility()
								  }
							  }, 1000)
		} else {
			eventListAdapter.setEvents(emptyList())
			binding.emptyContainer.visibility = View.VISIBLE
			binding.loadingContainer.visibility = View.GONE
			binding.permissionContainer.visibility = View.GONE
		}
		// The saved scroll position is applied to the first result only, so later loads do not
		// jump back.
		listState?.apply {
			binding.eventRecycler.layoutManager?.onRestoreInstanceState(this)
			listState = null
		}
		// hasMore controls whether the scroll listener asks for another page. resetLoadingBottom
		// clears its in-progress state so the next loadMore can fire.
		scrollListener.hasMoreData = eventsListCollection.hasMore
		scrollListener.resetLoadingBottom()
	}

	/**
	 * The first status is only recorded. Later, any change from a recorded non-null status,
	 * including to null, reloads the feed. For example: null then A does not reload; A then B
	 * reloads; A then A does nothing.
	 */
	private fun setSubscription(it: SubscriptionStatus?) {
		subscription?.let { current ->
			if (it != current) onRefresh()
		}
		subscription = it
	}

	/**
	 * The button is visible only for UPDATE_AVAILABLE. INVISIBLE keeps its layout space in every
	 * other case.
	 */
	private fun setUpRefreshButton(contentUpdate: ContentUpdate?) {
		when (contentUpdate) {
			ContentUpdate.UPDATE_AVAILABLE -> view?.findViewById<View>(R.id.refreshButton)?.visible()
			ContentUpdate.ACTUAL -> view?.findViewById<View>(R.id.refreshButton)?.invisible()
			else -> view?.findViewById<View>(R.id.refreshButton)?.invisible()
		}
	}


	private fun updateEvent(event: Any) {
		Timber.d("Event in list update %s", event)
		eventListAdapter.updateEvent(event)
	}

	/**
	 * Each resume re-registers for screen refreshes, requests the subscription status and
	 * refreshes the last-opened event. If nothing is loaded, it shows loading and lets the
	 * permission check decide the next load.
	 */
	override fun onResume() {
		super.onResume()
		Timber.d("Home fragment $tab resume")
		multiplatformLogger.trackFeed("Local")
		(requireActivity() as? MainActions)?.addScreenRefreshListener(this)
		viewModel.getSubscriptionStatusUpdate()
		val loadingEvent = navigation.getLastOpenedEventId()
		if (!loadingEvent.isNullOrEmpty()) viewModel.loadEventUpdate(loadingEvent)
		if (eventListAdapter.isEmpty()) {
			binding.emptyContainer.gone()
			binding.loadingContainer.visible()
		}
		// The result arrives through permissionLiveData, and the observer in onViewCreated handles
		// it.
		viewModel.checkPermission()
		// The visibility calculator is attached here and removed in onPause, so autoplay tracking
		// runs only while the screen is resumed.
		binding.autoPlayContainer.initVisibilityCalculator(
				R.id.eventRecycler,
				R.id.eventVideoView,
				environment
		)
		binding.autoPlayContainer.disableSound()
		binding.autoPlayContainer.calculateVisibility()
		// A fake idle scroll event lets the listener check at once whether the visible end needs
		// another page.
		scrollListener.onScrollStateChanged(binding.eventRecycler, RecyclerView.SCROLL_STATE_IDLE)
		binding.eventRecycler.resetCarouselAnimation()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}


	/**
	 * Scroll state goes into preferences under LIST_STATE, which is the key onCreate reads. A
	 * failure is logged and does not stop the rest of onPause.
	 */
	override fun onPause() {
		super.onPause()
		Timber.d("Home fragment $tab pause")
		runCatching {
			binding.eventRecycler.layoutManager?.let { environment.preferences.putListState(LIST_STATE, it.onSaveInstanceState()) }
		}.getOrElse {
			Timber.e(it, "onSaveInstanceState failed to store fragment")
		}
		// In-flight loads are cancelled so their results do not arrive while the screen is paused.
		viewModel.cancelEventLoading()
		(requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
		binding.autoPlayContainer.removeVisibilityCalculator(R.id.eventRecycler)
	}

	/**
	 * The adapter is cleared before the reload, so the loading view is not hidden behind old
	 * items.
	 */
	override fun refreshScreenContents() {
		binding.loadingContainer.visibility = View.VISIBLE
		eventListAdapter.clear()
		onRefresh()
	}


	/**
	 * Reloads from position 0 with the second argument true, stops any playing video and scrolls
	 * to the top.
	 */
	override fun onRefresh() {
		binding.emptyContainer.visibility = View.GONE
		binding.swipeRefreshContainer.isRefreshing = true
		autoPlayManager.stopAnyPlayback()
		viewModel.loadEvents(0, true)
		binding.eventRecycler.layoutManager?.scrollToPosition(0)
	}

	override fun onDestroy() {
		Timber.d("Home fragment $tab destroy")
		super.onDestroy()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Saved under "bucket", the key onCreate reads to restore the tab.
		outState.putParcelable("bucket", tab)
		super.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		Timber.d("Home fragment $tab start")
	}

	override fun onStop() {
		super.onStop()
		Timber.d("Home fragment $tab stop")
		// Clears the paging state and stops view model timers while the fragment is not visible.
		scrollListener.resetLoadingBottom()
		viewModel.cancelTimers()
	}

	/**
	 * Called by the scroll listener near the end of the list with the position to load from.
	 */
	override fun loadMore(position: Int) {
		viewModel.loadEvents(position)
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
	 * Each access returns a new interactor. The flow is collected in the fragment lifecycle's
	 * scope, so collection stops when the lifecycle is destroyed. Each emission is converted and
	 * sent to the listener.
	 */
	override val interactor: EventInteractor get() = object : EventInteractor {
		override fun getEventProperties(eventId: String, listener: InteractorListener) {
			lifecycle.coroutineScope.launch {
				leanEventsInteractor.getStoryProperties(eventId).collect { properties ->
					listener.eventProperties(properties.toEventProperties())
				}
			}
		}
	}

	override fun followInterest(interest: Interest) {
		// Follow and unfollow share one view model call. The boolean picks the direction, and this
		// fragment receives the result callbacks.
		viewModel.followInterest(interest, true, this)
	}

	override fun unfollowInterest(interest: Interest) {
		viewModel.followInterest(interest, false, this)
	}

	override fun saveForLater(eventId: String) {
		viewModel.saveForLater(eventId)
	}

	override fun unsaveForLater(eventId: String) {
		viewModel.unsaveForLater(eventId)
	}

	override fun reportIssue(event: SimpleEvent) {
		// The view model opens feedback using the context and navigation passed in here.
		viewModel.openFeedbackActivity(requireContext(), event, navigation)
	}

	override fun showLess(event: SimpleEvent) {
		navigation.openLessLikeThisDialog(this, event.id)
	}

	override fun showBottomDialog(interest: Interest) {
		val manager = childFragmentManager
		// Interest sheets are given the environment at creation, unlike event sheets, which get
		// their dependencies through properties.
		val simpleBottom = InterestBottomSheetFragment.newInstance(interest, environment)
		simpleBottom.show(manager, simpleBottom.tag)
	}

	/**
	 * The sheet is tagged BOTTOM_TAG and given env and interactor before show. After recreation,
	 * onCreate restores these through the same tag.
	 */
	override fun showBottomDialog(simpleEvent: SimpleEvent) {
		val manager = childFragmentManager
		val simpleBottom = EventBottomSheetFragment.newInstance(simpleEvent, "Home")
		simpleBottom.env = environment
		simpleBottom.interactor = leanEventsInteractor
		simpleBottom.show(manager, BOTTOM_TAG)
	}

	/**
	 * A Story is converted to a SimpleEvent so that it uses the same event sheet.
	 */
	override fun showBottomMenuDialog(story: Story) {
		val manager = childFragmentManager
		val simpleBottom = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Home")
		simpleBottom.env = environment
		simpleBottom.interactor = leanEventsInteractor
		simpleBottom.show(manager, BOTTOM_TAG)
	}

	override fun unfollowInterests(interests: List<Interest>) {}
	override fun enablePushInterest(interest: Interest) {}
	override fun disablePushInterest(interest: Interest) {}
	fun showAll() {}
	override fun pinInterest(interest: Interest) {}
	override fun unpinInterest(interest: Interest) {}
	fun openDiscovery() {}
	override fun openFeedback(interest: Interest) {}
	/**
	 * Follow errors stay on screen longer than follow confirmations.
	 */
	override fun showFollowError(error: String) {
		Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
	}

	override fun showFollowInterest(message: String) {
		Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
	}

	override fun showInterestDialog(message: String) {
		navigation.openSubscriptionForInterestDialog(requireActivity(), message)
	}

	override fun openLocationDialog() {
		// The banner interaction flag is cleared before opening the location screen.
		preferences.setBooleanValue("locationBannerInteraction", false)
		navigation.openLocationChangeActivity(requireActivity())
	}

	override fun openProfile(interest: Interest) {
		// The three action ids are passed to the shared open helper together with the activity and
		// environment.
		openInterest(
				R.id.action_following_to_interest,
				R.id.action_following_to_event,
				R.id.action_following_to_source,
				requireActivity(),
				environment,
				InterestTrackingClickParameters(interest.id, "LocalFeed", interest.name)
		)
	}

	/**
	 * The click parameters are rebuilt as tracking parameters from the interest id and name.
	 */
	override fun openInterest(parameters: InterestClickParameters) {
		openInterest(
				R.id.action_following_to_interest,
				R.id.action_following_to_event,
				R.id.action_following_to_source,
				requireActivity(),
				environment,
				InterestTrackingClickParameters(parameters.interestId, "TopFeed", parameters.interestName)
		)
	}

	override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
		openInterest(
				R.id.action_following_to_interest,
				R.id.action_following_to_event,
				R.id.action_following_to_source,
				requireActivity(),
				environment,
				clickParameters
		)
	}

	override fun enableGraphics(storyId: String) {
		viewModel.enableGraphics(storyId)
	}

	override fun openArticle(parameters: ArticleClickParameters) {
		// For articles, the source action id comes first, while event and interest navigation put
		// their own action first.
		openArticle(
				R.id.action_following_to_source,
				R.id.action_following_to_event,
				R.id.action_following_to_interest,
				requireActivity(),
				environment,
				parameters
		)
	}

	override fun selectArticle(clickParameters: ArticleClickParameters) {
		openArticle(
				R.id.action_following_to_source,
				R.id.action_following_to_event,
				R.id.action_following_to_interest,
				requireActivity(),
				environment,
				clickParameters
		)
	}

	override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
		// An impression is recorded with the tab name in both name arguments before the event
		// screen opens.
		viewModel.impressionEvent(clickParameters.eventId, tab.name, tab.name)
		openEvent(
				R.id.action_following_to_event,
				R.id.action_following_to_interest,
				R.id.action_following_to_source,
				requireActivity(),
				environment,
				clickParameters
		)
	}

	override fun selectStory(parameters: StoryClickParameters) {
		viewModel.impressionEvent(parameters.eventId, tab.name, tab.name)
		// The story parameters are converted to event click parameters so that the same openEvent
		// helper is used.
		openEvent(
				R.id.action_following_to_event,
				R.id.action_following_to_interest,
				R.id.action_following_to_source,
				requireActivity(),
				environment,
				parameters.toEventCLickParameters()
		)
	}

	override fun requestUserPermission(
	permission: String?,
	requestCode: Int
) {
		// The launcher is asked for coarse location only, whatever permission and request code
		// were passed in.
		locationPermissionRequest.launch(
				arrayOf(
						Manifest.permission.ACCESS_COARSE_LOCATION
				)
		)
	}

	/**
	 * The column count is the tablet span count on tablets and 1 elsewhere.
	 */
	private val spanCount: Int
		get() = if (requireActivity().isDeviceTablet()) requireActivity().getTabletSpanCount() else 1

	private val layoutManager: RecyclerView.LayoutManager
		get() = if (requireActivity().isDeviceTablet()) {
			// On tablets, a staggered grid lets cards of different heights sit in columns.
			// Elsewhere a vertical list is used.
			StaggeredGridLayoutManager(requireActivity().getTabletSpanCount(), LinearLayoutManager.VERTICAL)
		} else {
			LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
		}

	private val eventsAdapter: RecyclerView.Adapter<*>
		get() = eventListAdapter

	/**
	 * The launcher is registered while the fragment is being constructed, as the Activity Result
	 * API requires. The result is read only on API level 24 and above, where Map.getOrDefault
	 * exists. On a grant it shows loading and asks the view model to update the location; a denial
	 * changes nothing here.
	 */
	private val locationPermissionRequest: ActivityResultLauncher<Array<String>> =
			registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, @JvmSuppressWildcards Boolean> ->
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					val coarseLocationGranted = result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
					if (coarseLocationGranted) {
						binding.loadingContainer.visibility = View.VISIBLE
						binding.permissionContainer.visibility = View.GONE
						viewModel.updateLocation()
					}
				}
			}
}
