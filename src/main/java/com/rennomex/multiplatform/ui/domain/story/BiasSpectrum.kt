/*
 * Wraps a list of Source values and has the same shape as AcrossGlobe.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source

data class BiasSpectrum(
    val list: List<Source>
)
