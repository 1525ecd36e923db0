/*
 * Builds a subscription-required dialog and publishes it to a view model's dialog state, with one
 * function for each of two view models. Both map an Analysis or ShowLess source to a title and
 * message from string resources. They add the shared upgrade and not-now labels and the source's
 * tier, then pass the result through withSource. The finished model is written into the view
 * model's flow as a SubscriptionRequiredDialog. Any other kind of source returns early and leaves
 * the dialog state unchanged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.flow.update

/**
 * Takes the RecentEventsViewModel explicitly, so it reads that model's stringProvider and updates
 * its _dialog flow directly.
 */
internal suspend fun showSubscriptionRequiredCoroutine(
  source: SubscriptionRequiredSource,
  model: RecentEventsViewModel,
) {
  // Each handled branch assigns these exactly once, and the else branch returns before they are
  // read, so the compiler accepts them as definitely assigned.
  val title: String
  val message: String
  when (source) {
    is SubscriptionRequiredSource.Analysis -> {
      title = model.stringProvider.getString(Res.string.dialog_analysis_limit_title)
      message = model.stringProvider.getString(Res.string.dialog_analysis_limit_text)
    }

    is SubscriptionRequiredSource.ShowLess -> {
      title = model.stringProvider.getString(Res.string.dialog_show_less_subscribe_title)
      message = model.stringProvider.getString(Res.string.dialog_show_less_subscribe_description)
    }

    else -> return
  }

  // The upgrade and not-now labels are the same in both cases; only the title, text and tier vary
  // with the source.
  val data = SubscriptionRequired(
    title = title,
    text = message,
    action = model.stringProvider.getString(Res.string.upgrade),
    cancel = model.stringProvider.getString(Res.string.not_now),
    tier = source.tier,
  ).withSource(source, model.stringProvider)

  // The lambda ignores the previous value, so any dialog already showing is replaced.
  model._dialog.update {
    FeedStoryMenuDialogState.SubscriptionRequiredDialog(data)
  }
}

/**
 * Does the same mapping as the function above, as an extension on SavedEventsViewModel that
 * updates its dialogState, with each branch building and publishing its own dialog model.
 */
suspend fun SavedEventsViewModel.showSubscriptionRequired(source: SubscriptionRequiredSource) {
  // Sources other than Analysis and ShowLess reach the else branch and return without touching
  // dialogState.
  when (source) {
    is SubscriptionRequiredSource.Analysis -> {
      val dialogModel: SubscriptionRequired =
        SubscriptionRequired(
          title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
          text = stringProvider.getString(Res.string.dialog_analysis_limit_text),
          action = stringProvider.getString(Res.string.upgrade),
          cancel = stringProvider.getString(Res.string.not_now),
          tier = source.tier,
        ).withSource(
          source = source,
          stringProvider = stringProvider,
        )
      // Replaces the state outright; the current parameter is never read.
      dialogState.update { current ->
        FeedStoryMenuDialogState.SubscriptionRequiredDialog(dialogModel)
      }
    }
    is SubscriptionRequiredSource.ShowLess -> {
      // Matches the Analysis branch except for the show-less title and description strings.
      val dialogModel: SubscriptionRequired =
        SubscriptionRequired(
          title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
          text = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
          action = stringProvider.getString(Res.string.upgrade),
          cancel = stringProvider.getString(Res.string.not_now),
          tier = source.tier,
        ).withSource(
          source = source,
          stringProvider = stringProvider,
        )
      dialogState.update { current ->
        FeedStoryMenuDialogState.SubscriptionRequiredDialog(dialogModel)
      }
    }
    else -> return
  }
}
