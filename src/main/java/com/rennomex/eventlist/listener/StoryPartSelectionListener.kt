/*
 * Declares one callback that takes a story part position to scroll to.
 */
package com.rennomex.eventlist.listener

interface StoryPartSelectionListener {
    fun scrollToStoryPart(position: Int)
}
