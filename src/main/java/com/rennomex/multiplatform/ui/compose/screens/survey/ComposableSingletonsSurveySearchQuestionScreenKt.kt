/*
 * Holds reusable composables for SurveySearchQuestionScreen: an empty slot, theme-tinted back and
 * close icons, and a preview that fills a SearchQuestion state with a long placeholder and 17
 * results. The state is built entirely from positional arguments, and the screen gets five no-op
 * callbacks, so the preview shows a static screen that ignores input. As object vals, the lambdas
 * are created once and passed as the same instances each time.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.SearchResult
import com.rennomex.multiplatform.ui.viewmodel.SurveyAction
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource

// Shared composable lambdas of the search question screen and its preview.
internal object ComposableSingletonsSurveySearchQuestionScreenKt {

  /**
   * Emits nothing; it is used where a composable slot must be filled.
   */
  internal val emptyContent: @Composable () -> Unit = {}

  /**
   * Tinted with onBackground from the MaterialTheme in scope, so it follows the current color
   * scheme.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_back_icon),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * Same tint as backIcon, with the close drawable.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_close),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * SearchQuestion is built by position, so its several String arguments are told apart only by
   * order, and reordering its constructor would swap them here without a compile error. The 17
   * results, many with the same long label, and the doubled placeholder sentence give the list and
   * the input field long content. Of the five callbacks, the third ignores its three arguments,
   * and the last two take an id with one result or with a list of results.
   */
  internal val preview: @Composable () -> Unit = {
    SurveySearchQuestionScreen(
      SurveyUiState.SearchQuestion(
        "",
        "Question text",
        "Question description",
        "creator",
        "Placeholder very long text to test response of the user, Placeholder very long text to test response of the user",
        persistentListOf(
          SearchResult("BBC", "a"),
          SearchResult("NBC", "b"),
          SearchResult("Frankfurter All", "c"),
          SearchResult("France 24, France 24, France 24,France 24", "d"),
          SearchResult("France 24, France 24, France 24,France 24", "e"),
          SearchResult("France 24, France 24, France 24,France 24", "f"),
          SearchResult("France 24, France 24, France 24,France 24", "g"),
          SearchResult("France 24, France 24, France 24,France 24", "h"),
          SearchResult("France 24, France 24, France 24,France 24", "k"),
          SearchResult("France 24, France 24, France 24,France 24", "l"),
          SearchResult("France 24, France 24, France 24,France 24", "m"),
          SearchResult("France 24, France 24, France 24,France 24", "n"),
          SearchResult("France 24, France 24, France 24,France 24", "o"),
          SearchResult("France 24, France 24, France 24,France 24", "p"),
          SearchResult("France 24, France 24, France 24,France 24", "q"),
          SearchResult("France 24, France 24, France 24,France 24", "s"),
          SearchResult("France 24, France 24, France 24,France 24", "t"),
        ),
        "next",
        SurveyAction.Next,
        false,
      ),
      {  },
      {  },
      { _, _, _ ->  },
      { id, result ->  },
      { id, results ->  },
    )
  }
}
