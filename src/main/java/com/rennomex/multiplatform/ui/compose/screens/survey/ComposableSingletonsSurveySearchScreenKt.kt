/*
 * Holds the back icon and a preview for SurveySearchScreen; this object has no empty slot or close
 * icon. The preview builds a SearchActive state around a list of 20 results and passes three no-op
 * callbacks, so typing a query or picking a result changes nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.SearchResult
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource

// Shared composable lambdas of the search screen and its preview.
internal object ComposableSingletonsSurveySearchScreenKt {

  /**
   * Tinted with onBackground from the MaterialTheme in scope.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_back_icon),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * The list is built inside the lambda and is not remembered, so it is created again each time
   * the preview composes. All 20 results share the second argument "b" and differ only in their
   * labels. SearchActive takes four positional arguments, with this list last, and the callbacks
   * receive nothing, a query and a result in that order.
   */
  internal val preview: @Composable () -> Unit = {
    val list = persistentListOf(
      SearchResult("BBC", "b"),
      SearchResult("NBC", "b"),
      SearchResult("Frankfurter allgemein", "b"),
      SearchResult("France 24", "b"),
      SearchResult("BBC 1", "b"),
      SearchResult("NBC 1", "b"),
      SearchResult("Frankfurter allgemein 1", "b"),
      SearchResult("France 24 1", "b"),
      SearchResult("BBC 2", "b"),
      SearchResult("NBC 2", "b"),
      SearchResult("Frankfurter allgemein 2", "b"),
      SearchResult("France 24 2", "b"),
      SearchResult("BBC 3", "b"),
      SearchResult("NBC 3 ", "b"),
      SearchResult("Frankfurter allgemein 3", "b"),
      SearchResult("France 24 3", "b"),
      SearchResult("BBC 4", "b"),
      SearchResult("NBC 4", "b"),
      SearchResult("Frankfurter allgemein 4", "b"),
      SearchResult("France 24 4", "b"),
    )
    SurveySearchScreen(
      SurveyUiState.SearchActive("", "Question text", "Placeholder", list),
      {  },
      { query ->  },
      { result ->  },
    )
  }
}
