/*
 * Holds five Double rating values, a source count and the sources.
 */
package com.rennomex.event.domain

import vc.ucic.domain.Source

data class Factuality(
    val vlow:Double,
    val low:Double,
    val mixed:Double,
    val high:Double,
    val vhigh :Double,
    val sourceCount:Int,
    val list: List<Source>
)
