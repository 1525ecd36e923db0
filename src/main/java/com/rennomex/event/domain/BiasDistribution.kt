/*
 * Holds blindspot texts, left, center and right counts and bias buckets. getPercentageItem passes
 * the three counts with a fixed 100 into BiasPercentage.
 */
package com.rennomex.event.domain

import com.rennomex.analysis.domain.BiasItem
import com.rennomex.analysis.domain.BiasPercentage

data class BiasDistribution(
    val blindspotType:String,
    val blindspotProfile:String,
    val blindspotSummary:String,
    val left:Int,
    val center :Int, val right:Int,
    val buckets:List<BiasItem>)

fun BiasDistribution.getPercentageItem():BiasPercentage{
    return BiasPercentage(left,center,right,100)
}
