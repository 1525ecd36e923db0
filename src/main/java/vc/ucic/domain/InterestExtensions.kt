/*
 * Builds an Interest of type Source from a number.
 */
package vc.ucic.domain

/**
 * count sets id and name, so 3 gives id "3" and name "Interest 3"; every other field is fixed.
 */
fun createInterst(count: Int) = Interest(
    id = count.toString(),
    name = "Interest $count",
    icon = "",
    type = "Source",
    follow = false,
    push = true,
    showLess = false,
    pin = false,
    location = "Berlin",
    twitter = "",
    wikipedia = "",
    website = "",
    bias = BiasList("", "", null, null, null, emptyList()),
    factuality = null,
    candidate = null,
    ownership = null,
)
