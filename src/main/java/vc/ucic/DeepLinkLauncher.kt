/*
 * Turns AppsFlyer deep link callbacks into at most one pending link, exposed as a StateFlow for
 * consumers, and stops a OneLink opened from a launch intent from being delivered twice.
 * resolveLaunchIntent registers a OneLink VIEW intent as undelivered and asks AppsFlyer to resolve
 * it. onDeepLinking then picks a target and passes it through queueOneLink, which drops repeat
 * callbacks for a registered link. queueDeepLink publishes the target with a fresh id, and
 * consumers clear it with cleanDeepLink. Callbacks arrive only after init has subscribed this
 * listener.
 */
package vc.ucic

import android.content.Intent
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.performDeepLinking
import com.appsflyer.resolver.URLResolver
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vc.ucic.navigation.appsFlyerDeepLinkTarget

class DeepLinkLauncher(private val logger: MultiplatformLogger) : DeepLinkListener {
    /**
     * Gives each new entry its own id, so equal URLs queued after a clear are still distinct
     * values.
     */
    private val idCounter = AtomicLong()
    private val pendingLink = MutableStateFlow<QueuedDeepLink?>(null)
    private val linkFlow = pendingLink.asStateFlow()
    /**
     * Keyed by buildDedupKey. False means the link came from a launch intent and has not been
     * delivered yet, and true means it has been delivered. resolveLaunchIntent and queueOneLink
     * both guard it with this instance's monitor.
     */
    private val handledOneLinks = mutableMapOf<String, Boolean>()

    val deepLinkFlow: StateFlow<QueuedDeepLink?> = linkFlow

    fun init(appsFlyer: AppsFlyerLib) {
        appsFlyer.subscribeForDeepLink(this)
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        try {
            if (deepLinkResult.status != DeepLinkResult.Status.FOUND) {
                logger.logEvent("AppsFlyer deep link status ${deepLinkResult.status}")
                deepLinkResult.error?.let { error ->
                    logger.logEvent("AppsFlyer deep link error $error")
                }
                return
            }

            val deepLink = deepLinkResult.deepLink
            val originalLink = deepLink?.clickEvent
                ?.takeIf { it.has("original_link") && !it.isNull("original_link") }
                ?.optString("original_link")
                ?.takeIf { it.isNotBlank() }

            // Used only as the dedup key: original_link if present, otherwise the click event's
            // link.
            val resolvedLink = originalLink
                ?: deepLink?.clickEvent
                    ?.takeIf { it.has("link") && !it.isNull("link") }
                    ?.optString("link")
                    ?.takeIf { it.isNotBlank() }

            val deepLinkValue = deepLinkResult.deepLink
                ?.getDeepLinkValue()
                ?.takeIf { it.isNotBlank() }

            // deep_link_value takes priority over the click event links, but deduplication still
            // uses resolvedLink.
            if (deepLinkValue != null) {
                val uri = Uri.parse(deepLinkValue)
                queueOneLink(uri, resolvedLink)
                return
            }

            if (originalLink.isNullOrBlank()) {
                logger.logEvent("AppsFlyer deep link received without ESP original_link")
                return
            }

            val originalUri = Uri.parse(originalLink)
            logger.logEvent("AppsFlyer ESP 2.0 received original link")

            val parsedTarget = originalUri.appsFlyerDeepLinkTarget()
            if (parsedTarget != null) {
                queueOneLink(parsedTarget, resolvedLink)
            } else {
                // The callback may run later, after the outer try has returned, so it has its own
                // catch. Nothing is queued if resolution yields null or no target.
                URLResolver().resolve(originalLink, 5) { resolvedUrl ->
                    try {
                        if (resolvedUrl != null) {
                            val resolvedUri = Uri.parse(resolvedUrl)
                            val target = resolvedUri.appsFlyerDeepLinkTarget()
                            if (target != null) {
                                queueOneLink(target, resolvedLink)
                            }
                        }
                    } catch (throwable: Throwable) {
                        logger.logError(throwable, "Failed to process resolved AppsFlyer deep link")
                    }
                }
            }
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Failed to process AppsFlyer deep link result")
        }
    }

