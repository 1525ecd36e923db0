/*
 * Shows one interest's profile and its story feed, either as a Compose screen (when the
 * "updateInterestProfile" GrowthBook flag is true) or as a view-based layout driven by
 * InterestProfileActivityViewModel. In view mode, onCreate wires LiveData observers that push the
 * interest header, follow state, empty-state resources, bias and factuality data and story pages
 * into the header views and InterestProfileAdapter. App bar offset changes fade the header and the
 * toolbar title in and out, and also tell canSlideDown when the drag-to-dismiss gesture is
 * allowed. The many listener overrides turn menu, bias, follow, pin and push actions into view
 * model calls, navigation and snackbars. In Compose mode the view fields are never set, so the
 * lifecycle overrides check composeMode before touching them.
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
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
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
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.core.ui.divider.TabletItemDecoration
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.listener.AppBarOffsetListener
import com.rennomex.core.ui.listener.ToolbarScrollListener
import com.rennomex.core.ui.listener.setSafeOnClickListener
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.getTabletSpanCount
import com.rennomex.core.ui.toolbarHeight
import com.rennomex.core.ui.visible
import com.rennomex.discovery.carousel.listener.InterestNotificationClickListener
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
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
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.interest.adapter.InterestProfileAdapter
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.databinding.ActivityInterestsBinding
import com.rennomex.interest.domain.WebLink
import com.rennomex.interest.listener.ProfileInterestActions
import com.rennomex.interest.share.shareProfile
import com.rennomex.interest.viewmodel.InterestProfileActivityViewModel
import com.rennomex.interest.viewmodel.InterestViewModelFactory
import com.rennomex.listener.SubscriptionDialogActionListener
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.screens.InterestScreenV1
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toInterestClickParameters
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.multiplatform.ui.listener.CandidateSelector
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.listener.IssuesSelector
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.social.rememberXProfileOpener
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import vc.ucic.BaseDragActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.MultiScrollListener
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils
import vc.ucic.utils.SnackbarUtils
import vc.ucic.utils.StyledText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent

class InterestProfileActvity :
    BaseDragActivity(),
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

    companion object {
        /**
         * Builds the Intent that opens this screen; the "interestID" and "analytics_tab" keys must
         * stay in step with the reads in onCreate. analyticsTab defaults to an empty string, which
         * onCreate also uses when the extra is missing.
         */
        @JvmStatic
        fun makeEventsIntent(context: Context, interestId: String, emptyLayoutId: Int, analyticsTab: String = ""): Intent {
            val intent = Intent(context, InterestProfileActvity::class.java)
            intent.putExtra("emptyListPlaceholderLayotuId", emptyLayoutId)
            intent.putExtra("interestID", interestId)
            intent.putExtra("analytics_tab", analyticsTab)
            return intent
        }
    }

    /**
     * Provides the remote Configuration used for the bias, factuality and ownership "learn more"
     * links and for the feedback email.
     */
    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var environment: Environment

    /**
     * Tracks whether the toolbar name and avatar are faded in, so updateToolbarTitleVisibility
     * animates only on a change; it is saved under "title" and restored in onCreate.
     */
    private var toolbarTitleVisible: Boolean = false
    /**
     * Written by the ToolbarScrollListener callbacks below; canSlideDown reads appBarExpanded to
     * allow drag-to-dismiss only while the app bar is open.
     */
    private var appBarExpanded = false
    private var appBarCollapsed = false
    /**
     * Set only in view mode, after onCreate's compose check, so it must not be read while
     * composeMode is true.
     */
    private lateinit var interestViewModel: InterestProfileActivityViewModel

    private lateinit var profileAdapter: InterestProfileAdapter
    /**
     * Drives paging: it calls loadMore near the list end and keeps hasMoreData and the
     * bottom-loading flag, which showEvents and onStop reset.
     */
    private lateinit var scrollListener: ScrollListenerWithInterface

    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    /**
     * Looks up the system NotificationManager on each read instead of caching it.
     */
    val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Registered as a field so the launcher exists before the activity starts, as the result API
     * requires. The POST_NOTIFICATIONS permission is treated as denied when it is absent from the
     * result map.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val canPostNotifications = permissions.getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false)

        // On grant, the notifications toolbar button is clicked in code so the toggle set up in
        // bindInterest runs again now that posting is allowed.
        if (canPostNotifications) {
            binding.profileNotificationsToolbarButton.callOnClick()
        } else {
            // On denial a stored counter is incremented (for example 2 becomes 3) and the user is
            // offered a snackbar action that opens the app's notification settings.
            val cnt = preferences.getIntProperty("notifications_dialog_count", 0)
            preferences.setIntProperty("notifications_dialog_count", cnt + 1)

            SnackbarUtils.make(binding.root, getString(R.string.grant_notifications_from_phone), Snackbar.LENGTH_LONG)
                .setAction("Open") { openAppNotificationSettings() }
                .show()
        }
    }

    private lateinit var binding: ActivityInterestsBinding
    private var interestId: String? = null

    // When set, the screen is rendered with Compose instead of the view-based layout.
    private var composeMode: Boolean = false

    /**
     * Replaces the content view with the Compose profile; onCreate calls it instead of inflating
     * the view binding.
     */
    fun setupComposeContent(interestId: String) {
        setContent { composeXProfile(interestId) }
    }

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    /**
     * Decides whether the base drag activity may start a downward dismiss gesture from this touch.
     */
    override fun canSlideDown(startY: Float): Boolean {
        if (composeMode) return false
        // Allow dismissal only if at top and app bar is expanded
        val firstVisibleItemPosition =
            when (val layoutManager = binding.eventRecycler.layoutManager) {
                is StaggeredGridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPositions(null).minOrNull() ?: 0
                is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                else -> 0
            }
        // A staggered grid reports one position per span, so the smallest is used; a list with no
        // fully visible item reports -1, which also passes the <= 0 test. Example: spans report
        // [0, 1] gives 0, and with the app bar expanded the slide is allowed.
        return firstVisibleItemPosition <= 0 && appBarExpanded
    }

    /**
     * Sideways dismissal is turned off for this screen regardless of touch position.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean = false

    override fun expanded() {
        appBarExpanded = true
        appBarCollapsed = false
    }

    override fun collapsed() {
        appBarExpanded = false
        appBarCollapsed = true
    }

    override fun between() {
        appBarExpanded = false
        appBarCollapsed = false
    }

    /**
     * Counts as expanded for sliding purposes, so canSlideDown can still return true while the bar
     * reports collapsed.
     */
    override fun collapsedWithSlidePermission() {
        appBarExpanded = true
        appBarCollapsed = false
    }

    override fun onSlidingFinished() = Unit

    override fun onSlidingStarted() = Unit

    /**
     * Tracks whether the header block (avatar, paywall badge, info, follow and share buttons) is
     * faded in, so updateHeaderVisibility animates only on a change.
     */
    private var headerVisible = true

    @Inject
    lateinit var viewModelFactory: InterestViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        InjectorForInterest.inject(this)
        super.onCreate(savedInstanceState)

        toolbarTitleVisible = savedInstanceState?.getBoolean("title") ?: false
        // With no saved state headerVisible becomes false, so bindInterest fades the share button
        // out and the next offset callback below 0.4 fades the header back in and sets it true.
        headerVisible = savedInstanceState?.getBoolean("title_container") ?: false
        appBarCollapsed = savedInstanceState?.getBoolean("can_slide") ?: false
        appBarExpanded = savedInstanceState?.getBoolean("can_slide") ?: false

        interestId = intent.getStringExtra("interestID")
        analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        // The Compose branch returns before the binding, view model, adapter and scroll listener
        // are created, which is why other overrides check composeMode first.
        if (isInterestProfileExperimentEnabled()) {
            composeMode = true
            setupComposeContent(interestId ?: "")
            return
        }

        binding = ActivityInterestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeOnRV(binding.root)
        binding.swipeRefreshContainer.applyEdgeToEdgePaddingOnBCV()
        // This activity receives raw offsets for the header and title fades; a second
        // AppBarOffsetListener added later reports expanded and collapsed states through the
        // ToolbarScrollListener callbacks.
        binding.appbar.addOnOffsetChangedListener(this)
        binding.profileBackToolbar.setOnClickListener { finish() }
        // followClicked and the view model lookup both resolve interestViewModel at click time,
        // after it is assigned below, so the listener order here is harmless.
        binding.followButton.setOnClickListener { interestViewModel.followClicked(this) }
        binding.profileImagePaywall.setOnClickListener { showPaywallSnackbar() }
        val interestViewModelLocal = ViewModelProvider(this, viewModelFactory).get(InterestProfileActivityViewModel::class.java)
        interestViewModel = interestViewModelLocal
        // Each LiveData feeds one binder; they are observed with this activity as owner, so
        // updates stop when it is destroyed and replay the latest value on recreation.
        interestViewModelLocal.getBiasData().observe(this) { updateBias(it) }
        interestViewModelLocal.getFactualityData().observe(this) { updateFactuality(it) }
        interestViewModelLocal.getEventsData().observe(this) { showEvents(it) }
        interestViewModelLocal.getFollowData().observe(this) { applyFollowState(it) }
        interestViewModelLocal.getInterestData().observe(this) { bindInterest(it) }
        interestViewModelLocal.getEmptyTextLiveData().observe(this) { setEmptyText(it) }
        interestViewModelLocal.getEmptySubTextLiveData().observe(this) { updateEmptyDescription(it) }
        interestViewModelLocal.getEmptyImageLiveData().observe(this) { setEmptyImage(it) }
        interestViewModelLocal.getEventUpdateData().observe(this) { updateEvent(it) }
        interestViewModelLocal.getTwitterLiveData().observe(this) { bindTwitterButton(it) }
        interestViewModelLocal.getWikipediaLiveData().observe(this) { bindWikipediaButton(it) }
        interestViewModelLocal.getContentUpdateLiveData().observe(this) { updateRefreshButton(it) }

        // The same layout manager instance is shared by the RecyclerView and the scroll listener
        // so paging positions match what is on screen.
        val layoutManager = createLayoutManager()
        scrollListener = ScrollListenerWithInterface(layoutManager, this)
        multiScrollListener.addScrollListener(scrollListener)

        // The adapter receives this activity for several listener roles, plus a screen name and an
        // id string built from the interest id for its own use.
        profileAdapter = InterestProfileAdapter(
            environment,
            mEnvironment,
            this,
            this,
            this,
            this,
            this,
            "Interest profile",
            "Interest" + interestId,
        )

        val recycler = binding.eventRecycler
        recycler.layoutManager = layoutManager
        // Spacing decoration is added only when more than one column is used, which spanCount
        // reports only on tablets.
        if (spanCount > 1) {
            recycler.addItemDecoration(TabletItemDecoration(ScreenHelper.dpToPx(8)))
        }
        recycler.addOnScrollListener(multiScrollListener)
        // recyclerAdapter returns profileAdapter, so this line must stay after the adapter is
        // created.
        recycler.adapter = recyclerAdapter

        binding.swipeRefreshContainer.setOnRefreshListener(this)
        binding.shareButton.setOnClickListener { onShareClick() }
        // The refresh button hides itself right after starting a reload; updateRefreshButton shows
        // it again when the view model reports UPDATE_AVAILABLE.
        findViewById<View>(R.id.refreshButton)!!.setOnClickListener {
            onRefresh()
            it.invisible()
        }

        applyWindowInsets()
        binding.appbar.addOnOffsetChangedListener(
            AppBarOffsetListener(this, null),
        )

        // After recreation the fragment manager restores an open story menu, but its env and
        // interactor properties are set only in code, so they are reattached here using the same
        // "bottom_tag" as showBottomDialog.
        savedInstanceState?.let {
            val tag = supportFragmentManager.findFragmentByTag("bottom_tag")
            if (tag is EventBottomSheetFragment) {
                tag.env = environment
                tag.interactor = storyPropertiesManager
            }
        }
    }

    /**
     * Returns the view used for window insets; in Compose mode the layout was never inflated, so
     * the window's decor view is used.
     */
    override fun getRootView(): View {
        if (composeMode) return window.decorView
        return findViewById<View>(R.id.activityLayout)!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("title", toolbarTitleVisible)
        outState.putBoolean("title_container", headerVisible)
        outState.putBoolean("can_slide", appBarCollapsed)
        outState.putBoolean("can_slide", appBarExpanded)
    }

    /**
     * On each return to the screen the empty-state resources and the interest are reloaded without
     * force; when stories are already shown, only the last opened story is refreshed, or the
     * spinner is shown while the full reload runs.
     */
    override fun onResume() {
        super.onResume()

        // The Compose screen handles its own loading and refresh.
        if (composeMode) return

        interestViewModel.getEmptyView()

        if (!profileAdapter.isEmpty()) {
            val lastOpenedEventId = navigation.getLastOpenedEventId()
            if (lastOpenedEventId != null && lastOpenedEventId.isNotEmpty()) {
                interestViewModel.loadEventUpdate(lastOpenedEventId)
            } else {
                binding.swipeRefreshContainer.isRefreshing = true
            }
        }

        // The false flag marks a normal load, while onRefresh passes true for a user-requested
        // refresh.
        interestId?.let {
            interestViewModel.loadInterest(it, false)
        }
        resetCarouselAnimation(binding.eventRecycler)
    }

    override fun onStop() {
        super.onStop()
        if (composeMode) return
        // Clears the bottom-loading flag so a page request that was in progress does not block
        // paging after the user returns.
        scrollListener.resetLoadingBottom()
    }

    /**
     * Called for every events emission; it ends the refresh spinner and chooses between the list
     * and the empty state from the adapter's contents, not from this batch alone.
     */
    private fun showEvents(events: EventsCollection) {
        binding.swipeRefreshContainer.isRefreshing = false
        if (events.events.isNotEmpty()) {
            profileAdapter.setEvents(events.events)
            // Paging flags are updated only for a non-empty batch; an empty batch clears the
            // adapter and leaves hasMoreData as it was.
            scrollListener.hasMoreData = events.hasMore
            scrollListener.resetLoadingBottom()
        } else {
            profileAdapter.setEvents(emptyList())
        }
        binding.loadingContainer.visibility = View.GONE
        val showRecycler = !profileAdapter.isEmpty()
        binding.eventRecycler.visibility = if (showRecycler) View.VISIBLE else View.GONE
        binding.emptyContainer.visibility = if (showRecycler) View.GONE else View.VISIBLE
    }

    /**
     * Reads the id from the intent again rather than the interestId field; both come from the same
     * extra, so a missing id just leaves the spinner running.
     */
    override fun onRefresh() {
        binding.swipeRefreshContainer.isRefreshing = true
        binding.emptyContainer.visibility = View.GONE
        intent.getStringExtra("interestID")?.let {
            interestViewModel.loadInterest(it, true)
        }
    }

    /**
     * Releases adapter contents, detaches it from the RecyclerView and stops the view model
     * timers, only in view mode where those objects exist.
     */
    override fun onDestroy() {
        if (!composeMode) {
            profileAdapter.clear()
            binding.eventRecycler.adapter = null
            interestViewModel.cancelTimers()
        }
        super.onDestroy()
    }

    /**
     * Set from the intent in onCreate and passed to every navigation helper that opens stories,
     * articles, interests and the analysis page.
     */
    private var analyticsTab = ""
    /**
     * Fans out RecyclerView scroll events to the registered listeners; the paging listener is
     * added in onCreate.
     */
    private val multiScrollListener: MultiScrollListener = MultiScrollListener()

    @Composable
    private fun composeXProfile(interestId: String) {
        GroundKmpAppTheme {
            composeProfileFeed(interestId)
        }
    }

    /**
     * The Koin view model is initialized once per interest id, since LaunchedEffect reruns only
     * when interestId changes, not on recomposition.
     */
    @Composable
    private fun composeProfileFeed(interestId: String) {
        val vm = koinViewModel<ProfileFeedV1ViewModel>()
        val openXProfile = rememberXProfileOpener { url ->
            openXProfileInBrowser(url)
        }
        LaunchedEffect(interestId) {
            vm.initialize(ProfileFeedV1Kind.INTEREST, interestId)
        }
        // Each screen callback is routed to one of this activity's navigation or sharing helpers;
        // the X profile link goes through rememberXProfileOpener, which hands the URL to
        // openXProfileInBrowser.
        InterestScreenV1(
            onBack = { finish() },
            viewModel = vm,
            onNavigateUp = { finish() },
            onAnalyticsEvent = { eventId, _ -> openEventById(eventId) },
            onLocationClick = { url -> openWebsitePage(url) },
            onWebsiteClick = openXProfile,
            onWikipediaClick = { url -> openWikipediaPage(url) },
            onTwitterClick = { id -> openAnalysisPage(id) },
            onCategorySelected = { eventId, source -> openGroundReport(eventId, source) },
            onShareClick = ::openFeedbackEmail,
            onSnackbarAction = { openRemoveSourcesPage() },
            onNotificationSettingsClosed = { openNotificationSettings() },
            onRetryClick = { openTopicsSettings() },
            onProfileClick = { profile -> shareProfile(profile, this@InterestProfileActvity) },
            onStoryClick = { v -> shareStoryCard(v) },
            onTopicClick = { type -> openSubscriptionOptions(type) },
            onRefresh = { openFreeTrial() },
        )
    }

    /**
     * Logs the follow before asking the view model to change it; the view model reports back
     * through showFollowInterest or showFollowError.
     */
    override fun followInterest(interest: Interest) {
        multiplatformLogger.followInterest(interest.name, "InterestProfile")
        interestViewModel.followInterest(interest, true, this)
    }

    override fun unfollowInterest(interest: Interest) {
        multiplatformLogger.unfollowInterest(interest.name, "InterestProfile")
        interestViewModel.followInterest(interest, false, this)
    }

    override fun unfollowInterests(interests: List<Interest>) {}

    /**
     * The snackbar is posted only when the content view exists and is attached, so a callback
     * arriving during teardown shows nothing.
     */
    override fun showFollowInterest(message: String) {
        findViewById<View>(android.R.id.content)
            ?.takeIf { it.isAttachedToWindow }
            ?.let { view ->
                SnackbarUtils.make(view, message, Snackbar.LENGTH_SHORT).show()
            }
    }

    /**
     * A null or ACTUAL value hides the button; only UPDATE_AVAILABLE shows it.
     */
    private fun updateRefreshButton(contentUpdate: ContentUpdate?) {
        val refreshButton = findViewById<View>(R.id.refreshButton)!!
        when (contentUpdate) {
            ContentUpdate.ACTUAL -> refreshButton.invisible()
            ContentUpdate.UPDATE_AVAILABLE -> refreshButton.visible()
            else -> refreshButton.invisible()
        }
    }

    private fun setEmptyImage(id: Int) {
        binding.emptyImage.setImageResource(id)
    }

    private fun setEmptyText(id: Int) {
        binding.emptyText.setText(id)
    }

    /**
     * -1 means no description: the text view is hidden instead of being given an invalid resource
     * id.
     */
    private fun updateEmptyDescription(id: Int) {
        if (id != -1) {
            binding.emptyTextDescription.setText(id)
            binding.emptyTextDescription.visible()
        } else {
            binding.emptyTextDescription.gone()
        }
    }

    private fun updateEvent(eventId: Any) {
        profileAdapter.updateEvent(eventId)
    }

    private fun updateBias(bias: BiasList) {
        profileAdapter.updateBias(bias)
    }

    private fun updateFactuality(factuality: FactualityList) {
        profileAdapter.updateFactuality(factuality)
    }

    /**
     * The button becomes visible on first emission and is never hidden here; the click is ignored
     * while the free-user restriction overlay is visible.
     */
    private fun bindTwitterButton(link: WebLink) {
        binding.twitterButton.visibility = View.VISIBLE
        binding.twitterButton.setOnClickListener {
            if (!isFreeUserRestricted()) {
                navigation.openWebActivity(this, link.link, link.title)
            }
        }
    }

    private fun bindWikipediaButton(link: WebLink) {
        binding.wikipediaButton.visibility = View.VISIBLE
        binding.wikipediaButton.setOnClickListener {
            if (!isFreeUserRestricted()) {
                navigation.openWebActivity(this, link.link, link.title)
            }
        }
    }

    /**
     * Rebuilds the header on each interest emission, including reloads from onResume, replacing
     * the click listeners set by the previous call.
     */
    private fun bindInterest(interest: Interest) {
        binding.interestTopLayout.visible()
        binding.profileName.text = interest.name.trim()
        binding.profileNameToolbar.text = interest.name.trim()
        // An empty location hides the location row and its dot; a candidate below shows the row
        // again with the party label instead.
        if (interest.location.isEmpty()) {
            binding.profileLocation.gone()
            binding.profileDot.gone()
            binding.profileLocationLayout.gone()
        } else {
            binding.profileLocation.text = interest.location
        }
        if (headerVisible) {
            animateVisibility(binding.shareButton, View.VISIBLE)
        } else {
            animateVisibility(binding.shareButton, View.INVISIBLE)
        }
        // Only the exact value "no" hides the paywall badge; any other value, including an empty
        // string, shows it.
        if (interest.paywall == "no") {
            binding.profileImagePaywall.gone()
        } else {
            binding.profileImagePaywall.visible()
        }

        val candidate = interest.candidate
        // For candidates the location line turns into a party label drawn in the party color with
        // the party icon, and the avatar gets a two-dp ring in that color.
        if (candidate != null) {
            binding.profileLocation.text = StyledText(getPartyLabel(candidate.party))
                .setTextColor(getPartyLabel(candidate.party), Color.parseColor(getPartyColor(candidate.party)))
            binding.profileLocation.setCompoundDrawablesWithIntrinsicBounds(getPartyIcon(candidate.party), null, null, null)
            binding.profileLocation.setTextViewDrawableColor(getPartyColor(candidate.party))
            binding.profileLocation.compoundDrawablePadding = 4.dpToPx()
            binding.profileLocation.visible()
            binding.profileLocationLayout.visible()
            binding.profileDot.visible()
            binding.profileImage.setPadding(2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx())
            binding.profileImage.background =
                getSourceDrawable(-1, 2.dpToPx(), getSafeColor(getPartyColor(candidate.party)))

            // The dot after the party label is shown only when a raised amount follows it,
            // overriding the visible() call made just above.
            if (candidate.founds.length > 0) {
                binding.profileDot.visible()
                val raised = "Raised: " + candidate.founds
                binding.profileRaised.visible()
                binding.profileRaised.text = StyledText(raised).setUnderlined(raised)
            } else {
                binding.profileDot.gone()
                binding.profileRaised.gone()
            }

            if (candidate.dob.length > 0) {
                binding.profileAge.visible()
                // The date of birth must be in year-month-day form; the parse uses the US locale
                // so digits parse the same on every device.
                val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(candidate.dob)
                val now = Date()
                val birthCalendar = toCalendar(birthDate!!)
                // Calendar years are subtracted, and one is taken off while this year's birthday
                // has not been reached yet.
                val nowCalendar = toCalendar(now)
                var age = nowCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)
                if (nowCalendar.get(Calendar.MONTH) < birthCalendar.get(Calendar.MONTH) ||
                    (nowCalendar.get(Calendar.MONTH) == birthCalendar.get(Calendar.MONTH) &&
                        nowCalendar.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))
                ) {
                    // Example: a year difference of 30 with the current month before the birth
                    // month gives 29; the same month with an earlier day also gives 29, and the
                    // birthday itself gives 30.
                    age--
                }
                binding.profileAge.text = "Age: $age"
            } else {
                binding.profileAge.gone()
            }
        }
        // Clears candidate-only views so a non-candidate interest does not keep age, dot or raised
        // text from an earlier bind.
        if (interest.candidate == null) {
            binding.profileAge.gone()
            binding.profileDot.gone()
            binding.profileRaised.gone()
        }

        // The same icon is loaded twice: once for the large header avatar and once for the small
        // toolbar avatar that fades in on collapse.
        PicassoUtils.loadAvatarWithCircleTransformation(
            interest.icon,
            PlaceholderGenerator.generatePrimaryPlaceholder(),
            binding.profileImage,
        )
        PicassoUtils.loadAvatarWithCircleTransformation(
            interest.icon,
            PlaceholderGenerator.generatePrimaryPlaceholder(),
            binding.profileImageInToolbar,
        )
        binding.profileMenuToolbarButton.setOnClickListener { showInterestMenu(interest) }
        binding.profileNotificationsToolbarButton.visible()
        // True only on Android 13 and later with notifications blocked for the app; on older
        // versions this part is false and the icon shows the interest's own push state.
        val systemPushDisabled = !areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        updatePushIcon(systemPushDisabled, interest.push)
        // The system state captured here is passed into the toggle, so a change of permission
        // takes effect once bindInterest runs again.
        binding.profileNotificationsToolbarButton.setSafeOnClickListener {
            toggleInterestNotification(interest, systemPushDisabled, it)
        }
    }

    private fun showInterestMenu(interest: Interest) {
        val fragment = InterestProfileBottomSheetFragment.newInstance(interest)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * The config is fetched inside a coroutine tied to the activity lifecycle, so the page opens
     * only if the activity is still alive when it arrives.
     */
    override fun learnMore() {
        lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openWebActivity(this@InterestProfileActvity, getBiasLink(config), getString(R.string.settings_bias))
        }
    }

    override fun learnMoreFactuality() {
        lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openWebActivity(this@InterestProfileActvity, getFactualityLink(config), getString(R.string.settings_bias))
        }
    }

    override fun learnMoreOwnership() {
        lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openWebActivity(
                this@InterestProfileActvity,
                getOwnershipLink(config),
                getString(R.string.settings_ownership),
            )
        }
    }

    /**
     * The offset passed to the view model counts only story rows, leaving out bias rows the
     * adapter also holds, so the next page starts after the last loaded story.
     */
    override fun loadMore(position: Int) {
        interestId?.let {
            interestViewModel.loadEvents(it, profileAdapter.itemCountWithoutBias())
        }
    }

    /**
     * Uses the same "bottom_tag" that onCreate looks up to reattach env and interactor after
     * recreation.
     */
    override fun showBottomDialog(event: SimpleEvent) {
        val bottom = EventBottomSheetFragment.newInstance(event, "Interest profile")
        bottom.env = environment
        bottom.interactor = storyPropertiesManager
        bottom.show(supportFragmentManager, "bottom_tag")
    }

    override fun showBottomDialog(interest: Interest) {
        val fragment = InterestBottomSheetFragment.newInstance(interest, environment)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun showBottomMenuDialog(story: Story) {
        val bottom = EventBottomSheetFragment.newInstance(
            story.toSimpleEvent(),
            "Interest profile",
        )
        bottom.env = environment
        bottom.interactor = storyPropertiesManager
        bottom.show(supportFragmentManager, "bottom_tag")
    }

    /**
     * The page title joins the profile name currently shown in the header with the bias name.
     */
    override fun openBias(bias: InterestBias) {
        navigation.openWebActivity(this, bias.url, binding.profileName.getText().toString() + " - " + bias.name)
    }

    override fun openProfile(interest: Interest) {
        multiplatformLogger.trackOpenInterest(interest.name, "InterestProfile")
        navigation.openInterestActivity(this, interest.id, analyticsTab)
    }

    /**
     * Shows the bias editor only when the paid feature flag allows it; otherwise an explanation
     * dialog appears under the same "BiasTag".
     */
    override fun changeBias(biasList: BiasList) {
        if (paidFeatureStorage.isEditBiasEnabled) {
            BiasEditDialog.getInstance(biasList, this).show(supportFragmentManager, "BiasTag")
        } else {
            SourceEditBiasDisabledDialog.getInstance().show(supportFragmentManager, "BiasTag")
        }
    }

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        openArticle(environment, clickParameters, analyticsTab)
    }

    override fun openArticle(parameters: ArticleClickParameters) {
        openArticle(environment, parameters, analyticsTab)
    }

    /**
     * An impression is recorded for this interest only when interestId is known; the story opens
     * either way.
     */
    override fun selectStory(clickParameters: StoryClickParameters) {
        interestId?.let { interestViewModel.impressionEvent(clickParameters.eventId, it, "interest") }
        openEvent(environment, clickParameters.toEventCLickParameters(), analyticsTab)
    }

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        openInterest(environment, clickParameters, analyticsTab)
    }

    override fun openInterest(clickParameters: InterestClickParameters) {
        openInterest(environment, clickParameters.toInterestClickParameters(), analyticsTab)
    }

    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        interestId?.let { interestViewModel.impressionEvent(clickParameters.eventId, it, "interest") }
        openEvent(environment, clickParameters, analyticsTab)
    }

    override fun selectIssue(parameters: InterestIssueClickParameters) {}

    /**
     * Only the event id and the new and old bias ids are passed on; sourceId is not used here, and
     * the result comes back through changeSourceBiasSuccess or restoreSourceBiasSuccess.
     */
    override fun selectBias(sourceId: String, eventId: String, oldBiasId: String, newBiasId: String) {
        interestViewModel.changeBias(eventId, newBiasId, oldBiasId, this)
    }

    /**
     * Opens the interest only for candidates; interests without a candidate are ignored.
     */
    override fun selectCandidate(interest: Interest) {
        interest.candidate?.let {
            openInterest(environment, InterestTrackingClickParameters(interest.id, "InterestProfile", interest.name))
        }
    }

    override fun changeSourceBiasSuccess() {
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils.make(view, getString(R.string.bias_rating_update), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun restoreSourceBiasSuccess() {
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils.make(view, getString(R.string.bias_rating_restore), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Hiding the restriction overlay also lifts the isFreeUserRestricted check that blocks the
     * Twitter and Wikipedia buttons.
     */
    override fun dismissDialog() {
        binding.freeUserRestriction.visibility = View.GONE
    }

    override fun openSubscriptionActivity() {
        binding.freeUserRestriction.visibility = View.GONE
        navigation.openSubscriptionOptionsActivity(this, "pro")
    }

    override fun unsaveForLater(eventId: String) {
        interestViewModel.unsaveForLater(eventId) {
            showUnfollowStorySnackbar()
        }
    }

    /**
     * A removal shows a long snackbar on the main layout with an action that opens the
     * removed-sources page; a restore shows a short confirmation instead, and a result with
     * neither flag shows nothing.
     */
    override fun showInterestModifySnackBar(result: RemoveResult) {
        if (result != null && result.removed) {
            val view: View? = findViewById(R.id.activityLayout)
            if (view != null) {
                val snackBar = SnackbarUtils.make(view, R.string.interest_restore_topics, Snackbar.LENGTH_LONG)
                snackBar.setAction(R.string.open) { openRemoveSourcesPage() }
                snackBar.addCallback(object : Snackbar.Callback() {})

                snackBar.show()
            }
        } else if (result != null && result.restored) {
            findViewById<View>(android.R.id.content)?.let {
                SnackbarUtils.make(it, R.string.interest_restore_toast).show()
            }
        }
    }

    /**
     * Fades the header out at 40% collapse and back in below it. Example: range 400 and offset
     * -200 gives 0.5, which hides the header; -100 gives 0.25, which shows it again.
     */
    fun updateHeaderVisibility(percentage: Float) {
        if (percentage >= 0.4f) {
            if (headerVisible) {
                animateVisibility(binding.profileImage, View.INVISIBLE)
                animateVisibility(binding.profileImagePaywall, View.INVISIBLE)
                animateVisibility(binding.profileInfo, View.INVISIBLE)
                animateVisibility(binding.followButton, View.INVISIBLE)
                animateVisibility(binding.shareButton, View.INVISIBLE)
                headerVisible = false
            }
        } else if (!headerVisible) {
            animateVisibility(binding.profileImage, View.VISIBLE)
            animateVisibility(binding.profileImagePaywall, View.VISIBLE)
            animateVisibility(binding.profileInfo, View.VISIBLE)
            animateVisibility(binding.followButton, View.VISIBLE)
            animateVisibility(binding.shareButton, View.VISIBLE)
            headerVisible = true
        }
    }

    /**
     * Uses a higher threshold than the header, so between 40% and 50% collapse neither the header
     * nor the toolbar title is visible.
     */
    fun updateToolbarTitleVisibility(percentage: Float) {
        if (percentage >= 0.5f) {
            if (!toolbarTitleVisible) {
                animateVisibility(binding.profileNameToolbar, View.VISIBLE)
                animateVisibility(binding.profileImageInToolbar, View.VISIBLE)
                toolbarTitleVisible = true
            }
        } else if (toolbarTitleVisible) {
            animateVisibility(binding.profileNameToolbar, View.INVISIBLE)
            animateVisibility(binding.profileImageInToolbar, View.INVISIBLE)
            toolbarTitleVisible = false
        }
    }

    /**
     * Places the toolbar below the status bar and puts the header avatar 16 dp from the start, one
     * toolbar height below the top offset.
     */
    fun applyToolbarMargins() {
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.let {
            ViewUtils.setToolbarMargins(this, it)
        }
        findViewById<ImageView?>(R.id.profileImage)?.let { view ->
            val topMargin = ViewUtils.getTopOffset(this) + toolbarHeight
            ViewUtils.setMargins(view, 16.dpToPx(), topMargin, 0, 0)
        }
    }

    /**
     * Runs applyToolbarMargins whenever insets are dispatched and returns them unchanged so child
     * views still receive them.
     */
    fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(getRootView()) { _, insets ->
            applyToolbarMargins()
            insets
        }
    }

    /**
     * Only the drawn alpha changes, held by fillAfter after the 100 ms animation; the view's
     * visibility property keeps its old value.
     */
    fun animateVisibility(v: View, visibility: Int) {
        val anim: Animation =
            if (visibility == View.VISIBLE) {
                AlphaAnimation(0f, 1f)
            } else {
                AlphaAnimation(1f, 0f)
            }

        anim.duration = 100
        anim.fillAfter = true
        v.startAnimation(anim)
    }

    /**
     * The ratio runs from 0 when fully expanded to 1 when fully collapsed; with a zero scroll
     * range it is NaN, which fails both threshold tests, so the header shows and the title hides
     * as if expanded.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange: Int = appBarLayout.totalScrollRange
        val totalScrollFloat: Float = abs(verticalOffset).toFloat() / totalScrollRange
        updateHeaderVisibility(totalScrollFloat)
        updateToolbarTitleVisibility(totalScrollFloat)
    }

    fun isFreeUserRestricted(): Boolean {
        return binding.freeUserRestriction.visibility == View.VISIBLE
    }

    /**
     * Any failure in the Koin lookup or experiment read yields false, and only a Boolean
     * experiment whose value is true turns Compose mode on.
     */
    fun isInterestProfileExperimentEnabled(): Boolean {
        return runCatching {
            val experiment = KoinJavaComponent.get<MultiplatformGrowthBook>(MultiplatformGrowthBook::class.java)
                .getExperiment("updateInterestProfile")
            (experiment as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
        }.getOrDefault(false)
    }

    override fun saveForLater(eventId: String) {
        interestViewModel.saveForLater(eventId) {
            showFollowStorySnackbar()
        }
    }

    override fun reportIssue(event: SimpleEvent) {
        navigation.openGroundReportDialog(this, event.id)
    }

    override fun subscribePremium() {
        SourceEditFactualityDisabledDialog.getInstance(navigation).show(supportFragmentManager, "BiasTag")
    }

    override fun subscribeVantage() {
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            hashMapOf(
                "Section" to "Interest",
                "Screen" to "Interest",
                "Action" to "Ownership",
            ).toImmutableMap(),
        )
        navigation.openSubscriptionDialog(this, getString(R.string.subscribe_ownership_explanation_text), "vantage")
    }

    val recyclerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = profileAdapter

    /**
     * A new EventInteractor is built on each read; each request collects story properties in the
     * lifecycle scope, forwarding every emission to the listener until the activity is destroyed.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor {
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                lifecycle.coroutineScope.launch {
                    storyPropertiesManager.getStoryProperties(eventId).collect {
                        listener.eventProperties(it.toEventProperties())
                    }
                }
            }
        }

    private fun openEventById(eventId: String) {
        navigation.openEventActivityForEventId(this, eventId, analyticsTab)
    }

    override fun openFeedback(interest: Interest) {
        lifecycleScope.launch {
            navigation.openLegacyFeedbackActivity(
                this@InterestProfileActvity,
                interestViewModel.getConfig().feedbackEmail,
                preferences.user,
                "",
            )
        }
    }

    override fun showLess(event: SimpleEvent) {
        navigation.openLessLikeThisDialog(this, event.id)
    }

    override fun showLessInterestLikeThis(interest: Interest) {
        navigation.openLessLikeThisInterestDialog(supportFragmentManager, interest)
    }

    override fun showInterestDialog(title: String) {
        try {
            navigation.openSubscriptionForEventInteractionDialog(this, title)
        } catch (t: Throwable) {
            // Failing to open the dialog is ignored.
        }
    }

    override fun enableGraphics(eventId: String) {
        interestViewModel.enableGraphics(eventId)
    }

    /**
     * On Android 13 and later without notification permission this call only asks for it, and push
     * is not enabled yet; a grant replays the notifications button click through
     * permissionLauncher.
     */
    override fun enablePushInterest(interest: Interest) {
        environment.logger.logAmplitudeEvent(
            "Interest-Notification",
            hashMapOf(
                Pair("Value", "On"),
                Pair(
                    "View",
                    interest.name,
                ),
            ).toImmutableMap(),
        )

        if (!areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
                SnackbarUtils.make(view, getString(R.string.interest_push_feedback, interest.name), Snackbar.LENGTH_SHORT)
                    .show()
            }
            // The icon is switched to on before the view model request, so it reflects the choice
            // immediately.
            updatePushIcon(systemPushDisabled = false, pushEnabled = true)
            interestViewModel.enablePush(interest)
        }
    }

    /**
     * Android O and later use the documented app notification settings action with
     * EXTRA_APP_PACKAGE; the extra "app_package" and "app_uid" keys are added in both cases for
     * older system settings screens.
     */
    fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        }
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        startActivity(intent)
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    override fun disablePushInterest(interest: Interest) {
        environment.logger.logAmplitudeEvent(
            "Interest-Notification",
            hashMapOf(
                Pair("Value", "Off"),
                Pair(
                    "View",
                    interest.name,
                ),
            ).toImmutableMap(),
        )

        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils
                .make(view, getString(R.string.interest_unpush_feedback, interest.name), Snackbar.LENGTH_SHORT)
                .show()
        }
        updatePushIcon(systemPushDisabled = false, pushEnabled = false)
        interestViewModel.disablePush(interest)
    }

    /**
     * The system block wins over the interest setting. Example: (true, true) shows the
     * no-permission icon, (false, true) shows on, and (false, false) shows off.
     */
    fun updatePushIcon(systemPushDisabled: Boolean, pushEnabled: Boolean) {
        when {
            systemPushDisabled -> binding.profileNotifications.setImageResource(R.drawable.ic_notifications_nopermission)
            pushEnabled -> binding.profileNotifications.setImageResource(R.drawable.ic_notifications_on)
            else -> binding.profileNotifications.setImageResource(R.drawable.ic_notifications_off)
        }
    }

    /**
     * The first callback runs when pinning succeeds; the second runs when the view model reports
     * the follow limit was hit.
     */
    override fun pinInterest(interest: Interest) {
        interestViewModel.pinInterest(interest, {
            showPinFeedback(interest)
        }, {
            showFollowLimitSheet()
        })
    }

    /**
     * The "PinTag" lookup keeps a second tap from stacking another limit sheet while one is open.
     */
    private fun showFollowLimitSheet() {
        if (supportFragmentManager.findFragmentByTag("PinTag") == null) {
            val title = getString(R.string.pin_topic_failed)
            val action = getString(R.string.open)
            FollowLimitBottomSheetFragment.newInstance(title, action, -1)
                .show(supportFragmentManager, "PinTag")
        }
    }

    private fun openFreeTrial() {
        navigation.openFreeTrialActivity(this, "premium", false, "Hide Topics", true)
    }

    private fun openRemoveSourcesPage() {
        navigation.openRemoveSources(this, "Topics")
    }

    private fun openNotificationSettings() {
        navigation.openSettingsActvity(this, SettingsContentType.Notifications)
    }

    private fun openTopicsSettings() {
        navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN)
    }

    private fun openSubscriptionOptions(type: String) {
        navigation.openSubscriptionOptionsActivity(this, type)
    }

    private fun openXProfileInBrowser(url: String) {
        navigation.openWebActivity(this, url, "X")
    }

    override fun unpinInterest(interest: Interest) {
        interestViewModel.unpinInterest(interest)
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils
                .make(view, getString(R.string.interest_unpin_feedback, interest.name), Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    override fun showFollowError(message: String) {
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    /**
     * Tablets get a vertical staggered grid with the tablet span count, other devices a single
     * vertical list; spanCount below uses the same test so the decoration in onCreate matches.
     */
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (isDeviceTablet()) {
            StaggeredGridLayoutManager(getTabletSpanCount(), RecyclerView.VERTICAL)
        } else {
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Returns hex strings parsed by Color.parseColor and getSafeColor; any value other than the
     * two named parties uses the third string.
     */
    fun getPartyColor(title: String): String {
        return when (title) {
            "Democrat" -> "#204986"
            "Republican" -> "#802727"
            else -> "#1A343332"
        }
    }

    /**
     * Any party title other than the two named ones is labelled as independent.
     */
    fun getPartyLabel(title: String): String {
        return when (title) {
            "Democrat" -> getString(R.string.democrat)
            "Republican" -> getString(R.string.republican)
            else -> getString(R.string.independent)
        }
    }

    /**
     * Unknown parties get no icon, so setCompoundDrawablesWithIntrinsicBounds leaves the start
     * drawable empty.
     */
    fun getPartyIcon(title: String): Drawable? {
        return when (title) {
            "Democrat" -> ContextCompat.getDrawable(this, R.drawable.ic_democrate)
            "Republican" -> ContextCompat.getDrawable(this, R.drawable.ic_republican)
            else -> null
        }
    }

    private fun openGroundReport(eventId: String, source: String) {
        navigation.openGroundReportDialog(this, eventId, source)
    }

    private fun openWebsitePage(uri: String) {
        navigation.openWebActivity(this, uri, "Website")
    }

    private fun openWikipediaPage(uri: String) {
        navigation.openWebActivity(this, uri, "Wikipedia")
    }

    private fun openAnalysisPage(interestId: String) {
        navigation.openAnalysisActivity(this, interestId, analyticsTab)
    }

    fun openFeedbackEmail() {
        lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openLegacyFeedbackActivity(
                this@InterestProfileActvity,
                config.feedbackEmail,
                preferences.user,
                "",
            )
        }
    }

    val spanCount: Int
        get() {
            val spanCount: Int =
                if (isDeviceTablet()) {
                    getTabletSpanCount()
                } else {
                    1
                }
            return spanCount
        }

    /**
     * A null config or an empty configured link falls back to the string resource; the factuality
     * and ownership variants below follow the same rule.
     */
    fun getBiasLink(settingsLinks: Configuration?): String {
        return settingsLinks?.biasAbout?.takeIf { it.isNotEmpty() } ?: getString(R.string.settings_bias_link)
    }

    fun getFactualityLink(settingsLinks: Configuration?): String {
        return settingsLinks?.factualityAbout?.takeIf { it.isNotEmpty() } ?: getString(R.string.settings_factuality_link)
    }

    fun getOwnershipLink(settingsLinks: Configuration?): String {
        return settingsLinks?.ownershipAbout?.takeIf { it.isNotEmpty() } ?: getString(R.string.settings_ownership_link)
    }

    /**
     * Uses the US locale for calendar rules so the age fields are read the same way on every
     * device.
     */
    fun toCalendar(date: Date): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }

    /**
     * Swaps background, icon, icon tint, text color and label together; the toolbar menu button
     * becomes visible with the first follow state.
     */
    private fun applyFollowState(isFollowed: Boolean) {
        binding.followButton.setBackgroundResource(if (isFollowed) R.drawable.button_selected_with_border else R.drawable.button_black_with_black_stroke)
        binding.followButtonText.setCompoundDrawablesWithIntrinsicBounds(
            if (isFollowed) R.drawable.ic_check else R.drawable.ic_plus,
            0,
            0,
            0,
        )
        TextViewCompat.setCompoundDrawableTintList(
            binding.followButtonText,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    baseContext,
                    if (isFollowed) R.color.textColor else R.color.textColorInverted,
                ),
            ),
        )
        binding.followButtonText.setTextColor(
            ContextCompat.getColor(
                baseContext,
                if (isFollowed) R.color.textColor else R.color.textColorInverted,
            ),
        )
        binding.followButtonText.setText(if (isFollowed) R.string.following else R.string.follow)
        binding.profileMenuToolbarButton.visible()
    }

    /**
     * Missing headline or share URL are passed on as empty strings, while the image URL may stay
     * null.
     */
    private fun shareStoryCard(story: StoryCardV1) {
        val properties = persistentMapOf("View" to "Interest", "Id" to story.id)
        environment.logger.logAmplitudeEvent("EvRoom-Share", properties)
        shareEvent(story.id, story.headline ?: "", story.shareUrl ?: "", story.imageUrl, this)
    }

    /**
     * Logging and sharing happen only when an interest id was passed in the intent.
     */
    private fun onShareClick() {
        interestId?.let { id ->
            environment.logger.logAmplitudeEvent(
                "Interest-Share",
                hashMapOf("View" to "Interest", "Id" to id).toImmutableMap(),
            )
            interestViewModel.share(this)
        }
    }

    private fun showPaywallSnackbar() {
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils.make(view, R.string.source_has_paywall, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun showPinFeedback(interest: Interest) {
        findViewById<View>(android.R.id.content)?.takeIf { it.isAttachedToWindow }?.let { view ->
            SnackbarUtils
                .make(view, view.context.getString(R.string.interest_pin_feedback, interest.name))
                .show()
        }
    }

    /**
     * The listener receives whether system notifications are allowed, the opposite of the
     * systemPushDisabled flag captured in bindInterest.
     */
    private fun toggleInterestNotification(interest: Interest, disableNotification: Boolean, view: View) {
        val listener = InterestNotificationClickListener(this, interest, !disableNotification)
        listener.onClick()
    }

    /**
     * Posts only while the root view is attached, since the save and unsave callbacks may arrive
     * after the view is gone.
     */
    private fun showUnfollowStorySnackbar() {
        val v = if (binding.root.isAttachedToWindow) binding.root else null
        v?.let {
            SnackbarUtils.make(it, R.string.unfollow_story).show()
        }
    }

    private fun showFollowStorySnackbar() {
        val v = if (binding.root.isAttachedToWindow) binding.root else null
        v?.let {
            SnackbarUtils.make(it, R.string.follow_story).show()
        }
    }
}
