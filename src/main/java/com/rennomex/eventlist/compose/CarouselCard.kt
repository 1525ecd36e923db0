/*
 * Draws one carousel card for a BiasBucket: a fixed three-line title and a one-line source name,
 * both in a dimmer color once viewed is true. Taps go through the optional StoryActions. Tapping
 * the card calls selectStory with parameters built from section, entryPoint and position. Tapping
 * the source name calls openInterest for that source. When actions is null, both taps do nothing.
 */
package com.rennomex.eventlist.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.extensions.getStoryClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

@Composable
fun BiasCarouselItem(biasBucket: BiasBucket, position: Int, actions: StoryActions?, viewed: Boolean, section: String, entryPoint: String) {
    // The whole column is clickable, but the source-name Text has its own clickable, so a tap on
    // it goes to openInterest rather than selectStory.
    Column(modifier = Modifier.clickable(
        onClick = {
            actions?.selectStory(biasBucket.getStoryClickParameters(section, entryPoint, position))
        }
    )) {
        // Setting minLines and maxLines both to 3 gives every title the same height. Cards side by
        // side stay aligned, and longer titles end in an ellipsis.
        Text(
            color = colorResource(if (viewed) R.color.textColorViewed else R.color.textColor),
            text = biasBucket.title,
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_800)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            minLines = 3,
        )
        // The source name is pinned to exactly one line and passes both interestId and sourceName
        // to openInterest.
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable(onClick = {
                    actions?.openInterest(
                        InterestClickParameters(
                            biasBucket.interestId,
                            biasBucket.sourceName
                        )
                    )
                }),
            color = colorResource(if (viewed) R.color.textColorViewed else R.color.textColor),
            text = biasBucket.sourceName,
            fontSize = 12.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_480)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1,
        )
    }
}
