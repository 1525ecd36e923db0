/*
 * Collects queued deep links from the activity's launcher and hands each one to
 * awaitGrowthBookAndNavigate, which routes the parsed URL and then removes it from the launcher's
 * queue.
 */
package vc.ucic.uciccore

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import vc.ucic.DeepLinkLauncher

class DeepLinkObserver(
	private val activity: MainNavigationActivity
) {

	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		// collectLatest cancels an unfinished block when a newer link arrives; null entries and
		// empty URLs are skipped.
		activity.deepLinkLauncher.deepLinkFlow.collectLatest { queuedDeepLink ->
			if (queuedDeepLink == null || queuedDeepLink.url.isEmpty()) return@collectLatest

			activity.awaitGrowthBookAndNavigate {
				openDeepLink(queuedDeepLink)
			}
		}
	}

	private fun openDeepLink(queuedDeepLink: DeepLinkLauncher.QueuedDeepLink) {
		activity.routeDeepLink(Uri.parse(queuedDeepLink.url))

		// Cleanup runs only after routing returns, so if routing throws, the link stays queued.
		activity.deepLinkLauncher.cleanDeepLink(queuedDeepLink)
	}

}
