/*
 * Turns a deep link into a pending navigation request on the activity. An auth handoff link is
 * used as is. Otherwise the URL is resolved as a subscription link, and also as a lifecycle link
 * when the updateDeeplinks5 beta flag is on. A resolved destination is stored with the event ID,
 * and a null destination clears pendingDeepLinkUrl.
 */
package vc.ucic.uciccore

import com.rennomex.multiplatform.ui.auth.AuthHandoffLink
import com.rennomex.multiplatform.ui.compose.navigation.AuthHandoffDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.MainDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.SubscriptionDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.compose.navigation.resolveSubscriptionDeepLink
import com.rennomex.multiplatform.ui.growthbook.awaitInitialLoad
import kotlinx.collections.immutable.persistentMapOf
import kotlin.time.Duration.Companion.seconds

internal suspend fun MainComposeNavigationActivity.resolveDeepLinkJob(authHandoffLink: AuthHandoffLink?, deepLinkUrl: String, deepLinkEventId: Long) {
    val destination: MainDeepLinkDestination? = when {
        // A non-null handoff link skips feature-flag loading and URL parsing entirely.
        authHandoffLink != null -> AuthHandoffDeepLinkDestination(authHandoffLink)
        else -> {
            // Feature flags must be loaded before deciding which deep link handling applies
            multiplatformGrowthBook.awaitInitialLoad(10.seconds)
            val subscriptionDestination = resolveSubscriptionDeepLink(deepLinkUrl)
            // With the flag on, a destination is always produced: lifecycle beats subscription,
            // and unmatched URLs fall back to Briefing.
            if (betaMembership.updateDeeplinks5Enabled()) {
                val lifecycleDestination = resolveLifecycleDeepLink(deepLinkUrl)
                when {
                    lifecycleDestination != null -> lifecycleDestination
                    subscriptionDestination != null -> subscriptionDestination
                    else -> LifecycleDeepLinkDestination.Briefing
                }
            } else {
                // With the flag off, only subscription links resolve, and anything else yields
                // null.
                subscriptionDestination
            }
        }
    }

    if (destination != null) {
        // Only subscription destinations log the Subscribe-Enter analytics event, with entry point
        // Link.
        if (destination is SubscriptionDeepLinkDestination) {
            logger.logAmplitudeEvent(
                "Subscribe-Enter",
                persistentMapOf("EntryPoint" to "Link"),
            )
        }
        setPendingDeepLinkRequest(LifecycleDeepLinkRequest(id = deepLinkEventId, destination = destination))
    } else {
        pendingDeepLinkUrl = null
    }
}
