/*
 * Wraps a single list of Source entries for the spectrum.
 */
package com.rennomex.event.domain

import vc.ucic.domain.Source

data class BiasSpectrum(
    val list: List<Source>
)
