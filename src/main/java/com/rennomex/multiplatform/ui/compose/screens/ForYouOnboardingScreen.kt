/*
 * Lets a user pick topics to follow before entering a personalized feed, with a search bar, a
 * scrolling list of topics and a Continue button. ForYouOnboardingScreen collects uiState and
 * savingState from the view model and draws a loading view, an error view or the content. For
 * content it passes ForYouOnboardingContent a map keyed "all" and "followed". Each row's follow
 * and unfollow taps go back through the screen to the view model, whose new state recomposes the
 * list. Both the close button and Continue call followInterests and pass onExitClick as its
 * completion lambda, so leaving the screen waits on the view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingUiState
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.following_personalize_feed
import obdebex.ground_multiplatform.generated.resources.following_select_personalized_topics
import obdebex.ground_multiplatform.generated.resources.following_topics
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_search_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_switch_check_icon
import obdebex.ground_multiplatform.generated.resources.interest_action_item
import obdebex.ground_multiplatform.generated.resources.search_location
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import kotlinx.collections.immutable.persistentMapOf

/**
 * Top-level screen that wires the view model to the layout. The logger, environment, image loader
 * and most callbacks are optional, and each use goes through a null-safe call, so a missing one
 * turns that action into a no-op instead of a crash. onExitClick is the only required callback,
 * and it is reached only from inside followInterests' completion lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForYouOnboardingScreen(
    onboardingViewModel: ForYouOnboardingViewModel,
    trackingLogger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    imageLoader: ImageLoader? = null,
    onExitClick: () -> Unit,
    onFeedbackClick: ((feedbackEmail: String, user: AuthUser) -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    onInterestClick: ((interest: Interest) -> Unit)? = null,
) {
    // Runs every time the lifecycle reaches ON_RESUME. That includes the first display and any
    // return from the search or browse screens reached through onSearchClick or onInterestClick.
    // Each run asks for items with refresh = false.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        onboardingViewModel.getOnboardingItems(refresh = false)
    }

    // The state is remembered so the bar keeps its collapsed or scrolled status across
    // recompositions. The scroll behaviour built from it only sees list scrolling because the
    // Scaffold below attaches its nestedScrollConnection.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Box {
                // The title is empty, so the bar only carries the close button on the left and the
                // saving spinner on the right. The colours are set to background for both resting
                // and scrolled states, so scrolling changes nothing visible.
                CenterAlignedTopAppBar(
                    colors =
                        TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            scrolledContainerColor = MaterialTheme.colorScheme.background,
                            titleContentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    title = { },
                    navigationIcon = {
                        IconButton(
                            modifier = Modifier.padding(start = 5.dp).size(30.dp),
                            onClick = {
                                trackingLogger?.logAmplitudeEvent(
                                    name = "Onboarding-MyFeed",
                                    properties = persistentMapOf("Item" to "exit"),
                                )
                                onboardingViewModel.followInterests {
                                    // Navigation is deferred to the view model. If followInterests
                                    // never invokes this lambda, for example on a failed save, the
                                    // screen stays open after the exit event has already been
                                    // logged.
                                    onExitClick()
                                }
                            },
                            colors =
                                IconButtonDefaults.iconButtonColors(
                                    containerColor = MaterialTheme.colorScheme.background
                                ),
                        ) {
                            // An empty contentDescription gives the close button no spoken label.
                            Icon(
                                modifier = Modifier.size(20.dp),
                                imageVector = Icons.Sharp.Close,
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    actions = {
                        val savingState = onboardingViewModel.savingState.collectAsState()
                        Box(modifier = Modifier.wrapContentHeight()) {
                            // The spinner appears only while savingState is true. The wrapping Box
                            // keeps the actions slot in place whether or not the spinner is drawn.
                            if (savingState.value) {
                                CircularProgressIndicator(
                                    modifier = Modifier.width(30.dp).height(30.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    strokeWidth = 4.dp,
                                )
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Reading .value into a local lets the when below smart-cast uiState to Content or
            // Error, so their properties can be read without casts.
            val uiState = onboardingViewModel.uiState.collectAsState().value
            when (uiState) {
                is ForYouOnboardingUiState.Content -> {
                    // These two keys are the contract with ForYouOnboardingContent. "followed" is
                    // drawn first under its own header, and every other key is drawn after it. Any
                    // key renamed here must also be renamed there, or a group silently disappears
                    // from the list.
                    val interestItems =
                        mapOf(
                            "all" to uiState.interests,
                            "followed" to uiState.followedInterests,
                        )

                    // Each callback logs its tracking event first and then acts. Follow and
                    // unfollow change view model state, and browse hands the tapped interest to
                    // onInterestClick. Continue goes through the same followInterests path as the
                    // close button.
                    ForYouOnboardingContent(
                        imageLoader = imageLoader,
                        items = interestItems,
                        onSearchClick = onSearchClick,
                        onContinueClick = {
                            trackingLogger?.logAmplitudeEvent(
                                name = "Onboarding-MyFeed",
                                properties = persistentMapOf("Item" to "continue"),
                            )
                            onboardingViewModel.followInterests { onExitClick() }
                        },
                        onBrowseClick = {
                            trackingLogger?.logAmplitudeEvent(
                                name = "Browse-HamMenuItem",
                                properties = persistentMapOf("View" to it.name),
                            )
                            onInterestClick?.invoke(it)
                        },
                        onFollowClick = {
                            trackingLogger?.followInterest(it.name, "MyFeed")
                            onboardingViewModel.followInterest(it)
                        },
                        onUnFollowClick = {
                            trackingLogger?.unfollowInterest(it.name, "MyFeed")
                            onboardingViewModel.unfollowInterest(it)
                        },
                    )
                }

                // Loading is compared by equality rather than with is, so it must be an object.
                // States other than Content, Loading and Error fall into the empty else branch and
                // leave the area blank.
                ForYouOnboardingUiState.Loading -> {
                    LoadingScreen()
                }

                is ForYouOnboardingUiState.Error -> {
                    // The retry action does not reload items. It opens feedback with the
                    // configured email, and only when environment, its appPreferences and a
                    // signed-in user are all non-null. Otherwise the tap does nothing.
                    ErrorScreen(
                        modifier = Modifier,
                        painter = painterResource(uiState.placeholder),
                        text = stringResource(uiState.text),
                        retryText = stringResource(uiState.subtext),
                        onRetry = {
                            environment?.appPreferences?.user?.let {
                                onFeedbackClick?.invoke(
                                    uiState.configuration.feedbackEmail,
                                    it,
                                )
                            }
                        },
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Wraps LazyListScope.item so the single header and divider rows read like the items() calls
 * around them. Each call adds one entry with no key or content type.
 */
