package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import kotlin.comparisons.compareValues

/**
 * Orders topics by their position in the discover tab id list;
 * topics not in that list go last.
 */
private class DiscoverTopicsComparator : Comparator<CarouselObject> {
    override fun compare(o1: CarouselObject, o2: CarouselObject): Int {
        // An id missing from DISCOVER_TAB_IDS maps to Int.MAX_VALUE, so it sorts after every
        // listed id, and any two missing ids compare equal.
        val topicIndex1 = DiscoverViewModel.DISCOVER_TAB_IDS.indexOf(o1.id).takeIf { it >= 0 } ?: Int.MAX_VALUE
        val topicIndex2 = DiscoverViewModel.DISCOVER_TAB_IDS.indexOf(o2.id).takeIf { it >= 0 } ?: Int.MAX_VALUE
        return compareValues(topicIndex1, topicIndex2)
    }
}
