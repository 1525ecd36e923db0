/*
 * Applies the shared impression tracker to a story section with a fixed 0.1 threshold, passing the
 * key and callback through unchanged.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.utils.trackImpression

@Composable
internal fun Modifier.trackStorySectionImpression(
  impressionKey: Any,
  onImpressed: () -> Unit,
): Modifier {
  return trackImpression(
    key = impressionKey,
    threshold = 0.1f,
    onImpressed = onImpressed,
  )
}
