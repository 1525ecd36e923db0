/*
 * Renders a titled, horizontally scrolling carousel of interests, with one row per Interest
 * showing an avatar, a name and a follow or menu button. InterestsCarouselItem draws the title and
 * a lazy horizontal grid and hands each Interest entry to InterestItem. InterestItem keeps a
 * remembered follow flag that drives its font, icon and tap behaviour. Every user action goes
 * through the nullable InterestActions, so with null, taps only change that local flag. The
 * previews show both composables in night and day modes using sample interests from createInterst.
 */
package com.rennomex.discovery.carousel.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.InterestActions
import vc.ucic.domain.Interest
import vc.ucic.domain.createInterst

/**
 * Takes a List<Any>, so callers may mix types; only Interest entries produce a visible row.
 */
@Composable
fun InterestsCarouselItem(title: String, interests: List<Any>, interestActions: InterestActions?) {

    Column (modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.interfaceBackground)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Text(text = title, modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 12.dp),
            color = colorResource(
                id = if ("Following" == title) {
                    R.color.textColorBrandYellow
                } else {
                    R.color.carouselTitleColor
                }
            ),
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_800)))

        // The row count uses the size of the whole list, non-Interest entries included. For
        // example, five entries give two rows and two entries give one. The grid height is fixed
        // at 160dp whatever the row count.
        LazyHorizontalGrid(rows = GridCells.Fixed(if (interests.size <= 2) 1 else 2), modifier = Modifier.fillMaxWidth().height(160.dp)) {
            // Items that are not an Interest are skipped
            itemsIndexed(interests) { _, element ->
                (element as? Interest)?.let { interest ->
                    com.rennomex.discovery.carousel.compose.InterestItem(interest, interestActions)
                }
            }
        }
    }
}

@Composable
fun InterestItem(interest: Interest, interestActions: InterestActions?) {

    // The key is built from id and follow, so when the caller passes a different follow value for
    // the same id, the remembered flag is rebuilt from that value and any locally set state is
    // dropped.
    val mutableState = remember(interest.id + interest.follow) {
        mutableStateOf(interest.follow)
    }

    Row(modifier =
    Modifier.width(320.dp).height(64.dp).padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        AsyncImage(model = interest.icon, contentDescription = stringResource(id = R.string.interest_icon_description), modifier =
        Modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickable {
                // The avatar and the name both open the profile, so both taps lead to the same
                // action.
                interestActions?.openProfile(interest)
            })


        Spacer(modifier = Modifier.size(16.dp))

        Text(text = interest.name, modifier = Modifier
            .weight(1f)
            .clickable {
                interestActions?.openProfile(interest)
            },
            color = colorResource(id = R.color.textColor),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font( if (mutableState.value) R.font.universal_sans_680 else R.font.universal_sans_480)))

        Spacer(modifier = Modifier.size(16.dp))

        Image(painter = painterResource(id = if (mutableState.value) R.drawable.ic_menu_dots else R.drawable.ic_plus), contentDescription = stringResource(id = if (mutableState.value) R.string.interest_menu else R.string.follow_interest), modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .clickable {
                // Once followed, the icon opens the bottom dialog instead of following again.
                if (mutableState.value) {
                    interestActions?.showBottomDialog(interest)
                } else {
                    mutableState.value = true
                    interestActions?.followInterest(interest)
                }
            }, colorFilter =
        ColorFilter.tint(colorResource(id = R.color.textColor))
        )
    }
}

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true
)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true,
)
@Composable
fun ContentPreview() {
    // Five sample interests go over the two-entry threshold, so this preview shows a two-row grid
    // with no listener.
    InterestsCarouselItem("Title", listOf(
    createInterst(1),
        createInterst(2),
        createInterst(3),
        createInterst(4),
        createInterst(5)
    ), null
    )
}

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true
)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true,
)
@Composable
fun InterestPreview() {
    // With null actions, tapping the plus icon only flips the local flag.
    InterestItem(createInterst(1), null)
}
