/*
 * Holds header, subHeader, tier and description text; source is nullable, so callers must handle
 * its absence.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source

data class RecomendedSource(
    val header: String,
    val subHeader: String,
    val tier: String,
    val description: String,
    val source: Source?
)