fun LazyListScope.addContentItem(content: @Composable LazyItemScope.() -> Unit) {
    item(content = content)
}

/**
 * Stateless layout for the content state. Everything it shows comes from items, and every action
 * is reported through the optional lambdas. The follow state shown on each row is whatever
 * Interest.follow holds in the list passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForYouOnboardingContent(
    imageLoader: ImageLoader? = null,
    items: Map<String, List<Interest>>,
    onSearchClick: (() -> Unit)? = null,
    onContinueClick: (() -> Unit)? = null,
    onBrowseClick: ((interest: Interest) -> Unit)? = null,
    onFollowClick: ((interest: Interest) -> Unit)? = null,
    onUnFollowClick: ((interest: Interest) -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered here so the scroll position survives recompositions caused by follow and
        // unfollow updates.
        val state = rememberLazyListState()

        // The whole pill is one clickable surface for search. Padding comes before background and
        // clickable, so both the rounded fill and the touch area sit 14dp inside the screen edges.
        Row(
            modifier =
                Modifier.padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 14.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(48.dp),
                    )
                    .clickable { onSearchClick?.invoke() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The contentDescription is a fixed English string, not a string resource like the
            // other labels.
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(Res.drawable.ic_m_search_icon),
                contentDescription = "Localized description",
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = stringResource(Res.string.search_location),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
        // A 1dp rule separates the fixed search bar from the scrolling list.
        HorizontalDivider(
            modifier = Modifier.height(1.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )

        // weight(1f) gives the list all the height left between the search bar and the bottom
        // button column. This keeps Continue on screen however long the list grows.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            state = state,
        ) {

            // The header is always the first entry, even when "followed" is missing or empty. In
            // that case the header shows 0/3 and skips its topics heading.
            addContentItem {
                ForYouFollowedHeader(items["followed"])
            }

            val followed = items["followed"]
            // The followed rows and their closing divider are added only when the list is
            // non-empty. This avoids an empty group with a stray divider.
            if (followed != null && followed.isNotEmpty()) {
                items(followed) { item ->
                    InterestItem(
                        interest = item,
                        imageLoader = imageLoader,
                        onBrowseClick = onBrowseClick,
                        onFollowClick = onFollowClick,
                        onUnFollowClick = onUnFollowClick,
                    )
                }

                // Marks the end of the followed group before the remaining groups start.
                addContentItem { Divider() }
            }

            // Every other group is listed after the followed topics
            for (key in items.keys) {
                // Every key except "followed" is emitted in the map's iteration order. With the
                // map built by the screen, that is just "all". A key whose value is null is
                // skipped.
                if (key != "followed") {
                    items[key]?.let { list ->
                        items(list) { item ->
                            InterestItem(
                                interest = item,
                                imageLoader = imageLoader,
                                onBrowseClick = onBrowseClick,
                                onFollowClick = onFollowClick,
                                onUnFollowClick = onUnFollowClick,
                            )
                        }
                    }
                }
            }
        }

        // Holds the fixed footer below the list. The anchor modifier from the briefing package is
        // applied to this column, not to the list.
        Column(modifier = Modifier.fillMaxWidth().digestAudioPlayerBottomAnchor()) {
            HorizontalDivider(
                modifier = Modifier.height(1.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            // Continuing needs at least three followed topics
            Button(
                modifier =
                    Modifier.padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 36.dp)
                        .fillMaxWidth()
                        .height(44.dp),
                onClick = {
                    if ((items["followed"]?.size ?: 0) >= 3) {
                        // Continue only fires with three or more followed topics. With two, the
                        // tap is swallowed and the button stays grey. The Button is never
                        // disabled, so this check is the only gate, and it matches the colour test
                        // below.
                        onContinueClick?.invoke()
                    }
                },
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor =
                            if ((items["followed"]?.size ?: 0) >= 3) {
                                // Dark fill once the three-topic minimum is met.
                                MaterialTheme.colorScheme.onBackground
                            } else {
                                // Muted fill below the minimum, so the button looks inactive while
                                // still receiving taps.
                                MaterialTheme.colorScheme.outlineVariant
                            }
                    ),
                elevation =
                    ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        disabledElevation = 0.dp,
                    ),
            ) {
                // The label is a hard-coded English string, not taken from resources.
                Text(
                    text = "Continue",
                    color = MaterialTheme.colorScheme.background,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Draws the list header: a title with a progress counter, a subtitle, and a "topics" heading over
 * the followed rows. It takes the followed list as nullable and treats null the same as empty.
 */