    fun queueDeepLink(url: String) {
        // Retries when another thread changes the value between the read and compareAndSet. If the
        // URL equals the pending one, the existing entry and its id are kept.
        while (true) {
            val current = pendingLink.value
            val newLink = if (current?.url == url) {
                current
            } else {
                QueuedDeepLink(
                    id = idCounter.incrementAndGet(),
                    url = url,
                )
            }

            if (pendingLink.compareAndSet(current, newLink)) {
                break
            }
        }
    }

    fun cleanDeepLink(expectedDeepLink: QueuedDeepLink) {
        // Clears only if the pending entry is still the one the consumer handled, so a link queued
        // in the meantime survives.
        pendingLink.compareAndSet(expectedDeepLink, null)
    }

    fun resolveLaunchIntent(
        intent: Intent,
        appsFlyer: AppsFlyerLib,
    ): Boolean {
        // Same monitor as the @Synchronized queueOneLink, so registration and delivery checks do
        // not interleave.
        synchronized(this) {
            val launchUri = intent
                .takeIf { it.action == Intent.ACTION_VIEW }
                ?.data
                ?.takeIf { it.isOneLink() }

            if (launchUri != null) {
                // Registered before performDeepLinking so the callback finds the entry.
                // Overwriting an earlier true allows one more delivery when the same link is
                // launched again.
                handledOneLinks[launchUri.buildDedupKey()] = false
                try {
                    appsFlyer.performDeepLinking(launchUri.toString(), false)
                } catch (throwable: Throwable) {
                    logger.logError(throwable, "Failed to resolve AppsFlyer launch link")
                }
                // Returns true even if performDeepLinking threw.
                return true
            }

            return false
        }
    }

    data class QueuedDeepLink(
        val id: Long,
        val url: String,
    )

    /**
     * Queues [uri] unless the OneLink it came from was already delivered once.
     * Only links registered from a launch intent are tracked; the first callback
     * for such a link marks it as handled.
     */
    @Synchronized
    private fun queueOneLink(uri: Uri, resolvedLink: String?) {
        /**
         * A null resolvedLink or an unregistered key gives null, and the link is then queued
         * without tracking.
         */
        val dedupKey = resolvedLink?.let { Uri.parse(it).buildDedupKey() }
        val handled = dedupKey?.let { handledOneLinks[it] }
        when (handled) {
            true -> {
                logger.logEvent("AppsFlyer duplicate OneLink callback ignored")
                return
            }
            false -> handledOneLinks[dedupKey] = true
            null -> Unit
        }

        queueDeepLink(uri.toString())
    }

    companion object {
        /** Builds a key from host, path and sorted decoded query parameters. */
        private fun Uri.buildDedupKey(): String {
            // Opaque URIs have no parsed host, path or query, so the whole string is the key.
            if (isOpaque) return toString()

            val query = encodedQuery.orEmpty()
            // For example, the query "b=2&a=1" becomes "a=1&b=2", and a '+' decodes to a space.
            // Scheme and fragment are left out of the key.
            val normalizedQuery = query.split('&')
                .filter { it.isNotEmpty() }
                .map { Uri.decode(it.replace('+', ' ')) }
                .sorted()
                .joinToString("&")

            return buildString {
                append(host?.lowercase())
                // Trailing slashes are trimmed, so "/x/" and "/x" produce the same key.
                append(path?.trimEnd('/'))
                append('?')
                append(normalizedQuery)
            }
        }

        /**
         * Only https links on this host count as OneLinks, and the comparison ignores case.
         */
        fun Uri.isOneLink(): Boolean =
            scheme.equals("https", ignoreCase = true) &&
                host.equals("sample.onelink.example", ignoreCase = true)
    }
}
