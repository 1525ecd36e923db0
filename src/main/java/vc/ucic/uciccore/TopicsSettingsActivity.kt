/*
 * Shows the topics settings Compose screen and sets which tab it opens on from an intent extra.
 * makeIntent writes the tab's enum name under EXTRA_INITIAL_TAB, and onCreate reads it back. The
 * screen gets close, free-trial and notification-settings navigation as callbacks.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.remember

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.beta.TopicsSettingsScreen
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel

import org.koin.compose.viewmodel.koinViewModel

import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import vc.ucic.profile.ProfileNotificationsActivity

class TopicsSettingsActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()

		// Injection runs before super.onCreate, so injected members are set before the base
		// activity's onCreate uses them.
		Injector.inject(this)
		super.onCreate(savedInstanceState)

		setContent {
			GroundKmpAppTheme {
				val viewModel = koinViewModel<TopicsSettingsViewModel>()
				val initialTabName = intent.getStringExtra(EXTRA_INITIAL_TAB)
				// The tab name must match an enum entry exactly. A missing extra, or a name that
				// matches no entry, falls back to SUBSCRIBED.
				val initialTab = initialTabName
					?.let { name -> TopicsSettingsTab.entries.firstOrNull { it.name == name } }
					?: TopicsSettingsTab.SUBSCRIBED

				// Keying remember on the activity gives recompositions the same lambda instances,
				// so the screen does not get new callbacks each time.
				val onClose = remember(this) { this::finish }
				val openFreeTrial = remember(this) {
					{
						navigation.openFreeTrialActivity(
							this,
							OFFER_ID,
							false,
							SOURCE,
							true,
						)
					}
				}
				val openNotifications = remember(this) {
					{
						startActivity(ProfileNotificationsActivity.makeIntent(this, true))
					}
				}

				TopicsSettingsScreen(
					viewModel = viewModel,
					onOpenFreeTrial = openFreeTrial,
					onOpenNotificationSettings = openNotifications,
					initialTab = initialTab,
					onClose = onClose,
				)
			}
		}
	}

	companion object {
		private const val OFFER_ID: String = "premium"
		private const val SOURCE: String = "Settings"
		private const val EXTRA_INITIAL_TAB: String = "initialTab"

		@JvmStatic
		@JvmOverloads
		fun makeIntent(
			context: Context,
			initialTab: TopicsSettingsTab = TopicsSettingsTab.SUBSCRIBED,
		): Intent = Intent(context, TopicsSettingsActivity::class.java)
			.putExtra(EXTRA_INITIAL_TAB, initialTab.name)
	}
}
