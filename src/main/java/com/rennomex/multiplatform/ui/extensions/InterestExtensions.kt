package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Builds a sample interest whose long name ends in the index, with the index as its id.
 */
fun createInterest(index: Int) = Interest(
    id = index.toString(),
    name = "Interest Interest Interest Interest " +
        "Interest Interest Interest Interest " +
        "Interest Interest " +
        "$index",
    type = "Source",
    icon = "",
    youFollow = false,
    push = true,
    showLess = false,
    selected = false,
    isAdultContent = false,
    imageUrl = "Berlin",
    title = "",
    description = "",
    verificationText = "",
)
