/*
 * Backs StringProvider with an Android Context: Int ids go through context.resources and
 * StringResource values through Compose's getString.
 */
package com.rennomex.multiplatform.ui.utils

import android.content.Context
import androidx.annotation.StringRes

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString as getComposeString

internal class StringProviderImpl(private val context: Context) : StringProvider {

  override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    // The spread passes each format argument separately rather than as one array.
    return context.resources.getString(resId, *formatArgs)
  }

  override fun getString(@StringRes resId: Int): String {
    // runBlocking wraps a non-suspending call, so the caller just waits for the lookup.
    return runBlocking { context.resources.getString(resId) }
  }

  override suspend fun getString(
    resId: StringResource,
  ): String {
    return getComposeString(resId)
  }

  override suspend fun getString(
    resId: StringResource,
    vararg formatArgs: Any,
  ): String {
    // The arguments are spread into the Compose vararg.
    return getComposeString(resId, *formatArgs)
  }

  override val applicationContext: Any
    get() = context.applicationContext
}
