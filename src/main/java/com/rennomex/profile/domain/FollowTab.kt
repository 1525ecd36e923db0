/*
 * Tab model holding one follow section; data-class equality compares it.
 */
package com.rennomex.profile.domain

data class FollowTab(val type: FollowSection)
