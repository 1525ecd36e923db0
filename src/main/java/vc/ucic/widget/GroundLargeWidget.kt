/*
 * Draws a home-screen Glance widget from a repository's news-feed state, with layouts for loading,
 * empty, error and a list of stories. provideGlance sets the theme and builds two Intent
 * factories. GroundLargeContent takes the repository, environment and coroutines from Koin and
 * starts a refresh when the repository reports it needs loading. It then switches on the collected
 * UiStateNewsFeed to pick one of the private layouts, each drawn inside the same padded, rounded
 * background column. Story rows open their own story; the empty and error screens open the splash
 * screen without extras, and previews at the end build sample states.
 */
package vc.ucic.widget

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.material3.ColorProviders
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

import com.lannorio.R
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.darkColors
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.lightColors
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

import org.koin.compose.koinInject

import vc.ucic.SplashActivity
import vc.ucic.services.ActionType

/**
 * The large home-screen widget: the top feed's stories; a story opens through the splash screen,
 * which hands the event extras on to the main screen.
 */
class GroundLargeWidget : GlanceAppWidget() {
    /**
     * Colors come from ColorProviders(lightColors, darkColors), so the widget follows the system
     * light or dark mode. The story factory puts four extras on each Intent: notificationType from
     * ActionType.OPEN_EVENT, event_id set to the story's id, and the clickAction and widget flags
     * set to true. The action factory builds a bare splash Intent. Both are lambdas, so each
     * Intent is created only when a layout asks for it, one per story row.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
                GroundLargeContent(
                    showImage = true,
                    getStoryIntent = { story ->
                        Intent(context, SplashActivity::class.java)
                            .putExtra("notificationType", ActionType.OPEN_EVENT.type)
                            .putExtra("event_id", story.id)
                            .putExtra("clickAction", true)
                            .putExtra("widget", true)
                    },
                    getActionIntent = { Intent(context, SplashActivity::class.java) },
                )
            }
        }
    }
}

/**
 * Callers normally pass only showImage and the two Intent factories, because the other parameters
 * default to Koin lookups. The environment may be null; it is handed unchanged to every story row.
 */
@Composable
internal fun GroundLargeContent(
    showImage: Boolean,
    repository: GroundWidgetRepository = koinInject(),
    environment: MultiplatformEnvironment? = koinInject(),
    coroutines: MultiplatformCoroutines = koinInject(),
    getStoryIntent: (Story) -> Intent,
    getActionIntent: () -> Intent,
) {
    // The context is captured here so the refresh callback below can pass it to updateLargeWidget.
    val context = LocalContext.current

    // The effect is keyed on the Boolean from needsLoading(), so it runs on first composition and
    // again only when that value changes; a value that stays true does not start a second refresh.
    // The callback given to update launches updateLargeWidget in the coroutines.io scope, not in
    // the effect's own scope, so that work is not cancelled when the effect leaves composition.
    LaunchedEffect(repository.needsLoading()) {
        repository.update {
            coroutines.io.launch {
                updateLargeWidget(context)
            }
        }
    }

    // remember keeps the same repository instance across recompositions. collectAsState starts
    // from Loading until uiState emits, so the first frame is the loading layout. Disabled draws
    // nothing at all, not even the background card.
    when (val content = remember { repository }.uiState.collectAsState(
        UiStateNewsFeed.Loading).value
    ) {
        is UiStateNewsFeed.Loading -> GroundLargeWidgetLoadingComposable()
        is UiStateNewsFeed.Disabled -> Unit
        is UiStateNewsFeed.Content -> GroundLargeWidgetStoryFeedComposable(
            content,
            showImage,
            environment,
            getStoryIntent
        )

        is UiStateNewsFeed.Empty -> GroundLargeWidgetEmptyComposable(content, getActionIntent)
        is UiStateNewsFeed.Error -> GroundLargeWidgetErrorComposable(content, getActionIntent)
    }
}

/**
 * The header Row has no children; its only effect is 8dp of bottom padding above the Box. The
 * image uses a fixed app drawable tinted with primaryContainer, and empty.placeholder is not read.
 */
@Composable
private fun GroundLargeWidgetEmptyComposable(
        empty: UiStateNewsFeed.Empty,
        getActionIntent: () -> Intent
) {
    Column(
            modifier
            = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.background, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
                modifier = GlanceModifier
                        .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
        }

        // The click action sits on the Box, which fills the space left in the column, so a tap on
        // that area opens the Intent from getActionIntent.
        Box(
                modifier
                =
                GlanceModifier
                    .fillMaxSize()
                    .clickable(actionStartActivity(getActionIntent())),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                    provider = ImageProvider(R.drawable.ic_feed_empty_placeholder),
                    contentDescription = "Empty screen image",
                    modifier = GlanceModifier.size(120.dp),
                    colorFilter = ColorFilter.tint(
                        GlanceTheme.colors.primaryContainer
                    )
            )
            Spacer(modifier = GlanceModifier.size(16.dp))
            // The message is centered at full width and cut off after three lines.
            Text(
                    modifier
                = GlanceModifier
                    .fillMaxWidth(),
                text = empty.text,
                style
                = TextStyle(
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    color = GlanceTheme.colors.onBackground
                ),
                maxLines = 3,
            )
        }
    }
}

/**
 * Same frame, header and tappable Box as the empty layout, but it shows two texts, error.text and
 * error.subtext. The image is the same fixed tinted drawable, and error.placeholder is not read.
 */
