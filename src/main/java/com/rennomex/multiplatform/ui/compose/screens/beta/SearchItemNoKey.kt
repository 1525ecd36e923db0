/*
 * Returns null for every source, for use where a nullable per-source value is expected.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsSource

internal object SearchItemNoKey: (SourcesSettingsSource) -> Any? {

  override fun invoke(source: SourcesSettingsSource): Any? = null
}
