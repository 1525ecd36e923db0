/*
 * Describes an invite-friends banner whose menu type defaults to REFERAL_INVITE.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class SettingsInviteFriendsBannerItem(
    val menuType: MenuType = MenuType.REFERAL_INVITE,
    val title: String,
    val description: String,
    val actionText: String,
)
