/*
 * Shows a survey screen in an activity whose view model is built by an injected factory.
 * makeIntent stores the survey category and entry point as extras; onCreate injects, checks that
 * the category extra is present, then creates the view model and sets Compose content. The screen
 * reads the view model from the activity, so it must be assigned before setContent.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SurveyScreen
import com.rennomex.multiplatform.ui.viewmodel.SurveyViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import vc.ucic.util.finishIfMissingStringExtras

class SurveyActivity : BaseActivity() {

    companion object {
        const val SURVEY = "surveyCategory"
        const val SURVEY_ENTRY_POINT = "surveyEntryPoint"

        /**
         * Java callers may omit entryPoint, which then defaults to "FreeTrial".
         */
        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            context: Context,
            surveyCategory: String,
            entryPoint: String = "FreeTrial",
        ) =
            Intent(context, SurveyActivity::class.java).apply {
                this.putExtra(SURVEY, surveyCategory)
                this.putExtra(SURVEY_ENTRY_POINT, entryPoint)
            }
    }

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory
    /**
     * Assigned only in onCreate after the extras check; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var viewModel: SurveyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        // Only SURVEY is checked here; the entry point extra may be absent.
        if (finishIfMissingStringExtras(SURVEY)) return
        viewModel = ViewModelProvider(this, viewModelFactory)[SurveyViewModel::class.java]
        setContent { composeContent(this) }
    }
}

@Composable
private fun composeContent(activity: SurveyActivity) {
    GroundKmpAppTheme {
        SurveyContent(activity)
    }
}

@Composable
private fun SurveyContent(activity: SurveyActivity) {
    SurveyScreen(
        model = activity.viewModel,
        onFinish = { activity.finish() },
        onExit = { activity.finish() },
        onFeedbackEmail = { link ->
            activity.navigation.openLegacyFeedbackActivity(
                activity,
                link,
                activity.preferences.user,
            )
        },
    )
}
