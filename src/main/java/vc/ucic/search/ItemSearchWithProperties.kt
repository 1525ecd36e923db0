/*
 * An ItemSearch's id and type carried together with a map of extra properties.
 */
package vc.ucic.search

data class ItemSearchWithProperties(
    val itemId: String,
    val itemType: String,
    val properties: Map<String, Any>
)
