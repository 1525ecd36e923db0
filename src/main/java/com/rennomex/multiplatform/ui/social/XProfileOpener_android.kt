/*
 * Opens an X/Twitter profile from a handle, numeric id or URL passed to TwitterProfile.from. It
 * first tries the X app with the app URI, then any viewer for the web URL. openWebProfile runs
 * only when both attempts throw ActivityNotFoundException. A composable exposes this as a
 * remembered lambda.
 */
package com.rennomex.multiplatform.ui.social

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Opens an X/Twitter profile, trying the X app first, then the browser, and finally
 * [openWebProfile].
 */
fun launchXProfile(
  context: Context,
  twitterId: String,
  openWebProfile: (String) -> Unit,
  startActivity: (Intent) -> Unit,
) {
  // A blank input such as "@" or spaces gives no profile, so nothing is launched and no fallback
  // runs.
  val profile = TwitterProfile.from(twitterId) ?: return
  val appIntent =
    Intent(Intent.ACTION_VIEW, profile.appUri)
      .setPackage("com.twitter.android")
      .addNewTaskFlag(context)
  if (
    !tryStartActivity(appIntent, startActivity) &&
      !tryStartActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(profile.webUrl)).addNewTaskFlag(context),
        startActivity,
      )
  ) {
    openWebProfile(profile.webUrl)
  }
}

fun launchXProfile(context: Context, twitterId: String, openWebProfile: (String) -> Unit) {
  launchXProfile(context, twitterId, openWebProfile, context::startActivity)
}

@Composable
fun rememberXProfileOpener(openWebProfile: (String) -> Unit): (String) -> Unit {
  val context = LocalContext.current
  // Keyed on context and callback, so a new lambda is built only when either changes.
  return remember(context, openWebProfile) {
    { twitterId: String -> launchXProfile(context, twitterId, openWebProfile) }
  }
}

/**
 * Only ActivityNotFoundException means failure here; any other exception propagates to the caller.
 */
private fun tryStartActivity(intent: Intent, startActivity: (Intent) -> Unit): Boolean {
  return try {
    startActivity(intent)
    true
  } catch (_: ActivityNotFoundException) {
    false
  }
}

private fun Intent.addNewTaskFlag(context: Context): Intent {
  // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
  if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  return this
}
