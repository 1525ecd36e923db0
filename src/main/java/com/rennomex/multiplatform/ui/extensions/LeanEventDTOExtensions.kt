package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.ui.domain.Interest

/**
 * The lean object has no image, title, description or verification text, so these start empty and
 * the interest is not selected.
 */
fun LeanInterestObject.toInterest(): Interest =
    Interest(
        id = id,
        name = name,
        type = type,
        icon = icon,
        youFollow = youFollow,
        push = push,
        showLess = showLess,
        selected = false,
        imageUrl = "",
        title = "",
        description = "",
        verificationText = "",
    )
