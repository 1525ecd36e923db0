/*
 * Loading status of one screen module; the covariant T lets Loading and Unavailable serve any
 * module type.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryScreenV1ModuleState<out T> {
    data object Loading : StoryScreenV1ModuleState<Nothing>
    data object Unavailable : StoryScreenV1ModuleState<Nothing>
    data class Content<out T>(val data: T) : StoryScreenV1ModuleState<T>
}
