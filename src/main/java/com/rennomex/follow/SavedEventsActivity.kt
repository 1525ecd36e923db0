/*
 * Hosts the saved-events Compose screen inside an activity and routes the screen's user actions to
 * navigation, sharing and logging. onCreate injects dependencies, builds SavedEventsViewModel
 * through the injected factory and only then sets content, so the screen always finds an
 * initialised view model. The companion's ThemedContent binds each screen callback to one of two
 * targets: a private activity method, or a companion helper that calls activity.navigation. The
 * activity itself is passed to the screen as its StoryLogger. The view model's timers are
 * cancelled when the activity is destroyed.
 */
package com.rennomex.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.follow.dagger.InjectorForFollow
import com.rennomex.follow.viewmodel.ViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.screens.SavedEventsScreen
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.extensions.toInterestClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.SavedEventsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment

class SavedEventsActivity : BaseActivity(), StoryLogger {

    /**
     * Filled by InjectorForFollow.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var factory: ViewModelFactory

    @Inject lateinit var environment: Environment

    /**
     * Assigned in onCreate before setContent, because ThemedContent reads it while composing.
     */
    lateinit var viewModel: SavedEventsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection must come before the ViewModelProvider call below, which reads factory.
        InjectorForFollow.inject(this)
        super.onCreate(savedInstanceState)
        val vmProvider = ViewModelProvider(this, factory)
        // ViewModelProvider returns the instance already kept in this activity's ViewModelStore
        // when there is one. The view model therefore survives configuration changes, and the
        // factory creates it only the first time.
        viewModel = vmProvider[SavedEventsViewModel::class.java]
        setContent { ThemedContent(this) }
    }

    /**
     * Bound to the screen's onSourceClick, so the story id that callback supplies is forwarded
     * unchanged.
     */
    private fun enableGraphics(storyId: String) {
        viewModel.enableGraphics(storyId)
    }

    private fun openInterest(interestClickParameters: InterestClickParameters) {
        openInterest(environment, interestClickParameters.toInterestClickParameters())
    }

    /**
     * Records the impression with "savedEvents" as both labels first, then opens the event under
     * the "You" label.
     */
    private fun selectStory(storyClickArgs: StoryClickParameters) {
        val eventId = storyClickArgs.eventId
        viewModel.impressionEvent(eventId, "savedEvents", "savedEvents")
        openEvent(environment, storyClickArgs.toEventCLickParameters(), "You")
    }

    /**
     * A missing headline or share URL becomes an empty string, while imageUrl is passed through as
     * is, including null.
     */
    fun shareStoryCard(story: StoryCardV1) {
        shareEvent(
            story.id,
            story.headline ?: "",
            story.shareUrl ?: "",
            story.imageUrl,
            this,
        )
    }

    /**
     * Stops the view model's timers before the base class tears the activity down.
     */
    override fun onDestroy() {
        viewModel.cancelTimers()
        super.onDestroy()
    }

    /**
     * Implements StoryLogger by forwarding all four values to environment.logger; ThemedContent
     * hands this activity to the screen as its logger.
     */
    override fun logBiasCarouselNavigate(
        sourceName: String,
        manual: Boolean,
        type: String,
        style: String,
    ) {
        environment.logger.logBiasCarouselNavigate(sourceName, manual, type, style)
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context): Intent =
            Intent(context, SavedEventsActivity::class.java)

        @Composable
        fun ThemedContent(activity: SavedEventsActivity) {
            GroundKmpAppTheme {
                SavedEventsScreen(
                    onNavigateBack = { openSubscribedTopics(activity) },
                    onSettingsClick = { openNotificationSettings(activity) },
                    model = activity.viewModel,
                    onStoryClick = activity::selectStory,
                    onInterestClick = activity::openInterest,
                    onSourceClick = activity::enableGraphics,
                    onStoryMenuAction = { feedId -> openAnalysis(activity, feedId) },
                    onStoryForward = { story, event -> reportGround(activity, story, event) },
                    onStoryMenuClick = { story -> shareStory(activity, story) },
                    onStoryCardMenuClick = { card -> onShareStoryCard(activity, card) },
                    onRemovalSettingsClick = { openHiddenTopics(activity) },
                    onStoryActionSelected = { article -> openSubscriptionOptions(activity, article) },
                    logger = activity,
                    onBackClick = { closeScreen(activity) },
                    onTopicClick = { article -> openLegacyFeedback(activity, article) },
                    onRemovalDialogDismiss = { openFreeTrial(activity) },
                )
            }
        }

        private fun openSubscriptionOptions(activity: SavedEventsActivity, article: String) =
            activity.navigation.openSubscriptionOptionsActivity(activity, article)

        private fun closeScreen(activity: SavedEventsActivity) = activity.finish()

        /**
         * The user is read from activity.preferences each time this runs, and the last argument is
         * always an empty string.
         */
        private fun openLegacyFeedback(activity: SavedEventsActivity, article: String) =
            activity.navigation.openLegacyFeedbackActivity(activity, article, activity.preferences.user, "")

        private fun openFreeTrial(activity: SavedEventsActivity) =
            activity.navigation.openFreeTrialActivity(activity, "premium", false, "Hide Topics", true)

        /**
         * Opens the subscribed tab; openHiddenTopics makes the same call with the HIDDEN tab.
         */
        private fun openSubscribedTopics(activity: SavedEventsActivity) =
            activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.SUBSCRIBED)

        private fun openNotificationSettings(activity: SavedEventsActivity) {
            activity.navigation.openSettingsActvity(activity, SettingsContentType.Notifications)
        }

        private fun openAnalysis(activity: SavedEventsActivity, storyId: String) {
            activity.navigation.openAnalysisActivity(activity, storyId, "You")
        }

        private fun reportGround(activity: SavedEventsActivity, story: String, event: String) {
            activity.navigation.openGroundReportDialog(activity, story, event)
        }

        private fun shareStory(activity: SavedEventsActivity, story: Story) {
            story.shareEvent(activity)
        }

        private fun onShareStoryCard(activity: SavedEventsActivity, story: StoryCardV1) {
            activity.shareStoryCard(story)
        }

        private fun openHiddenTopics(activity: SavedEventsActivity) {
            activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.HIDDEN)
        }
    }
}
