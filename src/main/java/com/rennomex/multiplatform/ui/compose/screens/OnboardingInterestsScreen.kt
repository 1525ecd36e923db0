/*
 * Renders the onboarding step where the user picks interests to follow. The screen is a scrolling
 * list above a bottom continue button. The list holds a header with a follow counter, then the
 * followed interests and a divider, then the full interest list. OnboardingInterestsScreen puts
 * the state's two lists into a map, buildInterestList turns that map into lazy list items, and
 * each row is drawn by InterestItem. Tapping a row's icon goes through toggleInterest to onFollow
 * or onUnfollow, chosen by the interest's current follow flag, and the button calls onContinue
 * through runAction.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.UiStateOnboarding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.onboarding_personalize_feed
import obdebex.ground_multiplatform.generated.resources.onboarding_select_personalized_topics
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * [OnboardingInterestsScreen] - Onboarding interests content
 * @param interests The interests data
 * @param loader Image loader (optional)
 * @param onContinue Callback to continue
 * @param onFollow Callback to follow an interest
 * @param onUnfollow Callback to unfollow an interest
 */
@Composable
fun OnboardingInterestsScreen(
    interests: UiStateOnboarding.Interests,
    loader: ImageLoader? = null,
    onContinue: (() -> Unit)? = null,
    onFollow: ((Interest) -> Unit)? = null,
    onUnfollow: ((Interest) -> Unit)? = null
) {
    // buildInterestList looks up "followed" by this exact string and renders every other key as a
    // plain group, so renaming a key changes which section it lands in; mapOf keeps insertion
    // order, so any extra groups appear in the order listed here.
    val interestGroups = mapOf(
        "all" to interests.interests,
        "followed" to interests.followedInterests
    )
    // Remembered so the scroll position survives recompositions, for example when a follow toggle
    // delivers a new Interests state.
    val listState = rememberLazyListState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize()
    ) {
        // weight(1f) gives the list whatever height the bottom column leaves, so the list scrolls
        // while the button stays pinned at the bottom.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Header, followed interests, then the remaining groups
            buildInterestList(
                interestGroups,
                loader,
                onFollow,
                onUnfollow,
                this
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.background,
            )
            // The click goes through runAction, so a null onContinue turns the tap into a no-op
            // rather than a crash.
            Button(
                onClick = { runAction(onContinue) },
                shape = RoundedCornerShape(CornerSize(40.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.background),
                contentPadding = PaddingValues(start = 8.dp, top = 6.dp, end = 6.dp, bottom = 8.dp),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
            ) {
            }
            Text(
                text = "",
                color = Color.Transparent,
                fontSize = 16.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Fills the given LazyListScope in a fixed order: the header, then the followed rows and a
 * divider, then every other group. The map passed in from OnboardingInterestsScreen supplies the
 * lists, and the callbacks are handed unchanged to each row.
 */
private fun buildInterestList(
    interests: Map<String, List<Interest>>,
    loader: ImageLoader?,
    onFollow: ((Interest) -> Unit)?,
    onUnfollow: ((Interest) -> Unit)?,
    lazyListScope: LazyListScope
) {
    // The header is always added first, even when "followed" is missing or empty; in that case its
    // counter reads "0/3".
    lazyListScope.addItem {
        FollowedHeader(
            interests["followed"]
        )
    }
    // The followed rows and their closing divider are added only when the list exists and is
    // non-empty, so an empty selection leaves no stray divider under the header.
    interests["followed"]?.let { followed ->
        if (followed.isNotEmpty()) {
            // Items are added by count and index with no keys, so the list tracks rows by
            // position; reordering the source list reuses item slots by index.
            lazyListScope.items(followed.size) { index ->
                InterestItem(
                    followed[index],
                    loader,
                    onFollow,
                    onUnfollow
                )
            }
            lazyListScope.addItem {
                HorizontalDivider()
            }
        }
    }
    // Every key except "followed" is rendered, which here means the "all" list. An interest
    // present in both lists therefore gets a row in each section, and both rows show the same
    // follow flag.
    interests.keys.forEach { key ->
        if (key != "followed") {
            interests[key]?.let { groupInterests ->
                lazyListScope.items(groupInterests.size) { index ->
                    InterestItem(
                        groupInterests[index],
                        loader,
                        onFollow,
                        onUnfollow
                    )
                }
            }
        }
    }
}

/**
 * Header showing the title, a round counter badge pinned to the end of the row, and a subtitle.
 * Only the size of followedInterests is read.
 */
@Composable
fun FollowedHeader(followedInterests: List<Interest>?) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(Res.string.onboarding_personalize_feed),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                modifier = Modifier.padding(start = 14.dp, top = 25.dp, end = 0.dp, bottom = 20.dp)
            )
            // The weighted spacer takes the free width, pushing the badge to the row's end
            // whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(36.dp)
                    .background(MaterialTheme.colorScheme.onBackground, shape = CircleShape)
                    .align(Alignment.CenterVertically)
            ) {
                // Shows the followed count over a literal 3: two followed interests give "2/3",
                // and a null list falls back to 0, giving "0/3".
                Text(
                    text = "${followedInterests?.size ?: 0}/3",
                    color = MaterialTheme.colorScheme.background,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    modifier = Modifier.padding(3.dp)
                )
            }
        }
        Text(
            text = stringResource(Res.string.onboarding_select_personalized_topics),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            modifier = Modifier.padding(start = 14.dp, bottom = 20.dp)
        )
    }
}

