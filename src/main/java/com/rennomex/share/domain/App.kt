/*
 * Holds an Intent together with a ResolveInfo as one immutable value with generated equality.
 */
package com.rennomex.share.domain

import android.content.Intent
import android.content.pm.ResolveInfo

data class App(
    val intent: Intent,
    val resolveInfo: ResolveInfo,
)
