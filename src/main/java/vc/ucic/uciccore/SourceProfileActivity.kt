/*
 * Shows a publisher profile for a source id carried in the launching intent, and routes the
 * Compose screen's callbacks to navigation, sharing and feedback helpers. newIntent writes the two
 * extras and onCreate reads them back; when the id is blank the activity closes before any content
 * is set. ProfileScreen gets its view model from Koin, initializes it for the source, and passes
 * each callback to a private helper, most of which call the navigation object inherited from
 * BaseActivity. The two injected fields are filled by Injector in onCreate, before any helper can
 * read them.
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
import com.rennomex.multiplatform.ui.compose.screens.PublisherScreenV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.social.rememberXProfileOpener
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.Injector

class SourceProfileActivity : BaseActivity() {
	
	/**
	 * Read only when feedback is opened, to get the feedback email address from the config.
	 */
	@Inject lateinit var configRepository: ConfigRepository
	/**
	 * Supplies the logger that records story shares.
	 */
	@Inject lateinit var environment: Environment
	
	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		// Injection runs before super.onCreate so the lateinit fields are set before base-class
		// setup or any later callback uses them; reading one uninjected throws
		// UninitializedPropertyAccessException.
		Injector.inject(this)
		super.onCreate(savedInstanceState)
		// A missing or null extra becomes "", which the blank check below then catches.
		val sourceId = intent.getStringExtra("source_id") ?: ""
		val analyticsTab = intent.getStringExtra("analytics_tab") ?: ""
		
		// Blank covers both "" and whitespace such as "  "; in those cases the activity finishes
		// and nothing is composed.
		if (sourceId.isBlank()) {
			finish()
			return
		}
		
		setContent {
			ProfileContent(sourceId = sourceId, analyticsTab = analyticsTab)
		}
	}
	
	@Composable
	private fun ProfileContent(sourceId: String, analyticsTab: String) {
		GroundKmpAppTheme { ProfileScreen(sourceId, analyticsTab) }
	}
	
	@Composable
	private fun ProfileScreen(sourceId: String, analyticsTab: String) {
		// koinViewModel ties the model to this activity's ViewModelStore, so the same instance
		// survives configuration changes.
		val model: ProfileFeedV1ViewModel = koinViewModel()
		val xProfileOpener = rememberXProfileOpener { openXProfile(it) }
		
		// Keyed on sourceId, so initialize runs on the first composition and again only when the
		// id changes, not on every recomposition.
		LaunchedEffect(sourceId) {
			model.initialize(ProfileFeedV1Kind.PUBLISHER, sourceId)
		}
		
		PublisherScreenV1(
			onBackClick = { openSubscribedTopicsSettings() },
			model = model,
			onTopBarClick = { closeScreen() },
			onAnalyticsEvent = { details, info ->
				openEventForId(analyticsTab, details, info)
			},
			onTopicClick = { openWikipedia(it) },
			onShareClick = xProfileOpener,
			onFilterClick = { openWebsite(it) },
			onSortChanged = { id, url -> openWebPage(id, url) },
			onTagClick = { openAnalysis(analyticsTab, it) },
			onFollowingChanged = { id, url -> openReportDialog(id, url) },
			onRetryClick = { openProfileFeedback() },
			onRefreshClick = { openRemoveSources() },
			onNotificationSettingsClick = { openNotificationSettings() },
			onSubscribeClick = { openHiddenTopicsSettings() },
			onProfileSelected = { shareProfileOf(it) },
			onStoryClick = { shareStoryCard(it) },
			onSourceClick = { openSourceRatingEditor(it) },
			onCardClick = { openSubscriptionOptions(it) },
			onSearchClick = { openFreeTrial() }
		)
	}
	
	private fun openXProfile(url: String) {
		navigation.openWebActivity(this, url, "X")
	}
	
	private fun openReportDialog(id: String, url: String) {
		navigation.openGroundReportDialog(this, id, url)
	}
	
	private fun openRemoveSources() {
		navigation.openRemoveSources(this, "Topics")
	}
	
	private fun openNotificationSettings() {
		navigation.openSettingsActvity(this, SettingsContentType.Notifications)
	}
	
	private fun openHiddenTopicsSettings() {
		navigation.openTopicsSettings(this, TopicsSettingsTab.HIDDEN)
	}
	
	private fun shareProfileOf(profile: ProfileFeedV1Profile) {
		shareProfile(profile, this)
	}
	
	private fun shareStoryCard(story: StoryCardV1) {
		shareStory(story)
	}
	
	private fun openSourceRatingEditor(url: String) {
		navigation.openSourceRatingEditor(this, url)
	}
	
	private fun openSubscriptionOptions(url: String) {
		navigation.openSubscriptionOptionsActivity(this, url)
	}
	
	private fun openFreeTrial() {
		navigation.openFreeTrialActivity(this, "premium", false, "Publisher Profile", true)
	}
	
	private fun openSubscribedTopicsSettings() {
		navigation.openTopicsSettings(this, TopicsSettingsTab.SUBSCRIBED)
	}
	
	private fun closeScreen() { finish() }
	
	/**
	 * Passes the analytics tab read from the intent, together with the detail string and map that
	 * the screen supplies, straight to the event screen.
	 */
	private fun openEventForId(analyticsTab: String, details: String, info: Map<String, Any>) {
		navigation.openEventActivityForEventId(
			this,
			details,
			analyticsTab,
			info
		)
	}
	
	private fun openWikipedia(url: String) {
		navigation.openWebActivity(this, url, "Wikipedia")
	}
	
	private fun openWebsite(url: String) {
		navigation.openWebActivity(this, url, "Website")
	}
	
	private fun openWebPage(url: String, title: String) {
		navigation.openWebActivity(this, url, title)
	}
	
	/**
	 * The id here is whatever the screen's tag callback provides, which may differ from the
	 * activity's own source id.
	 */
	private fun openAnalysis(analyticsTab: String, sourceId: String) {
		navigation.openAnalysisActivity(this, sourceId, analyticsTab)
	}
	
	/**
	 * The config is read inside a coroutine in lifecycleScope, and that scope is cancelled when
	 * the activity is destroyed, so feedback may never open if the screen closes first.
	 */
	private fun openProfileFeedback() {
		lifecycleScope.launch {
			val prefs = configRepository.getConfig()
			navigation.openLegacyFeedbackActivity(
				this@SourceProfileActivity,
				prefs.feedbackEmail,
				preferences.user,
				""
			)
		}
	}
	
	/**
	 * Logs the share before starting it, tagged with the view and the story id; a null headline or
	 * share URL is sent as "", while imageUrl is passed unchanged.
	 */
	private fun shareStory(ui: StoryCardV1) {
		val props = persistentMapOf("View" to "Interest", "Id" to ui.id)
		environment.logger.logAmplitudeEvent("EvRoom-Share", props)
		shareEvent(ui.id, ui.headline ?: "", ui.shareUrl ?: "", ui.imageUrl, this)
	}
	
	companion object {
		@JvmStatic
		fun newIntent(context: Context, sourceId: String?, analyticsTab: String = ""): Intent {
			val intent = Intent(context, SourceProfileActivity::class.java)
			intent.putExtra("source_id", sourceId)
			intent.putExtra("analytics_tab", analyticsTab)
			return intent
		}
	}
	
}
