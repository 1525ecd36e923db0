/*
 * Holds five factuality shares, a source count and a source list; nothing here checks that they
 * agree.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.source.Source

data class Factuality(
    val vlow: Double,
    val low: Double,
    val mixed: Double,
    val high: Double,
    val vhigh: Double,
    val sourceCount: Int,
    val list: List<Source>
)
