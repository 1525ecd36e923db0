package unnamed

/**
 * A list or grid position saved under a key: the first visible item and its scroll offset, with
 * the compare key that must match for the position to be restored.
 */
data class ScrollPosition(
    val compareKey: String,
    val index: Int,
    val scrollOffset: Int,
)
