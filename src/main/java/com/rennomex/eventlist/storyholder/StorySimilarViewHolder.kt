/*
 * Renders a Story as a themed Compose card inside a recycled RecyclerView row, and forces the row
 * to a width that each holder computes once from the screen width.
 */
package com.rennomex.eventlist.storyholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.GroundAppTheme
import com.rennomex.core.ui.dpToPx
import com.rennomex.eventlist.R
import com.rennomex.eventlist.compose.StorySimilarCardWithMedia
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.storylist.Story
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

open class StorySimilarViewHolder(
    view: View,
    private val environment: Environment,
    private val storyActions: StoryActions,
) : RecyclerView.ViewHolder(view) {
    /**
     * Fixed when the holder is built: a 360 dp wide screen gives 328 dp, converted to pixels.
     */
    private val cardWidthPx: Int = dpToPx(ScreenHelper.getScreenWidthDpNoContext() - 32)

    private fun applyCardWidth(itemView: View) {
        // Assigns the width only when it differs, so an already sized recycled row keeps its
        // layout params as they are.
        if (itemView.layoutParams.width != cardWidthPx) {
            itemView.layoutParams.width = cardWidthPx
        }
    }

    fun bind(
        item: Story,
        position: Int,
        section: String,
        entryPoint: String
    ) {
        val itemView = this.itemView
        applyCardWidth(itemView)
        // Throws if the inflated layout has no view with this id.
        val composeView = itemView.findViewById<ComposeView>(R.id.eventComposeView)!!

        // Each bind replaces the previous composition, so a recycled row shows only the new item.
        composeView.setContent {
            GroundAppTheme {
                StorySimilarCardWithMedia(
                    item,
                    position,
                    environment,
                    storyActions,
                    section,
                    entryPoint,
                )
            }
        }
    }
}
