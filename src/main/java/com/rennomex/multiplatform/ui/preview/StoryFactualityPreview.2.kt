package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.story.FactualityInterest

@Preview(showBackground = true)
@Composable
fun PreviewFactualityInterest() {
    // Rendered without GroundKmpAppTheme, unlike the next preview.
    FactualityInterest(
        name = "Name",
        iconUrl = "icon",
        id = "id",
        title = null,
        textSelected = ::onFactualityTextSelected
    )
}

/**
 * Same arguments as the preview above, but wrapped in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun StoryBreakdownFactualityPartComposePreview() {
    // Wrapping in GroundKmpAppTheme lets this render be compared with the unthemed one.
    GroundKmpAppTheme {
        FactualityInterest(
            name = "Name",
            iconUrl = "icon",
            id = "id",
            title = null,
            textSelected = ::onFactualityTextSelected
        )
    }
}

private fun onFactualityTextSelected(text: String) {

}
