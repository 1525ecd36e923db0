/*
 * Hosts the search feature in a single activity. An Intent built by makeIntent carries a search
 * filter, a hint flag and an analytics tab. On creation the activity injects its fields, gets a
 * SearchActivityViewModel from the injected factory and sets Compose content that shows
 * SearchScreenV1 or SearchScreen, depending on a boolean state the view model exposes. Each screen
 * receives lambdas that call the private top-level helpers below. Those helpers forward to the
 * activity's navigation object, passing along the analytics tab read from the launching Intent.
 */
package com.rennomex.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SearchScreen
import com.rennomex.multiplatform.ui.compose.screens.SearchScreenV1
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.viewmodel.SearchActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

class SearchActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, limit: String?, hint: Boolean? = false, analyticsTab: String = ""): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra("search_filter", limit)
                putExtra("show_search_hint", hint)
                putExtra("analytics_tab", analyticsTab)
            }
        }
    }

    /**
     * Assigned in onCreate after injection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchActivityViewModel

    /**
     * Set by InjectorForSearch.inject in onCreate and used once, to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection has to run before the ViewModelProvider call below, because viewModelFactory
        // is a lateinit field that only this call fills.
        InjectorForSearch.inject(this)
        super.onCreate(savedInstanceState)

        // An Intent without this extra yields an empty string, the same value makeIntent writes by
        // default. Every navigation helper that takes an analytics tab gets this one value.
        val analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes and the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchActivityViewModel::class.java)

        setContent {
            GroundKmpAppTheme {
                // Zero insets on all four sides are handed to whichever screen is shown.
                val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
                // The view model decides which search screen version is shown
                if (isSearchV1Enabled(viewModel.getShowSearchV1().collectAsState())) {
                    // In this branch the screen supplies PostHog parameters with each story tap,
                    // and the lambdas pass them through unchanged. This screen also takes an
                    // onOpenSource callback, which the other screen does not receive.
                    SearchScreenV1(
                        openTopicsSettings = { openSubscribedTopics(this@SearchActivity) },
                        openNotificationSettings = { openNotificationSettingsFromSearch(this@SearchActivity) },
                        viewModel = viewModel,
                        multiplatformEnvironment = multiplatformEnvironment,
                        onBack = { goBackFromSearch(this@SearchActivity) },
                        openFeedBackSent = { title, user -> openLegacyFeedbackFromSearch(this@SearchActivity, title, user) },
                        onOpenStory = { eventId, postHogParameters ->
                            openEventWithParams(this@SearchActivity, analyticsTab, eventId, postHogParameters)
                        },
                        onOpenProfile = { interestId -> openInterestFromSearch(this@SearchActivity, analyticsTab, interestId) },
                        onOpenSource = { sourceId -> openSource(this@SearchActivity, analyticsTab, sourceId) },
                        openAnalysisActivity = { analysisId -> openAnalysisFromSearch(this@SearchActivity, analyticsTab, analysisId) },
                        openBoostReportActivity = { topicId, correctableId -> openReportDialogFromSearch(this@SearchActivity, topicId, correctableId) },
                        shareEvent = { story -> shareStory(this@SearchActivity, story) },
                        openSubscriptionOptionsActivity = { message -> openSubscriptionOptions(this@SearchActivity, message) },
                        openHiddenTopics = { openHiddenTopics(this@SearchActivity) },
                        windowInsets = insets,
                        openFreeTrialActivity = { openFreeTrial(this@SearchActivity) }
                    )
                } else {
                    // The onOpenStory callback of this screen gets only an event id, so
                    // openEventById builds its own PostHog parameters.
                    SearchScreen(
                    openTopicsSettings = { openSubscribedTopicsFromSearch(this@SearchActivity) },
                    openNotificationSettings = { openNotificationSettings(this@SearchActivity) },
                    viewModel = viewModel,
                    multiplatformEnvironment = multiplatformEnvironment,
                    onBack = { goBack(this@SearchActivity) },
                    openFeedBackSent = { title, user -> openLegacyFeedback(this@SearchActivity, title, user) },
                    onOpenStory = { eventId ->
                        openEventById(this@SearchActivity, analyticsTab, eventId)
                    },
                    onOpenProfile = { interestId -> openInterest(this@SearchActivity, analyticsTab, interestId) },
                    openAnalysisActivity = { analysisId -> openAnalysis(this@SearchActivity, analyticsTab, analysisId) },
                    openBoostReportActivity = { topicId, correctableId -> openReportDialog(this@SearchActivity, topicId, correctableId) },
                    shareEvent = { story -> shareStoryFromSearch(this@SearchActivity, story) },
                    openSubscriptionOptionsActivity = { message -> openSubscriptionOptionsFromSearch(this@SearchActivity, message) },
                    openHiddenTopics = { openHiddenTopicsFromSearch(this@SearchActivity) },
                    windowInsets = insets,
                    openFreeTrialActivity = { openFreeTrialFromSearch(this@SearchActivity) }
                    )
                }
            }
        }
    }
}

/**
 * Reading .value from a State collected inside composition subscribes the caller, so the content
 * recomposes and can swap screens whenever the view model's flag changes.
 */
private fun isSearchV1Enabled(showSearchV1: State<Boolean>): Boolean = showSearchV1.value

private fun openSubscribedTopics(activity: SearchActivity) {
    // Opens topic settings on the subscribed tab; openHiddenTopics differs only in choosing the
    // hidden tab.
    activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.SUBSCRIBED)
}

