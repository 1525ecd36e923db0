/*
 * Holds Last24 briefing UI state as loading, loaded or failed.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing

sealed interface UiStateLast24 {
	data object Loading : UiStateLast24

	data class Content(
		val briefing: Last24Briefing,
		val notificationState: Last24NotificationActionState = Last24NotificationActionState.LOADING,
	) : UiStateLast24

	data class Error(val title: String, val description: String) : UiStateLast24
}
