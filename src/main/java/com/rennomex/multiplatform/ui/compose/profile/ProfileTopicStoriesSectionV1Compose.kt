/*
 * Renders one profile topic as a section: a tappable title header, the topic's story cards stacked
 * vertically, and a pill-shaped "view more" button aligned to the end. Both the header and the
 * button report the same topic through the caller's topic callback, while each story card reports
 * only its story id to the story callbacks. The image loader is resolved once per section and
 * shared by every card. The environment comes from Koin injection unless the caller passes one.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrrow_right
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.profile_v1_open_topic
import obdebex.ground_multiplatform.generated.resources.profile_v1_view_more_topic

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Lays out the header, then one card per story in list order, then a 12dp gap and the view-more
 * button, inside a full-width column with 48dp bottom padding. The header and the button both call
 * onTopicClick with section.topic.
 */
@Composable
fun ProfileTopicStoriesSectionV1Compose(
    section: ProfileV1TopicSection,
    onStoryClick: (String) -> Unit,
    onStorySecondaryClick: (String) -> Unit,
    onTopicClick: (ProfileV1Topic) -> Unit,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment? = koinInject<MultiplatformEnvironment>(),
) {
    // The environment's loader is used when it has one; otherwise the app-wide Coil singleton for
    // the current context is used.
    val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)
    val topic = section.topic

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 48.dp)
    ) {
        // Padding comes after clickable, so the 24dp top and 16dp bottom padding are inside the
        // tap target. The accessibility click label is built from the topic title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    role = Role.Button,
                    onClickLabel = stringResource(Res.string.profile_v1_open_topic, topic.title),
                ) { onTopicClick(section.topic) }
                .padding(top = 24.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight with fill set to false lets the title take only the width it needs, up to the
            // space left. The chevron then sits right after a short title, while a long title
            // ellipsizes on one line and still leaves room for the icon.
            Text(
                text = topic.title,
                modifier = Modifier.weight(1F, false),
                color = MaterialTheme.groundColors.typography_titles_titles_normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.groundTypography.sectionTitleMd.copy(
                    fontSynthesis = FontSynthesis.None,
                    lineHeightStyle = LineHeightStyle.Default.copy(
                        alignment = LineHeightStyle.Alignment.Center,
                        mode = LineHeightStyle.Mode.Tight,
                    ),
                )
            )
            // No content description is set, since the clickable row already carries a label
            // naming the topic.
            Icon(
                painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.groundColors.typography_titles_titles_normal,
            )
        }

        // The 12dp spacing applies only between cards, so a single story gets no extra gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // An empty stories list renders no cards, leaving only the header, spacer and button.
            // Each card's callbacks drop the card's argument down to its id, so callers only ever
            // receive story ids.
            section.stories.forEach { story ->
                StoryCardV1Compose(
                    story = story,
                    onStoryClick = { onStoryClick(it.id) },
                    onStoryCtaClick = { onStorySecondaryClick(it.id) },
                    loader = imageLoader,
                    environment = environment,
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Aligned to the end of the parent column, so the button sits at the trailing edge rather
        // than stretching full width.
        ProfileTopicViewMoreButtonV1Compose(
            topic = section.topic,
            onTopicViewMore = onTopicClick,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Pill button that calls onTopicViewMore with the topic it was given. Its click label uses the
 * same string as the section header.
 */
@Composable
fun ProfileTopicViewMoreButtonV1Compose(
    topic: ProfileV1Topic,
    onTopicViewMore: (ProfileV1Topic) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background and clickable, so both the fill and the touch ripple
    // follow the shape. A 1000dp corner radius on a 36dp-high row clamps to half the height, which
    // gives fully rounded ends.
    Row(
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(1000.dp))
            .background(MaterialTheme.groundColors.typography_labels_label_primary_normal)
            .clickable(
                role = Role.Button,
                onClickLabel = stringResource(Res.string.profile_v1_open_topic, topic.title),
            ) { onTopicViewMore(topic) }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is formatted with the topic title and truncated to one line with an ellipsis.
        Text(
            text = stringResource(Res.string.profile_v1_view_more_topic, topic.title),
            color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.groundTypography.labelMd.copy(
                fontSynthesis = FontSynthesis.None,
                lineHeightStyle = LineHeightStyle.Default.copy(
                    alignment = LineHeightStyle.Alignment.Center,
                    mode = LineHeightStyle.Mode.Tight,
                ),
            )
        )
        // The arrow is tinted with the same invert colour as the label so the two read as one unit
        // on the filled background.
        Image(
            modifier = Modifier.size(14.dp),
            painter = painterResource(Res.drawable.ic_m_arrrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_primary_invert)
        )
    }
}
