package com.rennomex.multiplatform.ui.domain

/**
 * The follow button's state for an interest; SYNC while a follow request is on its way.
 */
enum class FollowInterest { FOLLOWING, NOT_FOLLOWING, SYNC }
