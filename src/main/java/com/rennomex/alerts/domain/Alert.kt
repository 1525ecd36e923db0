/*
 * Holds one alert's icon, text, triggered action, seen flag and date.
 */
package com.rennomex.alerts.domain

import java.util.Date

data class Alert(
    val id : String,
    val action : String,
    val actionData : String,
    val icon : String,
    val text : String,
    val seen : Boolean,
    val date : Date
)
