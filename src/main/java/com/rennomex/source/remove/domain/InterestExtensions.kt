/*
 * Maps both InterestObject and LeanInterestObject to RemovableInterest the same way: a null icon
 * becomes an empty image string, and the state comes from getState using the receiver's showLess
 * flag.
 */
package com.rennomex.source.remove.domain

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject

/**
 * Returns ADDED when showLess is true or findLast is non-null, else DEFAULT; for example, false
 * with null gives DEFAULT. REMOVED is never returned here.
 */
fun getState(
    showLess: Boolean,
    findLast: HiddenSource?
): InterestState {
    return if (showLess) {
        InterestState.ADDED
    } else if (findLast != null) {
        InterestState.ADDED
    } else {
        InterestState.DEFAULT
    }
}

fun InterestObject.toRemovableInterest(
    findLast: HiddenSource?,
): RemovableInterest {
    return RemovableInterest(
        id,
        name,
        icon ?: "",
        youFollow,
        getState(showLess, findLast)
    )
}

fun LeanInterestObject.toRemovableInterest(
    findLast: HiddenSource?,
): RemovableInterest {
    return RemovableInterest(
        id,
        name,
        icon ?: "",
        youFollow,
        getState(showLess, findLast)
    )
}
