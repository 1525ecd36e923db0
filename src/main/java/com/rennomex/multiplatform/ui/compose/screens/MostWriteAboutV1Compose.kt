package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.domain.MostWrittenAbout
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.more_stories

import org.jetbrains.compose.resources.stringResource

/**
 * The discover list's most-written-about module: its title, its stories and a more-stories row.
 * The module is handed on as its collection, so a story card and the more row both call
 * [onShowMoreStories] with the collection id. The updated discover tab drops the thick divider
 * below the module.
 */
@Composable
fun MostWriteAboutV1Compose(
    item: MostWrittenAbout,
    showUpdateDiscoverTab: Boolean,
    onShowMoreStories: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = item.title,
            style = MaterialTheme.groundTypography.sectionTitleSm,
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        )
        item.stories.forEach { story ->
            StoryCardV1Compose(
                story = story,
                onStoryClick = { onShowMoreStories(item.collectionId) },
                onStoryCtaClick = null,
            )
        }
        Text(
            text = stringResource(Res.string.more_stories),
            style = MaterialTheme.groundTypography.labelMd,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onShowMoreStories(item.collectionId) }
                .padding(16.dp),
        )
        HorizontalDivider(
            thickness = 8.dp,
            color = if (showUpdateDiscoverTab) Color.Transparent else MaterialTheme.colorScheme.primaryContainer,
        )
    }
}
