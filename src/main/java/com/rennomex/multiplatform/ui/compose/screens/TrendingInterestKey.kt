package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class TrendingInterestKey(private val interests: List<Interest>): (Int) -> Any {

    // Every trending row shares one value; the item is still looked up by index.
    override fun invoke(p1: Int): Any { interests.get(p1); return "trending-interest" }
}
