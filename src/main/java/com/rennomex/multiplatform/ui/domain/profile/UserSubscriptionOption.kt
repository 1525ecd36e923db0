/*
 * Groups an id, avatar, guest and free flags and a list of plans; the button text may be null, and
 * manageString defaults to null when omitted.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserSubscriptionOption(
    val id: String,
    val avatar: String,
    val buttonText: String?,
    val isGuest: Boolean,
    val isFree: Boolean,
    val manageString: String? = null,
    val plans:List<SubscriptionPlan>
)