/**
 * One interest row with an icon, a name and a follow toggle. Its look depends only on
 * interest.follow. Nothing here changes that flag, so the bold font and check icon switch only
 * when the caller supplies an Interest with an updated flag.
 */
@Composable
fun InterestItem(
    interest: Interest,
    loader: ImageLoader? = null,
    onFollow: ((Interest) -> Unit)? = null,
    onUnfollow: ((Interest) -> Unit)? = null
) {
    // A fixed 64dp height minus 8dp top and bottom padding leaves exactly 48dp of content height,
    // matching the 48dp circular image.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp)
    ) {
        // A passed loader takes priority; when loader is null, the app-wide singleton loader for
        // the current context is used.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(interest.icon)
                .build(),
            contentDescription = "Interest icon",
            imageLoader = loader ?: SingletonImageLoader.get(LocalContext.current),
            modifier = Modifier
                .size(48.dp, 48.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.size(16.dp))
        // weight(1f) gives the name all remaining width, keeping the toggle icon at the row's end.
        Text(
            text = interest.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(if (interest.follow) Res.font.sohne_kraftig else Res.font.sohne_buch)),
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.size(16.dp))
        // Only this 24dp icon is clickable, not the whole row.
        Image(
            painter = painterResource(if (interest.follow) Res.drawable.ic_m_switch_check_icon else Res.drawable.ic_m_plus),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
            contentDescription = "Follow or unfollow icon",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickable {
                    toggleInterest(
                        interest,
                        onUnfollow,
                        onFollow
                    )
                }
        )
    }
}

/**
 * Null-safe invoke: with no onContinue supplied, the continue button does nothing.
 */
private fun runAction(onContinue: (() -> Unit)?) {
    onContinue?.invoke()
}

/**
 * Thin wrapper that adds one item with no key or content type; buildInterestList uses it for the
 * header and the divider.
 */
fun LazyListScope.addItem(
    content: @Composable LazyItemScope.() -> Unit
) {
    item(content = content)
}

/**
 * The parameter order is onUnfollow before onFollow, the reverse of InterestItem's, so a call must
 * pass them in this order. Which callback runs depends on the flag the interest had when it was
 * drawn.
 */
private fun toggleInterest(
    selectedInterest: Interest,
    onUnfollow: ((Interest) -> Unit)?,
    onFollow: ((Interest) -> Unit)?,
) {
    // A followed interest triggers onUnfollow and an unfollowed one triggers onFollow; a null
    // callback for the chosen branch makes the tap a no-op.
    if (selectedInterest.follow)
        onUnfollow?.invoke(selectedInterest)
    else
        onFollow?.invoke(selectedInterest)
}
