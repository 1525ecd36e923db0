/*
 * Holds a hidden source's id, name and image as one immutable value.
 */
package com.rennomex.multiplatform.repository.removal

data class HiddenSource(val id: String, val name: String, val image: String)
