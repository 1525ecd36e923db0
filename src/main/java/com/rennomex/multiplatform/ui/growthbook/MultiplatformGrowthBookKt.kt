@file:JvmName("MultiplatformGrowthBookKt")

package com.rennomex.multiplatform.ui.growthbook

import kotlin.time.Duration.Companion.seconds

/**
 * Upper bound isEnabled waits for the initial load before reading a flag.
 */
internal val defaultTimeout = 10.seconds
