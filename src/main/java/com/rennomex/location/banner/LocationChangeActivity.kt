/*
 * Hosts the location change screen in Compose. onCreate injects the factory, counts an alert as
 * seen, obtains the view model and sets themed content. That content registers the permission
 * service and shows the screen, whose exit callback finishes the activity.
 */
package com.rennomex.location.banner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.location.banner.dagger.InjectorForLocation
import com.rennomex.location.banner.viewmodel.ViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.LocationChangeScreen
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity

class LocationChangeActivity : BaseActivity() {

	private lateinit var viewModel: LocationChangeActivityViewModel

	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		// Injection must come before the ViewModelProvider call below, because viewModelFactory is
		// lateinit and reading it while unset throws.
		InjectorForLocation.inject(this)
		super.onCreate(savedInstanceState)

		// This runs on every onCreate, so a recreated activity counts the alert again.
		preferences.incrementAlertsSeen()

		viewModel = ViewModelProvider(this, viewModelFactory)[LocationChangeActivityViewModel::class.java]

		setContent {
			this.themedContent(this)
		}
	}

	@Composable
	private fun themedContent(activity: LocationChangeActivity) {
		GroundKmpAppTheme {
			screenContent(activity)
		}
	}

	@Composable
	private fun screenContent(activity: LocationChangeActivity) {
		with(activity.viewModel) {
			permissionService.Register()
			LocationChangeScreen(viewModel, exitScreen = { closeActivity(activity) })
		}
	}

	private fun closeActivity(activity: LocationChangeActivity) {
		activity.finish()
	}

	companion object {
		/**
		 * JvmStatic lets Java callers use newIntent without going through Companion.
		 */
		@JvmStatic
		fun newIntent(context: Context) = Intent(context, LocationChangeActivity::class.java)
	}
}
