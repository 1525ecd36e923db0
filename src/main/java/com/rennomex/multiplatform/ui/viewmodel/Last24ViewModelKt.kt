@file:JvmName("Last24ViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.permissions.PermissionState

internal fun isLast24NotificationEnabled(
    permissionState: PermissionState,
    notificationFrequency: NotificationFrequency,
    dailyDigestEnabled: Boolean?
): Boolean {
    // A null dailyDigestEnabled counts as disabled, same as false.
    return permissionState == PermissionState.GRANTED &&
            notificationFrequency != NotificationFrequency.NEVER &&
            dailyDigestEnabled == true
}

internal fun shouldShowLast24NotificationPrimer(
    permissionState: PermissionState,
    returningFromStory: Boolean,
    visitCount: Int,
    shouldEvaluateSecondVisit: Boolean,
    storyReturnPrimerShown: Boolean,
    secondVisitPrimerShown: Boolean
): Boolean {
    // With permission already granted no primer is shown, whatever the visit or story flags say.
    if (permissionState == PermissionState.GRANTED) return false

    val storyReturnPrimer = returningFromStory && !storyReturnPrimerShown
    val secondVisitPrimer =
        shouldEvaluateSecondVisit && visitCount == 2 && !secondVisitPrimerShown

    return storyReturnPrimer || secondVisitPrimer
}

internal fun last24NotificationClickAction(
    state: Last24NotificationState
): Last24NotificationClickAction {
    // Order matters: an enabled action always disables first, and a NEVER frequency shows the
    // primer even when permission is granted.
    return when {
        state.actionState == Last24NotificationActionState.ENABLED ->
            Last24NotificationClickAction.DISABLE
        state.notificationFrequency == NotificationFrequency.NEVER ->
            Last24NotificationClickAction.SHOW_PRIMER
        state.permissionState == PermissionState.GRANTED ->
            Last24NotificationClickAction.ENABLE
        else ->
            Last24NotificationClickAction.SHOW_PRIMER
    }
}

internal fun last24NotificationPermissionPrimaryAction(
    dialogCount: Int,
    permissionState: PermissionState
): Last24NotificationPermissionPrimaryAction {
    // Once more than two dialogs have been shown (three or more) without a grant, the user is sent
    // to settings instead of being asked again.
    return if (permissionState != PermissionState.GRANTED && dialogCount > 2) {
        Last24NotificationPermissionPrimaryAction.OPEN_SETTINGS
    } else {
        Last24NotificationPermissionPrimaryAction.REQUEST_PERMISSION
    }
}
