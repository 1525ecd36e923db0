package com.rennomex.multiplatform.ui.viewmodel

import kotlin.Result
import kotlin.coroutines.cancellation.CancellationException

internal class FetchNotificationStateCoroutine(
    private val model: Last24ViewModel,
    private val enabled: Boolean,
    private val state: Last24NotificationState
) {
    suspend fun invoke(): Result<Last24NotificationState> {
        // Any failure other than cancellation is returned as a failed Result instead of being
        // thrown to the caller.
        return runCatching { model.updateNotificationsEnabled(enabled, state) }
            .onFailure { if (it is CancellationException) throw it }
    }
}
