// Stand-in for AppsFlyer SDK members newer than the served af-android-sdk 6.13.0 (later versions are not
// served). Attribution is an ad service and is not rebuilt: these hand on to the served SDK's own calls.
package com.appsflyer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appsflyer.attribution.AppsFlyerRequestListener

private var launcherContext: Context? = null

/** The served SDK has no session callback; the session counts as ready once init has run. */
fun AppsFlyerLib.registerSessionReadyListener(listener: () -> Unit) = listener()

/** Keeps the launcher's application context and hands its intent to the SDK's deep-link handling. */
fun AppsFlyerLib.collectDataFromLauncherActivity(activity: Activity) {
    launcherContext = activity.applicationContext
    performOnDeepLinking(activity.intent, activity)
}

/** Resolves a link through the SDK's deep-link handling, as if it had opened the app. */
@Suppress("UNUSED_PARAMETER")
fun AppsFlyerLib.performDeepLinking(url: String, isDeferred: Boolean) {
    val context = launcherContext ?: return
    performOnDeepLinking(Intent(Intent.ACTION_VIEW, Uri.parse(url)), context)
}

/** Starts the SDK with the context that the launcher left; without one, the start fails. */
fun AppsFlyerLib.start(listener: AppsFlyerRequestListener) {
    val context = launcherContext ?: return listener.onError(-1, "no launcher context")
    start(context, null, listener)
}
