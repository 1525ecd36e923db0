/*
 * Shows interests either as a titled, horizontally scrolling grid or as a single item, both built
 * from one private row with an icon, a name and a follow-or-menu button. The row keeps its own
 * followed flag, so a follow tap changes the button at once, before the caller's data reflects it.
 * The single-item form routes taps to an optional InterestActions.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.text.font.FontFamily

/**
 * A titled carousel of interests, two rows when there are more than two. Entries that are not an
 * Interest are skipped.
 */
@Composable
fun InterestsCarouselItem(
    title: String,
    interests: List<Any>,
    onItemClick: (Interest) -> Unit,
    onMenuClick: (Interest) -> Unit,
    onFollowClick: (Interest) -> Unit,
    environment: MultiplatformEnvironment?,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
        )
        // The row count uses the unfiltered list, so non-Interest entries count: three entries
        // with only one Interest still give two rows. The grid's height is fixed at 160dp, which
        // fits two 64dp rows.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(if (interests.size <= 2) 1 else 2),
            modifier = Modifier.fillMaxWidth().height(160.dp),
        ) {
            items(interests.filterIsInstance<Interest>()) { interest ->
                InterestRow(interest, environment, onItemClick, onMenuClick, onFollowClick)
            }
        }
    }
}

/** One interest of a carousel, its taps handed to the given actions (none when null). */
@Composable
fun InterestItem(interest: Interest, environment: MultiplatformEnvironment?, actions: InterestActions?) {
    // With null actions, every tap still updates the row's own state but reaches no handler.
    InterestRow(
        interest,
        environment,
        { actions?.openProfile(it) },
        { actions?.showBottomDialog(it) },
        { actions?.followInterest(it) },
    )
}

/**
 * Icon, name and a follow button; once followed, the button opens the menu instead.
 */
@Composable
private fun InterestRow(
    interest: Interest,
    environment: MultiplatformEnvironment?,
    onItemClick: (Interest) -> Unit,
    onMenuClick: (Interest) -> Unit,
    onFollowClick: (Interest) -> Unit,
) {
    // The key joins id and follow, for example "42false". When the caller's follow value changes,
    // the key changes and the flag resets to that value. A true set by a tap survives
    // recompositions that keep the same key.
    val followed = remember(interest.id + interest.follow) { mutableStateOf(interest.follow) }
    Row(
        modifier = Modifier.width(320.dp).height(64.dp).padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an environment or its image loader, the app-wide Coil loader for the current
        // context is used.
        AsyncImage(
            model = interest.icon,
            contentDescription = interest.name,
            imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
            modifier = Modifier.size(48.dp).clip(CircleShape).clickable { onItemClick(interest) },
        )
        Spacer(Modifier.size(16.dp))
        // Icon and name both open the interest; weight 1f lets the name take the width between the
        // icon and the button.
        Text(
            text = interest.name,
            modifier = Modifier.weight(1f).clickable { onItemClick(interest) },
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
        )
        Spacer(Modifier.size(16.dp))
        // The button shows menu dots once followed and a plus before that, each with a matching
        // description.
        Image(
            painter = painterResource(if (followed.value) Res.drawable.ic_m_menu_dots else Res.drawable.ic_m_plus),
            contentDescription = if (followed.value) "Menu" else "Follow",
            modifier = Modifier.size(24.dp).clickable {
                // A followed interest opens its menu; the follow callback runs only from the
                // unfollowed state.
                if (followed.value) onMenuClick(interest)
                else {
                    // The flag is set before the callback, so the button becomes the menu at once
                    // and a second tap opens the menu instead of following again.
                    followed.value = true
                    onFollowClick(interest)
                }
            },
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
    }
}
