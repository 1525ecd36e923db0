/*
 * Reads a deep link URI from a launch intent and copies the link extras from one intent into
 * another.
 */
@file:JvmName("MainLaunchIntentKt")

package vc.ucic.navigation

import android.content.Intent
import android.net.Uri

import androidx.core.content.IntentCompat

/**
 * Checks the sharing_url extra first, then url, and only then the intent data, which counts only
 * for ACTION_VIEW intents.
 */
fun Intent.mainLaunchDeepLink(): Uri? = IntentCompat
    .getParcelableExtra(this, "sharing_url", Uri::class.java)
    ?: IntentCompat
        .getParcelableExtra(this, "url", Uri::class.java)
    ?: data.takeIf { action == Intent.ACTION_VIEW }

fun Intent.putMainLaunchExtras(launchIntent: Intent?) {
    if (launchIntent == null) return

    // Intents other than VIEW give all their extras; a VIEW intent gives only its two URI extras,
    // and absent ones are skipped.
    if (launchIntent.action != Intent.ACTION_VIEW) {
        putExtras(launchIntent)
        return
    }

    listOf("sharing_url", "url").forEach { key ->
        IntentCompat
            .getParcelableExtra(launchIntent, key, Uri::class.java)
            ?.let { value -> putExtra(key, value) }
    }
}
