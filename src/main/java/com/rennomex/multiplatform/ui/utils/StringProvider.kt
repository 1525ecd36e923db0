/*
 * Abstracts string lookup: the Int overloads take Android resource ids, and the suspend overloads
 * take Compose StringResource values.
 */
package com.rennomex.multiplatform.ui.utils

import androidx.annotation.StringRes
import org.jetbrains.compose.resources.StringResource

interface StringProvider {

  val applicationContext: Any

  fun getString(@StringRes resId: Int): String

  fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

  suspend fun getString(resId: StringResource): String

  suspend fun getString(resId: StringResource, vararg formatArgs: Any): String

}
