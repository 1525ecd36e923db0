/*
 * Three named dialog variants, with no extra data.
 */
package com.rennomex.multiplatform.ui.compose.interest

enum class InterestRemovalDialogVariant {
    TopicVisibility,
    HideTopics,
    LessLikeThis
}
