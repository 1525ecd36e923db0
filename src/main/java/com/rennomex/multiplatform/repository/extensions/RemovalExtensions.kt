/*
 * Converts blocked sources, bias-changed sources, interests and search items into the models used
 * for removing or hiding content. Both interest types derive their state through getState, so an
 * interest shows as ADDED when its show-less flag is set or when a hidden source is passed for it,
 * and as DEFAULT otherwise. Missing icons become "".
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.repository.dto.BlockedSourceDTO
import com.rennomex.multiplatform.repository.dto.ChangedBiasSourceDTO
import com.rennomex.multiplatform.repository.dto.SearchItemDTO
import com.rennomex.multiplatform.repository.removal.HiddenSource
import com.rennomex.multiplatform.repository.removal.InterestState
import com.rennomex.multiplatform.repository.removal.PersonalizedSource
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.multiplatform.repository.removal.RemovableSource
import com.rennomex.multiplatform.repository.removal.RemovalBiasList

fun BlockedSourceDTO.toHiddenSource(): HiddenSource {
    return HiddenSource(
        id = id,
        name = name,
        image = icon ?: ""
    )
}

/**
 * The last two constructor arguments are positional, so their order must match
 * PersonalizedSource's parameters: after image come the bias, with null turned into "", and then
 * the given RemovalBiasList.
 */
fun ChangedBiasSourceDTO.toPersonalizedSource(source: RemovalBiasList): PersonalizedSource {
    return PersonalizedSource(
        id = id,
        interestId = interestId,
        name = name,
        image = icon ?: "",
        bias ?: "",
        source
    )
}

fun InterestObject.toRemovableInterest(hiddenSource: HiddenSource?): RemovableInterest = RemovableInterest(
    id = id,
    name = name,
    image = icon ?: "",
    youFollow = youFollow,
    state = getState(showLess, hiddenSource)
)

fun LeanInterestObject.toRemovableInterest(hiddenSource: HiddenSource?): RemovableInterest = RemovableInterest(
    id = id,
    name = name,
    image = icon ?: "",
    youFollow = youFollow,
    state = getState(showLess, hiddenSource)
)

/**
 * legacyId is preferred only when it is non-null and non-empty. For example, legacyId "" with id
 * "x" gives "x".
 */
fun SearchItemDTO.toRemovableSource(): RemovableSource {
    return RemovableSource(
        id = legacyId.takeIf { !it.isNullOrEmpty() } ?: id,
        name = title,
        image = icon
    )
}

/**
 * showLess is checked first, but either condition yields ADDED, so showLess false with a non-null
 * hiddenSource still gives ADDED.
 */
fun getState(showLess: Boolean, hiddenSource: HiddenSource?): InterestState {
    return if (showLess) {
        InterestState.ADDED
    } else if (hiddenSource != null) {
        InterestState.ADDED
    } else {
        InterestState.DEFAULT
    }
}
