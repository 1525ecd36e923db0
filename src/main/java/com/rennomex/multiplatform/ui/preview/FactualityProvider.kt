/*
 * Supplies three factuality labels as preview parameters; each provider instance builds its
 * sequence once and returns it from values.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class FactualityProvider: PreviewParameterProvider<String> {
  private val factualityLevels = sequenceOf("Low Factuality", "Mixed Factuality", "High Factuality")

  override val values: Sequence<String>
    get() = factualityLevels
}
