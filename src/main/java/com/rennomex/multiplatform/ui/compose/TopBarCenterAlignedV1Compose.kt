package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.story_image_description

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

@Composable
/**
 * A centered top app bar that displays an optional image, a tappable/non-tappable title, and navigation
 * controls. The entire bar including the divider line is wrapped within a Box.
 * Integrates image loading via Coil and customizable actions for trailing UI elements.
 *
 * @param title The text to display as the top bar title.
 * @param imageUrl Optional URL of an image to display in the title.
 * @param scrollBehavior Defines how the app bar responds to scrolling. Controls whether the bar
 * collapses or remains pinned when content is scrolled.
 * @param onNavigationClick Callback invoked when the navigation icon is clicked.
 * @param onTitleClick Optional callback invoked when the title is clicked. If null, the title is not clickable.
 * @param titleClickLabel Optional accessibility label for the title click action.
 * @param modifier Modifier to be applied to the Box containing the top bar.
 * @param actions Composable lambda for additional actions (e.g., buttons or icons) to display on the trailing side.
 * @param environment Environment dependencies, defaulting to the one resolved from the current Koin scope.
 */
fun TopBarCenterAlignedV1Compose(
        title: String,
        imageUrl: String? = null,
        scrollBehavior: TopAppBarScrollBehavior,
        onNavigationClick: () -> Unit,
        onTitleClick: (() -> Unit)? = null,
        titleClickLabel: String? = null,
        modifier: Modifier = Modifier,
        actions: @Composable (RowScope.() -> Unit) = {},
        environment: MultiplatformEnvironment = koinInject()
) {
    // The Box lets the divider be overlaid on the app bar instead of stacked below it, so the
    // divider adds no height to the top bar.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The container and scrolled colors are both set to the background color. Scrolling under
        // the bar therefore causes no visible color change, even when scrollBehavior reports
        // content beneath it.
        val colors =
                TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        navigationIconContentColor =
                                getGroundColors(MaterialTheme).typography_normal_text_normal_max,
                        titleContentColor =
                                getGroundColors(MaterialTheme).typography_titles_titles_normal,
                        actionIconContentColor =
                                getGroundColors(MaterialTheme).typography_normal_text_normal_max
                )

        // The title, navigation icon and actions are placed in the app bar's standard slots. The
        // bar itself centers the title horizontally between the leading and trailing content.
        CenterAlignedTopAppBar(
                title = {
                    TopBarTitleContent(
                            onClick = onTitleClick,
                            clickLabel = titleClickLabel,
                            imageUrl = imageUrl,
                            title = title,
                            environment = environment
                    )
                },
                navigationIcon = { NavigationIconButton(onNavigationClick = onNavigationClick) },
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior
        )

        // Divider line
        HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = getGroundColors(MaterialTheme).strokes_opaque_stroke_min
        )
    }
}

/**
 * Composable for the title content in the top bar, including an optional image and clickable title.
 *
 * @param onClick Callback for title clicks, or null if not clickable.
 * @param clickLabel Accessibility label for title clicks.
 * @param imageUrl URL of the image to display.
 * @param title Title text to display.
 * @param environment Environment dependencies.
 */
@Composable
private fun TopBarTitleContent(
        onClick: (() -> Unit)?,
        clickLabel: String?,
        imageUrl: String?,
        title: String,
        environment: MultiplatformEnvironment?
) {
    // Items are spaced 4dp apart and centered vertically so the small image lines up with the
    // text.
    Row(
            modifier =
                    onClick?.let {
                        // The clickable modifier exists only when onClick is non-null. The title
                        // then gets a button role, an accessibility label and a touch target of at
                        // least the Material minimum size. With no callback the plain Modifier
                        // leaves the title inert and unannounced as a button.
                        Modifier.minimumInteractiveComponentSize().clickable(
                                onClickLabel = clickLabel,
                                role = Role.Button,
                                onClick = it
                        )
                    }
                            ?: Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The image slot is added only for a non-null URL. With a null URL the title text sits
        // alone, centered by the app bar.
        if (imageUrl != null) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context).data(imageUrl).build()
            // Uses the injected environment's image loader when there is one, so the app's shared
            // cache and configuration apply. With no environment or no loader on it, it falls back
            // to Coil's process-wide singleton for this context, so the image still loads.
            val imageLoader = environment?.imageLoader
                ?: SingletonImageLoader.get(context)
            // The avatar is a fixed 22dp square. ContentScale.Crop fills it without distortion,
            // cutting off the overflow of images that aren't square.
            AsyncImage(
                    model = request,
                    contentDescription = stringResource(Res.string.story_image_description),
                    imageLoader = imageLoader,
                    modifier =
                            Modifier.width(22.dp)
                                    .height(22.dp)
                                    .background(
                                            MaterialTheme.colorScheme.outlineVariant,
                                            shape = CircleShape
                                    )
                                    .clip(shape = CircleShape),
                    contentScale = ContentScale.Crop
            )
        }
        // The title is kept to one line with an ellipsis so a long title cannot push the bar
        // taller or overlap the navigation icon and actions.
        Text(
                text = title,
                color = getGroundColors(MaterialTheme).typography_titles_titles_normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getGroundTypography(MaterialTheme).sectionTitleSm
        )
    }
}

/**
 * Composable for the navigation button.
 *
 * @param onNavigationClick Callback for navigation button clicks.
 */
@Composable
private fun NavigationIconButton(onNavigationClick: () -> Unit) {
    // IconButton provides the touch target and ripple. The icon drawn inside comes from
    // NavigationIconContent.
    IconButton(onClick = onNavigationClick) { backIconLambda() }
}
