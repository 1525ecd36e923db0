/*
 * Shows a report-issue dialog for a story. newIntent packs the story id, summary part and optional
 * article id into extras. onCreate injects dependencies, checks the story id extra, then creates a
 * ReportViewModel and composes the dialog, which closes through the back dispatcher.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.report.ReportIssueDialog
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import vc.ucic.util.finishIfMissingStringExtras

class ReportActivity : BaseActivity() {

    companion object {
        @JvmStatic fun newIntent(context: Context, eventId: String, part: String, articleId: String?): Intent {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("STORY_ID", eventId)
            intent.putExtra("STORY_SUMMARY_PART", part)
            // A null articleId is stored as a null extra; onCreate checks only STORY_ID.
            intent.putExtra("STORY_ARTICLE_ID", articleId)
            return intent
        }
    }

    @Inject lateinit var viewModelFactory: MainViewModelFactory
    lateinit var viewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        Injector.inject(this)
        super.onCreate(savedInstanceState)

        // When the check returns true, onCreate returns before viewModel is assigned and before
        // setContent, so nothing reads the unset lateinit field.
        if (finishIfMissingStringExtras("STORY_ID")) {
            return
        }

        viewModel = ViewModelProvider(this, viewModelFactory)[ReportViewModel::class.java]

        setContent {
            ReportActivityRoot(activity = this)
        }
    }
}

@Composable
private fun ReportActivityRoot(activity: ReportActivity) {
    GroundKmpAppTheme {
        ReportActivityThemed(activity = activity)
    }
}

@Composable
private fun ReportActivityThemed(activity: ReportActivity) {
    // Unlike the order screen, the theme is applied only once here.
    ReportStoryDialog(activity = activity)
}

@Composable
private fun ReportStoryDialog(activity: ReportActivity) {
    val vm = activity.viewModel
    ReportIssueDialog(
        viewModel = vm,
        onClose = { activity.onBackPressedDispatcher.onBackPressed() },
    )
}
