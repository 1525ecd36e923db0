/*
 * Shows a local interest's profile (header, follow state, web links and a paged list of its
 * events) and puts a location-permission panel in front of the list when location is not granted.
 * onCreate injects dependencies, inflates the binding and connects each view-model LiveData to a
 * render method. It also builds the recycler with a scroll listener whose loadMore call fetches
 * later pages. onResume asks the view model for the interest; the location status it then reports
 * chooses between the permission panel, a first event load, or an update check. App bar offsets
 * drive header fades and the expanded flags that canSlideDown reads, while adapter and menu
 * callbacks are routed to open helpers, navigation dialogs and bottom sheets.
 */
package com.rennomex.interest

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.listener.AppBarOffsetListener
import com.rennomex.core.ui.listener.ToolbarScrollListener
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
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
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.databinding.ActivityLocalInterestsBinding
import com.rennomex.interest.domain.WebLink
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.interest.viewmodel.LocalInterestProfileActivityViewModel
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toInterestClickParameters
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest as logFollowInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest as logUnfollowInterest
import com.rennomex.multiplatform.ui.update.ContentUpdate
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.MultiScrollListener
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.subviews.permissions.PermissionInterface
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.util.LocationUtils
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils
import vc.ucic.utils.SnackbarUtils

/**
 * Profile screen of a local interest that lists its events and asks for the location permission when needed.
 */
