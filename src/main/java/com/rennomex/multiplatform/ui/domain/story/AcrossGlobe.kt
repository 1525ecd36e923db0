/*
 * Wraps a list of Source values in a single immutable holder.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source

data class AcrossGlobe(
    val list: List<Source>
)
