/*
 * Pairs a string id with a name; data-class equality compares both fields.
 */
package vc.ucic.domain

data class Tag(
    val id: String,
    val name:String
)
