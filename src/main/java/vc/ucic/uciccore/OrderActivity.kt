/*
 * Hosts the Compose feed-order screen: onCreate injects dependencies, builds a FeedOrderViewModel
 * from the injected factory and hands the activity to a chain of composables that read its
 * viewModel and appPreferences fields. The order is saved through saveOrder whenever the activity
 * pauses.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.FeedOrderScreen
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class OrderActivity : BaseActivity() {

    companion object {
        /**
         * Puts no extras on the intent; the screen needs only the injected dependencies.
         */
        @JvmStatic fun newIntent(context: Context): Intent {
            return Intent(context, OrderActivity::class.java)
        }
    }

    @Inject lateinit var viewModelFactory: MoreModelFactory
    @Inject lateinit var appPreferences: AppPreferences

    lateinit var viewModel: FeedOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // Must run before the ViewModelProvider call, because reading the lateinit factory while
        // it is unset throws UninitializedPropertyAccessException.
        Injector.inject(this)
        super.onCreate(savedInstanceState)

        this.viewModel = ViewModelProvider(this, viewModelFactory)[FeedOrderViewModel::class.java]

        setContent {
            OrderActivityRoot(activity = this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including after the back action calls finish, so leaving the screen
        // also saves the order.
        viewModel.saveOrder()
    }
}

@Composable
private fun OrderActivityRoot(activity: OrderActivity) {
    GroundKmpAppTheme {
        OrderActivityThemed(activity = activity)
    }
}

// The theme is applied a second time around the screen content.
@Composable
private fun OrderActivityThemed(activity: OrderActivity) {
    GroundKmpAppTheme {
        OrderFeedScreen(activity = activity)
    }
}

@Composable
private fun OrderFeedScreen(activity: OrderActivity) {
    // Both fields are set in onCreate before setContent, so they are initialized by the time this
    // composes.
    val vm = activity.viewModel
    val prefs = activity.appPreferences
    FeedOrderScreen(
        viewModel = vm,
        preferences = prefs,
        onNavBack = { activity.finish() },
        onSendFeedbackEmail = { subject, user ->
            activity.navigation.openLegacyFeedbackActivity(activity, subject, user)
        },
    )
}
