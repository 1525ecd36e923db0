/*
 * Names the platform as Android followed by the device's SDK level.
 */
package com.rennomex.multiplatform.repository

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
