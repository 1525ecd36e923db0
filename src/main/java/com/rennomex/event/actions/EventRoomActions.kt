/*
 * Declares the user actions an event room must handle; six of the eight methods return a Boolean.
 */
package com.rennomex.event.actions

interface EventRoomActions {
    fun selectBreakdown(selection: String)
    fun tapFullAnalysis(storyId: String)
    fun tapAnalysisLogo(): Boolean
    fun tapSourcesLogo(): Boolean
    fun tapOnBar(bar: String = ""): Boolean
    fun changeSort(): Boolean
    fun swipeCarousel(): Boolean
    fun tapScrollArrows(): Boolean
}
