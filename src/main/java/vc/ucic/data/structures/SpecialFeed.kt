package vc.ucic.data.structures

/**
 * A Special Feed has an id, name and a flag
 * telling whether it is new
 */
data class SpecialFeed(
    val id: String,
    val name: String,
    val isNew: Boolean
)
