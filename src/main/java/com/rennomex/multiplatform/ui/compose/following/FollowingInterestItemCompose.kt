/*
 * Renders one row of the followed-interests list: the interest's icon loaded through Coil, its
 * name, a follow toggle button and an options button. The row holds no state, and each action
 * hands the same Interest back through one of three callbacks. The follow icon and its description
 * are chosen from interest.follow, so the row only changes once the caller supplies an updated
 * Interest.
 */
package com.rennomex.multiplatform.ui.compose.following

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage

import com.rennomex.multiplatform.ui.domain.Interest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_unfollow
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.options
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.unfollow_interest

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * One followed interest: a tap on the row opens it, the follow button follows or unfollows it and
 * the dots open its menu.
 */
@Composable
fun FollowingInterestItemCompose(
    interest: Interest,
    imageLoader: ImageLoader?,
    onItemClick: (Interest) -> Unit,
    onFollowClick: (Interest) -> Unit,
    onOptionsClick: (Interest) -> Unit,
) {
    // clickable comes before padding, so the whole row, padding included, is the tap target. The
    // two IconButtons handle their own taps, so tapping them does not also fire onItemClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(interest) }
            .padding(start = 14.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = interest.icon,
            contentDescription = stringResource(Res.string.interest_icon_description),
            imageLoader = imageLoader ?: SingletonImageLoader.get(LocalContext.current),
            modifier = Modifier.size(40.dp).clip(CircleShape),
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = interest.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        )
        IconButton(onClick = { onFollowClick(interest) }) {
            Icon(
                painter = painterResource(if (interest.follow) Res.drawable.ic_m_unfollow else Res.drawable.ic_m_plus),
                contentDescription = stringResource(
                    if (interest.follow) Res.string.unfollow_interest else Res.string.follow_interest
                ),
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
        // The row opens nothing itself; the caller receives the interest and decides what the
        // options button shows.
        IconButton(onClick = { onOptionsClick(interest) }) {
            Icon(
                painter = painterResource(Res.drawable.ic_m_menu_dots),
                contentDescription = stringResource(Res.string.options),
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}
