package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.persistentListOf

@Composable
@Preview
fun SomethingWentWrongPreview() {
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
        // With a label and click handler supplied, this variant renders the error screen's button,
        // unlike the plain error preview above.
        ErrorScreen(
            message = StoryListScreenStrings.ERROR_SCREEN_MESSAGE,
            buttonLabel = StoryListScreenStrings.ERROR_SCREEN_BUTTON_LABEL,
            onButtonClick = { println("Button Clicked") }
        )
    }
}

@Composable
@Preview
fun LocalPermissionPreview() {
    GroundKmpAppTheme {
        // Passing null for the first argument previews the alert in its state without that value.
        LocalPermissionAlert(
            null,
            onErrorMessageCtaClick = {},
            onNotNowClick = {}
        )
    }
}

@Composable
@Preview
fun UpdateButtonPreview() {
    GroundKmpAppTheme {
        ShowUpdatedButton(isBackendUpdatedEnabled = true) { }
    }
}

@Composable
@Preview
fun FeedsDisabledPreview() {
    GroundKmpAppTheme {
        FeedsDisabledItemView()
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
        // Both entries come from createTopEvent, so they are identical; the empty dismissedIds
        // list means neither is filtered out and the carousel shows two cards.
        BreakingNewsCarouselItem(
            breakingEvents = persistentListOf(
                createTopEvent(),
                createTopEvent(),
            ),
            dismissedIds = persistentListOf()
        )
    }
}

@Composable
@Preview
fun InFocusNoContentPreview() {
    GroundKmpAppTheme {
        // The date is a fixed literal string, so the preview renders the same on every run.
        InFocusNoContentItemView(
            title = StoryListScreenStrings.IN_FOCUS_NO_CONTENT,
            date = "12-12-2025"
        )
    }
}

@Composable
@Preview
fun ForYouGetStartedPreview() {
    GroundKmpAppTheme {
        ForYouGetStartedItemView {
        }
    }
}

/**
 * Builds a breaking-event TopEvent with placeholder text; the empty strings and both false flags
 * are whatever the constructor takes in those positions, so check its parameter order before
 * changing them.
 */
fun createTopEvent(): TopEvent =
    TopEvent(ItemType.BREAKING_EVENT, "", "title", "Description", "Location", "date", "", "", false, false)
