/*
 * Holds reusable composables for SurveyInfoScreen: an empty slot, back and close icons tinted with
 * the theme's onBackground color, and a preview of an Info state built from fixed strings. Being
 * vals on an object, each lambda is created once and keeps the same reference across
 * recompositions.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import org.jetbrains.compose.resources.painterResource

// Shared composable lambdas of the info screen and its preview.
internal object ComposableSingletonsSurveyInfoScreenKt {

  internal val emptyContent: @Composable () -> Unit = {}

  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_back_icon),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.ic_m_close),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
    )
  }

  /**
   * The three callbacks are positional and do nothing, so the preview stays on this state; the
   * last one receives two values, named text and description here.
   */
  internal val preview: @Composable () -> Unit = {
    SurveyInfoScreen(
      SurveyUiState.Info(
        id = "id",
        text = "text",
        description = "description",
        nextId = "10",
      ),
      {  },
      {  },
      { text, description ->  },
    )
  }
}
