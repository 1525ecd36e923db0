package com.rennomex.multiplatform.repository.type

/**
 * Custom feeds are also known as In Focus
 */
const val CUSTOM_FEED = "inFocus"
/**
 * Feed type keys, compared as plain strings.
 */
const val COLLECTION_FEED = "collection"
const val LOCAL_FEED = "local"
const val BLINDSPOT_FEED = "blindspot"
const val MY_FEED = "my"
const val TOP_FEED = "top"
const val INTEREST_FEED = "pinnedInterest"
const val TEST_FEED = "test"
