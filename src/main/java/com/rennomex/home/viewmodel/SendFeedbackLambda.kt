/*
 * Opens the legacy feedback screen for the configured feedback email, passing the stored user and
 * a text built from the event's ID and share URL.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.eventlist.domain.menu.SimpleEvent
import vc.ucic.navigation.Navigation

internal fun ExtraFeedListViewModel.sendFeedback(
    navigation: Navigation,
    context: Context,
    configuration: Configuration,
    feedItem: SimpleEvent,
) {
    val user = preferences.user

    navigation.openLegacyFeedbackActivity(
        context,
        configuration.feedbackEmail,
        user,
        "Event ID: ${feedItem.id}, ${feedItem.shareUrl}",
    )
}
