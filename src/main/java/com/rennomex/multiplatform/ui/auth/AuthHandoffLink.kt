@file:JvmName("AuthHandoffLinkKt")

package com.rennomex.multiplatform.ui.auth

import io.ktor.http.Url
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter
import kotlin.io.encoding.Base64
import kotlin.text.encodeToByteArray

data class AuthHandoffLink(
    val redirect: String,
    val openExternally: Boolean,
    val includePricing: Boolean,
    val coupon: String?,
)

/**
 * Custom schemes under which a handoff link uses the host `applink` and the path
 * `/app-to-web`, unlike `http(s)` where `applink` stays in the path.
 */
private val CUSTOM_SCHEMES = setOf("ground", "lannorio")

private fun isAuthHandoffUrl(url: Url): Boolean {
    val scheme = url.protocol.name
    val segments = url.encodedPath.trim('/').split('/')
    return when (scheme) {
        "http", "https" ->
            (url.host == "portal.example" || url.host.endsWith(".portal.example")) &&
                segments == listOf("applink", "app-to-web")
        in CUSTOM_SCHEMES -> url.host == "applink" && segments == listOf("app-to-web")
        else -> false
    }
}

/** Accepts only same-origin absolute paths without whitespace or control characters. */
private fun isSafeRedirect(redirect: String): Boolean {
    if (!redirect.startsWith('/')) return false
    if (redirect.getOrNull(1) in setOf('/', '\\')) return false
    if (redirect.any { it.isWhitespace() || it.isISOControl() }) return false
    return true
}

/**
 * Extracts a validated handoff destination from [value], or `null` when [value]
 * is not a valid `/applink/app-to-web` URL.
 */
fun resolveAuthHandoffLink(value: String): AuthHandoffLink? {
    val url = runCatching { Url(value.trim()) }.getOrNull() ?: return null
    if (!isAuthHandoffUrl(url)) return null
    val redirect = url.parameters["redirect"]?.takeIf(::isSafeRedirect) ?: return null
    val includePricing = url.parameters["include"] == "pricing"
    val coupon = url.parameters[""]?.takeIf { includePricing && it.isNotBlank() }
    if (includePricing && coupon == null) return null
    return AuthHandoffLink(
        redirect = redirect,
        openExternally = url.parameters["target"] == "external",
        includePricing = includePricing,
        coupon = coupon,
    )
}

/** The public URL of the destination when the handoff is skipped (signed-out). */
fun AuthHandoffLink.signedOutUrl(): String =
    "https://portal.example$redirect"

/** Whether [value] uses any supported `/applink/app-to-web` URL shape. */
fun isAuthHandoffLink(value: String): Boolean =
    runCatching { Url(value.trim()) }.getOrNull()?.let(::isAuthHandoffUrl) ?: false

/**
 * Builds the one-time `/auth/handoff` URL for a signed-in user from the redirect
 * already validated on the `/applink/app-to-web` link, with the token in the fragment.
 */
fun AuthHandoffLink.handoffUrl(
    token: String,
    pricing: AuthHandoffPricing?,
): String = URLBuilder("https://portal.example/auth/handoff").apply {
    parameters.append("redirect", redirect)
    if (!openExternally) parameters.append("", "app")
    if (includePricing) {
        coupon?.let {
            parameters.append(
                "",
                Base64.Default.encode(it.encodeToByteArray()),
            )
        }
        pricing?.let {
            parameters.append("", it.tier.value)
            it.storeFrontCountryCode?.let { code ->
                parameters.append("store_front_country_code", code)
            }
        }
    }
    encodedFragment = "token=${token.encodeURLParameter()}"
}.buildString()

fun AuthHandoffLaunch.internalBrowserUrl(): String {
    val url = runCatching { Url(url) }.getOrNull() ?: return url
    val isSignedInHandoff =
        url.protocol.name == "https" &&
            url.host == "portal.example" &&
            url.encodedPath == "/auth/handoff" &&
            url.encodedFragment.startsWith("token=")
    if (!isSignedInHandoff) return this.url

    return URLBuilder(url).apply {
        parameters[""] = "app"
        encodedFragment = url.encodedFragment
    }.buildString()
}
