/*
 * Opens the subscription's management page by handing its URL and a localized title to a callback
 * supplied by the caller.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import org.jetbrains.compose.resources.getString

internal class ManagementUrlLaunchCoroutine(
    private val plan: SubscriptionPlan,
    private val callback: (url: String, title: String) -> Unit
) {
    suspend operator fun invoke() {
        // A null management URL skips the callback entirely; getString is a suspending resource
        // lookup, which is why invoke suspends.
        plan.managementUrl?.run { callback(this, getString(Res.string.app_m_name)) }
    }
}
