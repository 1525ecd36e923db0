/*
 * Hosts the Compose "Last 24" briefing screen in an Android activity and turns each of the
 * screen's user actions into a call on `navigation` or a share intent. onCreate turns on
 * edge-to-edge drawing and runs injection, then sets the Compose content. That content wraps the
 * screen in a full-size Box so a digest audio player can be overlaid at the bottom. The screen's
 * view model comes from Koin, while navigation goes through the activity's own `navigation`
 * member.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.briefing.DigestAudioPlayerHost
import com.rennomex.multiplatform.ui.compose.screens.Last24Screen
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class Last24Activity : BaseActivity() {

    companion object {
        /**
         * Lets Java callers write Last24Activity.makeIntent(context) without going through
         * Companion.
         */
        @JvmStatic
        fun makeIntent(context: Context) =
            Intent(context, Last24Activity::class.java)
    }

    /**
     * Overridden to true because this activity draws its own DigestAudioPlayerHost at the bottom
     * of its layout.
     */
    override val hasEmbeddedDigestAudioPlayer: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's creation code runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            appContent()
        }
    }

    @Composable
    private fun appContent() {
        GroundKmpAppTheme {
            // The Box supplies the BoxScope that screenContent needs to align the audio player
            // against the bottom edge.
            Box(modifier = Modifier.fillMaxSize()) {
                screenContent()
            }
        }
    }

    @Composable
    private fun BoxScope.screenContent() {
        // koinViewModel scopes the instance to this activity's ViewModelStore, so the same model
        // is returned across recompositions and configuration changes.
        val model = koinViewModel<Last24ViewModel>()
        // Every navigation callback passes this activity as the launching context; stories and
        // topics opened from here carry "Briefing" as their source label.
        Last24Screen(
            onOpenTopics = {
                navigation.openTopicsSettings(this@Last24Activity, TopicsSettingsTab.SUBSCRIBED)
            },
            onOpenNotificationSettings = {
                navigation.openSettingsActvity(this@Last24Activity, SettingsContentType.Notifications)
            },
            viewModel = model,
            onNavigateBack = ::finish,
            onOpenStory = { eventId, params ->
                navigation.openEventActivityForEventId(this@Last24Activity, eventId, "Briefing", params)
            },
            onOpenTopic = { interestId ->
                navigation.openInterestActivity(this@Last24Activity, interestId, "Briefing")
            },
            onOpenSource = { url ->
                navigation.openWebActivity(this@Last24Activity, url, "")
            },
            onShareBriefing = ::shareBriefing,
            onShareStory = ::shareStory,
            onReportStory = { eventId ->
                navigation.openGroundReportDialog(this@Last24Activity, eventId)
            },
            onOpenHiddenTopics = {
                navigation.openTopicsSettings(this@Last24Activity, TopicsSettingsTab.HIDDEN)
            },
            onOpenSubscribeToTopic = { source ->
                navigation.openSubscriptionOptionsActivity(this@Last24Activity, source)
            },
            modifier = Modifier
                .fillMaxSize(),
            onSubscribeUser = {
                val activity = this@Last24Activity
                activity.navigation.openFreeTrialActivity(
                    activity,
                    "premium",
                    false,
                    "Hide Topics",
                    true
                )
            },
        )

        // It is placed after Last24Screen in the Box, so it draws on top of the screen.
        // navigationBarsPadding keeps it clear of the system bar that edge-to-edge layout would
        // otherwise overlap.
        DigestAudioPlayerHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding(),
        )
    }

    fun shareBriefing(url: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        // A null title still wraps the send intent in the system chooser, so the user picks an app
        // each time instead of a default.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    internal fun shareStory(story: StoryCardV1) {
        // A missing headline or share URL is sent as an empty string, while imageUrl is forwarded
        // unchanged and may be null.
        shareEvent(
            eventId = story.id,
            eventTitle = story.headline ?: "",
            url = story.shareUrl ?: "",
            eventImageUrl = story.imageUrl,
            context = this,
        )
    }

}
