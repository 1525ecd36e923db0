/*
 * Hosts the Compose local news screen in an activity. onCreate turns on edge-to-edge drawing, runs
 * injection, calls the base onCreate and then sets themed content. Content gets a
 * LocalNewsViewModel from Koin, scoped to the current ViewModelStoreOwner. It passes the view
 * model to LocalNewsScreen, along with callbacks that send each user action to the activity's
 * navigation object or to the share flow. makeIntent builds the launch intent, with an optional
 * group id extra.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.LocalNewsScreen
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.viewmodel.LocalNewsViewModel
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class LocalNewsActivity : BaseActivity() {
    @Composable
    private fun Content(activity: LocalNewsActivity) {
        // The view model is tied to this owner so that the same instance is reused across
        // recompositions. With no owner, error throws an IllegalStateException and the screen is
        // never built.
        val storeOwner = LocalViewModelStoreOwner.current
        if (storeOwner == null) {
            error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }

        val localNewsViewModel: LocalNewsViewModel = koinViewModel(viewModelStoreOwner = storeOwner)

        // Story taps open the event with the "Explore" entry name and the parameters for the
        // explore/local entry. The two topics-settings callbacks differ only in the tab they open:
        // SUBSCRIBED or HIDDEN.
        LocalNewsScreen(
            onSignInClick = { activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.SUBSCRIBED) },
            onSubscribeClick = { activity.navigation.openSettingsActvity(activity, SettingsContentType.Notifications) },
            model = localNewsViewModel,
            onBackClick = activity::finish,
            onStoryClick = { eventGroupId: String -> activity.navigation.openEventActivityForEventId(activity, eventGroupId, "Explore", storyEntryPostHogParameters("explore", "local")) },
            onSettingsClick = { activity.navigation.openLocationsSettings(activity, LocationsSettingsTab.LOCAL_NEWS) },
            onStoryCardClick = activity::shareStory,
            onSourceClick = { eventGroupId: String -> activity.navigation.openGroundReportDialog(activity, eventGroupId) },
            onReportClick = { activity.navigation.openTopicsSettings(activity, TopicsSettingsTab.HIDDEN) },
            onInterestClick = { entryPoint: String -> activity.navigation.openSubscriptionOptionsActivity(activity, entryPoint) },
            onManageInterestsClick = { activity.navigation.openFreeTrialActivity(activity, "premium", false, "Hide Topics", true) },
        )
    }

    /**
     * A missing headline or share URL is replaced with an empty string. The image URL is passed
     * through unchanged, so it may be null.
     */
    private fun shareStory(storyCard: StoryCardV1) {
        shareEvent(
            eventId = storyCard.id,
            eventTitle = storyCard.headline ?: "",
            url = storyCard.shareUrl ?: "",
            eventImageUrl = storyCard.imageUrl,
            context = this,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's setup runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setContent { ThemedContent(this) }
    }

    @Composable
    private fun ThemedContent(activity: LocalNewsActivity) {
        GroundKmpAppTheme { Content(activity) }
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, groupId: String?): Intent {
            return Intent(context, LocalNewsActivity::class.java)
                .putExtra("groupId", groupId)
        }
    }
}
