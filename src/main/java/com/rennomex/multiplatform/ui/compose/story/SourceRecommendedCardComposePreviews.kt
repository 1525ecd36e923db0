package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

/** Sample bias, locality and factuality labels laid out in a flow row. */
internal val sourceRecommendedLabelsPreview: @Composable FlowRowScope.() -> Unit = {
    val isDarkTheme = isSystemInDarkTheme()
    BiasLabel("Bias", "#204986", "#802727", "#E6E6E5")
    LocationLabel("Locality")
    FactualityLabel(true, "Factuality", {})
}
