package com.rennomex.multiplatform.ui.domain.feed

/**
 * Story card types, identified by their API value.
 */
public enum class StoryCardTypeV1(public val apiValue: String) {
    /**
     * apiValue strings must match the API exactly, because lookup compares them case-sensitively.
     */
    MARQUEE_LARGE("marqueeLarge"),
    MARQUEE_MEDIUM("marqueeMedium"),
    HEADLINE("headline"),
    ITEM("item"),
    SPLIT("split"),
    EXPANDED("expanded"),
    ;

    public companion object {
        // Unknown values fall back to ITEM
        public fun fromApiValue(value: String): StoryCardTypeV1 {
            // For example, "MarqueeLarge" or an empty string yields ITEM.
            return entries.find { it.apiValue == value } ?: ITEM
        }
    }
}
