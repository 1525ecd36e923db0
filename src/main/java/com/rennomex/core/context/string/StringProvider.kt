package com.rennomex.core.context.string

import android.content.Context
import androidx.annotation.StringRes

/**
 * This class allows to use strings of resources in domain/data/ui.
 */
interface StringProvider {

    fun getString(@StringRes resId: Int): String

    /**
     * formatArgs fill the resource's format specifiers in order, as with String.format.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    val applicationContext: Context
}