private fun shareStory(activity: SearchActivity, story: Story) {
    // Sharing is delegated to the Story extension shareEvent, with the activity as its context.
    story.shareEvent(activity)
}

private fun openSubscriptionOptions(activity: SearchActivity, message: String) {
    activity.navigation.openSubscriptionOptionsActivity(activity, message)
}

private fun openHiddenTopics(activity: SearchActivity) {
    activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.HIDDEN)
}

private fun openFreeTrial(activity: SearchActivity) {
    // Passes a fixed argument set that is identical to openFreeTrialFromSearch, so both screens
    // open the free-trial flow the same way.
    activity.navigation.openFreeTrialActivity(activity, "premium", false, "Hide Topics", true)
}

private fun openSubscribedTopicsFromSearch(activity: SearchActivity) {
    activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.SUBSCRIBED)
}

private fun openNotificationSettings(activity: SearchActivity) {
    // Opens the settings activity on its notifications content; the V1 screen gets the same
    // behaviour through openNotificationSettingsFromSearch.
    activity.navigation.openSettingsActvity(activity, SettingsContentType.Notifications)
}

private fun goBack(activity: SearchActivity) {
    // Going through onBackPressedDispatcher runs any registered back callbacks before the default
    // back behaviour, rather than finishing the activity directly.
    activity.onBackPressedDispatcher.onBackPressed()
}

private fun openLegacyFeedback(activity: SearchActivity, title: String, user: AuthUser) {
    // The fourth argument is always an empty string here, and the same holds in
    // openLegacyFeedbackFromSearch.
    activity.navigation.openLegacyFeedbackActivity(activity, title, user, "")
}

/**
 * The parameter named analyticsId holds the event id and is passed as the navigation call's second
 * argument. The analytics tab goes third.
 */
private fun openEventById(activity: SearchActivity, analyticsTab: String, analyticsId: String) {
    // The PostHog parameters are built here with the entry label "search". For example, a tap on
    // event "e1" with tab "home" opens event "e1" with tab "home" and parameters from
    // storyEntryPostHogParameters("search").
    val postHogParams = storyEntryPostHogParameters("search")
    activity.navigation.openEventActivityForEventId(activity, analyticsId, analyticsTab, postHogParams)
}

/**
 * Note the argument order: the interest id comes before the analytics tab, unlike this helper's
 * own parameter list.
 */
private fun openInterest(activity: SearchActivity, analyticsTab: String, interestId: String) {
    activity.navigation.openInterestActivity(activity, interestId, analyticsTab)
}

private fun openNotificationSettingsFromSearch(activity: SearchActivity) {
    activity.navigation.openSettingsActvity(activity, SettingsContentType.Notifications)
}

/**
 * The analysis id comes before the analytics tab in the navigation call.
 */
private fun openAnalysis(activity: SearchActivity, analyticsTab: String, analysisId: String) {
    activity.navigation.openAnalysisActivity(activity, analysisId, analyticsTab)
}

/**
 * Both screens pass a topic id into name and a correctable id into sourceId, and these go on in
 * that order to openGroundReportDialog.
 */
private fun openReportDialog(activity: SearchActivity, name: String, sourceId: String) {
    activity.navigation.openGroundReportDialog(activity, name, sourceId)
}

private fun shareStoryFromSearch(activity: SearchActivity, story: Story) {
    story.shareEvent(activity)
}

private fun openSubscriptionOptionsFromSearch(activity: SearchActivity, message: String) {
    activity.navigation.openSubscriptionOptionsActivity(activity, message)
}

private fun openHiddenTopicsFromSearch(activity: SearchActivity) {
    activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.HIDDEN)
}

private fun openFreeTrialFromSearch(activity: SearchActivity) {
    activity.navigation.openFreeTrialActivity(activity, "premium", false, "Hide Topics", true)
}

private fun goBackFromSearch(activity: SearchActivity) {
    activity.onBackPressedDispatcher.onBackPressed()
}

private fun openLegacyFeedbackFromSearch(activity: SearchActivity, title: String, user: AuthUser) {
    activity.navigation.openLegacyFeedbackActivity(activity, title, user, "")
}

/**
 * Unlike openEventById, this helper takes the PostHog parameters from the caller, so the analytics
 * context comes entirely from SearchScreenV1.
 */
private fun openEventWithParams(
    activity: SearchActivity,
    analyticsTab: String,
    analyticsId: String,
    postHogParams: Map<String, Any>
) {
    activity.navigation.openEventActivityForEventId(activity, analyticsId, analyticsTab, postHogParams)
}

private fun openInterestFromSearch(activity: SearchActivity, analyticsTab: String, interestId: String) {
    activity.navigation.openInterestActivity(activity, interestId, analyticsTab)
}

/**
 * Only SearchScreenV1 wires this helper. It opens a source screen with the source id followed by
 * the analytics tab.
 */
private fun openSource(activity: SearchActivity, analyticsTab: String, sourceId: String) {
    activity.navigation.openSourceActivity(activity, sourceId, analyticsTab)
}

private fun openAnalysisFromSearch(activity: SearchActivity, analyticsTab: String, analysisId: String) {
    activity.navigation.openAnalysisActivity(activity, analysisId, analyticsTab)
}

/**
 * Same forwarding as openReportDialog, wired to the V1 screen's report callback.
 */
private fun openReportDialogFromSearch(activity: SearchActivity, name: String, sourceId: String) {
    activity.navigation.openGroundReportDialog(activity, name, sourceId)
}
