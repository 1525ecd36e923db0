/*
 * Pairs a text string with a value string for one search item.
 */
package com.rennomex.multiplatform.repository.result

data class SurveySearchObject(val text: String, val value: String)
