/*
 * Maps API strings to topic card types, and any unrecognized value falls back to TRENDING.
 */
package com.rennomex.multiplatform.ui.domain.feed

enum class TopicCardTypeV1(val apiValue: String) {
    MAJOR("major"),
    TRENDING("trending");

    companion object {
        fun fromApiValue(value: String): TopicCardTypeV1 = entries.firstOrNull { it.apiValue == value } ?: TRENDING
    }
}
