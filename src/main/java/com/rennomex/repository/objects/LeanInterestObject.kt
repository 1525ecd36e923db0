/*
 * Holds one interest's id, name, type, optional icon and three boolean flags as an immutable data
 * class whose equality compares all seven fields.
 */
package com.rennomex.repository.objects

data class LeanInterestObject(val id: String,
                              val name: String,
                              val type: String,
                              val icon: String?,
                              val youFollow: Boolean,
                              val push: Boolean,
                              val showLess: Boolean)
