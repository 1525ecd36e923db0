/*
 * Tells whether a URI's scheme, ignoring case, is one of the app's own schemes.
 */
@file:JvmName("AppUrlSchemeKt")

package vc.ucic.navigation

import android.net.Uri

val APP_URL_SCHEMES: Set<String> = setOf("lannorio", "ground")

fun Uri.isAppUrlScheme(): Boolean =
    scheme?.lowercase() in APP_URL_SCHEMES
