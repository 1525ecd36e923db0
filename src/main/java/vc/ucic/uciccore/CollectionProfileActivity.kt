/*
 * Hosts a Compose screen for one collection, identified by an ID passed through the launching
 * intent. newIntent writes the collection ID and analytics tab as extras, and onCreate reads them
 * back before composing. If the ID is missing or blank, the activity closes without drawing
 * anything. Otherwise ContentWithTheme wraps CollectionContent, which starts a
 * ProfileFeedV1ViewModel in collection mode and routes each screen callback to a navigation call,
 * a share helper or finish.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.interest.share.shareProfile
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.CollectionScreenV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.social.rememberXProfileOpener
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import javax.inject.Inject

class CollectionProfileActivity : BaseActivity() {

    @Inject lateinit var configRepository: ConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so configRepository is set before any later code
        // in this class reads it.
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        // orEmpty turns an absent extra into an empty string, so the blank check below handles a
        // missing ID and an empty ID the same way.
        val collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID).orEmpty()
        val analyticsTab = intent.getStringExtra(EXTRA_ANALYTICS_TAB).orEmpty()

        // For example, newIntent(context, null) stores a null extra, which gives "" here, so the
        // activity finishes and returns before setContent.
        if (collectionId.isBlank()) {
            finish()
            return
        }

        setContent {
            ContentWithTheme(activity = this, collectionId = collectionId, analyticsTab = analyticsTab)
        }
    }

    /**
     * Runs in lifecycleScope, so the config fetch and the navigation that follows are cancelled if
     * the activity is destroyed first.
     */
    fun openProfileFeedback() {
        lifecycleScope.launch {
            val config = configRepository.getConfig()
            navigation.openLegacyFeedbackActivity(this@CollectionProfileActivity, config.feedbackEmail, preferences.user, "")
        }
    }

    /**
     * A null headline or share URL becomes an empty string, while the image URL is passed through
     * unchanged.
     */
    private fun shareStory(story: StoryCardV1) {
        shareEvent(
            eventId = story.id,
            eventTitle = story.headline.orEmpty(),
            url = story.shareUrl.orEmpty(),
            eventImageUrl = story.imageUrl,
            context = this,
        )
    }

    @Composable
    private fun CollectionContent(activity: CollectionProfileActivity, collectionId: String, analyticsTab: String) {
        val viewModel = koinViewModel<ProfileFeedV1ViewModel>()
        // Opening an X profile handle loads it in the in-app web activity, with "X" as the second
        // argument.
        rememberXProfileOpener { handle ->
            activity.navigation.openWebActivity(activity, handle, "X")
        }

        // Keyed on collectionId, so initialize runs on first composition and again only if the ID
        // changes, not on every recomposition.
        LaunchedEffect(collectionId) {
            viewModel.initialize(kind = ProfileFeedV1Kind.COLLECTION, id = collectionId)
        }

        // Each callback leads into app navigation or sharing; onUpClick is the only one that
        // closes this screen.
        CollectionScreenV1(
            model = viewModel,
            collectionId = analyticsTab,
            onShare = { activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.HIDDEN) },
            onProfileClick = { profile -> shareProfile(profile, activity) },
            onStoryClick = { story -> activity.shareStory(story) },
            onMenuClick = { url -> activity.navigation.openSubscriptionOptionsActivity(activity, url) },
            onEditClick = { activity.navigation.openFreeTrialActivity(activity, "premium", false, "Blindspot") },
            onRefresh = {
                activity.navigation.openFreeTrialActivity(activity, "premium", false, "Hide Topics", true)
            },
            onBack = { activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.SUBSCRIBED) },
            onMoreClick = { activity.navigation.openSettingsActvity(activity, SettingsContentType.Notifications) },
            onUpClick = activity::finish,
            onEvent = { eventId, extras ->
                activity.navigation.openEventActivityForEventId(activity, eventId, analyticsTab, extras)
            },
            onSearch = { eventId ->
                activity.navigation.openAnalysisActivity(activity, eventId, analyticsTab)
            },
            onSortChange = { eventId, feedEventId ->
                activity.navigation.openGroundReportDialog(activity, eventId, feedEventId)
            },
            onFilterClick = activity::openProfileFeedback,
            onRetry = { activity.navigation.openRemoveSources(activity, "Topics") },
        )
    }

    @Composable
    private fun ContentWithTheme(activity: CollectionProfileActivity, collectionId: String, analyticsTab: String) {
        GroundKmpAppTheme {
            CollectionContent(activity = activity, collectionId = collectionId, analyticsTab = analyticsTab)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers write CollectionProfileActivity.newIntent directly, without
         * going through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context, collectionId: String?, analyticsTab: String = ""): Intent {
            return Intent(context, CollectionProfileActivity::class.java).apply {
                putExtra(EXTRA_COLLECTION_ID, collectionId)
                putExtra(EXTRA_ANALYTICS_TAB, analyticsTab)
            }
        }
    }
}

/**
 * These private keys are shared by newIntent and onCreate, so the writer and the reader always use
 * the same extra names.
 */
private const val EXTRA_COLLECTION_ID = "collection_id"
private const val EXTRA_ANALYTICS_TAB = "analytics_tab"
