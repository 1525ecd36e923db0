package com.rennomex.search.extensions

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.search.adapter.SearchAdapter
import vc.ucic.data.structures.SearchDisplayableItem
import vc.ucic.data.structures.SearchType

/**
 * The interest a search row stands for, as the row's follow button and menu hand it on; like
 * SearchObject.toInterest, push is on and nothing is pinned.
 */
fun SearchDisplayableItem.toInterest(): Interest = Interest(
    id = id,
    name = title,
    interestType = when (type) {
        SearchType.SOURCE -> SearchAdapter.SOURCE
        SearchType.LOCATION -> SearchAdapter.PLACE
        else -> SearchAdapter.EVENT
    },
    icon = icon,
    follow = follow,
    showLess = false,
    location = location ?: "",
    push = true,
    pin = false,
    twitter = null,
    wikipedia = null,
    website = null,
    bias = null,
    factuality = null,
    candidate = null,
    issues = null,
    ownership = null,
)
