/*
 * Draws one story as a tappable widget card, with its title, source count and date on the left and
 * an optional image on the right. The caller supplies the theme, the image loader through the
 * environment, and a function that turns the story into the intent started on tap. A preview
 * function renders a default story inside the shared light and dark color scheme.
 */
package vc.ucic.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.material3.ColorProviders
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.lannorio.R
import com.rennomex.multiplatform.ui.darkColors
import com.rennomex.multiplatform.ui.lightColors
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.SplashActivity

@Composable
internal fun WidgetStoryComposable(
        story: Story,
        shouldShowBanner: Boolean,
        environment: MultiplatformEnvironment?,
        getIntent: (Story) -> Intent
) {
    // Two rounded layers are stacked: the outer box uses the theme surface color, and the inner
    // row sits 1dp inside it with its own day and night colors.
    Box(modifier = GlanceModifier.fillMaxWidth().cornerRadiusCompat(16, GlanceTheme.colors.surface, 1f).padding(1.dp),
            contentAlignment = Alignment.Center) {
        // The intent is built once per composition by calling getIntent with this story. The whole
        // row, not just the title, starts that activity when tapped.
        Row(modifier = GlanceModifier.padding(1.dp)
            .fillMaxWidth()
            .cornerRadiusCompat(16, ColorProvider(
                    day = Color.White,
                    night = Color(0xFF1A1A19)
            ), 1f)
            .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp,
            )
            .clickable(actionStartActivity(getIntent.invoke(story))),
                verticalAlignment = Alignment.Top) {

            // The default weight lets this column take all width not used by the image, so long
            // titles wrap before the image rather than pushing it off.
            Column(modifier = GlanceModifier.defaultWeight(),
                    horizontalAlignment = Alignment.Start) {
                Text(
                        text = story.title,
                        style = TextStyle(
                        color = GlanceTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif),
                        maxLines = 3,
                )
                // Only 2dp separate the title from the metadata line.
                Spacer(modifier = GlanceModifier.size(2.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val context = LocalContext.current
                    // The source count picks the plural form and also fills in the number. In
                    // English, 1 uses the singular form and 3 uses the plural form with 3
                    // inserted.
                    Text(
                            text = context.applicationContext.resources.getQuantityString(
                                R.plurals.sources_count, story.sourceCount, story.sourceCount
                            ),
                            style = TextStyle(
                            color = GlanceTheme.colors.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif)
                    )
                    Image(
                            provider = ImageProvider(R.drawable.ic_dot_black),
                            contentDescription = "App icon",
                            modifier = GlanceModifier.padding(start = 8.dp, end = 8.dp),
                            colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground)
                    )
                    // The date string is shown as the story already holds it, with no formatting
                    // here.
                    Text(
                            text = story.date,
                            style = TextStyle(
                            color = GlanceTheme.colors.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.SansSerif)
                    )
                }
            }
            // The image appears only when the caller asks for it and the story has an image URL.
            // Otherwise the 8dp spacer is left out as well.
            if (shouldShowBanner) {
                story.imageUrl?.let {
                    Spacer(modifier = GlanceModifier.size(8.dp))
                    // The loader is null whenever no environment is passed, as in the preview.
                    WidgetStoryImage(it.imageUrl, environment?.imageLoader)
                }
            }
        }
    }
}

@Composable
fun WidgetStoryPreview() {
    // The image URL is cleared, so the banner branch is skipped even though the preview passes
    // true.
    val story = getDefaultStory().copy(type = ItemType.EVENT_DEFAULT).copy(imageUrl = null)
    val context = LocalContext.current
    GlanceTheme(colors = ColorProviders(
        light = lightColors,
        dark = darkColors
    )) {
        // A null environment is passed, and every tap opens the splash activity.
        WidgetStoryComposable(story,true, null ){
            Intent(context, SplashActivity::class.java)
        }
    }
}
