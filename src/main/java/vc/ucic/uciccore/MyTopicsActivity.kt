/*
 * Shows the user's followed topics as a Compose screen backed by a MyTopicsFragmentViewModel from
 * HomeViewModelFactory. makeIntent stores an analytics tab in the intent, and every navigation
 * call from the screen passes that tab on. The screen's callbacks close the activity, open
 * onboarding and then close, open search, or open an interest by name.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.MyTopicsScreen
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class MyTopicsActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory: HomeViewModelFactory
    private lateinit var viewModel: MyTopicsFragmentViewModel

    /**
     * Lazy, so the intent is read on first use, which is after onCreate when the screen calls
     * back.
     */
    private val analyticsTab by lazy { readAnalyticsTab() }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, analyticsTab: String = ""): Intent {
            return Intent(context, MyTopicsActivity::class.java).apply {
                // Callers that pass no tab store an empty string. readAnalyticsTab also turns a
                // missing extra into "".
                putExtra("analytics_tab", analyticsTab)
            }
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun openForYouOnboarding() {
        navigation.openForYouOnboardingActivity(this, analyticsTab)
        // Finishing right after starting onboarding removes this screen from the back stack.
        finish()
    }

    private fun openSearch() {
        navigation.openSearchActivity(this, "interest", false,analyticsTab)
    }

    private fun openInterest(name: String) {
        navigation.openInterestActivity(this, name, analyticsTab)
    }

    private fun readAnalyticsTab(): String {
        val extras = intent.getStringExtra("analytics_tab")
        return extras ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the lateinit viewModelFactory is read on the ViewModelProvider
        // line. The provider returns the same view model instance after a configuration change.
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MyTopicsFragmentViewModel::class.java)
        setContent {
            GroundKmpAppTheme {
                MyTopicsScreen(
                    viewModel = viewModel,
                    navigateToDigest = { closeScreen() },
                    navigateToAddSources = { openForYouOnboarding() },
                    onBottomButtonClick = { openSearch() },
                    navigateToProfile = { openInterest(it) }
                )
            }
        }
    }
}
