/*
 * Shows the source rating editor in the app theme, taking its view model from Koin rather than
 * from an injected factory, and maps screen callbacks to navigation or to closing. Completing the
 * edit closes with RESULT_OK, while going back closes without setting a result, so a caller that
 * started this for a result sees the default cancelled code.
 */
package vc.ucic.uciccore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.beta.EditSourceRatingScreen
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class EditSourceRatingActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge() // Enable edge-to-edge support
		Injector.inject(this@EditSourceRatingActivity)
		super.onCreate(savedInstanceState)
		setContent {
			GroundKmpAppTheme {
				EditSourceRatingScreen(
					viewModel = koinViewModel<EditSourceRatingViewModel>(),
					onBack = ::finish,
					onFinish = {
						setResult(Activity.RESULT_OK)
						finish()
					},
					onBiasConfirmed = { id: String ->
						navigation.openSubscriptionOptionsActivity(this@EditSourceRatingActivity, id)
					},
					onSubscriptionDismissed = {
						navigation.openFreeTrialActivity(this@EditSourceRatingActivity, "premium", false, "Settings", true)
					}
				)
			}
		}
	}

	companion object {
		@JvmStatic
		fun makeIntent(context: Context, sourceId: String): Intent {
			// The source id travels as a string extra under the key "sourceId", which must match
			// wherever the extra is read.
			return Intent(context, EditSourceRatingActivity::class.java).putExtra("sourceId", sourceId)
		}
	}
}
