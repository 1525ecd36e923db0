package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class TrendingInterestKey(private val interests: List<Interest>): (Int) -> Any {

    // Every trending row shares one value; the item is still looked up by index.
    override fun invoke(index: Int): Any { interests.get(index); return "trending-interest" }
}