@Composable
fun ForYouFollowedHeader(followed: List<Interest>?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Uses the material Text by its full name, since the material3 Text is the one
            // imported. It still takes its colour from the material3 colour scheme.
            androidx.compose.material.Text(
                modifier = Modifier.padding(start = 14.dp, top = 25.dp, bottom = 20.dp),
                text = stringResource(Res.string.following_personalize_feed),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
            )

            // The weighted spacer takes the free width, pushing the counter to the end of the row.
            Spacer(Modifier.weight(1f))

            // The counter is not capped. Five followed topics shows "5/3". The outer padding
            // places the chip, the background paints it and the inner padding gives it its size.
            Text(
                modifier =
                    Modifier.padding(top = 25.dp, end = 14.dp, bottom = 20.dp)
                        .align(Alignment.CenterVertically)
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = CircleShape,
                        )
                        .padding(start = 3.dp, top = 6.dp, end = 3.dp, bottom = 6.dp),
                text = "${followed?.size ?: 0}/3",
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
            )
        }

        Text(
            modifier = Modifier.padding(start = 14.dp, bottom = 20.dp),
            text = stringResource(Res.string.following_select_personalized_topics),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        )

        // The heading appears only when at least one topic is followed, matching the check that
        // adds the followed rows.
        if (followed != null && followed.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 14.dp, bottom = 8.dp),
                text = stringResource(Res.string.following_topics),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
            )
        }
    }
}

/**
 * One 64dp row per interest. A tap anywhere on the row browses the interest, and a tap on the
 * trailing icon toggles following. The icon has its own clickable, which takes the tap first, so
 * toggling does not also trigger browse.
 */
@Composable
fun InterestItem(
    interest: Interest,
    imageLoader: ImageLoader? = null,
    onBrowseClick: ((Interest) -> Unit)? = null,
    onFollowClick: ((Interest) -> Unit)? = null,
    onUnFollowClick: ((Interest) -> Unit)? = null,
) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .height(64.dp)
                .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp)
                .clickable { onBrowseClick?.invoke(interest) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Loads the interest's icon from interest.icon. It uses the injected ImageLoader when
        // given and otherwise the Coil singleton for the current context. The clip makes the 48dp
        // image a circle.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(interest.icon).build(),
            contentDescription = "Interest icon",
            imageLoader = imageLoader ?: SingletonImageLoader.get(LocalContext.current),
            modifier = Modifier.size(48.dp, 48.dp).clip(CircleShape),
        )

        Spacer(Modifier.size(16.dp))

        // weight(1f) lets the name take the width left over by the image and action icon, so the
        // icon stays at the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = interest.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontFamily =
                FontFamily(
                    Font(
                        when (interest.follow) {
                            // Followed interests are drawn in the heavier font and the rest in the
                            // book weight. Together with the icon this is the only visual sign of
                            // follow state.
                            true -> Res.font.sohne_kraftig
                            false -> Res.font.sohne_buch
                        }
                    )
                ),
            fontSize = 18.sp,
        )

        Spacer(Modifier.size(16.dp))

        Image(
            modifier =
                Modifier.width(24.dp).height(24.dp).clickable {
                    // Which callback fires depends on Interest.follow as rendered. The row only
                    // changes after the parent supplies a new Interest with the flag updated.
                    when (interest.follow) {
                        false -> onFollowClick?.invoke(interest)
                        true -> onUnFollowClick?.invoke(interest)
                    }
                },
            painter =
                painterResource(
                    when (interest.follow) {
                        // A check icon marks a followed interest and a plus icon an unfollowed
                        // one, matching the callback chosen on tap.
                        true -> Res.drawable.ic_m_switch_check_icon
                        false -> Res.drawable.ic_m_plus
                    }
                ),
            contentDescription = stringResource(Res.string.interest_action_item),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
        )
    }
}

/**
 * Applies the app theme around an empty Box, so it renders only the themed background and none of
 * the onboarding content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewOnboardingScreenContent() {
    GroundKmpAppTheme { Box(modifier = Modifier) {} }
}
