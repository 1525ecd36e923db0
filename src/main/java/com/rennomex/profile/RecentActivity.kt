/*
 * Hosts the recent-events screen. onCreate injects dependencies, gets a RecentEventsViewModel from
 * the injected factory, and renders RecentEventsScreen inside the app theme. The screen's
 * callbacks are wired to this activity's methods or to navigation calls, so clicks, shares and
 * impressions all come back through here. environment and viewModel are lateinit fields read by
 * those handlers, so they must be set in onCreate before any callback fires. onDestroy then
 * cancels the view model's timers.
 */
package com.rennomex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.screens.RecentEventsScreen
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toInterestClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.RecentEventsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment

class RecentActivity : BaseActivity(), StoryLogger {

    /**
     * Supplies the logger and the context passed to the open helpers, and is set by
     * InjectorForProfile.inject.
     */
    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * enableGraphics and selectStory read this, so calling them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RecentEventsViewModel

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // This is an explicit intent with no extras, because the screen needs no arguments to
            // start.
            return Intent(context, RecentActivity::class.java)
        }
    }

    private fun shareCard(story: StoryCardV1){
        with(story) {
            // A null headline or shareUrl is sent as an empty string, while imageUrl is passed on
            // as is; this@RecentActivity passes the activity rather than the story.
            shareEvent(this.id, this.headline ?: "", this.shareUrl ?: "", this.imageUrl, this@RecentActivity)
        }
    }

    fun enableGraphics(storyId: String){
        viewModel.enableGraphics(storyId)
    }
    fun openInterest(parameters: InterestClickParameters){
        openInterest(environment, parameters.toInterestClickParameters())

    }
    fun selectStory(parameters: StoryClickParameters){
        // Records an impression for the clicked event, using "recent" for both labels, before
        // opening it tagged "You".
        viewModel.impressionEvent(parameters.eventId, "recent", "recent")
        openEvent(environment, parameters.toEventCLickParameters(), "You")
    }

    override fun logBiasCarouselNavigate(sourceName: String, manual: Boolean, type: String, style: String) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate and everything else, so the lateinit fields are set
        // before the factory is used below.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so the provider returns the same instance
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecentEventsViewModel::class.java)
        setContent {
            GroundKmpAppTheme {
                // The two story menu callbacks differ: onStoryMenuClick calls shareEvent on the
                // story itself, while onStoryCardMenuClick goes through shareCard with the
                // StoryCardV1 fields.
                RecentEventsScreen(
                    onDialogDismiss = { navigation.openTopicsSettings(this, TopicsSettingsTab.SUBSCRIBED) },
                    onDialogConfirm = {
                        navigation.openSettingsActvity(this, SettingsContentType.Notifications)
                    },
                    model = viewModel,
                    onStoryClick = this::selectStory,
                    onInterestClick = this::openInterest,
                    onStoryAction = this::enableGraphics,
                    onStoryIdSelected = { id -> navigation.openAnalysisActivity(this, id, "You") },
                    onStoryForward = { githubUrl, s -> navigation.openGroundReportDialog(this, githubUrl, s) },
                    onStoryMenuClick = { story -> story.shareEvent(this) },
                    onStoryCardMenuClick = { story -> shareCard(story) },
                    onRemovalSettingsClick = { navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN) },
                    onStoryPinned = {
                        navigation.openSubscriptionOptionsActivity(this, it)
                    },
                    logger = this,
                    onBack = { finish() },
                    onTopicClick = {
                        navigation.openLegacyFeedbackActivity(this, it, preferences.user, "")
                    },
                    onMenuDismissed = {
                        navigation.openFreeTrialActivity(this, "premium", false, "Hide Topics", true)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // Timers are cancelled before the superclass teardown, so none keep running after the
        // activity is destroyed.
        viewModel.cancelTimers()
        super.onDestroy()
    }
}
