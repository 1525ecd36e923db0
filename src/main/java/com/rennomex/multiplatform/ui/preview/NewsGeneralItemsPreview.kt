/*
 * Builds Compose previews of the news feed's UI pieces (empty states, error screens, update
 * buttons, breaking-news items and carousels) from generated string and drawable resources,
 * callbacks that do nothing or print, and sample TopEvent data. The private previews are one-line
 * wrappers that hand off to a private render function, which assembles the component. The public
 * previews at the end instead wrap their component in GroundKmpAppTheme. Every sample event comes
 * from createTopEvent, so all breaking-news previews show the same placeholder text. No state is
 * kept between previews.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.InternalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.BreakingNewsCarousel
import com.rennomex.multiplatform.ui.compose.BreakingNewsItem
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.FeedsDisabled
import com.rennomex.multiplatform.ui.compose.ForYouGetStarted
import com.rennomex.multiplatform.ui.compose.InFocusNoContent
import com.rennomex.multiplatform.ui.compose.LocalPermission
import com.rennomex.multiplatform.ui.compose.UpdateButton
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off_explanation
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_location_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.infocus_empty_description
import obdebex.ground_multiplatform.generated.resources.infocus_empty_title
import obdebex.ground_multiplatform.generated.resources.location_title_places
import obdebex.ground_multiplatform.generated.resources.my_stories_empty_description
import obdebex.ground_multiplatform.generated.resources.my_stories_empty_title
import obdebex.ground_multiplatform.generated.resources.update
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.views.ItemType

// --- In Focus No Content Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
private fun InFocusNoContentPreview() = renderInFocusNoContent()

/**
 * Fills the no-content state with the generic empty placeholder icon and the update label. The two
 * positional values, false and null, follow the named arguments, so they bind by their position in
 * InFocusNoContent's parameter list.
 */
@Composable
private fun renderInFocusNoContent() {
    InFocusNoContent(
        emptyIcon = painterResource(Res.drawable.ic_m_empty_placeholder),
        emptyTitle = stringResource(Res.string.infocus_empty_title),
        emptyDescription = stringResource(Res.string.infocus_empty_description),
        emptyButtonText = stringResource(Res.string.update),
        false,
        null,
        onButtonClick = {},
    )
}

// --- Breaking News Item Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview
private fun BreakingNewsItemPreview() = renderBreakingNewsItem()

/**
 * Places the item inside a full-width column with 16dp padding on every side, so the preview shows
 * it at card width rather than at its intrinsic size.
 */
@Composable
private fun renderBreakingNewsItem() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    ) {
        // The event is built fresh on each recomposition. That is harmless here because
        // createTopEvent always returns the same field values.
        val event = createTopEvent()
        BreakingNewsItem(
            newsItem = event,
            modifier = null,
            onStoryClick = {},
            onUrlClick = {},
        )
    }
}

// --- Error Screen Previews ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview
private fun ErrorScreenPreview() = renderErrorScreen()

/**
 * Shows the error screen with the feeds-turned-off title and explanation over the generic empty
 * placeholder. The button callback does nothing.
 */
@Composable
private fun renderErrorScreen() {
    ErrorScreen(
        error = painterResource(Res.drawable.ic_m_empty_placeholder),
        title = stringResource(Res.string.feeds_turned_off),
        subtitle = stringResource(Res.string.feeds_turned_off_explanation),
        onButtonClick = {},
    )
}

// --- Update Button Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
private fun UpdateContentPreview() = renderUpdateButton()

@Composable
private fun renderUpdateButton() {
    // The box fills the whole preview surface. This gives the button's TopCenter alignment a
    // full-size parent to position against, instead of a box that only wraps the button.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding is applied before align, so the 50dp gap sits above the button inside its
        // centered slot at the top of the box.
        UpdateButton(
            modifier = Modifier.padding(top = 50.dp).align(Alignment.TopCenter),
            onButtonClick = {},
        )
    }
}

// --- Error Screen With Button Previews ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview
private fun ErrorScreenWithButtonPreview() = renderErrorScreenWithButton()

/**
 * Same resources as the plain error screen, plus a close-labelled button. Both primary and
 * secondary callbacks are empty.
 */
@Composable
private fun renderErrorScreenWithButton() {
    ErrorScreenWithButton(
        error = painterResource(Res.drawable.ic_m_empty_placeholder),
        title = stringResource(Res.string.feeds_turned_off),
        subtitle = stringResource(Res.string.feeds_turned_off_explanation),
        buttonText = stringResource(Res.string.close),
        onPrimaryButtonClick = {},
        onSecondaryButtonClick = {},
    )
}

// --- Local Permission Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview
private fun LocalPermissionPreview() = renderLocalPermission()

@Composable
private fun renderLocalPermission() {
    // This call passes null for onButtonClick, where the other previews pass empty lambdas. It
    // also passes null for the modifier and does not request the short-height layout.
    LocalPermission(
        painter = painterResource(Res.drawable.ic_m_empty_location_placeholder),
        title = stringResource(Res.string.location_title_places),
        useShortHeight = false,
        modifier = null,
        onButtonClick = null,
    )
}

