/*
 * Holds reusable composables for SurveyQuestionScreen: an empty slot, back and close icons tinted
 * from the theme, and two previews of a SingleChoice question with six answers, one for each of
 * the SingleColumn and MultipleColumn layouts. Each preview passes no-op callbacks, so it shows
 * only the given state and does not react to selection. Since each lambda is an object val, it is
 * built once and the same reference is reused on every recomposition.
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

// Shared composable lambdas of the question screen and its previews.
internal object ComposableSingletonsSurveyQuestionScreenKt {

  /**
   * Renders nothing, for slots that require a composable.
   */
  internal val emptyContent: @Composable () -> Unit = {}

  /**
   * The icon color is read from MaterialTheme.colorScheme.onBackground where this lambda runs, so
   * it changes with the active scheme rather than being fixed.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_back_icon),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * Mirrors backIcon with the close drawable and the same tint.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_close),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * Answer labels range from a single character to a full sentence, so wrapping can be checked in
   * one column. The three callbacks are matched to SurveyQuestionScreen's parameters by position,
   * and the last one takes an id and an answer.
   */
  internal val singleColumnPreview: @Composable () -> Unit = {
    SurveyQuestionScreen(
      SurveyUiState.Question(
        id = "",
        type = QuestionType.SingleChoice,
        uiType = UIQuestionType.SingleColumn,
        text = "Text",
        description = "Description",
        answers = persistentListOf(
          Answer("To better understand the perspective of the family", "1"),
          Answer("To better understand ", "1"),
          Answer("To better understand the perspective of the family and more", "1"),
          Answer("Be nice", "1"),
          Answer("Be proactive", "1"),
          Answer("6", "1"),
        ),
        action = SurveyAction.Next,
      ),
      {  },
      {  },
      { id, answer ->  },
    )
  }

  /**
   * MultipleColumn version with long labels and one explicit line break, so wrapping across
   * columns can be checked.
   */
  internal val multipleColumnPreview: @Composable () -> Unit = {
    SurveyQuestionScreen(
      SurveyUiState.Question(
        id = "",
        type = QuestionType.SingleChoice,
        uiType = UIQuestionType.MultipleColumn,
        text = "Text",
        description = "Description",
        answers = persistentListOf(
          Answer("Youtube/Instagram Creator Sponsorship", ""),
          Answer("Friends/Family", ""),
          Answer("Instagram/\nFacebook Ad", ""),
          Answer("Ground News Social Media", ""),
          Answer("App/Play Store Feature", ""),
          Answer("Search Engine", ""),
        ),
        action = SurveyAction.Next,
      ),
      {  },
      {  },
      { id, answer ->  },
    )
  }
}
