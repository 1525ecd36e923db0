/*
 * Reads string resources from the wrapped Context's Resources, spreading the format arguments into
 * the formatted lookup, and exposes that Context's application context.
 */
package com.rennomex.core.context.string

import android.content.Context
import androidx.annotation.StringRes

/**
 * This class allows to use strings of resources in domain/data/ui.
 */
class StringProviderImpl(private val context: Context) : StringProvider {

    override fun getString(@StringRes resId: Int): String {
        return context.resources.getString(resId)
    }

    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return context.resources.getString(resId, *formatArgs)
    }

    /**
     * Derived from the wrapped Context on every read rather than stored.
     */
    override val applicationContext: Context
        get() = context.applicationContext
}
