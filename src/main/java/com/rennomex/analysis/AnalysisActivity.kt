/*
 * Shows the Compose analysis screen for one event and sends its callbacks to the navigation
 * helpers. Callers build the launch intent with makeAnalysisIntent, whose extra keys must match
 * the ones onCreate reads. onCreate injects dependencies before anything else runs, stops early
 * when the event id is missing, then creates the view model through the injected factory and sets
 * the content.
 */
package com.rennomex.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.analysis.dagger.InjectorForAnalysis
import com.rennomex.analysis.viewmodel.ViewModelFactory
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.AnalysisScreen
import com.rennomex.multiplatform.ui.viewmodel.AnalysisActivityViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.util.finishIfMissingStringExtras

class AnalysisActivity : BaseActivity() {
    @Inject
    lateinit var environment: Environment

    private lateinit var viewModel: AnalysisActivityViewModel

    private var eventId: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    companion object {
        @JvmStatic
        fun makeAnalysisIntent(
            context: Context,
            eventId: String,
            analyticsTab: String = "",
        ): Intent {
            // The event_id extra is required by onCreate, while analytics_tab defaults to an empty
            // string.
            return Intent(context, AnalysisActivity::class.java).apply {
                putExtra("event_id", eventId)
                putExtra("analytics_tab", analyticsTab)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection runs before super.onCreate, so the injected fields are set before any code in
        // the base class could read them.
        InjectorForAnalysis.inject(this)
        super.onCreate(savedInstanceState)

        val missing = finishIfMissingStringExtras("event_id")
        // When the extra is missing the method returns right away, so the view model is never
        // created and no content is set.
        if (missing) return

        eventId = intent.getStringExtra("event_id")

        // A missing analytics_tab becomes an empty string, the same value makeAnalysisIntent uses
        // by default.
        val analyticsTab = intent.getStringExtra("analytics_tab").orEmpty()

        // The provider keeps one AnalysisActivityViewModel for the activity and reuses it across
        // configuration changes, building it through the analysis module's factory.
        viewModel = ViewModelProvider(this, viewModelFactory)[AnalysisActivityViewModel::class.java]

        setContent {
            GroundKmpAppTheme {
                // The source callback passes the article id as the event id, fixes the sort order
                // to bias, and forwards the analytics tab read from the intent.
                AnalysisScreen(
                    model = viewModel,
                    onBackClick = { finish() },
                    onActionClick = {
                        navigation.openBiasDialog(
                            context = this@AnalysisActivity,
                            section = "b_ratings",
                        )
                    },
                    onReportError = { groundReportId ->
                        navigation.openGroundReportDialog(
                            context = this@AnalysisActivity,
                            eventId = groundReportId,
                        )
                    },
                    onSourceClick = { source, articleId ->
                        navigation.openPremiumSourceActivity(
                            context = this@AnalysisActivity,
                            eventId = articleId,
                            sourceId = source.id,
                            sortOder = SortOder.BIAS,
                            broadcast = false,
                            analyticsTab = analyticsTab,
                        )
                    },
                )
            }
        }
    }
}
