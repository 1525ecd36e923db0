/*
 * Two subscription deep-link targets, accepted anywhere a MainDeepLinkDestination is expected.
 */
package com.rennomex.multiplatform.ui.compose.navigation

sealed interface SubscriptionDeepLinkDestination : MainDeepLinkDestination {
    data object Subscribe : SubscriptionDeepLinkDestination
    data object FreeTrial : SubscriptionDeepLinkDestination
}
