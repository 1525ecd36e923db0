/*
 * A closed set of three object effects, so an exhaustive when over them needs no else branch.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface TopicVisibilityEffect {
    data object OpenNotifications : TopicVisibilityEffect

    data object OpenTopics : TopicVisibilityEffect

    data object Close : TopicVisibilityEffect
}
