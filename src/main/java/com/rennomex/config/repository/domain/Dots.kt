/*
 * Holds three independent flags, one per feed or banner dot.
 */
package com.rennomex.config.repository.domain

data class Dots(
        val topFeedDot: Boolean,
        val specialFeedDot: Boolean,
        val specialBannerDot: Boolean
)
