/*
 * Wraps a single list of Source entries.
 */
package com.rennomex.event.domain

import vc.ucic.domain.Source

data class AcrossGlobe(val list: List<Source>)
