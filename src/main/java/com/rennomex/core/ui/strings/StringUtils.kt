package com.rennomex.core.ui.strings

import java.util.Locale

/**
 * Upper-cases the first character, e.g. "premium" gives "Premium"; null gives "".
 */
fun capitalize(text: String?): String =
    text?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }.orEmpty()

@JvmName("capitalizeExtension")
fun String.capitalize(): String = capitalize(this)
