/*
 * Same id, name and image shape as HiddenSource, but a separate type.
 */
package com.rennomex.multiplatform.repository.removal

data class RemovableSource(val id: String, val name: String, val image: String)
