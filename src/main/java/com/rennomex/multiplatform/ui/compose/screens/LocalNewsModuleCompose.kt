/*
 * Draws one local news module as a plain, non-lazy Column: the title, an optional description, one
 * story card per given story, and a full-width action row. Stories come in separately from the
 * module and are drawn as given.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

/**
 * The discover list's local news module: its title, the description when there is one, the
 * stories and the module's action row. The action row calls [onShowMoreLocal] with the selected
 * location id, empty when no location is selected.
 */
@Composable
fun LocalNewsModuleCompose(
    module: LocalNewsModule,
    stories: List<StoryCardV1>,
    onShowMoreLocal: (String) -> Unit,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryCardV1) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = module.title,
            style = MaterialTheme.groundTypography.sectionTitleSm,
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        )
        // isNotBlank also hides a description made only of whitespace, such as "  ".
        if (module.description.isNotBlank()) {
            Text(
                text = module.description,
                style = MaterialTheme.groundTypography.bodySubtext,
                color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }
        // Every card is composed at once, because this is not a lazy list. An empty stories list
        // leaves just the title, any description and the action row. Cards get no menu action,
        // since onStoryCtaClick is null.
        stories.forEach { story ->
            StoryCardV1Compose(
                story = story,
                onStoryClick = onStoryClick,
                onStoryCtaClick = null,
                environment = environment,
            )
        }
        // clickable comes before padding, so the whole padded, full-width row responds to touch.
        Text(
            text = module.actionLabel,
            style = MaterialTheme.groundTypography.labelMd,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onShowMoreLocal(module.selectedLocationId.orEmpty()) }
                .padding(16.dp),
        )
    }
}
