package vc.ucic.uciccore

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import com.lannorio.R
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.DeepLinkLauncher
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.NotificationTracker
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.review.ReviewManagerHelper
import vc.ucic.utils.SnackbarUtils

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

    /**
     * Compose state, so composables that read it recompose when the value changes; it starts
     * disabled.
     */
    val enabledState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The list is read-only here, so registering refresh actions depends on code that casts or
     * replaces it; with an empty list a dismissal refreshes nothing.
     */
    val screenRefreshActions: List<ScreenRefreshActions> = ArrayList()

    var lastNavigationSection: String? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // An "ONBOARDING" extra marks the result of the onboarding flow, which needs no
        // profile-changed message, so the snackbar and the refresh are skipped entirely.
        if (data?.extras?.containsKey("ONBOARDING") == true) {
            Timber.d("Onboarding for you was done")
            return
        }

        // When the layout is absent no snackbar is shown and no screen refresh runs at all, since
        // both depend on the view.
        val view: View? = findViewById(R.id.mainScreenLayout)
        view?.let {
            SnackbarUtils.make(it, R.string.profile_changed, Snackbar.LENGTH_SHORT).apply {
                addCallback(
                    object : Snackbar.Callback() {
                        override fun onDismissed(
                            transientBottomBar: Snackbar?,
                            event: Int,
                        ) {
                            // Screens refresh only once the snackbar is dismissed, whether by
                            // timeout, swipe or action, so content does not reload underneath the
                            // message while it is showing.
                            screenRefreshActions.forEach {
                                it.refreshScreenContents()
                            }
                        }
                    },
                )
            }
        }?.show()
    }

    override val hasEmbeddedDigestAudioPlayer: Boolean = false

    @Inject
    lateinit var reviewManagerHelper: ReviewManagerHelper

    @Inject
    lateinit var sourceSelector: ItemSelector

    @Inject
    lateinit var deepLinkLauncher: DeepLinkLauncher

    fun isEnabled(): Boolean {
        return enabledState.value
    }

    fun isExperimentEnabled(experimentKey: String): Boolean {
        return betaMembership.isFeatureEnabled(experimentKey)
    }

    @Inject
    lateinit var environment: Environment

    fun shouldUpdateSubscriptionBanner(): Boolean {
        return betaMembership.updateSubscriptionBanner()
    }

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    @Inject
    lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    @Inject
    lateinit var notificationTracker: NotificationTracker

    override fun navigateToFollowing() {
        val navController = findNavigationController(R.id.navHostFragment)
        // All three navigation ids come from the same current destination, letting the target
        // screen route back to an interest, event or source from wherever the user started.
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        navController.navigateSafe(
            R.id.action_following_to_search,
            bundleOf(
                "event_navigation_id" to eventNavigationId,
                "interest_navigation_id" to interestNavigationId,
                "source_navigation_id" to sourceNavigationId,
            ),
        )
    }

    override fun navigateToSearch(showSearchHint: Boolean) {
        // The saved search list state is cleared first so that the search screen opens at the top
        // rather than at a previous scroll position.
        environment.preferences.cleanListState("search_list_state")
        val navController = findNavigationController(R.id.navHostFragment)
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        val publisherNavigationId = sourceToPublisherAction(navController.currentDestination?.id)
        // The search action is chosen from the current destination, so each source screen uses its
        // own route into search; the bundle always sets the filter to "interest".
        navController.navigateSafe(
            screenToSearchAction(navController.currentDestination?.id),
            bundleOf(
                "event_navigation_id" to eventNavigationId,
                "interest_navigation_id" to interestNavigationId,
                "source_navigation_id" to sourceNavigationId,
                "publisher_navigation_id" to publisherNavigationId,
                "show_search_hint" to showSearchHint,
                "search_filter" to "interest",
            ),
        )
    }

    override fun navigateToMap() {
        val navController = findNavigationController(R.id.navHostFragment)
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        // Navigation failures are swallowed
        runCatching {
            // Unlike the other navigation methods, failures here are caught and dropped, so a
            // failed jump to explore leaves the user on the current screen with no error.
            navController.navigateSafe(
                R.id.action_discover_to_explore,
                bundleOf(
                    "event_navigation_id" to eventNavigationId,
                    "interest_navigation_id" to interestNavigationId,
                    "source_navigation_id" to sourceNavigationId,
                ),
            )
        }
    }

    override fun notificationsPageSource(): String? {
        // Null until a navigation section has been recorded.
        return lastNavigationSection
    }

    @Inject
    lateinit var groundInAppMessageClickListener: GroundInAppMessageClickListener

    @Inject
    lateinit var groundInAppMessageImpressionListener: GroundInAppMessageImpressionListener

    @Inject
    lateinit var groundInAppMessageDismissListener: GroundInAppMessageDismissListener
}
