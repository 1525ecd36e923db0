/*
 * Builds an Interest whose id is the index and whose long repeated name ends with that index, so
 * each index gives a distinct id and name; all other fields are fixed.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.ui.domain.Interest

fun createInterest(index: Int) = Interest(
    id = index.toString(),
    name = "Interest Interest Interest Interest " +
        "Interest Interest Interest Interest " +
        "Interest Interest " +
        "$index",
    interestType = "Source",
    icon = "",
    follow = false,
    push = true,
    showLess = false,
    pin = false,
    location = "Berlin",
    twitter = "",
    wikipedia = "",
    website = "",
    bias = null,
    factuality = null,
    candidate = null,
    issues = null,
    ownership = null,
)
