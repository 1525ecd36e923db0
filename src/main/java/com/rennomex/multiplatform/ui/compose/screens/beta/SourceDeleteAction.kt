/*
 * Binds a source to a callback as a no-argument function; search rows use it as their delete
 * handler.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal class SourceDeleteAction(
  private val action: (SourcesSettingsSource) -> Unit,
  private val source: SourcesSettingsSource,
): () -> Unit {
  override fun invoke() = action(source)
}
