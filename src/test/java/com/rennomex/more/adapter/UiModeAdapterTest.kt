/*
 * Binds the second row of UiModeAdapter, checks its label and unselected drawable, then clicks it.
 * The callback must get index 1, and a rebind must show the selected drawable.
 */
package com.rennomex.more.adapter

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.rennomex.more.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiModeAdapterTest {
    @Test
    fun bindsModesAndMovesTheSelectionToTheClickedRow() {
        val picked = mutableListOf<Int>()
        // Row 0 starts as the selection, so row 1 first binds unselected.
        val adapter = UiModeAdapter(listOf("Light", "Dark"), 0) { picked += it }
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Dark", holder.modeText.text)
        // createdFromResId gives the resource the image's drawable was loaded from.
        assertEquals(R.drawable.ic_stroke, shadowOf(holder.modeImage.drawable).createdFromResId)
        holder.itemView.performClick()
        assertEquals(listOf(1), picked)
        // Binding the same position again reads the adapter's selection after the click.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(R.drawable.ic_stroke_selected, shadowOf(holder.modeImage.drawable).createdFromResId)
    }
}
