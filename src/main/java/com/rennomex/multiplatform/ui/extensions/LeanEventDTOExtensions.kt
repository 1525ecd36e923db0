package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.ui.domain.Interest

/**
 * The lean object has no place, links or analysis, so these start empty and the interest is not
 * pinned.
 */
fun LeanInterestObject.toInterest(): Interest =
    Interest(
        id = id,
        name = name,
        interestType = type,
        icon = icon,
        follow = youFollow,
        push = push,
        showLess = showLess,
        pin = false,
        location = "",
        twitter = "",
        wikipedia = "",
        website = "",
        bias = null,
        factuality = null,
        candidate = null,
        issues = null,
        ownership = null,
    )
