// Stand-in for the Google Analytics v4 SDK's hit builders and campaign receiver
// (play-services-analytics-impl, not served). Analytics is not rebuilt: a hit is only the map of
// its parameters, and campaign parameters are read from a referrer as the SDK reads them
// (utm_campaign, utm_source, utm_medium, utm_term, utm_content as &cn, &cs, &cm, &ck, &cc).
// Only the members the app calls.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import java.net.URLDecoder

object HitBuilders {
    class ScreenViewBuilder {
        private val params = linkedMapOf<String, String>()

        /** Takes a URL or a bare query string, such as an install referrer. */
        fun setCampaignParamsFromUrl(url: String): ScreenViewBuilder = apply {
            val query = if ('?' in url) url.substringAfter('?') else url
            val values = query.substringBefore('#').split('&').filter { '=' in it }.associate {
                it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            CAMPAIGN_KEYS.forEach { (utm, key) -> values[utm]?.let { params[key] = it } }
        }

        fun build(): Map<String, String> = params.toMap()
    }

    private val CAMPAIGN_KEYS = listOf(
        "utm_campaign" to "&cn",
        "utm_source" to "&cs",
        "utm_medium" to "&cm",
        "utm_term" to "&ck",
        "utm_content" to "&cc",
    )
}

/** Receives Play's install-referrer broadcast; with no analytics service behind it, it logs the referrer. */
open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("CampaignTracking", "install referrer ${intent.getStringExtra("referrer")}")
    }
}
