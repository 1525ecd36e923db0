/*
 * Opens the legacy feedback screen addressed to the configured feedback email, passing the stored
 * user and text naming the event's ID and share URL.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import com.rennomex.config.repository.domain.Configuration
import com.rennomex.eventlist.domain.menu.SimpleEvent
import vc.ucic.navigation.Navigation

internal suspend fun openFeedback(navigation: Navigation, context: Context, configuration: Configuration, model: NewsFragmentViewModel, event: SimpleEvent) {
    navigation.openLegacyFeedbackActivity(context, configuration.feedbackEmail, model.preferences.user, "Event ID: ${event.id}, ${event.shareUrl}")
}