// --- For You Get Started Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Preview(showBackground = true)
@Composable
private fun ForYouGetStartedPreview() = renderForYouGetStarted()

/**
 * Reuses the empty placeholder icon with the my-stories empty texts and asks for the settings
 * button, so that variant of the layout is rendered.
 */
@Composable
private fun renderForYouGetStarted() {
    ForYouGetStarted(
        emptyIcon = painterResource(Res.drawable.ic_m_empty_placeholder),
        emptyTitle = stringResource(Res.string.my_stories_empty_title),
        emptyDescription = stringResource(Res.string.my_stories_empty_description),
        showSettingsButton = true,
        modifier = null,
        onButtonClick = {},
    )
}

@Suppress("ktlint:standard:function-naming")
@InternalFoundationApi
@Composable
@Preview
private fun BreakingNewsCarouselsPreview() = renderBreakingNewsCarousels()

/**
 * Stacks two carousels around an empty card-shaped block, so one preview shows both list sizes.
 */
@Composable
@InternalFoundationApi
private fun renderBreakingNewsCarousels() {
    Column {
        // The first carousel gets two events and the later one gets a single event, so the
        // multi-item and single-item layouts appear together.
        BreakingNewsCarousel(
            breakingNewsTitle = "Breaking News",
            breakingNewsItems = persistentListOf(createTopEvent(), createTopEvent()),
            modifier = null,
            onStoryClick = {},
            onUrlClick = {},
            onActionClick = {},
            onSecondaryClick = {},
        )
        // The empty column draws a card through modifier order: outer padding 16/16/16/8, then a
        // surface background with 12dp corners, then inner padding 12/14. With no children, the
        // card's height is only its inner padding, 14 + 14 = 28dp. The total slot height is 16 +
        // 28 + 8 = 52dp.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .background(
                        MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(12.dp),
                    ).padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp),
        ) {
        }
        BreakingNewsCarousel(
            breakingNewsTitle = "Breaking News",
            breakingNewsItems = persistentListOf(createTopEvent()),
            modifier = null,
            onStoryClick = {},
            onUrlClick = {},
            onActionClick = {},
            onSecondaryClick = {},
        )
    }
}

// --- Feeds Disabled Preview ---

@InternalFoundationApi
@Suppress("ktlint:standard:function-naming")
@Composable
@Preview(showBackground = true)
private fun FeedsDisabledPreview() = renderFeedsDisabled()

/**
 * Renders the disabled-feeds state with the get-started button label and the search bar turned
 * off.
 */
@Composable
private fun renderFeedsDisabled() {
    FeedsDisabled(
        emptyIcon = painterResource(Res.drawable.ic_m_empty_placeholder),
        emptyTitle = stringResource(Res.string.feeds_turned_off),
        emptyDescription = stringResource(Res.string.feeds_turned_off_explanation),
        emptyButtonText = stringResource(Res.string.get_started),
        showSearchBar = false,
        onButtonClick = {},
    )
}

@Composable
@Preview
fun SomethingWentWrongPreview() {
    // The public previews from here on wrap their content in GroundKmpAppTheme, unlike the private
    // previews above, which render without a surrounding theme.
    GroundKmpAppTheme {
        ErrorScreen(
            message = StoryListScreenStrings.ERROR_SCREEN_MESSAGE
        )
    }
}

@Composable
@Preview
fun SomethingWentWrongWithButtonPreview() {
    GroundKmpAppTheme {
        // Adds a button label and a handler that prints a line to standard output, so a click can
        // be seen in an interactive preview run.
        ErrorScreen(
            message = StoryListScreenStrings.ERROR_SCREEN_MESSAGE,
            buttonLabel = StoryListScreenStrings.ERROR_SCREEN_BUTTON_LABEL,
            onButtonClick = { println("Button Clicked") }
        )
    }
}

@Composable
@Preview
fun UpdateButtonPreview() {
    GroundKmpAppTheme {
        // The trailing lambda is the click action and is left empty. Only the
        // isBackendUpdatedEnabled = true case is previewed.
        ShowUpdatedButton(isBackendUpdatedEnabled = true) { }
    }
}

@Composable
@Preview
fun BreakingNewsPreview() {
    GroundKmpAppTheme {
        BreakingNewsItem(
            item = createTopEvent(),
            onClick = {}
        )
    }
}

@Composable
@Preview
fun BreakingNewsCarouselPreview() {
    GroundKmpAppTheme {
        // Two events built by createTopEvent have identical content. They are passed with an empty
        // dismissedIds list.
        BreakingNewsCarouselItem(
            breakingEvents = persistentListOf(
                createTopEvent(),
                createTopEvent(),
            ),
            dismissedIds = persistentListOf()
        )
    }
}

/**
 * Builds a BREAKING_EVENT sample from fixed literal text fields, empty strings in three positions
 * and two false flags. Each call returns a new instance with the same values.
 */
fun createTopEvent(): TopEvent =
    TopEvent(ItemType.BREAKING_EVENT, "", "title", "Description", "Location", "date", "", "", false, false)
