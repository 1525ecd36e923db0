package com.rennomex.core.ui.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a source's article in a Custom Tab (the user's browser inside the app), dark when the app
 * is in night mode.
 */
fun showSourceWithCustomTabs(activity: Activity, nightModeEnabled: Boolean, url: String) {
    CustomTabsIntent.Builder()
        .setColorScheme(if (nightModeEnabled) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT)
        .setShowTitle(true)
        .build()
        .launchUrl(activity, Uri.parse(url))
}

@JvmName("showSourceWithCustomTabsExtension")
fun Activity.showSourceWithCustomTabs(nightModeEnabled: Boolean, url: String) =
    showSourceWithCustomTabs(this, nightModeEnabled, url)

/**
 * Opens a URL in a Custom Tab in the system's colour scheme.
 */
fun openUrlInCustomTab(context: Context, url: String) {
    CustomTabsIntent.Builder()
        .setShowTitle(true)
        .build()
        .launchUrl(context, Uri.parse(url))
}
