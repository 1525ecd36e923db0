/*
 * Opens the legacy feedback screen through navigation, passing the configured feedback email, the
 * user stored in the view model's preferences, and a one-line text built from the event's id and
 * share URL.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.eventlist.domain.menu.SimpleEvent
import vc.ucic.navigation.Navigation

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class SendFeedbackBlock(
    private val navigation: Navigation,
    private val context: Context,
    private val configuration: Configuration,
    private val viewModel: LocalFeedListViewModel,
    private val event: SimpleEvent
) {

    suspend operator fun invoke() {
        navigation.openLegacyFeedbackActivity(context, configuration.feedbackEmail, viewModel.preferences.user, "Event ID: ${event.id}, ${event.shareUrl}")
    }
}
