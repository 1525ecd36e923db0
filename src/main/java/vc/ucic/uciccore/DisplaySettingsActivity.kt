/*
 * Shows the display settings screen in the app theme and routes its callbacks to closing,
 * navigation and theme changes. onCreate injects dependencies, builds the view model from the
 * injected factory and only then sets the content, so every screen callback sees an initialized
 * viewModel. A night mode change applies the mode, records a tracking event through the view model
 * and clears the Picasso cache.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.beta.DisplaySettingsScreenV1
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import vc.ucic.theme.ThemeApplier
import vc.ucic.util.PicassoUtils

class DisplaySettingsActivity : BaseActivity() {

	@Inject
	lateinit var viewModelFactory: MainViewModelFactory
	private lateinit var viewModel: DisplayViewModel


	companion object{
		@JvmStatic
		fun makeIntent(context: Context): Intent
		{
			return Intent(context, DisplaySettingsActivity::class.java)
		}
	}

	fun nightModeChanged(mode: Int) {
		ThemeApplier.applyModeValue(mode)
		viewModel.trackChangeNightModeEvent(getNightModeFromValue(mode))

		// Cached images may depend on the previous theme
		val picasso: Picasso = PicassoUtils.getPicasso()
		PicassoTools.clearCache(picasso)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before viewModelFactory is read at the ViewModelProvider step, since reading an
		// unset lateinit field would throw there.
		Injector.inject(this)
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		// ViewModelProvider scopes the instance to this activity, so a recreated activity gets the
		// same DisplayViewModel back.
		viewModel = ViewModelProvider(this, viewModelFactory)[DisplayViewModel::class.java]
		setContent {
			GroundKmpAppTheme {
				DisplaySettingsScreenV1(
					viewModel = viewModel,
					onBackClick = { finish() },
					onNightModeChanged = { nightModeChanged(it) },
					onTierConfirmed = { navigation.openSubscriptionOptionsActivity(this@DisplaySettingsActivity, it) },
					onSubscribeClick = { navigation.openFreeTrialActivity(this@DisplaySettingsActivity, "premium", false, "Settings", true) },
					onBiasAboutClick = { url: String, title: String ->
						navigation.openWebActivity(this@DisplaySettingsActivity, url, title)
					}
				)
			}
		}
	}

}
