/*
 * Renders two preview layouts for story cards: a centered warning block for graphic content, and a
 * media story card built from the default story. Both take fixed values and shared generated
 * resources. Every interaction goes to a private handler at the end of the file, passed in by
 * function reference so the callback parameters are filled. The story preview changes only the
 * type and media of the default story through copy, so every other field comes from
 * getDefaultStory.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.views.ItemType

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stacks an icon, a headline and an action line in one column. The group is centered both ways
 * inside a fixed 195dp height. The bottom padding is applied after the height, so it shrinks the
 * content area to 179dp and leaves the total height unchanged. A tap anywhere in the column calls
 * onGraphicWarningClick.
 */
@Composable
fun GraphicWarningPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 195.dp)
            .padding(bottom = 16.dp)
            .clickable { onGraphicWarningClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val painter =
            painterResource(resource = Res.drawable.ic_m_warning_graphics_content)
        // The content description reuses the headline string, so accessibility services read the
        // same warning text for the icon.
        Image(
            painter = painter,
            contentDescription = stringResource(Res.string.warning_graphic_content),
            modifier = Modifier,
        )
        // The headline is 24sp in the sohne font, and the action line below is 16sp in
        // sohne_kraftig. Both use the fixed white color, not a theme lookup.
        Text(
            text = stringResource(Res.string.warning_graphic_content),
            modifier = Modifier,
            color = md_theme_ground_universal_white,
            fontSize = 24.sp,
            fontFamily = FontFamily(Font(Res.font.sohne))
        )
        Text(
            text = stringResource(Res.string.warning_graphic_action),
            modifier = Modifier,
            color = md_theme_ground_universal_white,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
        )
    }

}

@Preview(showBackground = true)
@Composable
fun StoryPreview() {
    // The copy sets the type to EVENT_DEFAULT and replaces the media with a zero-size entry that
    // is not a placeholder and not opt-in.
    val story = getDefaultStory().copy(
        type = ItemType.EVENT_DEFAULT,
        imageUrl = StoryMedia(
            imageUrl = "bla bla bla",
            height = 0,
            width = 0,
            placeholder = false,
            optInMedia = false
        )
    )
    // The card gets position 0, no carousel title and empty strings for both group configurations.
    StoryCardWithMedia(
        story,
        position = 0,
        carouselTitle = null,
        storyClicked = ::onStoryClicked,
        interestClicked = ::onInterestClicked,
        textSelected = ::onTextSelected,
        storyCardClicked = ::onStoryCardClicked,
        storyCardGroupConfiguration = "",
        storyCardGroupConfigurationArticle = "",
    )
}

/**
 * These handlers have empty bodies, so clicks and text selection in the preview change nothing.
 */
private fun onGraphicWarningClick() {

}

private fun onStoryClicked(parameters: StoryClickParameters) {

}

private fun onInterestClicked(parameters: InterestClickParameters) {

}

private fun onTextSelected(text: String) {

}

private fun onStoryCardClicked(story: Story) {

}
