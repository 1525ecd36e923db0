/*
 * Renders a display-settings section where the user picks one of two feed card styles and, when an
 * item is supplied, toggles hiding read stories. The top-level composable reads the style item's
 * value and decides which of two FeedCardStyleOption tiles shows as selected. Tile clicks go back
 * through onFeedCardsStyleChanged, with false for the default style and true for the compact one.
 * The hide-read-stories row only passes its callbacks on to SettingsOptionWithSwitchV1Compose, and
 * the caller holds all state.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.img_settings_feed_cards_compact
import obdebex.ground_multiplatform.generated.resources.img_settings_feed_cards_default
import obdebex.ground_multiplatform.generated.resources.settings_feed_cards_style_compact
import obdebex.ground_multiplatform.generated.resources.settings_feed_cards_style_default
import obdebex.ground_multiplatform.generated.resources.settings_feed_cards_style_title
import obdebex.ground_multiplatform.generated.resources.settings_hide_read_stories_v2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless: a tapped tile shows as selected only after the caller updates
 * feedCardsStyleSettingsItem. Because value is compared to true with ==, null or any non-true
 * value yields the default style.
 */
@Composable
fun DisplaySettingsFeedCardsStyleItemCompose(
    feedCardsStyleSettingsItem: SettingsItem,
    hideReadStoriesSettingsItem: SettingsItem?,
    onFeedCardsStyleChanged: (Boolean) -> Unit,
    onHideReadStoriesSettingsChanged: (Boolean) -> Unit,
    onHideReadStoriesSettingsDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A value of true selects the compact card style
    val useCompactFeedCardsStyle = feedCardsStyleSettingsItem.value == true
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    bottom = 48.dp,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.settings_feed_cards_style_title),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .semantics {
                        // Marking the title as a heading lets screen readers jump between settings
                        // sections.
                        heading()
                    },
            style = MaterialTheme.getGroundTypography().sectionTitleMd.withoutFontPadding(),
            color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // selectableGroup works with the selectable modifier inside each tile, so the two tiles
        // are announced as one radio group.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each tile takes weight(1f), so it gets half the row width left after the padding and
            // the 8 dp gap. On a 360 dp wide screen that is (360 − 32 − 8) / 2 = 160 dp per tile.
            FeedCardStyleOption(
                label = stringResource(Res.string.settings_feed_cards_style_default),
                drawable = Res.drawable.img_settings_feed_cards_default,
                selected = !useCompactFeedCardsStyle,
                onClick = { onFeedCardsStyleChanged(false) },
                modifier = Modifier.weight(1f),
            )
            // Its selected flag is the negation of the default tile's, so exactly one tile is
            // selected at any time.
            FeedCardStyleOption(
                label = stringResource(Res.string.settings_feed_cards_style_compact),
                drawable = Res.drawable.img_settings_feed_cards_compact,
                selected = useCompactFeedCardsStyle,
                onClick = { onFeedCardsStyleChanged(true) },
                modifier = Modifier.weight(1f),
            )
        }
        // Without a hide-read-stories item, the section ends after the tiles with the column's 48
        // dp bottom padding.
        if (hideReadStoriesSettingsItem != null) {
            Spacer(modifier = Modifier.height(24.dp))
            HorizontalDivider(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp),
                color = MaterialTheme.getGroundColors().strokes_tranlucent_stroke_translucent_min,
            )
            // The item is copied with its text replaced, so the label shown comes from this string
            // resource rather than from the item. The arguments are positional, so the dismissed
            // and changed callbacks must stay in this order.
            SettingsOptionWithSwitchV1Compose(
                hideReadStoriesSettingsItem.copy(
                    text = stringResource(Res.string.settings_hide_read_stories_v2),
                ),
                onHideReadStoriesSettingsDismissed,
                onHideReadStoriesSettingsChanged,
                false,
                true,
                true,
            )
        }
    }
}

/**
 * One tappable tile: a preview image and a label inside a rounded card whose border shows the
 * selection.
 */
@Composable
fun FeedCardStyleOption(
    label: String,
    drawable: DrawableResource,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(size = 12.dp)
    // Modifier order matters here. clip comes before background and selectable, so both the fill
    // and the touch ripple are cut to the rounded shape. Padding comes last, so the 12 dp inset
    // moves only the content, not the border or the click area.
    Column(
        modifier =
            modifier
                .clip(shape)
                .background(MaterialTheme.getGroundColors().buttons_secondary_secondary_default)
                .selectable(
                    selected = selected,
                    role = Role.RadioButton,
                    onClick = onClick,
                ).border(
                    border =
                        BorderStroke(
                            width = 2.dp,
                            color =
                                if (selected) {
                                    // The border is always 2 dp wide and only its colour changes,
                                    // so selecting a tile never shifts the layout.
                                    MaterialTheme.getGroundColors().strokes_opaque_stroke_max
                                } else {
                                    Color.Transparent
                                },
                        ),
                    shape = shape,
                ).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null because the label below already names the option. The height
        // follows from the width times 548 / 370: a 160 dp tile minus 2 × 12 dp padding gives a
        // 136 dp wide image about 201 dp tall. ContentScale.Fit keeps the whole drawable inside
        // that box.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 370f / 548f),
            contentScale = ContentScale.Fit,
        )
        // The 6 dp spacer is the only gap between the image and the label, since the column uses
        // Arrangement.Top with no spacing.
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = label,
            color = MaterialTheme.getGroundColors().typography_labels_label_primary_normal,
            style = MaterialTheme.getGroundTypography().labelMd.withoutFontPadding(),
        )
    }
}
