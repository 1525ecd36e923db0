/*
 * Immutable alert record; the date stays a raw String, and seen is the only Boolean.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class AlertObject(
    val id: String,
    val action: String,
    val actionData: String,
    val icon: String,
    val text: String,
    val seen: Boolean,
    val date: String
)
