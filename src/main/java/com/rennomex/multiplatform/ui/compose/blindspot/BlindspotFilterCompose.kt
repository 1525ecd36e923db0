package com.rennomex.multiplatform.ui.compose.blindspot

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed.ALL
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed.LEFT
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed.RIGHT
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateBlindspotSideSelectionDialog

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_all
import obdebex.ground_multiplatform.generated.resources.blindspot_all_description
import obdebex.ground_multiplatform.generated.resources.blindspot_left
import obdebex.ground_multiplatform.generated.resources.blindspot_left_description
import obdebex.ground_multiplatform.generated.resources.blindspot_locked_description
import obdebex.ground_multiplatform.generated.resources.blindspot_right
import obdebex.ground_multiplatform.generated.resources.blindspot_right_description
import obdebex.ground_multiplatform.generated.resources.filter
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke
import obdebex.ground_multiplatform.generated.resources.ic_m_stroke_selected
import obdebex.ground_multiplatform.generated.resources.learn_more
import obdebex.ground_multiplatform.generated.resources.learn_more_blindspot
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun BlindspotFilterComposable(
    model: BlindspotEditionViewModel,
    onSideSelected : () -> Unit,
    onLockedClicked: (() -> Unit)?,
    onAboutClicked : ((aboutUrl : String) -> Unit)?
){
    // Recomposes whenever the view model emits a new state, so the selection marks below always
    // reflect the latest current feed.
    val uiState by model.uiState.collectAsState()

    when (uiState) {
        is UiStateBlindspotSideSelectionDialog.Content -> {
            // Explicit cast because uiState is a delegated property, which Kotlin cannot
            // smart-cast after the is check.
            val dataContent = uiState as UiStateBlindspotSideSelectionDialog.Content
            // Labels are resolved here, inside composition, because stringResource is composable
            // and cannot be called from the click lambda built below.
            val messageAll: String = stringResource(Res.string.blindspot_all)
            val messageLeft: String = stringResource(Res.string.blindspot_left)
            val messageRight: String = stringResource(Res.string.blindspot_right)
            // Passes the chosen feed together with its localized label to the view model, then
            // tells the caller a side was picked. onSideSelected runs after setNewEditionSide, so
            // the caller sees the new side already requested.
            val selectedFeed = { selected : BlindspotActiveFeed ->
                val message = when(selected) {
                    ALL -> messageAll
                    LEFT -> messageLeft
                    RIGHT -> messageRight
                }
                model.setNewEditionSide(selected,message)
                onSideSelected()
            }
            DisplayBlindspotContent(
                dataContent,
                selectedFeed,
                onLockedClicked,
                onAboutClicked
            )
        }
        // Fixed 250dp height keeps the container from collapsing while the content loads.
        UiStateBlindspotSideSelectionDialog.Loading -> { LoadingScreen(modifier = Modifier.fillMaxWidth().height(250.dp)) }
    }
}

@Preview
@Composable
fun PreviewDisplayBlindspotContent() {
    // Preview with all three feeds unlocked and ALL selected. No callbacks are passed, so taps do
    // nothing.
    GroundKmpAppTheme {
        val aboutBlindspot = "https://blindspot.example"
        val dataContent = UiStateBlindspotSideSelectionDialog.Content(
            current = ALL,
            leftAndRightEnabled = true,
            config = getDefaultConfig().copy(aboutBlindspot = aboutBlindspot),
        )
        DisplayBlindspotContent(dataContent)
    }
}

@Preview
@Composable
fun PreviewDarkDisplayBlindspotContent() {
    // Same state as the light preview, rendered with the dark color scheme to check tinting.
    GroundKmpAppTheme(darkMode = true) {
        val aboutBlindspot = "https://blindspot.example"
        val dataContent = UiStateBlindspotSideSelectionDialog.Content(
            current = ALL,
            leftAndRightEnabled = true,
            config = getDefaultConfig().copy(aboutBlindspot = aboutBlindspot),
        )
        DisplayBlindspotContent(dataContent)
    }
}

/**
 * Stateless filter list: title, one row each for ALL, LEFT and RIGHT, then a learn-more link. All
 * callbacks are optional; a null callback makes the matching tap a no-op. The selected feed is
 * shown by the filled stroke icon and a heavier font (weight 680 with sohne_kraftig instead of 480
 * with sohne_buch).
 */
