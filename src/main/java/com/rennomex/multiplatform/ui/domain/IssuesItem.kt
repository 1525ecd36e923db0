package com.rennomex.multiplatform.ui.domain

/**
 * The issues carousel of one interest.
 */
data class IssuesItem(
    val interestId: String,
    val interestName: String,
    val issues: List<InterestIssue>,
)
