/*
 * Collects the activity view model's snackbar messages and shows each on the activity's root view.
 */
package com.rennomex.event

class SnackbarMessagesCollectAction(
    private val activity: EventActivity
) {
    suspend operator fun invoke() {
        activity.eventRoomViewModel.snackbarMessages
            .collect(SnackbarMessageCollector(activity))
    }
}
