/*
 * Stores the boolean flag under the given key in the environment's app preferences.
 */
package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

fun MultiplatformEnvironment.hideOrShowTooltip(key: String, flag: Boolean) {
  appPreferences.setBoolean(key, flag)
}
