package com.rennomex.multiplatform.ui.domain

/**
 * One issue of an interest; a tap opens the feed named by feedType, feedId and feedEndpoint.
 */
data class InterestIssue(
    val interestName: String,
    val name: String,
    val icon: String,
    val feedType: String,
    val feedId: String,
    val feedEndpoint: String,
)
