/*
 * Holds ready-made composable lambdas for the topic visibility dialog as fields of one object, so
 * the same lambda instance is used each time one is passed. Each field is created once, when the
 * object is first initialized. Text fields resolve their strings through stringResource when
 * composed.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.design.topicVisibilityAction
import com.rennomex.multiplatform.ui.design.topicVisibilityDescription
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityUiState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.save
import obdebex.ground_multiplatform.generated.resources.topic_visibility_empty
import obdebex.ground_multiplatform.generated.resources.topic_visibility_retry
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas used by the topic visibility dialog.
internal object ComposableSingletonsTopicVisibilityDialogV2ComposeKt {
  @JvmField val `topicVisibilityDialogLambda`: @Composable (() -> Unit) =
      @Composable() {
        previewTopicVisibilityContent()
      }
  /**
   * The LazyItemScope receiver lets this be passed directly as item content in a lazy list.
   */
  @JvmField val `topicVisibilityItemLambda`: @Composable (LazyItemScope.() -> Unit) =
      @Composable() {
        previewTopicVisibilityItem()
      }
  /**
   * Empty-state text has 16dp padding on every side and uses the secondary label colour with the
   * description style.
   */
  @JvmField val `topicVisibilityEmptyLambda`: @Composable (LazyItemScope.() -> Unit) =
      @Composable() {
        Text(
            text = stringResource(Res.string.topic_visibility_empty),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
            style = MaterialTheme.groundTypography.topicVisibilityDescription,
        )
      }
  /**
   * The RowScope receiver matches the content slot of Material3 buttons. This label is the only
   * button text here that takes the default text style.
   */
  @JvmField val `retryButtonTextLambda`: @Composable (RowScope.() -> Unit) =
      @Composable() {
        Text(text = stringResource(Res.string.topic_visibility_retry))
      }
  /**
   * Save and not-now share the topicVisibilityAction style so the two actions look alike.
   */
  @JvmField val `saveButtonTextLambda`: @Composable (RowScope.() -> Unit) =
      @Composable() {
        Text(
            text = stringResource(Res.string.save),
            style = MaterialTheme.groundTypography.topicVisibilityAction,
        )
      }
  @JvmField val `notNowButtonTextLambda`: @Composable (RowScope.() -> Unit) =
      @Composable() {
        Text(
            text = stringResource(Res.string.not_now),
            style = MaterialTheme.groundTypography.topicVisibilityAction,
        )
      }
  /**
   * Renders the content with previewTopics and false. All six callbacks do nothing: the second
   * takes two arguments, the third takes one, and the rest take none.
   */
  @JvmField val `topicVisibilityDialogPreviewLambda`: @Composable (() -> Unit) =
      @Composable() {
        TopicVisibilityDialogV2Content(
            TopicVisibilityUiState(previewTopics, false),
            {},
            { _, _ -> },
            { _ -> },
            {},
            {},
            {},
        )
      }
}
