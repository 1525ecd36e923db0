/*
 * A single callback that asks the implementer to scroll to a story part by position.
 */
package com.rennomex.multiplatform.ui.listener

interface StoryPartSelectionListener {
    fun scrollToStoryPart(position: Int)
}
