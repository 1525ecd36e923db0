/*
 * Shows the home tab's story feed in a RecyclerView and routes every list, banner and dialog
 * callback either to TopFeedListViewModel or to the navigation helpers. onAttach injects
 * dependencies and builds the view model. onViewCreated wires the layout manager, scroll listener
 * and adapter and observes the view model's LiveData. onResume and onRefresh request data, and
 * displayEvents renders it, toggles the empty and loading containers, restores the saved scroll
 * state and updates paging. After a non-empty load, a one-second delay may open the notifications
 * dialog or the one-time reader popup. Preference flags make sure each of these is shown only
 * once.
 */
package com.rennomex.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.dpToPx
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
import com.rennomex.home.adapter.TopEventsAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentHomeEventsPageBinding
import com.rennomex.home.dialog.NotificationSelectionListener
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.home.viewmodel.TopFeedListViewModel
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.topbanner.domain.TopNewsBanner
import com.rennomex.topbanner.listener.TopBannerActions

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.adapters.environment.Environment
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.exo.AutoPlayManager
import vc.ucic.helper.ScreenHelper
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

/**
 * The fragment implements all these callback interfaces so it can pass itself to TopEventsAdapter,
 * to the view model's follow calls and to NotificationsDialog. The adapter receives it five times,
 * once per listener slot.
 */
class TopEventListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface,
    EventCollectionActions, TopBannerActions, ScreenRefreshActions, InterestActions,
    InterestFollowListener, NotificationSelectionListener, StoryActions, StoryLogger {

    /**
     * Holds the last status seen. It stays null until the first emission, so that first value is
     * only stored and does not trigger a refresh.
     */
    private var subscription: SubscriptionStatus? = null

    private lateinit var tab: HomeTab

    private lateinit var viewModel: TopFeedListViewModel

    private lateinit var eventListAdapter: TopEventsAdapter

    private lateinit var scrollListener: ScrollListenerWithInterface

    @Inject
    lateinit var leanEventsInteractor: StoryPropertiesManager

    /**
     * Refreshes only when an earlier status exists and differs. For example, null then A stores A
     * without a refresh, A then A does nothing, and A then B calls onRefresh and stores B.
     */
    private fun setSubscription(status: SubscriptionStatus) {
        subscription?.let {
            if(it != status) {
                onRefresh()
            }
        }
        subscription = status
    }

    /**
     * Scroll state read from preferences in onCreate. displayEvents applies it once and then sets
     * it to null, so later loads keep the current position.
     */
    private var listState: Parcelable? = null

    private var _binding: FragmentHomeEventsPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws, which
     * is why the delayed block in displayEvents is wrapped in try/catch.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var autoPlayManager: AutoPlayManager

    @Inject
    lateinit var environment: Environment


    @Inject

    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * Clearing pw after dismiss matters because initiateReaderPopupWindow returns early whenever
     * pw is non-null.
     */
    private val cancelButtonClickListener =
        View.OnClickListener { pw?.dismiss().also {
            pw = null
        } }

    /**
     * Injection must run before ViewModelProvider, because viewModelFactory is an injected field.
     * The view model is scoped to this fragment.
     */
    override fun onAttach(context: Context) {
        Timber.d("Lifecycle Top onAttach()")
        InjectorForHome.inject(this)
        viewModel = ViewModelProvider(this,viewModelFactory)
            .get(TopFeedListViewModel::class.java)

        super.onAttach(context)
    }

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    companion object {
        /**
         * The same tag is used by both story bottom sheets, and onCreate uses it to find a
         * restored sheet.
         */
        private const val BOTTOM_TAG = "bottom_tag"
        private const val LIST_STATE = "top_list_state"
        private const val DIALOG_TAG = "dialog_tag"
        private const val ONBOARDING_NOTIFICATION_PERMISSION = "Onboarding-NotificationPermission"
        private const val GRANTED = "Granted"
        private const val ALLOWED = "Allowed"
        private const val DENIED = "Denied"

        /**
         * tab is set on the instance, not in arguments. onSaveInstanceState stores it under
         * "bucket" and onCreate reads it back after recreation.
         */
        @JvmStatic
        fun newInstance(tab: HomeTab) =
            TopEventListFragment().apply {
                this.tab = tab
            }
    }

    /**
     * Reader popup currently shown, or null. It is dismissed in onDestroyView and by its close
     * button.
     */
    private var pw: PopupWindow? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle Top onViewCreated()")
        // The layoutManager property builds a new manager on each read, so one instance is
        // captured here and shared by the scroll listener and the RecyclerView.
        val layoutManager = layoutManager

        val bucket = tab.name
        scrollListener = ScrollListenerWithInterface(layoutManager, this)
        eventListAdapter = TopEventsAdapter(
            environment,
            multiplatformEnvironment,
            this, this, this, this,
            this, "Home", bucket
        )

        binding.eventRecycler.apply {
            this.layoutManager = layoutManager
            // spanCount exceeds 1 only on tablets. There, TabletItemDecoration gets the
            // ScreenHelper.dpToPx(8) spacing and a list holding position 5.
            if(spanCount > 1) {
                val spaceSize = ScreenHelper.dpToPx(8)
                val fullSpanPositionList = listOf(5)
                addItemDecoration(TabletItemDecoration(spaceSize, fullSpanPositionList))
            }
            addOnScrollListener(scrollListener)
            adapter = eventListAdapter
            // The divider decoration is added on phones and tablets alike, after the tablet
            // decoration.
            addItemDecoration(SimpleDividerItemDecoration(requireContext(), R.drawable.line_divider))
        }

        with(binding.getStartedButton) {
            this.gone()
        }

        binding.swipeRefreshContainer.setOnRefreshListener(this)
        // The !! requires the layout to contain refreshButton. A tap runs a full refresh and hides
        // the button until setUpRefreshButton shows it again.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener{
            onRefresh()
            it.invisible()
        }
        viewModel.subscriptionStatus.observe(viewLifecycleOwner) { setSubscription(it) }

        viewModel.breakingLiveData.observe(viewLifecycleOwner) { displayBreaking(it) }

        viewModel.eventsData.observe(viewLifecycleOwner) { displayEvents(it) }

        viewModel.eventUpdateData.observe(viewLifecycleOwner) { updateEvent(it) }

        viewModel.emptyTextLiveData.observe(viewLifecycleOwner) { binding.emptyText.setText(it) }

        // A value of -1 means there is no subtitle, so the description view is hidden. Any other
        // value is used as a string resource id and the view is shown.
        viewModel.emptySubTextLiveData.observe(viewLifecycleOwner) {
            if (it == -1) {
                binding.emptyTextDescription.gone()
            } else {
                binding.emptyTextDescription.setText(it)
                binding.emptyTextDescription.visible()
            }
        }

        viewModel.emptyImageLiveData.observe(viewLifecycleOwner) {
            binding.emptyImage.setImageResource(it)
        }

        viewModel.contentUpdateLiveData.observe(viewLifecycleOwner) { setUpRefreshButton(it) }
        viewModel.getEmptyViewModel()
    }

    /**
     * Only UPDATE_AVAILABLE shows the button. ACTUAL and every other value hide it. Because view?
     * is used, nothing happens once the view is gone.
     */
    private fun setUpRefreshButton(contentUpdate: ContentUpdate) {
        when (contentUpdate) {
            ContentUpdate.UPDATE_AVAILABLE -> {
                view?.findViewById<View>(R.id.refreshButton)?.visible()
            }
            ContentUpdate.ACTUAL -> {
                view?.findViewById<View>(R.id.refreshButton)?.invisible()
            }
            else -> {
                view?.findViewById<View>(R.id.refreshButton)?.invisible()
            }
        }
    }

    /**
     * Breaking-banner close requests go to the view model, which hides the banner.
     */
    override fun closeAll() {
        viewModel.hideBreakingBanner()
    }

    fun showAll() {}

    /**
     * The adapter is always updated. The loading and empty containers are hidden only when the
     * banner has events, so an empty banner leaves them as they were.
     */
    private fun displayBreaking(banner: TopNewsBanner) {
        eventListAdapter.updateBreaking(banner)
        if (banner.events.isNotEmpty()) {
            binding.loadingContainer.gone()
            binding.emptyContainer.gone()
        }
    }

    /**
     * Receives each page of results from eventsData. The swipe spinner started by onRefresh or
     * onResume is always stopped here, whatever the result.
     */
    private fun displayEvents(eventsListCollection: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        if (eventsListCollection.events.isNotEmpty()) {
            binding.emptyContainer.gone()
            binding.loadingContainer.gone()
            eventListAdapter.setEvents(eventsListCollection.events)
            // This runs before the reader-popup check. When both apply, the later scroll to
            // position 1 wins, so until the popup has been shown the list settles on position 1.
            if(eventsListCollection.scrollToTop) {
                binding.eventRecycler.layoutManager?.scrollToPosition(0)
            }
            if(!preferences.getBooleanValue("article_button_pop_up", false)) {
                binding.eventRecycler.layoutManager?.scrollToPosition(1)
            }


            // Runs one second later, and only if the view still exists when posted. The try/catch
            // swallows failures such as binding being null after onDestroyView. The notifications
            // dialog takes priority; the reader popup is tried only when that dialog is not due.
            view?.postDelayed({
                try {
                    binding.autoPlayContainer.disableSound()
                    binding.autoPlayContainer.calculateVisibility()
                    if (shouldDisplayNotificationDialog()) {
                        displayNotificationsDialog()
                    } else {
                        if(!preferences.getBooleanValue("article_button_pop_up", false)) {
                            initiateReaderPopupWindow()
                        }
                    }
                } catch (e: Throwable) {
                }
            }, 1000)


        } else {
            // After the events are cleared, the adapter's isEmpty decides the state: an empty
            // adapter shows the empty container, otherwise the loading container is shown.
            eventListAdapter.setEvents(emptyList())
            if (eventListAdapter.isEmpty) {
                binding.emptyContainer.visible()
                binding.loadingContainer.gone()
            } else {
                binding.loadingContainer.visible()
            }
        }
        // Restores the scroll state saved in onPause, once, after the list content is set.
        if (listState != null) {
            binding.eventRecycler.layoutManager?.onRestoreInstanceState(listState)
            listState = null
        }

        // Copies the paging state to the scroll listener so loadMore runs only while more data
        // exists, and resets its bottom-loading state using the current page size.
        scrollListener.hasMoreData = eventsListCollection.hasMore
        scrollListener.resetLoadingBottom(eventsListCollection.events.size)
    }

    private fun getNotificationManagerService(): NotificationManager {
        return requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * On API 24 and above, the dialog is never due when notifications are already enabled.
     * Otherwise, and on older versions, the "notifications_dialog" preference decides, and it
     * defaults to true.
     */
    private fun shouldDisplayNotificationDialog(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getNotificationManagerService().areNotificationsEnabled()) {
                false
            } else preferences.getBooleanValue("notifications_dialog", true)
        } else {
            preferences.getBooleanValue("notifications_dialog", true)
        }
    }
    /**
     * The "ND"+sessionCount key limits this to one attempt per sessionCount value. It is written
     * before the DIALOG_TAG check, so a session in which an existing dialog blocks a new one is
     * still marked. Clearing "notifications_dialog" makes shouldDisplayNotificationDialog return
     * false from then on.
     */
    private fun displayNotificationsDialog() {
        if(preferences.getBooleanValue("ND" + preferences.sessionCount, false)) return
        preferences.setBooleanValue("ND" + preferences.sessionCount, true)
        val fragment = childFragmentManager.findFragmentByTag(DIALOG_TAG)
        if(fragment == null) {
            preferences.setBooleanValue("notifications_dialog", false)
            NotificationsDialog.getInstance(this@TopEventListFragment).show(
                childFragmentManager,
                DIALOG_TAG
            )
        }
    }

    /**
     * Single-item updates from eventUpdateData go straight to the adapter.
     */
    private fun updateEvent(event: Any) {
        Timber.d("Event in list update %s", event)
        eventListAdapter.updateEvent(event)

    }


    /**
     * Creates a new manager on every read. Tablets get a vertical staggered grid with
     * getTabletSpanCount columns, and phones get a vertical LinearLayoutManager.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() {
            return if (requireActivity().isDeviceTablet()) {
                StaggeredGridLayoutManager(
                    requireActivity().getTabletSpanCount(),
                    RecyclerView.VERTICAL
                )
            } else LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

    /**
     * Uses the same tablet check as layoutManager, so the decoration choice in onViewCreated
     * matches the column count: 1 on phones.
     */
    private val spanCount: Int
        get() = if (requireActivity().isDeviceTablet()) {
            requireActivity().getTabletSpanCount()
        } else {
            1
        }
    /**
     * Called by ScrollListenerWithInterface near the list end, with the position from which the
     * view model should continue loading.
     */
    override fun loadMore(position: Int) {
        viewModel.loadHomeEvents(position)
    }

    /**
     * Shows the loading state and empties the adapter before the forced reload, so old items are
     * not shown while it runs.
     */
    override fun refreshScreenContents() {
        binding.loadingContainer.setVisibility(View.VISIBLE)
        eventListAdapter.clear()
        onRefresh()
    }

    override fun showInterestDialog(message: String) {
        navigation.openSubscriptionForInterestDialog(requireActivity(), message)
    }

    override fun showFollowError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    override fun showFollowInterest(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun enablePushInterest(interest: Interest) {}

    override fun disablePushInterest(interest: Interest) {}

    override fun unfollowInterests(interests: List<Interest>) {}

    override fun openFeedback(interest: Interest) {}

    override fun pinInterest(interest: Interest) {}

    override fun unfollowInterest(interest: Interest) {
        // Passes this fragment as the listener for the follow result, as followInterest does with
        // true.
        viewModel.followInterest(interest, false, this)
    }

    override fun followInterest(interest: Interest) {
        viewModel.followInterest(interest, true, this)
    }

    override fun unpinInterest(interest: Interest) {}

    /**
     * Forwards to the environment logger's tracking extension of the same name.
     */
    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    /**
     * Records an impression with tabId "top" in both tab arguments, then navigates. openEvent gets
     * the event action first, followed by the interest and source actions.
     */
    override fun selectStory(parameters: StoryClickParameters) {
        viewModel.impressionEvent(parameters.eventId, tabId, tabId)
        openEvent(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source, requireActivity(), environment, parameters.toEventCLickParameters())
    }

    /**
     * env and interactor are assigned after newInstance and before show. onCreate assigns the same
     * two fields to a sheet found under BOTTOM_TAG after recreation.
     */
    override fun showBottomMenuDialog(story: Story) {
        val dlg = EventBottomSheetFragment.newInstance(story.toSimpleEvent(),"Home")
        dlg.let {
            it.env = environment
            it.interactor = leanEventsInteractor
            it.show(childFragmentManager, BOTTOM_TAG)
        }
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
     * The three navigation helpers all take the target's own action id first, then the other two.
     */
    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source,  requireActivity(), environment, clickParameters)
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(R.id.action_home_to_source,R.id.action_home_to_event, R.id.action_home_to_interest, requireActivity(), environment, clickParameters)
    }

    /**
     * Same wiring as showBottomMenuDialog, but starting from a SimpleEvent instead of converting a
     * Story.
     */
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        val dlg = EventBottomSheetFragment.newInstance(simpleEvent,"Home")
        dlg.let {
            it.env = environment
            it.interactor = leanEventsInteractor
            it.show(childFragmentManager, BOTTOM_TAG)
        }
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(R.id.action_home_to_source,R.id.action_home_to_event, R.id.action_home_to_interest, requireActivity(), environment, parameters)
    }

    /**
     * The view model opens the feedback screen using this context and the navigation helper.
     */
    override fun reportIssue(event: SimpleEvent) {
        val aContext = requireContext()
        viewModel.openFeedbackActivity(aContext, event, navigation)
    }

    /**
     * Same impression-then-navigate order as selectStory, but using the tracking parameters as
     * given.
     */
    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        viewModel.impressionEvent(clickParameters.eventId, tabId, tabId)
        openEvent(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source, requireActivity(), environment, clickParameters)
    }

    /**
     * A new interactor object is returned on each read. Each request launches in the fragment
     * lifecycle's coroutine scope, which is cancelled when the fragment is destroyed. Every
     * emission from getStoryProperties is converted and passed to the listener.
     */
    override val interactor: EventInteractor get() = object: EventInteractor {
        override fun getEventProperties(eventId: String, listener: InteractorListener) {
            lifecycle.coroutineScope.launch {
                leanEventsInteractor.getStoryProperties(eventId).collect {
                    listener.eventProperties(it.toEventProperties())
                }
            }

        }
    }

    fun openDiscovery() {}

    /**
     * The sheet's own tag is passed to show.
     */
    override fun showBottomDialog(interest: Interest) {
        InterestBottomSheetFragment.newInstance(interest, environment).also {
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * Wraps the interest in tracking parameters with "TopFeed" as the source. openInterest below
     * builds the same parameters from an InterestClickParameters.
     */
    override fun openProfile(interest: Interest) {
        openInterest(R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source, requireActivity(), environment, InterestTrackingClickParameters(interest.id, "TopFeed", interest.name))
    }

    override fun openInterest(parameters: InterestClickParameters) {
        openInterest(R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source, requireActivity(), environment, InterestTrackingClickParameters(parameters.interestId, "TopFeed", parameters.interestName))
    }

    /**
     * Banner taps record the impression, then open the event with fixed "TopFeed" and
     * "BreakingNews" values, two empty strings and false.
     */
    override fun openTopBannerEvent(id: String) {
        viewModel.impressionEvent(id, tabId, tabId)
        openEvent(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source, requireActivity(), environment, StoryTrackingClickParameters("TopFeed", "BreakingNews",id,"","",false))
    }

    /**
     * Resets the scroll listener's bottom-loading state and cancels the view model's timers when
     * the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        Timber.d("Lifecycle Top ${tab} onStop()")
        scrollListener.resetLoadingBottom()
        viewModel.cancelTimers()
    }

    /**
     * Stores the layout manager state in preferences under LIST_STATE for onCreate to read back,
     * logging any failure. It also undoes the visibility calculator and the refresh-listener
     * registration made in onResume.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("Lifecycle Top ${tab} onPause()")
        try {
            binding.eventRecycler.layoutManager?.let {
                environment.preferences.putListState(LIST_STATE, it.onSaveInstanceState())
            }
        } catch (t: Throwable) {
            Timber.e(t, "onSaveInstanceState failed to store fragment")
        }

        binding.autoPlayContainer.removeVisibilityCalculator(R.id.eventRecycler)

        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    /**
     * Hides the empty state, shows the spinner and stops playback. It then requests page 0 and the
     * breaking banner with true as their flag argument. displayEvents stops the spinner when
     * results arrive.
     */
    override fun onRefresh() {
        binding.emptyContainer.gone()
        binding.swipeRefreshContainer.isRefreshing = true
        autoPlayManager.stopAnyPlayback()

        viewModel.loadHomeEvents(0, true)
        viewModel.loadBreaking(true)
        binding.eventRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * Each resume reloads page 0. If items are already shown, the spinner is shown and the view
     * model checks for updates; otherwise the loading container is shown. Autoplay is set up again
     * after onPause removed it.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("Lifecycle Top ${tab} onResume()")

        multiplatformLogger.trackFeed("Top")

        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)

        viewModel.getSubscriptionStatusUpdate()
        viewModel.loadHomeEvents(0)
        if(!eventListAdapter.isEmpty) {
            binding.swipeRefreshContainer.isRefreshing = true
            viewModel.checkForUpdates(true)
        } else {
            binding.emptyContainer.gone()
            binding.loadingContainer.visible()
        }
        viewModel.loadBreaking(false)

        binding.autoPlayContainer.initVisibilityCalculator(
            R.id.eventRecycler,
            R.id.eventVideoView,
            environment
        )
        binding.autoPlayContainer.disableSound()
        binding.autoPlayContainer.calculateVisibility()
        // Passes an idle scroll state to the scroll listener directly, so it evaluates the current
        // position without the user scrolling.
        scrollListener.onScrollStateChanged(binding.eventRecycler, RecyclerView.SCROLL_STATE_IDLE)
        binding.eventRecycler.resetCarouselAnimation()
    }

    /**
     * The !! requires "bucket" to be present whenever saved state exists. listState is read from
     * preferences on every creation, not only after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Lifecycle Top onCreate()")
        savedInstanceState?.run {
            tab = getParcelable("bucket")!!
            (childFragmentManager.findFragmentByTag(BOTTOM_TAG)
                    as? EventBottomSheetFragment)?.let {
                it.env = environment
                it.interactor = leanEventsInteractor
            }
        }
        listState = environment.preferences.getListState(LIST_STATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle Top onCreateView()")
        // Sets the backing binding field that binding reads until onDestroyView clears it.
        _binding = FragmentHomeEventsPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismisses the popup before the binding is dropped, so no window stays attached to a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle Top onDestroyView()")
        pw?.dismiss()
        pw = null
        _binding = null
    }

    /**
     * tab is lateinit, so it must already be set, either by newInstance or by the restore in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("bucket", tab)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        Timber.d("Lifecycle Top ${tab} onDestroy()")
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("Lifecycle Top ${tab} onStart()")
    }

    /**
     * Constant id sent with every impression event from this fragment.
     */
    private val tabId: String
        get() = "top"

    /**
     * The "article_button_pop_up" flag is set first, so the popup is attempted only once even if
     * openArticleView is missing. It also returns early while pw is set. The popup fills the
     * window from 0,0, and contentDialog is moved down to the anchor's window y minus dpToPx(198).
     * For example, y 900 with dpToPx(198) equal to 396 gives a top margin of 504. An anchor higher
     * than that offset gives a negative margin.
     */
    @SuppressLint("InflateParams")
    private fun initiateReaderPopupWindow() {
        preferences.setBooleanValue("article_button_pop_up", true)
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view?.findViewById<View>(com.rennomex.eventlist.R.id.openArticleView)?.let { parent ->
            if (pw != null) return

            val popupView = inflater.inflate(R.layout.article_view_popup_layout, null)


            pw = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val location = IntArray(2)
            parent.getLocationInWindow(location)
            pw?.showAtLocation(
                requireActivity().window.decorView.rootView,
                Gravity.NO_GRAVITY,
                0,
                0
            )

            popupView.findViewById<View>(R.id.contentDialog)!!.apply {
                (layoutParams as ConstraintLayout.LayoutParams).let {
                    it.topMargin = location[1]-dpToPx(198)
                    layoutParams = it
                }
            }

            popupView.findViewById<TextView>(R.id.popupCloseButton)!!.setOnClickListener (cancelButtonClickListener)

        }

    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. Map.getOrDefault needs API 24, hence the version check.
     * Granted and denied results both end by trying the one-time reader popup.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                when {
                    map.getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false) -> {
                        Timber.d("Push notifications enabled")
                        multiplatformLogger.logAmplitudeEvent(
                            ONBOARDING_NOTIFICATION_PERMISSION,
                            mapOf(GRANTED to ALLOWED).toImmutableMap()
                        )
                        if(!preferences.getBooleanValue("article_button_pop_up", false)) {
                            initiateReaderPopupWindow()
                        }
                    }
                    else -> {
                        // A denial increments the stored count, for example 2 becomes 3. It then
                        // offers a snackbar action that opens this app's notification settings,
                        // using the platform constants from API 26 and the string action with
                        // package and uid extras before that.
                        val counter = preferences.getIntProperty(
                            "notifications_dialog_count",
                            0
                        ) + 1
                        preferences.setIntProperty("notifications_dialog_count", counter)
                        multiplatformLogger.logAmplitudeEvent(
                            ONBOARDING_NOTIFICATION_PERMISSION,
                            mapOf(GRANTED to DENIED).toImmutableMap()
                        )
                        Snackbar.make(binding.root, getString(R.string.grant_notifications_from_phone), Snackbar.LENGTH_LONG)
                            .setAction("Open") {
                                val intent = Intent()
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                                } else {
                                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    intent.putExtra("app_package", requireContext().packageName)
                                    intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                                }
                                requireActivity().startActivity(intent)
                            }
                            .show()

                        if(!preferences.getBooleanValue("article_button_pop_up", false)) {
                            initiateReaderPopupWindow()
                        }

                    }
                }

            }
        }

    /**
     * Clears the dialog flag and saves the level. The permission request runs only on API 33 and
     * above and only for a choice other than NEVER. In other cases, the reader popup is not opened
     * from this path.
     */
    override fun notificationsSelected(type: NotificationFrequency) {
        preferences.setBooleanValue("notifications_dialog", false)
        viewModel.savePNLevel(type)
        if(type != NotificationFrequency.NEVER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }
    /**
     * Layout resource used by BaseFragment. onCreateView inflates the matching binding.
     */
    override fun getLayoutResource() = R.layout.fragment_home_events_page
    override val firebaseScreen get() = "TopFeed"
}
