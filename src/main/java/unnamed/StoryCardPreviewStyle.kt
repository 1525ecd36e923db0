package unnamed

/** Which story card a preview shows: the compact item, the headline card, or the trending one. */
enum class StoryCardPreviewStyle {
    COMPACT,
    STANDARD,
    TRENDING,
}
