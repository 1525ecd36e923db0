/*
 * Shows one interest's profile screen: a collapsing header with the name, avatar and the follow,
 * share, notification and link buttons, above a list of events with bias, factuality and ownership
 * sections. onViewCreated reads the navigation arguments, builds the layout manager, paging
 * listener and adapter, and subscribes to the view model's LiveData streams, whose observers push
 * data into the adapter or bind header views. Loading is started from onResume, pull-to-refresh,
 * the refresh button and end-of-list paging, each through the view model keyed by interestId.
 * Clicks from the adapter, app bar and dialogs arrive through the interfaces this fragment
 * implements and go to navigation helpers, dialogs or view-model calls. App-bar offsets decide
 * which header and toolbar views are visible, and those flags are saved across recreation.
 */
package com.rennomex.interest

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.BiasSelectionListener
import com.rennomex.bias.SourceEditBiasDisabledDialog
import com.rennomex.bias.SourceEditFactualityDisabledDialog
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.getColorAsHexString
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.core.ui.listener.AppBarOffsetListener
import com.rennomex.core.ui.listener.ToolbarScrollListener
import com.rennomex.core.ui.listener.setSafeOnClickListener
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.discovery.carousel.listener.InterestNotificationClickListener
import com.rennomex.eventlist.animation.resetCarouselAnimation
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.BiasActions
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openIssue
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.interest.adapter.InterestProfileAdapter
import com.rennomex.interest.adapter.divider.BiasDividerItemDecoration
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.databinding.FragmentInterestBinding
import com.rennomex.interest.domain.WebLink
import com.rennomex.interest.listener.ProfileInterestActions
import com.rennomex.interest.viewmodel.InterestProfileActivityViewModel
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.listener.SubscriptionDialogActionListener
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.OwnershipList
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.multiplatform.ui.listener.CandidateSelector
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.listener.IssuesSelector
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.IssueTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.update.ContentUpdate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.MultiScrollListener
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.navigation.Navigation
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.SnackbarUtils
import vc.ucic.utils.StyledText

/**
 * Acts as the callback target for its own collaborators: the adapter gets this fragment five
 * times, and the app bar, swipe container, paging scroll listener and bias edit dialog each get it
 * too. Adding a method to any of these interfaces therefore means adding an override here.
 */
