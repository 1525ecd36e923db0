/*
 * Orders ground UI items by the carousel index read from the four carousel and insert types. Every
 * other item counts as index 0.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.views.GroundUiItem

import kotlin.comparisons.compareValues

class CarouselIndexComparator : Comparator<GroundUiItem> {
  override fun compare(o1: GroundUiItem, o2: GroundUiItem): Int {
    // Any other type gets 0, so it ties with a carousel at index 0 and sorts before one at index
    // 2.
    val index1 = when(o1){
      is InsetsCarousel -> o1.carouselIndex
      is InterestCarousel -> o1.carouselIndex
      is CandidatesCarousel -> o1.carouselIndex
      is DailyBriefingInsert -> o1.carouselIndex
      else -> 0
    }
    val index2 = when(o2){
      is InsetsCarousel -> o2.carouselIndex
      is InterestCarousel -> o2.carouselIndex
      is CandidatesCarousel -> o2.carouselIndex
      is DailyBriefingInsert -> o2.carouselIndex
      else -> 0
    }
    // For indexes 1 and 3 the result is negative, so the first item sorts earlier.
    return compareValues(index1, index2)
  }
}
