package com.dornetia.sdk.customercenter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.dornetia.sdk.logger.LogLevel
import com.dornetia.sdk.logger.LogScope
import com.dornetia.sdk.logger.Logger

/**
 * [CustomerCenterUrlOpening] that honors each URL's requested in-app-vs-external intent:
 * `inApp` opens a [CustomTabsIntent] inside the host activity, external opens the system
 * default app via [Intent.ACTION_VIEW]. `inApp` falls back to external when no activity is in
 * scope. If launching throws, the failure is logged and `false` is returned.
 */
internal class LiveUrlOpener(
    context: Context,
    private val activity: () -> Activity?,
) : CustomerCenterUrlOpening {
    /**
     * Held as the application context so an Activity is not retained past its lifetime; it is used
     * only when no host activity is available.
     */
    private val appContext = context.applicationContext
    override val canOpenUrls: Boolean = true

    override fun open(
        url: String,
        inApp: Boolean,
    ): Boolean {
        // Read once per call, because the activity in scope can change between calls.
        val host = activity()
        val uri = Uri.parse(url)
        return try {
            when {
                // Custom Tabs need an activity to launch from, so inApp without one takes the
                // external path below.
                inApp && host != null -> {
                    CustomTabsIntent.Builder().build().launchUrl(host, uri)
                    true
                }
                host != null -> {
                    host.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    true
                }
                else -> {
                    // No activity in scope: start from the application context with NEW_TASK.
                    appContext.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    true
                }
            }
        } catch (e: ActivityNotFoundException) {
            Logger.debug(
                logLevel = LogLevel.warn,
                scope = LogScope.customerCenter,
                message = "Nothing on this device can open $url.",
            )
            false
        } catch (e: Throwable) {
            Logger.debug(
                logLevel = LogLevel.warn,
                scope = LogScope.customerCenter,
                message = "Couldn't open $url.",
                error = e,
            )
            false
        }
    }
}
