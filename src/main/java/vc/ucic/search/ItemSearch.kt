/*
 * Pairs an item id and type, and can be widened into an ItemSearchWithProperties.
 */
package vc.ucic.search

data class ItemSearch(
    val itemId: String,
    val itemType: String
)
/**
 * Copies id and type as they are and attaches the given map as the properties.
 */
fun ItemSearch.attachProperties(properties: Map<String, Any>): ItemSearchWithProperties {
    return ItemSearchWithProperties(
        itemId = itemId,
        itemType = itemType,
        properties = properties
    )
}
