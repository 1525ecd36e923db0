/*
 * Binds a story to a click callback that opens its bottom menu dialog; a null actions does
 * nothing.
 */
package com.rennomex.eventlist.compose

import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import kotlin.Unit

class BottomMenuClickAction(private val actions: StoryActions?, private val story: Story) : () -> Unit {
    override fun invoke() {
        actions?.showBottomMenuDialog(story)
    }
}
