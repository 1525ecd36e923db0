/*
 * Hosts the edition screen. After dependency injection, the activity gets an
 * ExtendedEditionViewModel from the injected factory and renders EditionScreen inside
 * GroundKmpAppTheme. Each callback on the screen is bound to a private method that either finishes
 * the activity or asks the navigation member to open another screen, passing this activity as
 * context. The composable and the feedback action share the view model, so onCreate must assign it
 * before setContent composes anything.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.EditionScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class EditionsActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: MoreModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    private lateinit var viewModel: ExtendedEditionViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that the lateinit factory and environment fields are filled
        // before anything below reads them; reading them earlier would throw.
        Injector.inject(this)

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // A provider scoped to this activity returns the same view model instance after a
        // configuration change rather than building a new one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExtendedEditionViewModel::class.java)
        setContent {
            themedContent()
        }
    }

    @Composable
    private fun themedContent() {
        GroundKmpAppTheme {
            editionScreenContent()
        }
    }

    @Composable
    private fun editionScreenContent() {
        EditionScreen(
            model = viewModel,
            preferences = multiplatformEnvironment.appPreferences,
            onSettingsClicked = this::closeScreen,
            onBannerButtonClicked = this::openOrderScreen,
            onErrorRetryClicked = this::openSearchScreen,
            onFollowMoreTopicsClicked = this::openLocationScreen,
            onSettingsChanged = this::openFollowingScreen,
            onClose = this::openManageSourcesAndTopics,
            onDone = this::openFeedback,
            onRetry = this::openSettings,
            onFollowChanged = this::openSubscriptionScreen
        )
    }

    private fun openSettings() {
        navigation.openSettingsActvity(this)
    }

    private fun openSubscriptionScreen(message: String, tier: String) {
        navigation.openSubscriptionDialog(this, message, tier)
    }

    private fun openSearchScreen() {
        navigation.openSearchActivity(this, "interest", false, "Briefing")
    }

    private fun closeScreen() {
        finish()
    }

    private fun openOrderScreen() {
        navigation.openOrderChangeActivity(this)
    }

    private fun openManageSourcesAndTopics() {
        navigation.openRemoveSources(this, "Sources")
    }

    private fun openLocationScreen() {
        navigation.openLocationChangeActivity(this)
    }

    /**
     * True opens the followed-topics list and false opens onboarding; both pass "Briefing".
     */
    private fun openFollowingScreen(hasFollowing: Boolean) {
        if (hasFollowing) {
            navigation.openMyTopicsActivity(this, "Briefing")
        } else {
            navigation.openForYouOnboardingActivity(this, "Briefing")
        }
    }

    private fun openFeedback() {
        // The config is fetched in lifecycleScope, so if the activity is destroyed before it
        // arrives, the coroutine is cancelled and no feedback screen opens.
        lifecycleScope.launch {
            val configuration = viewModel.getConfig()

            navigation.openLegacyFeedbackActivity(
                this@EditionsActivity,
                configuration.feedbackEmail,
                preferences.user,
                ""
            )
        }
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context): Intent {
            return Intent(context, EditionsActivity::class.java)
        }
    }
}
