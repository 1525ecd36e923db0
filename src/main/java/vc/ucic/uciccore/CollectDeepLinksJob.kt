/*
 * Collects non-null deep links, handling each URL first, then clearing it from the launcher.
 */
package vc.ucic.uciccore

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun MainComposeNavigationActivity.collectDeepLinksJob() {
    deepLinkLauncher.deepLinkFlow.filterNotNull().collect {
        handleDeepLinkUrl(it.url)
        deepLinkLauncher.cleanDeepLink(it)
    }
}
