/*
 * Three visibility levels for a topic: default, shown less, or followed.
 */
package com.rennomex.multiplatform.ui.domain.interest

enum class TopicVisibility {
    DEFAULT,
    SHOW_LESS,
    FOLLOW,
}
