/*
 * Shows the dark-themed discount screen for a plan and reports the user's decision back to the
 * activity that started it. Callers build the launch intent with makeIntent, which puts the plan
 * id and store id into extras, and onCreate stops early when the plan extra is missing. Choosing a
 * plan finishes with RESULT_CANCELED and the plan serialized as JSON under RESULT_KEY_CANCEL. Back
 * and close simply finish, which the caller also receives as RESULT_CANCELED, only without data.
 */
package com.rennomex.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.DiscountScreen
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.viewmodel.DiscountViewModel
import com.rennomex.subscription.dagger.InjectorForSubscription
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vc.ucic.util.finishIfMissingStringExtras
import vc.ucic.BaseActivity

class SubscriptionWinBackActivity : BaseActivity() {

    @Inject
    lateinit var subscriptionViewModelFactory: SubscriptionViewModelFactory

    private lateinit var discountViewModel: DiscountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // A dark bar style on a transparent scrim gives light status icons, matching the darkMode
        // theme used below.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.Transparent.toArgb()),
        )
        InjectorForSubscription.inject(this)
        super.onCreate(savedInstanceState)

        // The literal matches KEY_PLAN_ID. When the helper reports the extra missing, onCreate
        // returns before the view model or content is created, so nothing below may read
        // discountViewModel.
        if (finishIfMissingStringExtras("PLAN")) {
            return
        }

        discountViewModel = ViewModelProvider(
            this,
            subscriptionViewModelFactory,
        ).get(DiscountViewModel::class.java)

        setContent { buildThemedContent() }
    }

    override fun onResume() {
        super.onResume()
    }

    @Composable
    private fun buildThemedContent() {
        GroundKmpAppTheme(darkMode = true) { discountScreenContent() }
    }

    @Composable
    private fun discountScreenContent() {
        DiscountScreen(
            model = discountViewModel,
            onBack = { dismissScreen() },
            onPlanSelected = { plan -> cancelWithResult(plan) },
            onClose = { closeScreen() }
        )
    }

    /**
     * Finishing with no result gives the caller RESULT_CANCELED with null data, which it ignores.
     */
    private fun dismissScreen() {
        finish()
    }

    private fun cancelWithResult(plan: SubscriptionPlan) {
        setResult(
            RESULT_CANCELED,
            Intent().apply {
                // The caller decodes this string back into a SubscriptionPlan, so both sides must
                // use the same serializable shape.
                putExtra(RESULT_KEY_CANCEL, Json.encodeToString(plan))
            }
        )
        finish()
    }

    private fun closeScreen() {
        finish()
    }

    companion object {
        /**
         * These public keys are shared with the caller's result handler; renaming one breaks
         * decoding there silently.
         */
        const val RESULT_KEY_CANCEL: String = "ToCancel"
        const val RESULT_KEY_SUBSCRIBE: String = "ToSubscribe"
        private const val KEY_PLAN_ID: String = "PLAN"
        private const val KEY_STORE_ID: String = "STORE"
        @JvmStatic
        fun makeIntent(
            context: Context,
            subscriptionOption: SubscriptionPlan,
        ): Intent {
            // The extras are keyed by the private constants, so this is the only in-class way to
            // build a matching launch intent.
            return Intent(context, SubscriptionWinBackActivity::class.java).apply {
                putExtra(KEY_PLAN_ID, subscriptionOption.id)
                putExtra(KEY_STORE_ID, subscriptionOption.storeId)
            }
        }
    }
}