@Composable
private fun GroundLargeWidgetErrorComposable(
        error: UiStateNewsFeed.Error,
        getActionIntent: () -> Intent
) {
    Column(
            modifier
            = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.background, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
                modifier
                = GlanceModifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
        }

        Box(
                modifier
                =
                GlanceModifier
                    .fillMaxSize()
                    .clickable(actionStartActivity(getActionIntent())),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                    provider = ImageProvider(R.drawable.ic_feed_empty_placeholder),
                    contentDescription = "Empty screen image",
                    modifier = GlanceModifier.size(120.dp),
                    colorFilter = ColorFilter.tint(
                        GlanceTheme.colors.primaryContainer
                    )
            )
            // The inner Column stacks the bold title above the smaller subtext with a 12dp gap.
            // Both are centered and limited to three lines each.
            Column {
                Text(
                        modifier
                        = GlanceModifier
                        .fillMaxWidth(),
                        text = error.text,
                        style
                        = TextStyle(
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.SansSerif,
                                color = GlanceTheme.colors.onBackground
                        ),
                        maxLines = 3,
                )
                Spacer(modifier = GlanceModifier.size(12.dp))
                Text(
                        modifier
                        = GlanceModifier
                        .fillMaxWidth(),
                        text = error.subtext,
                        style
                        = TextStyle(
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                fontFamily = FontFamily.SansSerif,
                                color = GlanceTheme.colors.onBackground
                        ),
                        maxLines = 3,
                )
            }
        }
    }
}

/**
 * Shows only the rounded, padded background with no children, so while loading the user sees an
 * empty card in the theme's background color.
 */
@Composable
internal fun GroundLargeWidgetLoadingComposable() {
    Column(
        modifier
            = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.background, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

    }
}

/**
 * The empty header Row only adds 8dp of padding. Each element of content.items goes through a safe
 * cast to Story, and each story row gets an 8dp spacer above it. showImage, environment and
 * getStoryIntent are passed straight to WidgetStoryComposable.
 */
@Composable
private fun GroundLargeWidgetStoryFeedComposable(
        content: UiStateNewsFeed.Content,
        showImage: Boolean,
        environment: MultiplatformEnvironment?,
        getStoryIntent: (Story) -> Intent,
) {
    Column(
            modifier
            = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
            .cornerRadiusCompat(16, GlanceTheme.colors.background, 1f),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
                modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
        }

        // itemsIndexed is used, but the index is ignored; only the item decides what is drawn.
        LazyColumn(modifier = GlanceModifier.fillMaxWidth(),) {
            itemsIndexed(content.items) { _, item ->
                when (val story = item as? Story) {
                    // An item that is not a Story still takes a slot in the list but draws
                    // nothing, so the list can contain blank entries.
                    null -> Unit
                    else -> Column {
                        Spacer(modifier = GlanceModifier.size(8.dp))
                        WidgetStoryComposable(story, showImage, environment, getStoryIntent)
                    }
                }
            }
        }
    }
}

/**
 * Builds a Content state with an empty section, hasMore false and two copies of the default story.
 * It passes showImage true and a null environment. The trailing lambda is getStoryIntent; it
 * ignores the story and returns a bare splash Intent.
 */
@Preview
@Composable
fun LargeWidgetPreview() {
    val context = LocalContext.current
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        GroundLargeWidgetStoryFeedComposable(
            content = UiStateNewsFeed.Content(
                section = "",
                items = persistentListOf(
                    // Default story with its tenth property set to null
                    getDefaultStory().let {
                        // Positional copy passes the first nine components back unchanged, so the
                        // only field that differs is the tenth one.
                        it.copy(
                            it.component1(), it.component2(), it.component3(),
                            it.component4(), it.component5(), it.component6(),
                            it.component7(), it.component8(), it.component9(), null
                        )
                    },
                    getDefaultStory().let {
                        it.copy(
                            it.component1(), it.component2(), it.component3(),
                            it.component4(), it.component5(), it.component6(),
                            it.component7(), it.component8(), it.component9(), null
                        )
                    }
                ),
                hasMore = false
            ),
            true, null
        ) {
            Intent(context, SplashActivity::class.java)
        }
    }
}

/**
 * Renders the error layout with fixed title and subtext strings. The trailing lambda serves as
 * getActionIntent.
 */
@Preview
@Composable
fun LargeWidgetErrorPreview() {
    val context = LocalContext.current
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        GroundLargeWidgetErrorComposable(
            UiStateNewsFeed.Error(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = "Something went wrong. Please try again later.",
                subtext = "Please restart the app",
            )
        ) {
            Intent(context, SplashActivity::class.java)
        }
    }
}

/**
 * Wraps the loading layout in the widget theme only, because that layout takes no state or
 * Intents.
 */
@Preview
@Composable
fun LargeWidgetLoadingPreview() {
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        GroundLargeWidgetLoadingComposable()
    }
}

/**
 * Renders the empty layout with a fixed message. The trailing lambda supplies the Intent for the
 * tap action.
 */
@Preview
@Composable
fun LargeWidgetEmptyPreview() {
    val context = LocalContext.current
    GlanceTheme(colors = ColorProviders(lightColors, darkColors)) {
        GroundLargeWidgetEmptyComposable(
            UiStateNewsFeed.Empty(
                placeholder = Res.drawable.ic_m_empty_placeholder,
                text = "There are currently no news stories in your selected feed",
            )
        ) {
            Intent(context, SplashActivity::class.java)
        }
    }
}
