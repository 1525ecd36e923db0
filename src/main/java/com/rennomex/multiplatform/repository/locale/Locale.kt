/*
 * Pairs a language code with its display name, such as "en" and "English".
 */
package com.rennomex.multiplatform.repository.locale

data class Locale(val language: String, val displayLanguage: String)
