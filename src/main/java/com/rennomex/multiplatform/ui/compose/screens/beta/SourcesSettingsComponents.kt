/*
 * Shared Compose pieces for the sources settings screens: a top bar, a bottom container and a bias
 * label. The top bar hands the same title to GroundMediumTopAppBar twice, once as a single-line
 * headline and once as a large page title, along with a back button. The bottom container hosts
 * caller content in a page-colored surface. The bias label maps a rating key from
 * SOURCE_BIAS_RATINGS to a localized string, and wraps it in the "original" string when it matches
 * the source's original rating.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_center
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_far_left
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_far_right
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_left
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_leans_left
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_leans_right
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_original
import obdebex.ground_multiplatform.generated.resources.sources_settings_bias_right
import org.jetbrains.compose.resources.stringResource

/**
 * The seven rating keys, ordered from far left to far right; isSourcesSettingsOriginalBias accepts
 * only these keys, and the when branches in sourcesSettingsBiasLabel must use the same spellings.
 */
internal val SOURCE_BIAS_RATINGS =
    listOf("farLeft", "left", "leanLeft", "center", "leanRight", "right", "farRight")

@Composable
internal fun SourcesSettingsBottomContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val colors = MaterialTheme.groundColors
    // The caller's modifier is combined with the audio player bottom anchor. A shadowElevation of
    // zero means the surface draws no shadow over the content above it.
    Surface(
        modifier = modifier.digestAudioPlayerBottomAnchor(),
        color = colors.backgrounds_page_primary,
        shadowElevation = 0.dp
    ) {
        // navigationBarsPadding comes before the fixed 16/12 dp padding, so content first clears
        // the system navigation bar and then gets its own inset.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * Both bar heights are fixed at 64 dp collapsed and 134 dp expanded. The container uses the page
 * background color both scrolled and unscrolled, so scrolling never changes the bar's color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SourcesSettingsTopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier, scrollBehavior: TopAppBarScrollBehavior? = null) {
    val colors = MaterialTheme.groundColors

    GroundMediumTopAppBar(
        modifier = modifier,
        scrollBehavior = scrollBehavior,
        collapsedHeight = 64.dp,
        expandedHeight = 134.dp,
        headline = { TopBarHeadline(title) },
        title = { SourcesSettingsTitle(title) },
        navigationIcon = { TopBarNavigationIcon(onBack) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.backgrounds_page_primary,
            scrolledContainerColor = colors.backgrounds_page_primary,
            actionIconContentColor = colors.typography_normal_text_normal_max,
            titleContentColor = colors.typography_titles_titles_normal,
            navigationIconContentColor = colors.typography_normal_text_normal_max
        )
    )
}

@Composable
private fun SourcesSettingsTitle(title: String) {
    val typography = MaterialTheme.groundTypography
    Text(
        modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
        text = title,
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = typography.pageTitlePrimary.copy(fontSynthesis = FontSynthesis.None).withoutFontPadding()
    )
}

@Composable
private fun TopBarNavigationIcon(onBack: () -> Unit) {
    // The button is sized to 30 dp and calls onBack on every click.
    IconButton(modifier = Modifier.size(30.dp), onClick = onBack) {
        renderBackIcon()
    }
}

@Composable
private fun TopBarHeadline(title: String) {
    val colors = MaterialTheme.groundColors
    val typography = MaterialTheme.groundTypography

    // The headline is capped at one line and long titles end in an ellipsis, unlike the larger
    // page title.
    Text(
        text = title,
        color = colors.typography_titles_titles_normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typography.sectionTitleSm
    )
}

// True only for a known rating that equals the source's original rating.
internal fun isSourcesSettingsOriginalBias(bias: String?, originalBias: String?): Boolean =
    bias != null && bias in SOURCE_BIAS_RATINGS && bias == originalBias

/**
 * A null or unknown bias falls back to the center label. For example, bias "leanRight" with
 * originalBias "leanRight" gives the leans-right text, which is then passed as the argument to the
 * original string.
 */
@Composable
internal fun sourcesSettingsBiasLabel(bias: String?, originalBias: String?): String {
    var label = when (bias) {
        "farLeft" -> stringResource(Res.string.sources_settings_bias_far_left)
        "left" -> stringResource(Res.string.sources_settings_bias_left)
        "leanLeft" -> stringResource(Res.string.sources_settings_bias_leans_left)
        "center" -> stringResource(Res.string.sources_settings_bias_center)
        "leanRight" -> stringResource(Res.string.sources_settings_bias_leans_right)
        "right" -> stringResource(Res.string.sources_settings_bias_right)
        "farRight" -> stringResource(Res.string.sources_settings_bias_far_right)
        else -> stringResource(Res.string.sources_settings_bias_center)
    }
    // The check uses the raw key, not the label. So bias "xyz" with originalBias "xyz" shows the
    // plain center label, because "xyz" is not in SOURCE_BIAS_RATINGS.
    if (isSourcesSettingsOriginalBias(bias, originalBias)) {
        label = stringResource(Res.string.sources_settings_bias_original, label)
    }
    return label
}
