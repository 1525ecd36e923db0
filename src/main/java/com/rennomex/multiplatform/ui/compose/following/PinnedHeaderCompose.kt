/*
 * Draws a full-width header for followed interests. It stacks a description that includes `total`,
 * a row with a tinted star icon, a title and a count badge reading size/total, and an empty-state
 * message. The list is read only for its size and whether it is empty; its elements are never
 * drawn. A null list counts as zero in the badge but does not show the empty message. Colors come
 * from the surrounding MaterialTheme color scheme.
 */
package com.rennomex.multiplatform.ui.compose.following

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.Interest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.favorites
import obdebex.ground_multiplatform.generated.resources.favorites_description
import obdebex.ground_multiplatform.generated.resources.favorites_empty
import obdebex.ground_multiplatform.generated.resources.ic_m_star_empty
import obdebex.ground_multiplatform.generated.resources.my_follow_topics_favorite_description
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * `list` may be null and `total` is used twice: as the format argument of the description and as
 * the badge denominator. Nothing ties the list size to `total`, so a list of 3 with total 10 shows
 * "3/10".
 */
@Composable
fun PinnedHeaderCompose(list: ImmutableList<Interest>?, total: Int) {
    // Children stack top to bottom at the start edge: description, header row, then the optional
    // empty message.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .fillMaxWidth()
    ) {
        // `total` is passed as a string argument to the formatted resource, so total = 10 inserts
        // "10". The 20dp bottom padding sets the gap above the header row.
        Text(
            text = stringResource(Res.string.my_follow_topics_favorite_description,total.toString()),
            modifier =
                Modifier.Companion
                    .padding(start = 16.dp, top = 8.dp,end = 16.dp,bottom = 20.dp),
            style =
                TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    fontWeight = FontWeight(480),
                    color = MaterialTheme.colorScheme.onBackground,
                    lineHeight = 14.4.sp,
                ),
        )
        // The weighted Spacer takes all leftover width, pushing the count badge to the end edge.
        // In the badge, modifier order matters: the background is applied after the outer end and
        // bottom padding, so the circle fills only the inner 3dp/6dp padding around the text. The
        // outer margins stay uncolored.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            //favorites icon
            Image(
                painter = painterResource(Res.drawable.ic_m_star_empty),
                contentDescription = stringResource(Res.string.favorites_description),
                modifier =
                    Modifier
                        .padding(start = 16.dp,bottom = 20.dp)
                        .align(Alignment.CenterVertically)
                        .size(22.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
            )
            //favorites title
            Text(
                text = stringResource(Res.string.favorites),
                color = MaterialTheme.colorScheme.onBackground,
                modifier =
                    Modifier
                        .padding(start = 8.dp,bottom = 20.dp)
                        .align(Alignment.CenterVertically),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(Res.font.sohne))
            )
            //spacer
            Spacer(Modifier.weight(1f))
            //favorites count
            Text(
                text = "${list?.size ?: 0}"+"/$total",
                color = MaterialTheme.colorScheme.onBackground,
                modifier =
                    Modifier
                        .padding(end = 14.dp,bottom = 20.dp)
                        .align(Alignment.CenterVertically)
                        .background(color = MaterialTheme.colorScheme.primaryContainer, shape = CircleShape)
                        .padding(start = 3.dp,end = 3.dp, top = 6.dp,bottom = 6.dp)
                        ,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne))
            )
        }
        //If there is no interest data place an empty message
        if (list != null && list.isEmpty()) {
            // This only runs for a non-null, empty list; a null list skips it, and so does a list
            // with any items.
            Text(
                text = stringResource(Res.string.favorites_empty),
                color = MaterialTheme.colorScheme.onBackground,
                modifier =
                    Modifier
                        .padding(start = 16.dp,bottom = 20.dp),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
        }
    }
}


/**
 * Previews the header inside the app theme so the color scheme lookups resolve to the app's
 * colors.
 */
@Preview(showBackground = true)
@Composable
fun PinnedHeaderComposePreview() {
    GroundKmpAppTheme {
        // An empty persistent list with total 10 renders the badge as "0/10" and also shows the
        // empty message, so all three sections appear.
        PinnedHeaderCompose(list = persistentListOf(), total = 10)
    }
}
