/*
 * Keeps the reusable composable lambdas for SurveyComplexQuestionScreen: an empty slot, back and
 * close icons tinted from the Material theme, and two previews that show a MultipleChoice question
 * with six fixed answers, one preview for each of the SingleColumn and MultipleColumn layouts.
 * Each value is a val on an object, so it is built once and the same instance is passed on every
 * recomposition.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.Answer
import com.rennomex.multiplatform.ui.viewmodel.QuestionType
import com.rennomex.multiplatform.ui.viewmodel.SurveyAction
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import com.rennomex.multiplatform.ui.viewmodel.UIQuestionType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource

// Shared composable lambdas of the complex question screen and its previews.
internal object ComposableSingletonsSurveyComplexQuestionScreenKt {

  /**
   * Emits no UI; it fills a composable slot that has to be given but should show nothing.
   */
  internal val emptyContent: @Composable () -> Unit = {}

  /**
   * Loads the back drawable through Compose resources and tints it with onBackground from whatever
   * MaterialTheme is in scope at the call site, so the icon follows the active color scheme.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_back_icon),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * Same tint as backIcon, drawn with the close drawable.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_close),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * The arguments after the state are passed by position, so their meaning follows the parameter
   * order of SurveyComplexQuestionScreen. All three callbacks ignore their input, so taps leave
   * the preview on this fixed state; the last one takes an id and the answers.
   */
  internal val singleColumnPreview: @Composable () -> Unit = {
    SurveyComplexQuestionScreen(
      SurveyUiState.ComplexQuestion(
        id = "",
        type = QuestionType.MultipleChoice,
        uiType = UIQuestionType.SingleColumn,
        text = "Text",
        description = "Description",
        answers = persistentListOf(
          Answer("1", "1"),
          Answer("2", "2"),
          Answer("3", "3"),
          Answer("4", "4"),
          Answer("5", "5"),
          Answer("6", "6"),
        ),
        action = SurveyAction.Next,
      ),
      {  },
      {  },
      { id, answers ->  },
    )
  }

  /**
   * Same screen under MultipleColumn, with long labels and one label that holds an explicit line
   * break, so text wrapping across columns can be checked.
   */
  internal val multipleColumnPreview: @Composable () -> Unit = {
    SurveyComplexQuestionScreen(
      SurveyUiState.ComplexQuestion(
        id = "",
        type = QuestionType.MultipleChoice,
        uiType = UIQuestionType.MultipleColumn,
        text = "Text",
        description = "Description",
        answers = persistentListOf(
          Answer("Youtube/Instagram Creator Sponsorship", "a"),
          Answer("Friends/Family", "b"),
          Answer("Instagram/\nFacebook Ad", "c"),
          Answer("Ground News Social Media", "d"),
          Answer("App/Play Store Feature", "e"),
          Answer("Search Engine", "f"),
        ),
        action = SurveyAction.Next,
      ),
      {  },
      {  },
      { id, answers ->  },
    )
  }
}
