/*
 * Computes an HMAC-SHA1 of s keyed by key and returns it in standard Base64, so callers must make
 * it URL-safe themselves.
 */
package com.rennomex.multiplatform.ui.thumbor

import io.ktor.utils.io.core.toByteArray
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64

fun sha1(key: String, s: String): String {
    val sha1HMAC = "HmacSHA1"
    val secretKeySpec = SecretKeySpec(key.toByteArray(), sha1HMAC)
    val mac: Mac = Mac.getInstance(sha1HMAC)
    mac.init(secretKeySpec)
    val rawHmac: ByteArray = mac.doFinal(s.toByteArray())
    return Base64.encode(rawHmac)
}
