package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.graphics.Color

/**
 * Background for topic-visibility state containers: the primary label color at 5% alpha.
 */
val GroundColorScheme.topicVisibilityStateBackground: Color
  get() = typography_labels_label_primary_normal.copy(alpha = 0.05f)
