/*
 * Holds one alert's text fields together with a seen flag, keeping the date as a plain string.
 */
package com.rennomex.repository.objects

data class AlertObject(
    val id: String,
    val action: String,
    val actionData: String,
    val icon: String,
    val text: String,
    val seen: Boolean,
    val date: String
)
