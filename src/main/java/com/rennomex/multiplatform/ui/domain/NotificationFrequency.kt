/*
 * Maps frequency levels to strings and parses them back case-insensitively.
 */
package com.rennomex.multiplatform.ui.domain

enum class NotificationFrequency(private val mFrequency: String) {
    ALL("all"),
    BREAKING_NEWS_AND_UPDATES("medium"),
    BREAKING_NEWS("light"),
    NEVER("none");

    companion object {
        /**
         * Compares against toString values, so "MEDIUM" yields BREAKING_NEWS_AND_UPDATES; null or
         * unmatched text falls back to ALL.
         */
        fun fromString(text: String?): NotificationFrequency {
            for (enum in NotificationFrequency.entries) {
                if (enum.toString().equals(text, ignoreCase = true)) {
                    return enum
                }
            }
            return ALL
        }
    }

    override fun toString(): String {
        return mFrequency
    }
}
