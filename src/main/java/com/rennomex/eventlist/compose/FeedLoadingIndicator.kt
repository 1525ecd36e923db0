/*
 * Draws an indeterminate circular spinner, centered in a padded, full-width row, to show that feed
 * content is loading. Two previews render it with night mode off and on.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.rennomex.eventlist.R

@Composable
fun FeedLoadingIndicator() {
    ConstraintLayout(
        modifier =
            Modifier
                .padding(8.dp)
                .fillMaxWidth(),
    ) {
        // createRefs gives the single reference that constrainAs below ties the spinner to.
        val (loadingIndicator) = createRefs()
        // The spinner's color comes from the textColor resource, so it follows that resource's
        // value for the current night mode.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .constrainAs(loadingIndicator) {
                        // Center the indicator within the parent
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            color = colorResource(R.color.textColor),
            strokeWidth = 4.dp,
        )
    }
}

@Preview(
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
)
/**
 * This second preview turns night mode on, so the night value of textColor can be checked.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0x00000000,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
fun FeedLoadingIndicatorPreview() {
    FeedLoadingIndicator()
}
