package com.rennomex.core.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a context, unwrapping ContextWrappers (such as themed contexts); null when
 * there is none, e.g. for the application context.
 */
fun getActivityFromContext(context: Context?): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
