package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.event.domain.MissingSource

/**
 * The perspective pager's card for a side that has no source: the shared missing-source card, fed
 * with this screen's [MissingSource]. [perspectiveHeader] is the selected perspective tab.
 */
@Composable
fun SourceMissingCardCompose(missingSource: MissingSource, perspectiveHeader: String) {
    com.rennomex.multiplatform.ui.compose.story.SourceMissingCardCompose(
        com.rennomex.multiplatform.ui.domain.story.MissingSource(missingSource.title, missingSource.text),
        perspectiveHeader,
    )
}
