package com.rennomex.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.analysis.dagger.InjectorForAnalysis
import com.rennomex.analysis.viewmodel.ViewModelFactory
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.FactualityScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.util.finishIfMissingStringExtras

/**
 * Shows the factuality analysis for an event.
 */
class FactualityActivity : BaseActivity() {

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    private lateinit var viewModel: FactualityActivityViewModel

    private var eventId: String? = null

    private fun finishActivity() {
        finish()
    }

    private fun openBiasDialog() {
        navigation.openBiasDialog(this)
    }

    private fun openPremiumSource(
        sourceId: String,
        sourceName: String,
        sort: SortOder,
        openSwipe: Boolean,
        analyticsTab: String
    ) {
        navigation.openPremiumSourceActivity(
            this,
            sourceId,
            sourceName,
            sort,
            openSwipe,
            analyticsTab
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()
        // Injection must run before super.onCreate so the injected fields are ready when the base
        // activity restores state or uses them.
        InjectorForAnalysis.inject(this)
        super.onCreate(savedInstanceState)

        // Both "event_id" and "sort" are required; if either is missing the activity finishes and
        // nothing else in onCreate runs, so viewModel stays uninitialised.
        if (finishIfMissingStringExtras(
                "event_id", "sort"
            )
        ) return

        eventId = intent.getStringExtra("event_id")
        // A missing analytics tab becomes an empty string, matching the default used by
        // makeIntent.
        val analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        // Scoping the view model to this activity keeps it and its loaded data across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FactualityActivityViewModel::class.java)

        setContent {
            themedContent(analyticsTab)
        }
    }

    @Composable
    private fun themedContent(analyticsTab: String) {
        GroundKmpAppTheme {
            factualityContent(analyticsTab)
        }
    }

    @Composable
    private fun factualityContent(analyticsTab: String) {
        FactualityScreen(
            model = viewModel,
            onBack = { finishActivity() },
            onAction = ::openBiasDialog,
            onOpenSource =
                { sourceId: String, sourceName: String, sort: SortOder, isPremium: Boolean ->
                    openPremiumSource(sourceId, sourceName, sort, isPremium, analyticsTab)
                }
        )
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded every time the screen resumes, so returning from a source or the bias
        // dialog shows fresh values; a null id skips the load.
        eventId?.also { viewModel.getFactualityInfoForEvent(it) }
    }

    companion object {

        @JvmStatic
        fun makeIntent(
            context: Context,
            eventId: String,
            sortOder: SortOder,
            analyticsTab: String = ""
        ): Intent =
            Intent(context, FactualityActivity::class.java).apply {
                putExtra("event_id", eventId)
                // The sort order travels as its enum name, so renaming a SortOder constant changes
                // the stored extra.
                putExtra("sort", sortOder.name)
                putExtra("analytics_tab", analyticsTab)
            }
    }
}
