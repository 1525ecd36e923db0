/*
 * Renders a small Glance home-screen widget that shows one news story at a time.
 * GroundSmallContent collects the repository's uiState flow and picks a layout from it: a progress
 * column while loading, the story feed layout for content, and nothing for the error, disabled and
 * empty states. The feed layout keeps the current item index in remembered state. It shows the
 * story at that index between left and right arrow images and passes the intent builder down to
 * the story composable. Two previews render the loading and feed layouts with the light and dark
 * color sets.
 */
package vc.ucic.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.material3.ColorProviders
import com.lannorio.R
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.darkColors
import com.rennomex.multiplatform.ui.lightColors
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject
import vc.ucic.SplashActivity

@Composable
internal fun GroundSmallContent(
    repository: GroundWidgetRepository = koinInject(),
    colors: MultiplatformEnvironment = koinInject(),
    getTemplateIntent: (story: Story) -> Intent,
) {
    // collectAsState starts from Loading, so the first frame shows the progress layout until the
    // flow emits. remember has no keys, so it keeps the first repository passed in, even if a
    // different one arrives on a later recomposition.
    val uiState by remember { repository }.uiState.collectAsState(initial = UiStateNewsFeed.Loading)
    // Binding the value to a local val lets the Content branch smart-cast it, which the delegated
    // uiState property does not allow.
    when (val state = uiState) {
        is UiStateNewsFeed.Loading -> GroundSmallWidgetLoadingComposable()
        is UiStateNewsFeed.Content -> GroundSmallWidgetStoryFeedComposable(state, colors, getTemplateIntent)
        is UiStateNewsFeed.Error -> {}
        is UiStateNewsFeed.Disabled -> {}
        is UiStateNewsFeed.Empty -> {}
    }
}

@Composable
internal fun GroundSmallWidgetLoadingComposable() {
    // Uses the same modifier chain as the feed column, so the padding and container styling stay
    // the same when loading switches to content.
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.primaryContainer, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressIndicatorColumn()
    }

}

@Composable
private fun GroundSmallWidgetStoryFeedComposable(
    content: UiStateNewsFeed.Content,
    colors: MultiplatformEnvironment?,
    getTemplateIntent: (story: Story) -> Intent
) {
    // The widget's current size decides the layout flag passed to the story composable further
    // down.
    val size = LocalSize.current
    // Index starts at 0, so the first item is shown first; content.items must hold at least one
    // entry or the lookup at this index throws.
    var storyIndex by remember { mutableStateOf(0) }

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.primaryContainer, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo sits above the story row, with 8dp of bottom padding here plus the 8dp spacer
        // below it.
        Row(
            modifier = GlanceModifier.padding(bottom = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LogoRow()
        }
        Spacer(GlanceModifier.size(8.dp))
        Row {
            // This arrow and the one after the story are both 34dp square and tinted with
            // onBackground, so they follow the theme's light or dark palette.
            Image(
                provider = ImageProvider(R.drawable.ic_action_left),
                contentDescription = "Previous item",
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
                modifier = GlanceModifier
                    .size(34.dp),
            )
            (content.items[storyIndex] as? Story)?.let {
                // This runs only when the item is a Story; any other item type leaves the space
                // between the arrows empty. The flag is true when the width is over 120dp, so the
                // 240dp preview passes true.
                WidgetStoryComposable(
                    it,
                    size.width > 120.dp,
                    colors,
                    getIntent = getTemplateIntent
                )
            }
            Image(
                provider = ImageProvider(R.drawable.ic_action_right),
                contentDescription = "Next item",
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground),
                modifier = GlanceModifier
                    .size(34.dp),
            )
        }
    }
}

/**
 * The preview uses a fixed 240 by 240 dp canvas, so LocalSize inside the feed layout reports a
 * width above the 120dp threshold.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true, widthDp = 240, heightDp = 240)
@Composable
fun SmallWidgetLoadingPreview() {
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        GroundSmallWidgetLoadingComposable()
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true, widthDp = 240, heightDp = 240)
@Composable
fun SmallWidgetPreview() {
    // The context is read here, while still in composition, so the intent lambda below can use it
    // later.
    val ctx = LocalContext.current
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        // The feed layout reads index 0; imageUrl is null so the
        // preview needs no image loading.
        val mockContent = UiStateNewsFeed.Content(
            section = "",
            items = persistentListOf(
                getDefaultStory().copy(imageUrl = null),
                getDefaultStory().copy(imageUrl = null),
            ),
            hasMore = false,
        )
        // colors is null here, which the nullable parameter allows, so the preview needs no
        // injected environment.
        GroundSmallWidgetStoryFeedComposable(
            mockContent,
            colors = null,
            getTemplateIntent = { Intent(ctx, SplashActivity::class.java) }
        )
    }
}
