/*
 * Hosts the Compose screen that suggests interests to follow. onCreate injects the fields first,
 * then builds the onboarding view model from the home factory and sets the screen as content. Exit
 * returns RESULT_OK to the caller. Search and interest taps open other screens and pass along the
 * analytics tab read from the intent.
 */
package com.rennomex.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.ForYouOnboardingScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment

/** Onboarding screen that suggests interests to follow; opened from the feeds and the topics screens. */
class ForYouOnboardingActivity : BaseActivity() {
    /**
     * These are filled by InjectorForHome at the start of onCreate, before any of them is read.
     */
    @Inject lateinit var multiplatformLogger: MultiplatformLogger
    @Inject lateinit var multiplatformEnvironment: MultiplatformEnvironment
    @Inject lateinit var environment: Environment
    @Inject lateinit var viewModelFactory: HomeViewModelFactory

    /**
     * Read lazily from the intent on first use; a missing extra gives an empty string.
     */
    private val analyticsTab by lazy { intent.getStringExtra("analytics_tab") ?: "" }

    companion object {
        /**
         * JvmStatic lets Java call this as a static method. Without JvmOverloads, though, Java
         * callers must still pass analyticsTab, since the default exists only for Kotlin.
         */
        @JvmStatic
        fun makeIntent(context: Context, analyticsTab: String = ""): Intent =
            Intent(context, ForYouOnboardingActivity::class.java).putExtra("analytics_tab", analyticsTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the factory and environments are set before the view model and
        // the screen are built below.
        InjectorForHome.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same view model survives a configuration change.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ForYouOnboardingViewModel::class.java)
        setContent {
            GroundKmpAppTheme {
                // Exit sets RESULT_OK before finish, so a caller that started this activity for a
                // result can tell that the user left onboarding through it.
                ForYouOnboardingScreen(
                    onboardingViewModel = viewModel,
                    trackingLogger = multiplatformLogger,
                    environment = multiplatformEnvironment,
                    onExitClick = {
                        setResult(RESULT_OK)
                        finish()
                    },
                    onSearchClick = { navigation.openSearchActivity(this, "interest", false, analyticsTab) },
                    onInterestClick = { navigation.openInterestActivity(this, it.id, analyticsTab) },
                )
            }
        }
    }
}
