package com.rennomex.core.preferences

// Default preference value differs below Android 10 (API 29)
fun getDefaultValueDependingOnApi(): Int =
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
        /**
         * Below API 29 the default is 2; on API 29 and later it is 0.
         */
        2 else 0
