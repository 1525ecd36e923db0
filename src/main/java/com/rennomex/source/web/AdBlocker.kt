/*
 * Decides whether a URL points at a blocked host, and supplies an empty response to serve in place
 * of blocked content. isAd parses the URL's host and hands it to isBlockedHost, which checks it
 * against blockedHosts. That set lives in the companion object, so every instance shares it.
 */
package com.rennomex.source.web

import android.content.Context
import android.text.TextUtils
import android.webkit.WebResourceResponse
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import java.io.ByteArrayInputStream
import java.net.MalformedURLException
import java.net.URL

class AdBlocker(
    context: Context,
    paidFeatureStorage: PaidFeatureStorage
) {

    fun extractHost(rawUrl: String): String {
        return URL(rawUrl).host
    }

    // Checks the host and each of its parent domains against the block list.
    fun isBlockedHost(host: String?): Boolean {
        if (TextUtils.isEmpty(host)) {
            return false
        }

        // A host with no dot never matches, even if it is listed. For ads.example.com the checks
        // go ads.example.com, then example.com, then stop at com.
        val index = host!!.indexOf(".")
        if (index >= 0) {
            if (blockedHosts.contains(host)) {
                return true
            }
            if (index + 1 < host.length && isBlockedHost(host.substring(index + 1))) {
                return true
            }
        }
        return false
    }

    fun createEmptyResource(): WebResourceResponse {
        return WebResourceResponse(
            "text/plain", "utf-8",
            ByteArrayInputStream("".toByteArray())
        )
    }

    fun isAd(url: String): Boolean {
        return try {
            val host = extractHost(url)
            isBlockedHost(host)
        } catch (e: MalformedURLException) {
            false
        }
    }

    companion object {
        private val blockedHosts: MutableSet<String> = HashSet()
    }
}
