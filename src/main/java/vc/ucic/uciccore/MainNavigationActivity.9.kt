package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewGroupCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.lannorio.R
import com.lannorio.databinding.ActivityNavigationMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.DeepLinkLauncher
import vc.ucic.SplashActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.Injector
import vc.ucic.data.structures.SearchLocation
import vc.ucic.helper.NotificationTracker
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.review.ReviewManagerHelper
import vc.ucic.utils.SnackbarUtils

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, _, _ -> }
    private lateinit var binding: ActivityNavigationMainBinding

    @Inject
    lateinit var notificationTracker: NotificationTracker

    @Inject lateinit var environment: Environment

    @Inject lateinit var deepLinkLauncher: DeepLinkLauncher

    @Inject lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    @Inject lateinit var betaMembership: BetaMembership

    @Inject lateinit var viewModelFactory: MainViewModelFactory

    @Inject lateinit var groundInAppMessageClickListener: GroundInAppMessageClickListener

    @Inject lateinit var groundInAppMessageDismissListener: GroundInAppMessageDismissListener

    @Inject lateinit var groundInAppMessageImpressionListener: GroundInAppMessageImpressionListener

    @Inject lateinit var reviewManagerHelper: ReviewManagerHelper

    @Inject lateinit var sourceSelector: ItemSelector
    private lateinit var alertsViewModel: AlertsViewModel
    private lateinit var mainViewModel: MainViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private val screenRefreshActions = mutableListOf<ScreenRefreshActions>()
    private val screenIds: List<Int> = listOf(
    )
    private val alertsScreenIds: List<Int> = listOf(
    )

    /**
     * Setup order matters: injection runs before super.onCreate so the migration check can read
     * betaMembership and preferences, and view models are created before
     * completeOnboardingIfNeeded, which uses mainViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        Injector.inject(this)
        // Migration is needed when a session exists but betaMembership is not initialized; a
        // logged-out user never takes this path.
        val needsMigration = !betaMembership.isInitialized() && preferences.user != null && !preferences.sessionId.isNullOrBlank()
        // Saved state is dropped when migrating so the base class does not restore fragments for
        // an activity that finishes at once.
        super.onCreate(if (needsMigration) null else savedInstanceState)
        if (needsMigration) {
            // Relaunch through the splash screen with the same intent
            startActivity(Intent(intent).setClass(this, SplashActivity::class.java))
            finish()
            return
        }
        // Returning early leaves binding and the view models uninitialized; onDestroy and
        // onNewIntent check for that before touching them.
        if (checkIfUpdateNeeded()) {
            finish()
            return
        }
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        alertsViewModel = viewModelProvider[AlertsViewModel::class.java]
        mainViewModel = viewModelProvider[MainViewModel::class.java]
        subscriptionViewModel = viewModelProvider[SubscriptionViewModel::class.java]

        binding = ActivityNavigationMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Installed right after setContentView so child views receive window insets in a
        // consistent order under edge-to-edge.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        binding.digestAudioPlayer.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The composition is disposed with the view tree lifecycle, so it ends together with
            // this activity's views.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderAppTheme() }
        }

        FirebaseInAppMessaging.getInstance()
            .addClickListener(groundInAppMessageClickListener)
        FirebaseInAppMessaging.getInstance()
            .addImpressionListener(groundInAppMessageImpressionListener)
        FirebaseInAppMessaging.getInstance()
            .addDismissListener(groundInAppMessageDismissListener)

        // Runs before the graph is built because it may update GrowthBook, which affects
        // updateNewsroom and the bottom navigation.
        completeOnboardingIfNeeded()
        routeDeepLink(intent)
        val navigationView  = findViewById<BottomNavigationView>(R.id.navigation)
        val navController = findNavigationController(this, R.id.navHostFragment)
        // Fragment class names and the start destination are set on the inflated graph before
        // setGraph, so the first screen shown already uses them.
        val navGraph = navController.navInflater.inflate(getNavGraphResId())
        navGraph.swapFragmentClassNames(betaMembership.updateNewsroom())
        configureGraph(navGraph)
        navGraph.setStartDestination(resolveStartDestination(intent))
        navController.setGraph(navGraph, navigationArguments(intent))
        navigationView.setupWithNavController(navController)
        // This replaces the selection listener installed by setupWithNavController, so tab
        // selection goes only through onBottomNavItemSelected.
        navigationView.setOnItemSelectedListener { item ->
            onBottomNavItemSelected(this, navigationView, navController, item)
        }
        updateBottomNavigation(navigationView)
        // Every GrowthBook status change rebuilds the bottom menu and swaps fragment classes on
        // the live graph; the collection stops with lifecycleScope.
        multiplatformGrowthBook.growthBookStatusFlow
            .onEach {
                updateBottomNavigation(navigationView)
                navController.graph.swapFragmentClassNames(betaMembership.updateNewsroom())
            }.launchIn(lifecycleScope)
        navController.addOnDestinationChangedListener(destinationChangedListener)
        navigationView.setOnItemReselectedListener { item ->
            onNavigationItemSelected(this, navController, item)
        }

        // Bottom navigation badges
        if (!preferences.getBooleanValue("for_you_shown", false)) {
            navigationView.getOrCreateBadge(R.id.navigation_following).apply {
                isVisible = true
                backgroundColor = ContextCompat.getColor(this@MainNavigationActivity, R.color.brandYellow)
            }
        } else {
            navigationView.removeBadge(R.id.navigation_following)
        }
        if (!preferences.getBooleanValue("discover_shown", false)) {
            navigationView.getOrCreateBadge(R.id.navigation_discover).apply {
                isVisible = true
                updateBadgeAppearance(navigationView, R.id.navigation_discover, isExperimentEnabled("updateDiscoverTab"))
            }
        } else {
            navigationView.removeBadge(R.id.navigation_discover)
        }

        // Only the flag is written here; nothing on this screen depends on its previous value.
        if (!preferences.getBooleanValue("profileOnboarding", false))  {
            preferences.setBooleanValue("profileOnboarding", true)
        }
        alertsViewModel.alertsLiveData.observe(this, Observer(::handleTotalAlerts))
        mainViewModel.authHandoffLiveData.observe(this, Observer(::onAuthHandoffEvent))
        mainViewModel.searchLiveData.observe(this, Observer(::openSearchItem))
        subscriptionViewModel.subscriptionStatusUpdateLiveData.observe(this, Observer(::onSubscriptionStatusChanged))
        binding.subscriptionBanner.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderBannerContent() }
        }

        subscriptionViewModel.configure(this, preferences.user)
        // The launch intent is handled only on first creation, not on recreation
        if (savedInstanceState == null) {
            launchIntentHandling(intent)
        }
        mainViewModel.onActivityCreate()
        prepareScreens()
        reviewManagerHelper.checkForReview(this)
        mainViewModel.surveyLiveData.observe(this, Observer(::onSurveyEvent))
        finishSetup()
    }

    override fun removeScreenRefreshListener(cb: ScreenRefreshActions) {
        screenRefreshActions.remove(cb)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mainViewModel is set only after the migration and update checks pass; if either finished
        // the activity early, nothing was registered, so cleanup is skipped.
        if (!::mainViewModel.isInitialized) {
            return
        }
        // Removes every in-app messaging listener, including any that other code registered, not
        // only the three added in onCreate.
        FirebaseInAppMessaging.getInstance().removeAllListeners()
        // runCatching covers the case where the nav host cannot be found while the activity is
        // being torn down.
        runCatching { findNavigationController(this, R.id.navHostFragment).removeOnDestinationChangedListener(destinationChangedListener) }
        Timber.d("activity destroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        Timber.d("activity new intent")
        // If onCreate returned early, there is no binding or nav host, so the intent is routed
        // again through the splash screen.
        if (::binding.isInitialized && findViewById<View>(R.id.navHostFragment) != null) {
            launchIntentHandling(intent)
        } else {
            startActivity(Intent(intent).setClass(this, SplashActivity::class.java))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("activity pause")
    }

    override fun onResume() {
        super.onResume()
        // Covers the case where onCreate called finish(): the view models would not be
        // initialized, and the calls below would fail.
        if (isFinishing) {
            return
        }
        Timber.d("activity resume")
        val sessionId = preferences.sessionId
        // Without a user or session the onboarding screen opens and this activity finishes, but
        // the refresh calls below still run in the same pass.
        if (preferences.user == null || sessionId.isNullOrEmpty()) {
            runCatching { navigation.openOnboardingActivity(this, OnboardingParams(showIntro = true, showMain = true)) }
            finish()
        }
        alertsViewModel.displayUnseenAlerts("alerts.activity_resumed")
        mainViewModel.onApplicationStart(this)
        subscriptionViewModel.getSubscriptionStatusUpdate("subscription.activity_resumed")
        refreshContent()
    }

    override fun onStop() {
        super.onStop()
        Timber.d("activity stop")
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = findNavigationController(this, R.id.navHostFragment)
        // Built on every call from the current graph, so top-level destinations follow graph
        // changes made at runtime.
        val appBarConfiguration = AppBarConfiguration(controller.graph)
        return controller.navigateUp(appBarConfiguration)
    }

    override fun showInterestModifySnackBar(removeResult: RemoveResult?) {
        findViewById<View>(R.id.mainScreenLayout)?.let { mainScreenLayout ->
            when {
                // When removed and restored are both true, only the removal snackbar is shown; a
                // null result or both false shows nothing.
                removeResult?.removed == true ->
                    SnackbarUtils.make(mainScreenLayout, R.string.restore_topics, Snackbar.LENGTH_LONG)
                        .setAction(R.string.open, ::onRemoveTopicsClicked)
                        .show()
                removeResult?.restored == true -> SnackbarUtils.make(mainScreenLayout, R.string.interest_restore_toast).show()
            }
        }
    }

    override fun updateAlerts() {
        alertsViewModel.displayUnseenAlerts("alerts.refresh_callback")
    }

    fun completeOnboardingIfNeeded() {
        // Mark onboarding as done on the first launch and refresh GrowthBook.
        if (!preferences.wasOnboardingDone()) {
            preferences.setOnboardingDone(true)
            mainViewModel.updateGrowthBook()
        }
    }

    companion object {
        @JvmStatic
        fun createDiscoverIntent(context: Context): Intent = Intent(context, MainNavigationActivity::class.java).setAction("show.discovery")

        @JvmStatic
        fun createMapIntentWithPlace(context: Context, place: SearchLocation): Intent = Intent(context, MainNavigationActivity::class.java).setAction("show.place").putExtra("place", place)
    }
}
