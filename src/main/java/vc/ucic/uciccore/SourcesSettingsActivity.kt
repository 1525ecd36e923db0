/*
 * Hosts the sources settings screen in an activity: onCreate injects dependencies and sets Compose
 * content, which wraps the screen in the app theme and wires its callbacks to navigation. The
 * screen's view model comes from Koin, while editing a source opens another activity through a
 * result launcher whose OK result notifies that same view model.
 */
package vc.ucic.uciccore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.beta.SourcesSettingsScreen
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class SourcesSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Java callers get an overload without initialTab, which then defaults to HIDDEN; the
         * chosen tab travels under the "initialTab" extra key.
         */
        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            context: Context,
            initialTab: SourcesSettingsTab = SourcesSettingsTab.HIDDEN,
        ): Intent = Intent(context, SourcesSettingsActivity::class.java)
            .putExtra("initialTab", initialTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setContent { composeContent(this) }
    }

}

@Composable
private fun composeContent(activity: SourcesSettingsActivity) {
    GroundKmpAppTheme {
        SourcesSettingsContent(activity)
    }
}

@Composable
private fun SourcesSettingsContent(activity: SourcesSettingsActivity) {
    val viewModel = koinViewModel<SourcesSettingsViewModel>()
    // Cancelled or failed edits are ignored; only RESULT_OK tells the view model that the edit
    // finished.
    val editLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onBiasEditFinished()
        }
    }

    SourcesSettingsScreen(
        viewModel = viewModel,
        onBack = { activity.finish() },
        onShowPlans = { tag -> activity.navigation.openSubscriptionOptionsActivity(activity, tag) },
        onStartTrial = { activity.navigation.openFreeTrialActivity(activity, "premium", false, "Settings", true) },
        onEditSource = { domain ->
            editLauncher.launch(EditSourceRatingActivity.makeIntent(activity, domain))
        },
    )
}
