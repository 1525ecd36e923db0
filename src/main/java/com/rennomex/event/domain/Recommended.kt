/*
 * Wraps a list of RecomendedSource values as one immutable value.
 */
package com.rennomex.event.domain

import vc.ucic.domain.RecomendedSource

data class Recommended(
    val list: List<RecomendedSource>
)