@Suppress("TooManyFunctions")
class InterestProfileFragment :
    BaseFragment(),
    ToolbarScrollListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface,
    AppBarLayout.OnOffsetChangedListener,
    SwipeRefreshLayout.OnRefreshListener,
    EventCollectionActions,
    BiasActions,
    InterestFollowListener,
    SubscriptionDialogActionListener,
    SnackbarActions,
    BiasSelectionListener,
    ProfileInterestActions,
    CandidateSelector,
    StoryActions,
    StoryLogger,
    IssuesSelector,
    BiasActionResultListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter
     * unwraps it with !!, so reading binding outside that window, for example from a late
     * callback, throws NullPointerException.
     */
    private var _binding: FragmentInterestBinding? = null

    // todo use by viewbinding
    private val binding
        get() = _binding!!

    /**
     * viewModel, scrollListener and adapter are all assigned in onViewCreated. onResume, onStop
     * and loadMore read them, so they rely on onViewCreated having run first, since an unassigned
     * lateinit throws when read.
     */
    private lateinit var viewModel: InterestProfileActivityViewModel
    private lateinit var scrollListener: ScrollListenerWithInterface
    private lateinit var adapter: InterestProfileAdapter
    /**
     * Created once for the fragment's lifetime and attached to the RecyclerView. The paging
     * scrollListener is registered on this object rather than directly on the RecyclerView.
     */
    private val multiScrollListener: MultiScrollListener = MultiScrollListener()

    /**
     * After onViewCreated this is never null: a missing argument or a missing bundle both give an
     * empty string, so the interestId?.let blocks below still run in that case.
     */
    private var interestId: String? = null

    /**
     * Navigation action ids handed to the open* helpers. -1 is the initial value and the value
     * used when the fragment has no arguments. issueNavigationId is derived from
     * interestNavigationId, not read from the arguments.
     */
    private var eventNavigationId: Int = -1
    private var interestNavigationId: Int = -1
    private var sourceNavigationId: Int = -1
    private var issueNavigationId: Int = -1

    /**
     * Written only by the ToolbarScrollListener callbacks and by the restore in onViewCreated.
     * Each flag is saved under its own key in onSaveInstanceState.
     */
    private var toolbarIsCollapsed: Boolean = false
    private var canSlide: Boolean = false

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, as registerForActivityResult requires. The result maps each requested
     * permission to granted or not. getOrDefault treats a missing entry as denied.
     */
    private val notificationPermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false)) {
                // On grant, the notifications toolbar button is clicked in code, so the listener
                // installed in bindInterest runs again and the user does not have to tap a second
                // time.
                binding.profileNotificationsToolbarButton.callOnClick()
            } else {
                // On denial, the stored count under notifications_dialog_count goes up by one. An
                // unset value counts as 0, so the first denial stores 1 and a stored 2 becomes 3.
                preferences.setIntProperty(
                    "notifications_dialog_count",
                    preferences.getIntProperty(
                        "notifications_dialog_count",
                        0
                    ) + 1
                )
                // If the fragment has no view when the result arrives, no snackbar is shown. The
                // Open action leads to the system's notification settings for this app.
                view?.let { view ->
                    val message =
                        getString(
                            R.string.grant_notifications_from_phone
                        )
                    SnackbarUtils.make(view, message, Snackbar.LENGTH_LONG)
                        .setAction("Open") { openAppNotificationSettings() }
                        .show()
                }
            }
        }

    @Inject
    lateinit var viewModelFactory: InterestViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    /**
     * Injection runs before super.onAttach, so the injected fields are set before the rest of the
     * attach and create sequence.
     */
    override fun onAttach(context: Context) {
        InjectorForInterest.inject(this)
        super.onAttach(context)
    }

    /**
     * Returns the same layout that onCreateView inflates through FragmentInterestBinding.
     */
    override fun getLayoutResource(): Int = R.layout.fragment_interest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentInterestBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The binding is cleared in onDestroyView, so it is not referenced while the fragment sits on
     * the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Treats the freeUserRestriction view being visible as the lock. The three web-link click
     * listeners check this and do nothing while it is shown.
     */
    private fun isInteractionBlocked() = binding.freeUserRestriction.visibility == View.VISIBLE

    /**
     * The order of steps matters. Arguments and saved flags are read first. The click lambdas that
     * use viewModel are installed before viewModel is assigned, which works only because they run
     * on a later click. The observers come next, then the layout manager, paging listener and
     * adapter. Restored child sheets get their dependencies last.
     */
    @Suppress("longMethod", "ComplexMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyEdgeToEdgeOnRV(view)

        // Bundle.getString with a default returns "" for a missing or null entry. The elvis covers
        // a null arguments bundle, so interestId ends up as a string here in every case.
        interestId = arguments?.getString("interest_id", "") ?: ""
        // Bundle.getInt without a default returns 0 for a missing key. So these ids are -1 only
        // when there is no arguments bundle at all.
        eventNavigationId = arguments?.getInt("event_navigation_id") ?: -1
        interestNavigationId = arguments?.getInt("interest_navigation_id") ?: -1
        sourceNavigationId = arguments?.getInt("source_navigation_id") ?: -1

        // Picks the issue route that matches the route used to reach this interest. For example,
        // arriving by action_home_to_interest selects action_home_to_issue. Any other route gives
        // -1, which makes selectIssue do nothing.
        issueNavigationId =
            when (interestNavigationId) {
                R.id.action_alerts_to_interest -> R.id.action_alerts_to_issue
                R.id.action_home_to_interest -> R.id.action_home_to_issue
                R.id.action_profile_to_interest -> R.id.action_profile_to_issue
                R.id.action_discover_to_interest -> R.id.action_discover_to_issue
                else -> -1
            }

        // These flags drive handleAlphaOnTitle and handleToolbarTitleVisibility. On a fresh view
        // they all start false, so the first offset below 0.4 makes the header views visible and
        // sets mIsTheTitleContainerVisible to true.
        mIsTheTitleVisible = savedInstanceState?.getBoolean(TITLE_BOOLEAN) ?: false
        mIsTheTitleContainerVisible =
            savedInstanceState?.getBoolean(TITLE_CONTAINER_BOOLEAN) ?: false
        toolbarIsCollapsed = savedInstanceState?.getBoolean(TOOLBAR_COLLAPSED) ?: false
        canSlide = savedInstanceState?.getBoolean(CAN_SLIDE) ?: false

        // This is the first of two offset listeners on the app bar. This one drives title and
        // header visibility through onOffsetChanged. The AppBarOffsetListener added later is
        // separate.
        binding.appbar.addOnOffsetChangedListener(this)
        binding.profileBackToolbar.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.followButton.setOnClickListener { viewModel.followClicked(this) }
        // The paywall icon's click shows a long snackbar on the fragment's root view through the
        // showPaywallMessage extension defined at the bottom of this class.
        binding.profileImagePaywall.setOnClickListener { view.showPaywallMessage() }

        viewModel =
            ViewModelProvider(this, viewModelFactory)[InterestProfileActivityViewModel::class.java]

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed, in step
        // with the binding being cleared. A new view subscribes again.
        viewModel.getBiasData().observe(viewLifecycleOwner) { this.applyBiasList(it) }

        viewModel.getFactualityData().observe(viewLifecycleOwner) { this.applyFactualityList(it) }

        viewModel.getOwnershipData().observe(viewLifecycleOwner) { this.applyOwnershipList(it) }

        viewModel.getEventsData().observe(viewLifecycleOwner) {
            this.applyEventsCollection(it)
        }

        viewModel.getFollowData().observe(viewLifecycleOwner) {
            this.updateFollowButton(it)
        }

        viewModel.getInterestData().observe(viewLifecycleOwner) {
            this.bindInterest(it)
        }

        viewModel.getEmptyTextLiveData().observe(viewLifecycleOwner) {
            binding.emptyText.setText(it)
        }

        viewModel.getEmptySubTextLiveData().observe(viewLifecycleOwner) {
            bindEmptyDescription(it)
        }

        viewModel.getEmptyImageLiveData().observe(viewLifecycleOwner) {
            binding.emptyImage.setImageResource(it)
        }

        viewModel.getEventUpdateData().observe(viewLifecycleOwner) {
            this.applyEventUpdate(it)
        }

        viewModel.getTwitterLiveData().observe(viewLifecycleOwner) {
            bindTwitterButton(it)
        }

        viewModel.getWikipediaLiveData().observe(viewLifecycleOwner) {
            bindWikipediaButton(it)
        }

        viewModel.getWebLiveData().observe(viewLifecycleOwner) {
            bindWebButton(it)
        }

        // Shows the refresh button only while the view model reports that an update is available.
        // See updateRefreshButton.
        viewModel.getContentUpdateLiveData().observe(viewLifecycleOwner) { update ->
            updateRefreshButton(view, update)
        }

        // The same layout manager instance goes to the paging listener and the RecyclerView, so
        // the listener measures the positions of the list it pages.
        val layoutManager = getLayoutManager()

        this.scrollListener = ScrollListenerWithInterface(layoutManager, this)
        multiScrollListener.addScrollListener(scrollListener)

        // The fragment is passed five times, once for each callback role the adapter takes. The
        // last two strings are a screen label and an id built from interestId, for example
        // "Interest" followed by an empty id when no interest_id argument was given.
        adapter =
            InterestProfileAdapter(
                environment,
                mEnvironment,
                this,
                this,
                this,
                this,
                this,
                "Interest profile",
                "Interest$interestId"
            )

        // Inside with, a bare adapter refers to the RecyclerView's adapter property, which is the
        // innermost receiver. The fragment's own adapter field is therefore fetched through
        // getEventsAdapter.
        with(binding.eventRecycler) {
            setLayoutManager(layoutManager)
            addOnScrollListener(multiScrollListener)
            adapter = getEventsAdapter()
            addItemDecoration(
                BiasDividerItemDecoration(
                    context,
                    R.drawable.bias_delimiter,
                    R.drawable.middle_delimiter,
                    R.drawable.line_transparent_divider
                )
            )
        }

        binding.swipeRefreshContainer.setOnRefreshListener(this)
        binding.shareButton.setOnClickListener { this.shareInterest(it) }
        // The refresh button is found by id rather than through the binding. The !! throws if the
        // layout has no view with that id.
        view.findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            refreshAndHideView(
                it
            )
        }
        // This second offset listener receives the fragment, which as a ToolbarScrollListener
        // supplies the expanded, between, collapsed and collapsedWithSlidePermission callbacks
        // that set canSlide and toolbarIsCollapsed.
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this, null))

        // After recreation the fragment manager restores any event sheet shown under BOTTOM_TAG.
        // Its env and interactor were set by plain assignment in showBottomDialog, not through
        // arguments, so they are assigned again here.
        if (savedInstanceState != null) {
            val fragment = childFragmentManager.findFragmentByTag(BOTTOM_TAG)
            if (fragment is EventBottomSheetFragment) {
                fragment.env = environment
                fragment.interactor = storyPropertiesManager
            }
        }
    }

    /**
     * The offset runs from 0 when expanded to -totalScrollRange when fully collapsed. With a range
     * of 400 and an offset of -180, percentage is 0.45: the header details hide at 0.4 or more,
     * but the toolbar title waits for 0.5. A range of 0 with an offset of 0 gives NaN, which fails
     * both comparisons.
     */
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int
    ) {
        val percentage = abs(offset).toFloat() / appBarLayout.totalScrollRange
        handleAlphaOnTitle(percentage)
        handleToolbarTitleVisibility(percentage)
    }

    /**
     * Forces a reload, passing true as the second argument. The spinner started here is stopped in
     * applyEventsCollection. Hiding the empty view avoids showing stale empty text while the
     * reload runs.
     */
    override fun onRefresh() {
        binding.swipeRefreshContainer.isRefreshing = true
        binding.emptyContainer.gone()
        interestId?.let { interestId ->
            viewModel.loadInterest(interestId, true)
        }
    }

    /**
     * An empty adapter skips the event check entirely. Otherwise, if the last opened event is
     * known, only that event is reloaded; if not, the spinner is shown. loadInterest then runs
     * with false in both cases, so a resume never forces a reload the way onRefresh does.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getEmptyView()
        if (!adapter.isEmpty()) {
            val lastOpenedEvent = navigation.getLastOpenedEventId()
            if (lastOpenedEvent.isNullOrEmpty()) {
                binding.swipeRefreshContainer.isRefreshing = true
            } else {
                viewModel.loadEventUpdate(lastOpenedEvent)
            }
        }
        interestId?.let { interestId ->
            viewModel.loadInterest(interestId, false)
        }
        binding.eventRecycler.resetCarouselAnimation()
    }

    /**
     * Saves the four visibility and toolbar flags that onViewCreated reads back. Each flag uses
     * its own key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(TITLE_BOOLEAN, mIsTheTitleVisible)
        outState.putBoolean(TITLE_CONTAINER_BOOLEAN, mIsTheTitleContainerVisible)
        outState.putBoolean(TOOLBAR_COLLAPSED, toolbarIsCollapsed)
        outState.putBoolean(CAN_SLIDE, canSlide)
    }

    /**
     * Clears the paging listener's pending bottom-load state, so a load still marked as running
     * before the stop does not block loadMore after returning. The view model's timers are
     * cancelled as well.
     */
    override fun onStop() {
        super.onStop()
        this.scrollListener.resetLoadingBottom()
        viewModel.cancelTimers()
    }

    /**
     * The page offset is the adapter's count without its bias items. For example, with 20 events
     * loaded the next request starts at 20, whatever bias sections are also in the list.
     */
    override fun loadMore(position: Int) {
        interestId?.let { interestId ->
            viewModel.loadEvents(interestId, adapter.itemCountWithoutBias())
        }
    }

    /**
     * The four toolbar callbacks set the flags as follows. expanded gives slide on and not
     * collapsed. between gives both off. collapsed gives slide off and collapsed.
     * collapsedWithSlidePermission gives slide on and not collapsed.
     */
    override fun expanded() {
        canSlide = true
        toolbarIsCollapsed = false
    }

    override fun between() {
        canSlide = false
        toolbarIsCollapsed = false
    }

    override fun collapsed() {
        canSlide = false
        toolbarIsCollapsed = true
    }

    override fun collapsedWithSlidePermission() {
        canSlide = true
        toolbarIsCollapsed = false
    }

    /**
     * Each read builds a new interactor. Its coroutine runs in the fragment's lifecycle scope, not
     * the view's, and forwards every emission of the story-properties flow to the listener until
     * that scope is cancelled.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor {
            override fun getEventProperties(
                eventId: String,
                listener: InteractorListener
            ) {
                lifecycle.coroutineScope.launch {
                    storyPropertiesManager.getStoryProperties(eventId).collect {
                        listener.eventProperties(it.toEventProperties())
                    }
                }
            }
        }

    /**
     * Whether the bias can be edited depends on the paid-feature flag. Both dialogs, and the one
     * from subscribePremium, share BIAS_TAG in the child fragment manager.
     */
    override fun changeBias(biasList: BiasList) {
        if (paidFeatureStorage.isEditBiasEnabled) {
            BiasEditDialog.getInstance(biasList, this).show(childFragmentManager, BIAS_TAG)
        } else {
            SourceEditBiasDisabledDialog.getInstance().show(childFragmentManager, BIAS_TAG)
        }
    }

    override fun changeSourceBiasSuccess() {
        view?.let { view -> SnackbarUtils.make(view, getString(R.string.bias_rating_update), Snackbar.LENGTH_SHORT).show() }
    }

    override fun restoreSourceBiasSuccess() {
        view?.let { view -> SnackbarUtils.make(view, getString(R.string.bias_rating_restore), Snackbar.LENGTH_SHORT).show() }
    }

    override fun dismissDialog() {
        binding.freeUserRestriction.gone()
    }

    /**
     * The icon is switched off right away, with the system flag passed as false, before the view
     * model is asked to disable push, so the UI does not wait for that call.
     */
    override fun disablePushInterest(interest: Interest) {
        environment.logger.logAmplitudeEvent(
            "Interest-Notification",
            hashMapOf("Value" to "Off", "View" to interest.name).toImmutableMap()
        )
        view?.let { view -> SnackbarUtils.make(view, getString(R.string.interest_unpush_feedback, interest.name), Snackbar.LENGTH_SHORT).show() }
        setPushIcon(false, false)
        viewModel.disablePush(interest)
    }

    override fun enablePushInterest(interest: Interest) {
        environment.logger.logAmplitudeEvent(
            "Interest-Notification",
            hashMapOf("Value" to "On", "View" to interest.name).toImmutableMap()
        )
        // On Android 13 and later with app notifications off, only the permission request is made
        // and push stays unchanged. If the permission is granted, the launcher clicks the
        // notifications button again. On older versions this branch never runs, even when
        // notifications are off.
        if (!areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            return
        } else {
            view?.let { view -> SnackbarUtils.make(view, getString(R.string.interest_push_feedback, interest.name), Snackbar.LENGTH_SHORT).show() }
            setPushIcon(false, true)
            viewModel.enablePush(interest)
        }
    }

    /**
     * The fragment is passed as the third argument of followInterest, so the view model can call
     * back into it. The boolean picks follow (true) or unfollow (false).
     */
    override fun followInterest(interest: Interest) {
        multiplatformLogger.followInterest(
            interest.name,
            "InterestProfile"
        )
        viewModel.followInterest(interest, true, this)
    }

    override fun unfollowInterest(interest: Interest) {
        multiplatformLogger.unfollowInterest(
            interest.name,
            "InterestProfile"
        )
        viewModel.followInterest(interest, false, this)
    }

    override fun unfollowInterests(interests: List<Interest>) {
    }

    /**
     * Both snackbar helpers do nothing when the fragment currently has no view.
     */
    override fun showFollowError(error: String) {
        if (view != null) {
            SnackbarUtils.make(view!!, error, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showFollowInterest(message: String) {
        if (view != null) {
            SnackbarUtils.make(view!!, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the restriction overlay before leaving, so it is not still shown on return. The
     * subscription screen is opened with the "pro" option.
     */
    override fun openSubscriptionActivity() {
        binding.freeUserRestriction.gone()
        navigation.openSubscriptionOptionsActivity(requireContext(), "pro")
    }

    /**
     * The web page title joins the header's displayed name and the bias name, in the form "Name -
     * BiasName".
     */
    override fun openBias(bias: InterestBias) {
        navigation.openWebActivity(
            requireContext(),
            bias.url,
            "${binding.profileName.text} - ${bias.name}"
        )
    }

    override fun selectBias(
        sourceId: String,
        interestId: String,
        originalBias: String,
        newBias: String
    ) {
        // sourceId is not passed on. Note the order: the view model takes the new bias before the
        // original one, the reverse of this method's parameters.
        viewModel.changeBias(interestId, newBias, originalBias, this)
    }

    override val firebaseScreen: String
        get() = "Interest"

    override fun logBiasCarouselNavigate(
        sourceName: String,
        manual: Boolean,
        type: String,
        style: String
    ) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    /**
     * The open* helpers take the navigation ids in different orders: here source, event, interest;
     * for openInterest interest, event, source; for openEvent event, interest, source. Keep each
     * call's order as it stands.
     */
    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(
            sourceNavigationId,
            eventNavigationId,
            interestNavigationId,
            requireActivity(),
            environment,
            parameters
        )
    }

    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId) { showFollowStorySnackbar() }
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId) { showUnfollowStorySnackbar() }
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(
            sourceNavigationId,
            eventNavigationId,
            interestNavigationId,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    /**
     * Passes the tracking parameters through unchanged, unlike openInterest below, which builds
     * its own with the "TopFeed" label.
     */
    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(
            interestNavigationId,
            eventNavigationId,
            sourceNavigationId,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    override fun selectIssue(parameters: InterestIssueClickParameters) {
        // Issue taps are ignored unless onViewCreated matched one of the four known interest
        // routes. The tracking parameters record "Interest" as the origin screen.
        if (issueNavigationId != -1) {
            openIssue(
                issueNavigationId,
                interestNavigationId,
                eventNavigationId,
                sourceNavigationId,
                requireActivity(),
                environment,
                IssueTrackingClickParameters(
                    parameters.interestId,
                    parameters.issueFeedId,
                    "Interest",
                    parameters.interestName
                )
            )
        }
    }

    override fun openInterest(parameters: InterestClickParameters) {
        openInterest(
            interestNavigationId,
            eventNavigationId,
            sourceNavigationId,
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
     * The impression is recorded under this interest with the "interest" label before navigation
     * starts.
     */
    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        interestId?.let { interestId ->
            viewModel.impressionEvent(
                clickParameters.eventId,
                interestId,
                "interest"
            )
        }

        openEvent(
            eventNavigationId,
            interestNavigationId,
            sourceNavigationId,
            requireActivity(),
            environment,
            clickParameters
        )
    }

    /**
     * Same flow as selectEvent, but the story parameters are first converted into event click
     * parameters.
     */
    override fun selectStory(parameters: StoryClickParameters) {
        interestId?.let { interestId ->
            viewModel.impressionEvent(
                parameters.eventId,
                interestId,
                "interest"
            )
        }

        openEvent(
            eventNavigationId,
            interestNavigationId,
            sourceNavigationId,
            requireActivity(),
            environment,
            parameters.toEventCLickParameters()
        )
    }

    /**
     * selectCandidate and openProfile build identical parameters with the "InterestProfile" label.
     */
    override fun selectCandidate(interest: Interest) {
        openInterest(
            interestNavigationId,
            eventNavigationId,
            sourceNavigationId,
            requireActivity(),
            environment,
            InterestTrackingClickParameters(interest.id, "InterestProfile", interest.name)
        )
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun showInterestDialog(message: String) {
        activity?.let { activity ->
            navigation.openSubscriptionForEventInteractionDialog(
                activity,
                message
            )
        }
    }

    override fun reportIssue(event: SimpleEvent) {
        navigation.openGroundReportDialog(requireActivity(), event.id)
    }

    /**
     * Reuses BIAS_TAG for the factuality dialog, the same tag as the bias dialogs in changeBias.
     */
    override fun subscribePremium() {
        val dialog = SourceEditFactualityDisabledDialog.getInstance(navigation)
        dialog.show(childFragmentManager, BIAS_TAG)
    }

    /**
     * Logs the subscription alert with the section, screen and action first, then opens the
     * subscription dialog for the "vantage" option.
     */
    override fun subscribeVantage() {
        multiplatformLogger.logAmplitudeEvent(
            "SubscriptionAlert",
            hashMapOf("Section" to "Interest", "Screen" to "Interest", "Action" to "Ownership").toImmutableMap()
        )
        navigation.openSubscriptionDialog(
            requireActivity(),
            getString(R.string.subscribe_ownership_explanation_text),
            "vantage"
        )
    }

    /**
     * Exists so the with block in onViewCreated can reach the fragment's adapter field, which the
     * RecyclerView's own adapter property hides there.
     */
    private fun getEventsAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this.adapter
    }

    /**
     * The sheet's env and interactor are set by assignment before show. onViewCreated repeats this
     * for a sheet restored under BOTTOM_TAG.
     */
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        val fragmentManager: FragmentManager = childFragmentManager
        val bottomSheetFragment = EventBottomSheetFragment.newInstance(simpleEvent, "Interest profile")
        bottomSheetFragment.env = environment
        bottomSheetFragment.interactor = storyPropertiesManager
        bottomSheetFragment.show(fragmentManager, BOTTOM_TAG)
    }

    override fun openProfile(interest: Interest) {
        openInterest(
            interestNavigationId,
            eventNavigationId,
            sourceNavigationId,
            requireActivity(),
            environment,
            InterestTrackingClickParameters(interest.id, "InterestProfile", interest.name)
        )
    }

    /**
     * The three learnMore methods fetch the config in the fragment's lifecycle scope. The link
     * falls back to a string resource when the config is null or its field is empty. See
     * getBiasLink.
     */
    override fun learnMore() {
        lifecycleScope.launch {
            val settingsLinks = configRepository.getConfig()
            val link = getBiasLink(settingsLinks)
            navigation.openWebActivity(
                requireActivity(),
                link,
                getString(R.string.settings_bias)
            )
        }
    }

    override fun learnMoreFactuality() {
        lifecycleScope.launch {
            val settingsLinks = configRepository.getConfig()
            val link = getFactualityLink(settingsLinks)
            navigation.openWebActivity(
                requireActivity(),
                link,
                getString(R.string.settings_bias)
            )
        }
    }

    override fun learnMoreOwnership() {
        lifecycleScope.launch {
            val settingsLinks = configRepository.getConfig()
            val link = getOwnershipLink(settingsLinks)
            navigation.openWebActivity(
                requireActivity(),
                link,
                getString(R.string.settings_ownership)
            )
        }
    }

    /**
     * The feedback screen gets the configured email, the stored user and an empty final argument.
     * The interest parameter is not used.
     */
    override fun openFeedback(interest: Interest) {
        lifecycleScope.launch {
            val config = viewModel.getConfig()
            navigation.openLegacyFeedbackActivity(
                requireContext(),
                config.feedbackEmail,
                preferences.user,
                ""
            )
        }
    }

    /**
     * runCatching swallows any exception thrown while converting the story or showing the sheet,
     * and the result is discarded, so a failure simply shows no sheet. The label here is "Home",
     * not "Interest profile".
     */
    override fun showBottomMenuDialog(story: Story) {
        runCatching {
            val fragmentManager: FragmentManager = childFragmentManager
            val eventSimpleEvent = story.toSimpleEvent()
            val bottomSheetFragment = EventBottomSheetFragment.newInstance(eventSimpleEvent, "Home")
            bottomSheetFragment.env = environment
            bottomSheetFragment.interactor = storyPropertiesManager
            bottomSheetFragment.show(fragmentManager, BOTTOM_TAG)
        }
    }

    override fun showBottomDialog(interest: Interest) {
        val fragmentManager: FragmentManager = childFragmentManager
        val bottomSheetFragment = InterestProfileBottomSheetFragment.newInstance(interest)
        bottomSheetFragment.show(fragmentManager, bottomSheetFragment.tag)
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    override fun showLessInterestLikeThis(interest: Interest) {
        navigation.openLessLikeThisInterestDialog(childFragmentManager, interest)
    }

    override fun unpinInterest(interest: Interest) {
        viewModel.unpinInterest(interest)
        view?.let { view -> SnackbarUtils.make(view, getString(R.string.interest_unpin_feedback, interest.name), Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * The first callback shows the pin snackbar; the second opens the limit sheet.
     */
    override fun pinInterest(interest: Interest) {
        viewModel.pinInterest(
            interest,
            { showPinFeedback(interest) },
            { showFollowLimitSheet() }
        )
    }

    /**
     * A removal shows a long snackbar whose Open action leads to the topic removal screen. A
     * restore shows a plain snackbar on the root view. When neither flag is true, nothing is
     * shown.
     */
    override fun showInterestModifySnackBar(result: RemoveResult) {
        if (result?.removed == true) {
            val snackbar =
                SnackbarUtils.make(
                    binding.activityLayout,
                    R.string.interest_restore_topics,
                    Snackbar.LENGTH_LONG
                )
            snackbar.setAction(R.string.open) { showInterestModifySnackBarAction() }
            snackbar.show()
        } else if (result?.restored == true) {
            SnackbarUtils.make(binding.root, R.string.interest_restore_toast).show()
        }
    }

    /**
     * The tags identify child fragments in childFragmentManager. The title and toolbar keys are
     * used only with the saved-state bundle.
     */
    companion object {
        private const val BOTTOM_TAG = "bottom_tag"
        private const val BIAS_TAG = "BiasTag"
        private const val PIN_LIMIT_TAG = "PinTag"

        private const val TITLE_BOOLEAN = "title"
        private const val TITLE_CONTAINER_BOOLEAN = "title_container"
        /**
         * TOOLBAR_COLLAPSED and CAN_SLIDE use separate keys, so each flag is restored with its own
         * value.
         */
        private const val TOOLBAR_COLLAPSED = "toolbar_collapsed"
        private const val CAN_SLIDE = "can_slide"

        /**
         * Thresholds compared against the collapse fraction in onOffsetChanged. The toolbar title
         * appears at 0.5 or more; the header details hide at 0.4 or more.
         */
        private const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.5f
        private const val PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.4f
    }

    /**
     * These initial values apply only until onViewCreated overwrites both with the saved state, or
     * with false when there is none.
     */
    private var mIsTheTitleVisible = false
    private var mIsTheTitleContainerVisible = true

    /**
     * Builds a calendar in Locale.US for the given date. It is used only for the age calculation
     * in bindInterest.
     */
    private fun getCalendar(date: Date): Calendar {
        val cal: Calendar = Calendar.getInstance(Locale.US)
        cal.setTime(date)
        return cal
    }

    private fun showPinFeedback(interest: Interest) {
        view?.let { view ->
            SnackbarUtils.make(view, view.context.getString(R.string.interest_pin_feedback, interest.name)).show()
        }
    }

    /**
     * Shows the limit sheet only when no fragment with PIN_LIMIT_TAG is present, so repeated
     * failed pins do not stack sheets.
     */
    private fun showFollowLimitSheet() {
        val fragment = childFragmentManager.findFragmentByTag(PIN_LIMIT_TAG)

        if (fragment == null) {
            FollowLimitBottomSheetFragment
                .newInstance(
                    getString(R.string.pin_topic_failed),
                    getString(R.string.open),
                    interestNavigationId
                ).show(childFragmentManager, PIN_LIMIT_TAG)
        }
    }

    /**
     * Acts only when the flag changes state, so repeated offsets on the same side of 0.4 do
     * nothing. For example, going from 0.3 to 0.45 hides the four header views once, and going
     * back to 0.35 shows them again.
     */
    private fun handleAlphaOnTitle(percentage: Float) {
        val toolbarVisibility = mIsTheTitleContainerVisible
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (toolbarVisibility) {
                startAlphaAnimation(binding.profileImage, View.INVISIBLE)
                startAlphaAnimation(binding.profileInfo, View.INVISIBLE)
                startAlphaAnimation(binding.followButton, View.INVISIBLE)
                startAlphaAnimation(binding.shareButton, View.INVISIBLE)
                mIsTheTitleContainerVisible = false
            }
        } else {
            if (!toolbarVisibility) {
                startAlphaAnimation(binding.profileImage, View.VISIBLE)
                startAlphaAnimation(binding.profileInfo, View.VISIBLE)
                startAlphaAnimation(binding.followButton, View.VISIBLE)
                startAlphaAnimation(binding.shareButton, View.VISIBLE)
                mIsTheTitleContainerVisible = true
            }
        }
    }

    /**
     * Works the same way as handleAlphaOnTitle with the 0.5 threshold, but in the other direction:
     * the toolbar name and avatar appear once the header is at least half collapsed.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        val toolbarVisibility = mIsTheTitleVisible
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!toolbarVisibility) {
                startAlphaAnimation(binding.profileNameToolbar, View.VISIBLE)
                startAlphaAnimation(binding.profileImageInToolbar, View.VISIBLE)
                mIsTheTitleVisible = true
            }
        } else {
            if (toolbarVisibility) {
                startAlphaAnimation(binding.profileNameToolbar, View.INVISIBLE)
                startAlphaAnimation(binding.profileImageInToolbar, View.INVISIBLE)
                mIsTheTitleVisible = false
            }
        }
    }

    /**
     * Sets the visibility at once; no animation runs in this body.
     */
    private fun startAlphaAnimation(
        v: View,
        visibility: Int
    ) {
        v.visibility = visibility
    }

    private fun applyBiasList(biasList: BiasList) {
        adapter.updateBias(biasList)
    }

    private fun applyFactualityList(factuality: FactualityList) {
        adapter.updateFactuality(factuality)
    }

    private fun applyOwnershipList(ownership: OwnershipList) {
        adapter.updateOwnership(ownership)
    }

    /**
     * Any delivered collection stops the spinner. An empty collection clears the list but leaves
     * hasMoreData as it was. The list and the empty view are then shown in opposite states, based
     * on whether the adapter is empty after the update.
     */
    private fun applyEventsCollection(events: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        if (!events.events.isEmpty()) {
            adapter.setEvents(events.events)
            scrollListener.hasMoreData = events.hasMore
            scrollListener.resetLoadingBottom()
        } else {
            adapter.setEvents(listOf())
        }
        binding.loadingContainer.visibility = View.GONE
        binding.eventRecycler.visibility = if (adapter.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyContainer.visibility = if (!adapter.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Following gives the selected background, a check icon and textColor; not following gives the
     * black background, a plus icon and textColorInverted. The button's visibility then follows
     * mIsTheTitleContainerVisible, so a collapsed header stays hidden after a follow change.
     */
    private fun updateFollowButton(following: Boolean) {
        binding.followButton.setBackgroundResource(
            if (following) R.drawable.button_selected_with_border else R.drawable.button_black_with_black_stroke
        )
        binding.followButtonText.setCompoundDrawablesWithIntrinsicBounds(
            if (following) R.drawable.ic_check else R.drawable.ic_plus,
            0,
            0,
            0
        )
        TextViewCompat.setCompoundDrawableTintList(
            binding.followButtonText,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (following) R.color.textColor else R.color.textColorInverted
                )
            )
        )
        binding.followButtonText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (following) R.color.textColor else R.color.textColorInverted
            )
        )
        binding.followButtonText.setText(if (following) R.string.following else R.string.follow)
        binding.profileMenuToolbarButton.visible()
        if (mIsTheTitleContainerVisible) {
            startAlphaAnimation(binding.followButton, View.VISIBLE)
        } else {
            startAlphaAnimation(binding.followButton, View.INVISIBLE)
        }
    }

    /**
     * A text id of -1 means there is no description, and the view is hidden.
     */
    private fun bindEmptyDescription(textId: Int) {
        if (textId != -1) {
            binding.emptyTextDescription.setText(textId)
            binding.emptyTextDescription.visible()
        } else {
            binding.emptyTextDescription.gone()
        }
    }

    private fun applyEventUpdate(eventUpdate: Any) {
        adapter.updateEvent(eventUpdate)
    }

    /**
     * Binds the header from one interest. Later steps override earlier ones: the candidate block
     * replaces the location text, and its founds check can hide the dot that was just made
     * visible. The notification state is read from the system each time this runs.
     */
    private fun bindInterest(interest: Interest) {
        binding.interestTopLayout.visible()
        binding.profileName.text = interest.name.trim()
        binding.profileNameToolbar.text = interest.name.trim()
        // An empty location hides the location, the dot and the location layout.
        if (interest.location.isEmpty()) {
            binding.profileLocation.gone()
            binding.profileDot.gone()
            binding.profileLocationLayout.gone()
        } else {
            binding.profileLocation.text = interest.location
        }
        if (mIsTheTitleContainerVisible) {
            startAlphaAnimation(binding.shareButton, View.VISIBLE)
        } else {
            startAlphaAnimation(binding.shareButton, View.INVISIBLE)
        }
        // Only the exact value "no" hides the paywall icon. Any other value, including an empty
        // string, shows it.
        if (interest.paywall == "no") {
            binding.profileImagePaywall.gone()
        } else {
            binding.profileImagePaywall.visible()
        }

        // For a candidate, the location line shows the party label colored with the party's stroke
        // color, plus the party icon. The avatar gets a 2dp padding and a white background with a
        // stroke in the same color.
        interest.candidate?.let { candidate ->
            binding.profileLocation.text =
                StyledText(getParty(candidate.party))
                    .setTextColor(
                        getParty(candidate.party),
                        Color.parseColor(getStrokeFromParty(candidate.party))
                    )
            binding.profileLocation.setCompoundDrawablesWithIntrinsicBounds(
                getPartyDrawable(candidate.party),
                null,
                null,
                null
            )
            binding.profileLocation.setTextViewDrawableColor(
                getStrokeFromParty(candidate.party)
            )
            binding.profileLocation.compoundDrawablePadding = 4.dpToPx()
            binding.profileLocation.visible()
            binding.profileLocationLayout.visible()
            binding.profileDot.visible()
            binding.profileImage.setPadding(2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx())
            binding.profileImage.background =
                getSourceDrawable(
                    android.graphics.Color.WHITE,
                    2.dpToPx(),
                    getSafeColor(getStrokeFromParty(candidate.party))
                )

            // Raised and the dot are shown only when founds is not empty. Otherwise the dot that
            // was made visible above is hidden again.
            if (candidate.founds.isNotEmpty()) {
                binding.profileDot.visible()
                val raised = "Raised: " + candidate.founds
                binding.profileRaised.visible()
                binding.profileRaised.text = StyledText(raised).setUnderlined(raised)
            } else {
                binding.profileDot.gone()
                binding.profileRaised.gone()
            }

            if (candidate.dob.isNotEmpty()) {
                binding.profileAge.visible()
                // The date of birth is read in yyyy-MM-dd form with Locale.US, and both dates are
                // compared in a Locale.US calendar.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(candidate.dob)
                val now = Date()
                val cal1 = getCalendar(date)
                val cal2 = getCalendar(now)
                // Age is the difference in calendar years, minus one before this year's birthday.
                // For example, dob 2000-12-31 checked on 2024-01-01 gives 23.
                val beforeBirthday =
                    cal2[Calendar.MONTH] < cal1[Calendar.MONTH] ||
                        (cal2[Calendar.MONTH] == cal1[Calendar.MONTH] &&
                            cal2[Calendar.DAY_OF_MONTH] < cal1[Calendar.DAY_OF_MONTH])
                val age = cal2[Calendar.YEAR] - cal1[Calendar.YEAR] - (if (beforeBirthday) 1 else 0)
                binding.profileAge.text = "Age: $age"
            } else {
                binding.profileAge.gone()
            }
        }
        // For an interest without a candidate, the age, dot and raised views are hidden.
        if (interest.candidate == null) {
            binding.profileAge.gone()
            binding.profileDot.gone()
            binding.profileRaised.gone()
        }
        // The same icon and placeholder are loaded into both the header avatar and the toolbar
        // avatar, so they match once collapsed.
        PicassoUtils.loadAvatarWithCircleTransformation(
            interest.icon,
            PlaceholderGenerator.generatePrimaryPlaceholder(),
            binding.profileImage
        )
        PicassoUtils.loadAvatarWithCircleTransformation(
            interest.icon,
            PlaceholderGenerator.generatePrimaryPlaceholder(),
            binding.profileImageInToolbar
        )
        binding.profileMenuToolbarButton.setOnClickListener {
            childFragmentManager.showInterestProfileMenu(
                interest
            )
        }
        binding.profileNotificationsToolbarButton.visible()
        // This is true only on Android 13 and later with app notifications off. It selects the
        // no-permission icon and is passed negated into the click listener.
        val systemPushDisable = !areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        setPushIcon(systemPushDisable, interest.push)
        binding.profileNotificationsToolbarButton.setSafeOnClickListener(
            interestNotificationClickListener(
                interest,
                systemPushDisable
            )
        )
    }

    /**
     * Each link button stays hidden until its LiveData emits. Its click then opens the link's URL
     * with the link's title, unless interaction is blocked.
     */
    private fun bindWebButton(link: WebLink) {
        binding.webButton.visible()
        binding.webButton.setOnClickListener(onWebLinkClick(link))
    }

    private fun bindTwitterButton(link: WebLink) {
        binding.twitterButton.visible()
        binding.twitterButton.setOnClickListener(onLinkClick(link))
    }

    private fun bindWikipediaButton(link: WebLink) {
        binding.wikipediaButton.visible()
        binding.wikipediaButton.setOnClickListener(onWikipediaClick(link))
    }

    /**
     * Only UPDATE_AVAILABLE shows the button. ACTUAL, null and any other value make it invisible,
     * which keeps its layout space.
     */
    private fun updateRefreshButton(view: View, update: ContentUpdate?) {
        when (update) {
            ContentUpdate.ACTUAL -> view.findViewById<View>(R.id.refreshButton)!!.invisible()
            ContentUpdate.UPDATE_AVAILABLE -> view.findViewById<View>(R.id.refreshButton)!!.visible()
            else -> view.findViewById<View>(R.id.refreshButton)!!.invisible()
        }
    }

    private fun showInterestModifySnackBarAction() {
        navigation.openRemoveSources(requireContext(), "Topics")
    }

    private fun onLinkClick(link: WebLink) =
        View.OnClickListener {
            if (!isInteractionBlocked()) {
                navigation.openWebActivity(requireContext(), link.link, link.title)
            }
        }

    private fun onWebLinkClick(link: WebLink) =
        View.OnClickListener {
            if (!isInteractionBlocked()) {
                navigation.openWebActivity(requireContext(), link.link, link.title)
            }
        }

    private fun onWikipediaClick(link: WebLink): View.OnClickListener? =
        View.OnClickListener {
            if (!isInteractionBlocked()) {
                navigation.openWebActivity(requireContext(), link.link, link.title)
            }
        }

    private fun showUnfollowStorySnackbar() {
        view?.let { view -> SnackbarUtils.make(view, R.string.unfollow_story).show() }
    }

    private fun showFollowStorySnackbar() {
        view?.let { view -> SnackbarUtils.make(view, R.string.follow_story).show() }
    }

    private fun FragmentManager.showInterestProfileMenu(interest: Interest) {
        val bottomSheetFragment = InterestProfileBottomSheetFragment.newInstance(interest)
        bottomSheetFragment.show(this, bottomSheetFragment.tag)
    }

    /**
     * Returns a lambda that creates a new InterestNotificationClickListener on every click, using
     * the interest and system state captured when bindInterest ran.
     */
    private fun interestNotificationClickListener(
        interest: Interest,
        systemPushDisable: Boolean
    ): (View) -> Unit = {
        InterestNotificationClickListener(
            this,
            interest,
            !systemPushDisable
        ).onClick()
    }

    /**
     * The system-disabled state takes priority over the interest's own push flag. Otherwise the
     * flag picks the on or off icon.
     */
    private fun setPushIcon(
        systemPushDisable: Boolean,
        interestPush: Boolean
    ) {
        if (systemPushDisable) {
            binding.profileNotifications.setImageResource(R.drawable.ic_notifications_nopermission)
        } else if (interestPush) {
            binding.profileNotifications.setImageResource(R.drawable.ic_notifications_on)
        } else if (!interestPush) {
            binding.profileNotifications.setImageResource(R.drawable.ic_notifications_off)
        }
    }

    /**
     * Starts the same reload as pull-to-refresh, then hides the tapped button until the next
     * update is reported.
     */
    private fun refreshAndHideView(view: View) {
        onRefresh()
        view.invisible()
    }

    /**
     * Does nothing before interestId is set. Otherwise the share is logged with the interest id,
     * then the view model performs it.
     */
    private fun shareInterest(view: View) {
        interestId?.let { interestId ->
            environment.logger.logAmplitudeEvent(
                "Interest-Share",
                hashMapOf("View" to "Interest", "Id" to interestId).toImmutableMap()
            )
            viewModel.share(requireContext())
        }
    }

    /**
     * requireContext throws if the fragment is detached, so this is read only from attached
     * callbacks.
     */
    private val notificationManagerService: NotificationManager
        get() = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun areNotificationsEnabled() = notificationManagerService.areNotificationsEnabled()

    /**
     * Both branches set the app notification settings action. Android 8.0 and later also get the
     * standard package extra. The app_package and app_uid extras are added in every case.
     */
    private fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        }
        intent.putExtra("app_package", requireContext().packageName)
        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        requireActivity().startActivity(intent)
    }

    /**
     * An extension on View so the snackbar is anchored to the view it is called on, here the
     * fragment's root view from onViewCreated.
     */
    private fun View.showPaywallMessage() {
        SnackbarUtils.make(
            this,
            R.string.source_has_paywall,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Only "Democrat" and "Republican" get localized labels; any other party string is shown as it
     * is.
     */
    private fun getParty(party: String): String =
        when (party) {
            "Democrat" -> getString(R.string.democrat)
            "Republican" -> getString(R.string.republican)
            else -> party
        }

    /**
     * Tablets get a vertical staggered grid with the tablet span count; other devices get a
     * vertical linear list.
     */
    private fun getLayoutManager(): RecyclerView.LayoutManager =
        if (requireActivity().isDeviceTablet()) {
            StaggeredGridLayoutManager(
                getTabletSpanCount(),
                StaggeredGridLayoutManager.VERTICAL
            )
        } else {
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

    private fun getPartyDrawable(party: String): Drawable? =
        when (party) {
            "Democrat" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_democrate)
            "Republican" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_republican)
            else -> null
        }

    /**
     * The two listed parties return fixed hex strings; any other party returns textColor as a hex
     * string. Callers pass the result to Color.parseColor and getSafeColor.
     */
    private fun getStrokeFromParty(party: String): String =
        when (party) {
            "Democrat" -> "#204986"
            "Republican" -> "#802727"
            else -> getColorAsHexString(ContextCompat.getColor(requireContext(), R.color.textColor))
        }

    /**
     * A null config or an empty biasAbout falls back to the bundled string resource. For example,
     * a config with biasAbout set to "" gives settings_bias_link. The factuality and ownership
     * variants below follow the same rule.
     */
    private fun getBiasLink(settingsLinks: Configuration?) = settingsLinks?.takeIf { it.biasAbout.isNotEmpty() }?.biasAbout ?: getString(R.string.settings_bias_link)

    private fun getFactualityLink(settingsLinks: Configuration?) = settingsLinks?.takeIf { it.factualityAbout.isNotEmpty() }?.factualityAbout ?: getString(R.string.settings_factuality_link)

    private fun getOwnershipLink(settingsLinks: Configuration?) = settingsLinks?.takeIf { it.ownershipAbout.isNotEmpty() }?.ownershipAbout ?: getString(R.string.settings_ownership_link)
}
