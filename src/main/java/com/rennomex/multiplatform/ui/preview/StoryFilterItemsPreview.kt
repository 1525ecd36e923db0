/*
 * Previews one sort item, labelled Bias, shown unselected and unlocked with the arrow-down icon.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.compose.story.SortItemCompose
import com.rennomex.multiplatform.ui.domain.story.SortingFilter

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_down

@Preview(showBackground = true)
@Composable
fun PreviewSortItem() {
    // The resource handle itself, not a loaded painter, goes into SortingFilter.
    val icon = Res.drawable.ic_m_arrow_down
    SortItemCompose(
        SortingFilter(
            name = "Bias",
            icon = icon,
            selected = false,
            locked = false,
            clickCallback = ::onSortItemClicked
        )
    )
}

/**
 * Passed as the click callback; its empty body means taps have no effect.
 */
private fun onSortItemClicked() {

}