class LocalInterestProfileActivity : BaseDragActivity(), ToolbarScrollListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface, AppBarLayout.OnOffsetChangedListener,
    SwipeRefreshLayout.OnRefreshListener, EventCollectionActions, InterestFollowListener,
    InterestActions, SnackbarActions, PermissionInterface, StoryActions, StoryLogger {
   
    /**
     * Assigned in onCreate; observers, listeners and lifecycle callbacks all rely on it, so
     * nothing may touch it earlier.
     */
    private lateinit var viewModel: LocalInterestProfileActivityViewModel
    private lateinit var adapter: EventListAdapter
    private lateinit var scrollListener: ScrollListenerWithInterface
    private lateinit var binding: ActivityLocalInterestsBinding
    /**
     * Read from the "interestID" extra; when that extra is absent it stays null and every loading,
     * paging and impression call below is skipped by its ?.let guard.
     */
    private var interestId: String? = null
    /**
     * Remembers the last animated state, so the fade only starts when the 0.3 threshold is
     * crossed, not on every offset callback.
     */
    private var profileImageVisible = true
    /**
     * Empty string when the launch intent carries no "analytics_tab" extra; passed unchanged to
     * every open helper.
     */
    private var analyticsTab = ""
    /**
     * True once the toolbar name and small avatar have been faded in at 90% collapse.
     */
    private var headerCollapsed: Boolean = false
    /**
     * Set by the expanded/collapsed/between callbacks from AppBarOffsetListener and read only by
     * canSlideDown; appBarCollapsed is written alongside but not read in this class.
     */
    private var appBarExpanded: Boolean = false
    private var appBarCollapsed: Boolean = false

    /**
     * Fans recycler scroll events out to several listeners; onCreate adds the paging listener.
     */
    private val multiScrollListener = MultiScrollListener()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Only the coarse-location entry is checked: if granted, the loading panel replaces
     * the permission panel and the view model re-reads location; if denied, nothing changes on
     * screen.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            binding.loadingContainer.visibility = View.VISIBLE
            binding.permissionContainer.visibility = View.GONE
            viewModel.updateLocation(interestId)
        }
    }
    
    /**
     * Injected fields are filled by InjectorForInterest.inject in onCreate and cannot be used
     * before that call.
     */
    @Inject
    lateinit var environment: Environment
    
    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment
    
    @Inject
    lateinit var viewModelFactory: InterestViewModelFactory
    
    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger
    
    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    /**
     * Edge-to-edge and injection run before super.onCreate, so injected fields are already set
     * when the base class's onCreate runs.
     */
    override fun onCreate(savedState: Bundle?) {
        enableEdgeToEdge()
        InjectorForInterest.inject(this)
        super.onCreate(savedState)


        // These keys match the ones makeLocalInterestIntent writes.
        interestId = intent.getStringExtra("interestID")
        analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        binding = ActivityLocalInterestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeOnRV(binding.root)
        applyEdgeToEdgePaddingOnBCV(binding.swipeRefreshContainer)
        // The activity itself receives raw offsets for the fades; a second listener added at the
        // end of onCreate reports the expanded/collapsed states.
        binding.appbar.addOnOffsetChangedListener(this)

        binding.profileBackToolbar.setOnClickListener { onBackClick(it) }
        binding.profileFollowToolbarButton.setOnClickListener { onFollowClick(it) }
        binding.permissionButton.setOnClickListener { onLocationPermissionClick(it) }

        // Each LiveData drives one render method, and with this activity as lifecycle owner,
        // values are delivered only while it is started.
        viewModel = ViewModelProvider(this, viewModelFactory)[LocalInterestProfileActivityViewModel::class.java]
        viewModel.eventsData.observe(this, ::updateEvents)
        viewModel.followData.observe(this, ::updateFollowState)
        viewModel.interestData.observe(this, ::bindInterest)
        viewModel.emptyTextLiveData.observe(this, ::setEmptyText)
        viewModel.emptyImageLiveData.observe(this, ::setEmptyImage)
        viewModel.eventUpdateData.observe(this, ::onEventUpdated)
        viewModel.permissionLiveData.observe(this, ::handleLocationStatus)
        viewModel.locationLiveData.observe(this, ::showProfileTag)
        viewModel.progressData.observe(this, ::onProgressChanged)
        viewModel.twitterLiveData.observe(this, ::showTwitterLink)
        viewModel.wikipediaLiveData.observe(this, ::showWikipediaLink)
        viewModel.contentUpdateLiveData.observe(this, ::updateRefreshButton)

        // The same layout manager instance goes to both the paging listener and the recycler, so
        // the listener reads the recycler's real positions.
        val layoutManager = createLayoutManager()
        scrollListener = ScrollListenerWithInterface(layoutManager, this)
        multiScrollListener.addScrollListener(scrollListener)
        adapter = EventListAdapter(environment, mEnvironment, this, this, "Interest profile", "Interest$interestId")
        binding.eventRecycler.apply {
            setLayoutManager(layoutManager)
            addOnScrollListener(multiScrollListener)
            setAdapter(getEventAdapter())
        }

        binding.swipeRefreshContainer.setOnRefreshListener(this)
        // The refresh button takes the same path as pull-to-refresh.
        findViewById<View>(R.id.refreshButton)!!.setOnClickListener { onRefreshClick(it) }

        // Toolbar and avatar margins are reapplied on every insets dispatch to the activity
        // layout.
        applyInsetsListener(getRootView())
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this, null))
    }

    private fun getEventAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return adapter;
    }

    /**
     * Tablets get a vertical staggered grid with getTabletSpanCount columns and phones a single
     * vertical list; canSlideDown handles both types.
     */
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (isDeviceTablet()){
            StaggeredGridLayoutManager(getTabletSpanCount(), StaggeredGridLayoutManager.VERTICAL)
        } else{
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * The adapter is cleared and detached and the view model's timers are cancelled before the
     * base class tears down.
     */
    override fun onDestroy() {
        adapter.clear()
        binding.eventRecycler.setAdapter(null)
        viewModel.cancelTimers()
        super.onDestroy()
    }



    /**
     * Runs on every return to the screen: the empty-view content is refreshed and the interest
     * reloaded, and the location status that follows decides in handleLocationStatus whether to
     * load events or only check for updates.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getEmptyView()
        interestId?.let(viewModel::loadInterest)
        resetCarouselAnimation(binding.eventRecycler)
    }



    /**
     * Clears the paging listener's loading flag so paging is not left blocked after the screen is
     * left mid-load.
     */
    override fun onStop() {
        super.onStop()
        scrollListener.resetLoadingBottom()
    }

    /**
     * The next page starts at the adapter's current item count, not at the position argument; with
     * 20 events shown, the request starts at 20.
     */
    override fun loadMore(position: Int) {
        interestId?.let { viewModel.loadMoreListEvents(it, adapter.itemCount) }
    }

    /**
     * percentage is the collapsed share of the app bar: offset -150 with a 300 px range gives 0.5.
     * With a zero range, 0/0 is NaN, so both threshold checks fail and the header stays in its
     * expanded look.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = abs(offset).toFloat() / maxScroll.toFloat()
        updateProfileImageVisibility(percentage)
        updateToolbarContent(percentage)
    }

    /**
     * At 30% collapse or more the large avatar fades out once; below that it fades back in once.
     */
    private fun updateProfileImageVisibility(percentage: Float) {
        if(0.3f <= percentage){
           if(profileImageVisible){
               animateVisibility(binding.profileImage, View.INVISIBLE)
               profileImageVisible = false
           }
        } else{
            if(!profileImageVisible){
                animateVisibility(binding.profileImage, View.VISIBLE)
                profileImageVisible = true
            }
        }
    }

    /**
     * The toolbar title and small avatar fade in at 90% collapse or more and fade out once below
     * it.
     */
    private fun updateToolbarContent(percentage: Float) {
        if (0.9f <= percentage) {
            if (!headerCollapsed) {
                animateVisibility(binding.profileNameToolbar, View.VISIBLE)
                animateVisibility(binding.profileImageInToolbar, View.VISIBLE)
                headerCollapsed = true
            }
        } else {
            if (headerCollapsed) {
                animateVisibility(binding.profileNameToolbar, View.INVISIBLE)
                animateVisibility(binding.profileImageInToolbar, View.INVISIBLE)
                headerCollapsed = false
            }
        }
    }

    /**
     * A 100 ms alpha fade; fillAfter keeps the final alpha. The view's visibility property itself
     * is never changed, so a faded-out view keeps its layout space.
     */
    private fun animateVisibility(v:View, visibility: Int){
        val animation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        animation.duration = 100
        animation.fillAfter = true
        v.startAnimation(animation)
    }

    /**
     * Shows the refresh spinner, hides the empty panel and reloads the first page for the id read
     * again from the launch intent.
     */
    override fun onRefresh() {
        binding.swipeRefreshContainer.isRefreshing = true
        binding.emptyContainer.visibility = View.GONE
        intent.getStringExtra("interestID")?.let(viewModel::loadEvents)
    }


    /**
     * Older permission path: it acts only for request code 404 with a granted first result, and
     * then repeats the launcher's grant steps.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantedResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults)
        if (grantedResults.isNotEmpty() && grantedResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 404) {
            binding.loadingContainer.visibility = View.VISIBLE
            binding.permissionContainer.visibility = View.GONE
            viewModel.updateLocation(interestId)
        }
    }

    override fun enablePushInterest(interest: Interest) {

    }

    override fun disablePushInterest(interest: Interest) {

    }

    override fun openFeedback(interest: Interest) {

    }

    /**
     * Each read builds a new interactor. Properties are collected in the lifecycle coroutine
     * scope, so collection stops when the activity is destroyed, and every emitted value is
     * converted and forwarded to the listener.
     */
    override val interactor: EventInteractor
        get() = object: EventInteractor{
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                lifecycle.coroutineScope.launch {
                    storyPropertiesManager.getStoryProperties(eventId).collect{
                        listener.eventProperties(it.toEventProperties())
                    }
                }
            }

        }

    override fun openProfile(interest: Interest) {
        openInterest(environment, InterestTrackingClickParameters(interest.id, "InterestProfile", interest.name))
    }

    override fun unpinInterest(interest: Interest) {

    }

    override fun pinInterest(interest: Interest) {

    }

    /**
     * Horizontal swipe-to-dismiss is never allowed on this screen.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean {
        return false
    }

    /**
     * Vertical drag-to-dismiss is allowed only when the list is at its top and the app bar is
     * expanded. For the grid, the smallest first fully visible position across spans is used, with
     * 0 when the array is empty; the <= 0 check also accepts -1 (RecyclerView.NO_POSITION), which
     * is returned when no item is fully visible.
     */
    override fun canSlideDown(startY: Float): Boolean {
        val layoutManager = binding.eventRecycler.layoutManager
        val firstVisibleItemPosition = when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPositions(null).minOrNull() ?: 0
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> 0
        }

        return firstVisibleItemPosition <= 0 && appBarExpanded
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }


    /**
     * Fully expanded: downward drag may dismiss if the list is at its top.
     */
    override fun expanded() {
        appBarExpanded = true
        appBarCollapsed = false
    }

    override fun collapsed() {
        appBarExpanded = false
        appBarCollapsed = true
    }

    /**
     * Partly collapsed: both flags are cleared, which blocks drag-to-dismiss.
     */
    override fun between() {
        appBarExpanded = false
        appBarCollapsed = false
    }

    override fun onSlidingStarted() {

    }

    /**
     * Sets the same flags as expanded(), so the app bar counts as expanded for canSlideDown.
     */
    override fun collapsedWithSlidePermission() {
        appBarExpanded = true
        appBarCollapsed = false
    }

    override fun onSlidingFinished() {

    }

    /**
     * The follow is logged before the view model acts; true means follow, and this activity
     * receives the outcome through showFollowInterest or showFollowError.
     */
    override fun followInterest(interest: Interest) {
        multiplatformLogger.logFollowInterest(interest.name,"InterestProfile")
        viewModel.followInterest(interest,true,this)
    }

    /**
     * A snackbar is shown only while the content root is attached, short for success and long for
     * errors, so a late callback after the window is gone shows nothing.
     */
    override fun showFollowInterest(message: String) {
        val coordinatorLayout = findViewById<View>(android.R.id.content)
        if (coordinatorLayout != null && coordinatorLayout.isAttachedToWindow) {
            SnackbarUtils.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showFollowError(error: String) {
        val coordinatorLayout = findViewById<View>(android.R.id.content)
        if (coordinatorLayout != null && coordinatorLayout.isAttachedToWindow) {
            SnackbarUtils.make(coordinatorLayout, error, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showInterestDialog(message: String) {
        navigation.openSubscriptionForInterestDialog(this, message)
    }

    /**
     * Same path as followInterest with false, after logging the unfollow.
     */
    override fun unfollowInterest(interest: Interest) {
        multiplatformLogger.logUnfollowInterest(interest.name,"InterestProfile")
        viewModel.followInterest(interest, false, this)
    }

    override fun unfollowInterests(interests: List<Interest>) {
    }

    override fun getRootView(): View {
        return findViewById<View>(R.id.activityLayout)!!
    }

    /**
     * Both arguments are ignored: coarse location is always requested through permissionLauncher,
     * whose callback handles the result.
     */
    override fun requestUserPermission(permission: String?, requestCode: Int) {
        permissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION
        ))

    }

    override fun permissionByUserDenied(deniedPermission: String?, requestCode: Int) {

    }

    override fun getManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun getPrt(): Fragment? {
        return null
    }

    override fun getAct(): Activity {
        return this
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(environment, parameters, analyticsTab)
    }

    override fun openInterest(parameters: InterestClickParameters) {
        openInterest(environment, parameters.toInterestClickParameters(), analyticsTab)
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(environment, clickParameters, analyticsTab)
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(environment, clickParameters, analyticsTab)
    }

    /**
     * Story clicks log an impression tagged "interest" and event clicks one tagged
     * "localinterest"; the impression needs interestId, but navigation happens either way.
     */
    override fun selectStory(parameters: StoryClickParameters) {
        interestId?.let { viewModel.impressionEvent(parameters.eventId, it, "interest") }
        openEvent(environment, parameters.toEventCLickParameters(), analyticsTab)
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        interestId?.let { viewModel.impressionEvent(clickParameters.eventId, it, "localinterest") }
        openEvent(environment, clickParameters, analyticsTab)
    }

    override fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    /**
     * The confirmation runs when the view model calls back and is skipped if the root is no longer
     * attached by then.
     */
    override fun saveForLater(eventId: String) {
        viewModel.saveForLater(eventId) {
            binding.root.takeIf { it.isAttachedToWindow }?.let {
                SnackbarUtils.make(it, R.string.follow_story).show()
            }
        }
    }

    override fun unsaveForLater(eventId: String) {
        viewModel.unsaveForLater(eventId) {
            binding.root.takeIf { it.isAttachedToWindow }?.let {
                SnackbarUtils.make(it, R.string.unfollow_story).show()
            }
        }
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    override fun reportIssue(event: SimpleEvent) {
        navigation.openGroundReportDialog(this, event.id)
    }

    override fun showBottomDialog(interest: Interest) {
        val fragmentManager = supportFragmentManager
        val fragment = InterestBottomSheetFragment.newInstance(interest, environment)
        fragment.show(fragmentManager, fragment.tag)
    }

    /**
     * Both event-menu overloads build the same sheet, set its environment and properties manager
     * after creation, and show it under "bottom_tag".
     */
    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        val fragmentManager = supportFragmentManager
        val bottomSheetFragment = EventBottomSheetFragment.newInstance(simpleEvent, "Interest profile")
        bottomSheetFragment.env = environment
        bottomSheetFragment.interactor = storyPropertiesManager
        bottomSheetFragment.show(fragmentManager, "bottom_tag")
    }

    override fun showBottomMenuDialog(story: Story) {
        val fragmentManager = supportFragmentManager
        val bottomSheetFragment = EventBottomSheetFragment.newInstance(story.toSimpleEvent(), "Interest profile")
        bottomSheetFragment.env = environment
        bottomSheetFragment.interactor = storyPropertiesManager
        bottomSheetFragment.show(fragmentManager, "bottom_tag")
    }

    /**
     * A removal shows a long snackbar whose action opens the remove-sources screen with "Topics";
     * a restore shows a plain snackbar; any other result shows nothing.
     */
    override fun showInterestModifySnackBar(result: RemoveResult) {
        if (result != null && result.removed) {
            val snackbar = SnackbarUtils.make(binding.activityLayout, R.string.interest_restore_topics,
                Snackbar.LENGTH_LONG)
            snackbar.setAction(R.string.open) { onRemoveSourcesClick(it) }
            snackbar.show()
        } else if (result != null && result.restored) {
            SnackbarUtils.make(binding.root, R.string.interest_restore_toast).show()
        }
    }

    /**
     * Insets are returned unchanged, so child views still receive them after the margins are
     * applied.
     */
    fun applyInsetsListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view){_, windowInsets ->
            applyToolbarMargins()
            windowInsets
        }
    }


    /**
     * Both lookups may return null; a missing view is skipped rather than failing.
     */
    private fun applyToolbarMargins(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val imageView = findViewById<ImageView>(R.id.profileImage)
        toolbar?.let{
           ViewUtils.setToolbarMargins(this, it)
        }
        imageView?.let{
           ViewUtils.setViewMargins(this, it)
        }
    }

    /**
     * Every progress change also hides the empty panel, so a finished load with no events relies
     * on updateEvents to show it again.
     */
    private fun onProgressChanged(inProgress: Boolean?) {
        setLoading(inProgress!!)
    }

    fun setLoading(inProgress: Boolean) {
        val loadingContainerVisibility = if(inProgress) View.VISIBLE else View.GONE;
        binding.loadingContainer.visibility = loadingContainerVisibility
        binding.emptyContainer.visibility = View.GONE
    }

    /**
     * Ends any pull-to-refresh and shows the list area. A non-empty page replaces the adapter
     * contents, updates hasMoreData and releases the paging lock; an empty result clears the
     * adapter and shows the empty panel, leaving the paging flags as they were.
     */
    private fun updateEvents(eventCollection: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        binding.swipeRefreshContainer.visibility = View.VISIBLE
        if (eventCollection.events.isNotEmpty()) {
            binding.eventRecycler.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            binding.loadingContainer.visibility = View.GONE
            adapter.setEvents(eventCollection.events)
            scrollListener.hasMoreData = eventCollection.hasMore
            scrollListener.resetLoadingBottom()
        } else {
            adapter.setEvents(emptyList())
            binding.eventRecycler.visibility = View.GONE
            binding.emptyContainer.visibility = View.VISIBLE
            binding.loadingContainer.visibility = View.GONE

        }
    }

    private fun onEventUpdated(event: Any?) {
        adapter.updateEvent(event!!)
    }

    /**
     * Only UPDATE_AVAILABLE shows the button; any other value, including null, makes it invisible
     * while keeping its layout space.
     */
    private fun updateRefreshButton(contentUpdate: ContentUpdate?) {
        val refreshButton = findViewById<View>(R.id.refreshButton)!!
        if (contentUpdate === ContentUpdate.UPDATE_AVAILABLE) {
            refreshButton.visible()
        } else {
            refreshButton.invisible()
        }
    }

    /**
     * DENIED hides the list behind the permission panel; PENDING shows the list area with the
     * loading overlay. SETUP with an empty adapter starts the first load with both spinners; with
     * events already shown it refreshes the last opened event, if any, and checks for new content,
     * passing interestId for both arguments.
     */
    private fun handleLocationStatus(locationStatus: LocationStatus?) {
        if(locationStatus == null){
            return
        }
        when (locationStatus) {
            LocationStatus.DENIED -> {
                binding.permissionContainer.visibility = View.VISIBLE
                binding.swipeRefreshContainer.visibility = View.GONE
                binding.loadingContainer.visibility = View.GONE
            }

            LocationStatus.PENDING -> {
                binding.permissionContainer.visibility = View.GONE
                binding.swipeRefreshContainer.visibility = View.VISIBLE
                binding.loadingContainer.visibility = View.VISIBLE
            }

            LocationStatus.SETUP -> {
                binding.permissionContainer.visibility = View.GONE
                binding.swipeRefreshContainer.visibility = View.VISIBLE
                if (adapter.isEmpty()) {
                    binding.loadingContainer.visibility = View.VISIBLE
                    interestId?.let {
                        binding.swipeRefreshContainer.isRefreshing = true
                        viewModel.loadEvents(it)
                    }
                } else {
                    val lastOpenedEventId = navigation.getLastOpenedEventId()
                    if (lastOpenedEventId != null && !lastOpenedEventId.isEmpty()) {
                        viewModel.loadEventUpdate(lastOpenedEventId)
                    }
                    interestId?.let {
                        viewModel.checkForUpdates(it,it)
                    }
                }
            }
        }
    }

    /**
     * Makes the tag visible on every emission, even when the text is null.
     */
    private fun showProfileTag(tag: String?) {
        binding.profileTag.text = tag
        binding.profileTag.visibility = View.VISIBLE
    }

    /**
     * Icon and label are reset to the follow state on each emission; a followed interest shows the
     * menu button and hides the toolbar follow button, and an unfollowed one does the reverse.
     */
    private fun updateFollowState(isFollowed: Boolean?) {
        binding.profileFollow.setImageResource(R.drawable.ic_plus)
        binding.profileFollowText.setText(R.string.follow)
        if (isFollowed!!) {
            binding.profileMenuToolbarButton.visibility = View.VISIBLE
            binding.profileFollowToolbarButton.gone()
        } else {
            binding.profileMenuToolbarButton.visibility = View.GONE
            binding.profileFollowToolbarButton.visible()
        }
    }

    /**
     * Both avatars use the same icon and placeholder; the menu listener is rebound on each
     * emission so it opens the sheet for the latest interest.
     */
    private fun bindInterest(interest: Interest) {
        binding.profileName.text = interest.name
        binding.profileNameToolbar.text = interest.name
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
            onInterestMenuClick(interest, it)
        }
    }

    private fun setEmptyImage(image: Int?) {
        binding.emptyImage.setImageResource(image!!)
    }

    private fun setEmptyText(text: Int?) {
        binding.emptyText.setText(text!!)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onFollowClick(view: View?) {
        viewModel.followClicked(this)
    }

    /**
     * Hands the check to LocationUtils with the stored preferences and the places title; the
     * outcome is not handled in this method.
     */
    private fun onLocationPermissionClick(view: View?) {
        LocationUtils.checkLocationPermission(this,
            preferences, getString(R.string.location_title_places))
    }

    private fun onWebLinkClick(link: WebLink, view: View?) {
        openWebLink(link, view)
    }

    private fun onRemoveSourcesClick(view: View?) {
        openRemoveSources(view)
    }

    private fun onInterestMenuClick(interest: Interest, view: View?) {
        showInterestProfileSheet(interest, view)
    }

    private fun onRefreshClick(view: View?) {
        onRefresh()
    }

    /**
     * The Twitter and Wikipedia buttons appear only once their LiveData emits, and both end in the
     * same web-activity call with the link's URL and title.
     */
    private fun showTwitterLink(link: WebLink?) {
        binding.twitterButton.visibility = View.VISIBLE
        binding.twitterButton.setOnClickListener { onTwitterLinkClick(link!!, it) }
    }

    private fun showWikipediaLink(link: WebLink?) {
        binding.wikipediaButton.visibility = View.VISIBLE
        binding.wikipediaButton.setOnClickListener { onWebLinkClick(link!!, it) }
    }

    private fun onTwitterLinkClick(link: WebLink, view: View?) {
        openWebPage(link, view)
    }

    private fun openWebLink(link: WebLink, view: View?) {
        navigation.openWebActivity(this, link.link, link.title)
    }

    private fun openRemoveSources(view: View?) {
        navigation.openRemoveSources(this, "Topics")
    }

    private fun showInterestProfileSheet(interest: Interest, view: View?) {
        val fragmentManager = supportFragmentManager
        val fragment = InterestProfileBottomSheetFragment.newInstance(interest)
        fragment.show(fragmentManager, fragment.tag)
    }

    private fun openWebPage(link: WebLink, view: View?) {
        navigation.openWebActivity(this, link.link, link.title)
    }

    /**
     * Builds the launch intent; "interestID" and "analytics_tab" are the keys onCreate reads, and
     * analyticsTab defaults to an empty string.
     */
    companion object {
        @JvmStatic
        fun makeLocalInterestIntent(
            context: Context,
            interestId: String,
            emptyLayoutId: Int,
            analyticsTab: String = ""
        ): Intent {
            val intent = Intent(context, LocalInterestProfileActivity::class.java)
            intent.putExtra("emptyListPlaceholderLayotuId", emptyLayoutId)
            intent.putExtra("interestID", interestId)
            intent.putExtra("analytics_tab", analyticsTab)
            return intent
        }
    }
}
