/*
 * Resolves localized strings for the subscription prompt, adds the upgrade and not-now button
 * texts, takes the required tier from the source, and makes the withSource result the view model's
 * current dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade

/**
 * Shows the [SubscriptionRequired] dialog, with title and message chosen by [source].
 */
internal class SubscriptionRequiredAction(
    private val source: SubscriptionRequiredSource,
    private val viewModel: UnifiedFeedViewModel,
) {
    suspend operator fun invoke() {
        val stringProvider: StringProvider = viewModel.stringProvider
        // Analysis and Blindspot share the analysis-limit texts, while ShowLess gets its own
        // subscribe texts. This when has no else branch, so it must cover every subtype of the
        // source, and adding a subtype needs a branch here.
        val (title, message) =
            when (source) {
                is SubscriptionRequiredSource.Analysis,
                is SubscriptionRequiredSource.Blindspot,
                -> Pair(
                    stringProvider.getString(Res.string.dialog_analysis_limit_title),
                    stringProvider.getString(Res.string.dialog_analysis_limit_text),
                )

                is SubscriptionRequiredSource.ShowLess -> Pair(
                    stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                    stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                )
            }
        // Unlike the interest-removal actions, this sets the value without a compare-and-set
        // check, so it overwrites any dialog already open. The string provider is also handed to
        // withSource.
        viewModel.dialogFlow.value =
            withSource(
                dialog =
                    SubscriptionRequired(
                        title = title,
                        message = message,
                        upgradeButtonText = stringProvider.getString(Res.string.upgrade),
                        cancelButtonText = stringProvider.getString(Res.string.not_now),
                        requiredTier = source.tier,
                    ),
                source = source,
                stringProvider = stringProvider,
            )
    }
}
