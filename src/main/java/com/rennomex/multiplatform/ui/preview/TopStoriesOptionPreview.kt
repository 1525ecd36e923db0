/*
 * Builds a three-entry TopItem and renders it through TopStoriesOptionCompose for the IDE preview,
 * with a callback that ignores its arguments.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.edition.TopStoriesOptionCompose
import com.rennomex.multiplatform.ui.domain.edition.TopFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.TopItem

@Preview
@Composable
fun TopOptionPreview(){
    // Only the first entry is selected and only the second is local, so each flag shows up both
    // set and unset; every name is empty.
    val option = TopItem(
        listOf(
            TopFeedOptions(
                id = "id",
                name = "",
                title = "International",
                isLocal = false,
                isSelected = true
            ),
            TopFeedOptions(
                id = "id2",
                name = "",
                title = "Europe",
                isLocal = true,
                isSelected = false
            ),
            TopFeedOptions(
                id = "id3",
                name = "",
                title = "USA",
                isLocal = false,
                isSelected = false
            )
        )
    )
    // The callback takes a String and a Boolean, bound here to the names state and index, and does
    // nothing with them.
    TopStoriesOptionCompose(option) { state: String, index: Boolean ->
    }
}