@Composable
fun DisplayBlindspotContent(
    dataContent: UiStateBlindspotSideSelectionDialog.Content,
    onFeedSelected : ((selectedFeed : BlindspotActiveFeed) -> Unit)? = null,
    onLockedClicked: (() -> Unit)? = null,
    onAboutClicked: ((aboutUrl : String) -> Unit)? = null
){
    Column(
        modifier = Modifier
            .padding(start = 14.dp, top = 25.dp, end = 14.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Res.string.filter),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 26.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(resource = Res.font.sohne)),
                lineHeight= 40.sp,
            ),
        )
        // ALL is never gated by leftAndRightEnabled, so it stays selectable even when the other
        // sides are locked.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable {
                    // Tapping the row of the already selected feed still invokes the callback; no
                    // equality check is made.
                    onFeedSelected?.invoke(ALL)
                },
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with onBackground, so both selected and unselected drawables
                // follow the light or dark theme.
                Image(
                    painter = painterResource(
                        if (dataContent.current == ALL)
                            Res.drawable.ic_m_stroke_selected
                        else
                            Res.drawable.ic_m_stroke
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                )

                Text(
                    text = stringResource(Res.string.blindspot_all),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = if (dataContent.current == ALL) FontWeight(680) else FontWeight(480),
                        fontFamily = FontFamily(Font(resource =  if (dataContent.current == ALL) Res.font.sohne_kraftig else Res.font.sohne_buch)),
                    ),
                )
            }
            Text(
                text = stringResource(Res.string.blindspot_all_description),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    textAlign = TextAlign.Start,
                    fontFamily = FontFamily(Font(resource =  Res.font.sohne_buch)),
                ),
            )
        }
        // Whole column is the tap target, covering icon, label and description.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable {
                // When LEFT and RIGHT are locked, the tap goes to onLockedClicked instead of
                // selecting, so a locked side can never be chosen from this screen.
                if(dataContent.leftAndRightEnabled) {
                    onFeedSelected?.invoke(LEFT)
                } else {
                    onLockedClicked?.invoke()
                }
            },
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A locked side shows the lock icon in place of the selection mark. Its selected
                // state is then hidden even if current equals LEFT, though the label weight still
                // follows current.
                if(dataContent.leftAndRightEnabled) {
                    Image(
                        painter = painterResource(
                            if (dataContent.current == LEFT)
                                Res.drawable.ic_m_stroke_selected
                            else
                                Res.drawable.ic_m_stroke
                        ),
                        contentDescription = "image description",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                } else {
                    // Unlike the stroke icons, the lock gets a localized description since it
                    // carries meaning for accessibility.
                    Image(
                        painter = painterResource(Res.drawable.ic_m_lock),
                        contentDescription = stringResource(Res.string.blindspot_locked_description),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                }
                Text(
                    text = stringResource(Res.string.blindspot_left),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = if (dataContent.current == LEFT) FontWeight(680) else FontWeight(480),
                        fontFamily = FontFamily(Font(resource =  if (dataContent.current == LEFT) Res.font.sohne_kraftig else Res.font.sohne_buch)),
                    ),
                )
            }
            Text(
                text = stringResource(Res.string.blindspot_left_description),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    textAlign = TextAlign.Start,
                    fontFamily = FontFamily(Font(resource =  Res.font.sohne_buch)),
                ),
            )
        }
        // Same gating as the LEFT row: selects RIGHT only when leftAndRightEnabled is true,
        // otherwise reports a locked tap.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable {
                if(dataContent.leftAndRightEnabled) {
                    onFeedSelected?.invoke(RIGHT)
                } else {
                    onLockedClicked?.invoke()
                }
            },
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Mirrors the LEFT row icon choice, keyed on RIGHT.
                if(dataContent.leftAndRightEnabled) {
                    Image(
                        painter = painterResource(
                            if (dataContent.current == RIGHT)
                                Res.drawable.ic_m_stroke_selected
                            else
                                Res.drawable.ic_m_stroke
                        ),
                        contentDescription = "image description",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                } else {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_lock),
                        contentDescription = stringResource(Res.string.blindspot_locked_description),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
                    )
                }

                Text(
                    text = stringResource(Res.string.blindspot_right),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = if (dataContent.current == RIGHT) FontWeight(680) else FontWeight(480),
                        fontFamily = FontFamily(Font(resource =  if (dataContent.current == RIGHT) Res.font.sohne_kraftig else Res.font.sohne_buch)),
                    ),
                )
            }
            Text(
                text = stringResource(Res.string.blindspot_right_description),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    textAlign = TextAlign.Start,
                    fontFamily = FontFamily(Font(resource =  Res.font.sohne_buch)),
                ),
            )
        }
        // The URL comes from the config in the current state, so it changes when the view model
        // emits a new config.
        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable {
                    onAboutClicked?.invoke(dataContent.config.aboutBlindspot)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(Res.string.learn_more),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne_buch),
                    ),
                    lineHeight = 12.sp,
                ),
            )
            // Second half of the link text, set bold and underlined to read as the link; the 2dp
            // start padding separates it from the preceding text.
            Text(
                text = stringResource(Res.string.learn_more_blindspot),
                modifier = Modifier
                    .padding(start = 2.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne_kraftig),
                    ),
                    lineHeight = 12.sp,
                ),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
