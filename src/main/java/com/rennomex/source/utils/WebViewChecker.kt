/*
 * Returns true only if CookieManager.getInstance() completes without throwing.
 */
package com.rennomex.source.utils

import android.webkit.CookieManager

fun checkWebViewIsPresent(): Boolean {
    return kotlin.runCatching {
        CookieManager.getInstance()
    }.isSuccess
}
