package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_edition
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.painterResource

private fun onSubscriptionRequired(model: NewsFragmentViewModel, source: SubscriptionRequiredSource) {
    model.showSubscriptionRequired(source)
}

private fun onShowLessLikeThis(model: NewsFragmentViewModel, story: Story) {
    model.showLessLikeThis(story)
}

/**
 * youFollow decides the direction: a followed story is unsaved and any other story is saved, so a
 * stale properties value flips the wrong way.
 */
private fun toggleSaveForLater(model: NewsFragmentViewModel, item: Story, properties: StoryProperties) {
    if (properties.youFollow) {
        model.unsaveForLater(item.id)
    } else {
        model.saveForLater(item.id)
    }
}

private fun turnOffInfocusItem(model: NewsFragmentViewModel, item: InfocusUpdateItem, onDismissRequested: (() -> Unit)?) {
    // The turn-off request is issued before the dismiss callback, and the dismiss runs whether or
    // not a callback was passed for it.
    model.turnOff(item.type, item.id)
    onDismissRequested?.invoke()
}

private fun readBoolean(value: State<Boolean>): Boolean = value.value

/**
 * The analytics event is logged before the news reload starts; the Item value is passed through
 * unchanged.
 */
private fun logBrowseTopBarAndLoadNews(
    amplitudeLogger: MultiplatformLogger,
    model: NewsFragmentViewModel,
    platform: String,
    userId: String,
    item: String,
) {
    amplitudeLogger.logAmplitudeEvent(
        "Browse-TopBar",
        persistentMapOf(
            "Section" to "News",
            "Item" to item,
        ),
    )
    model.getNews(platform, userId)
}

private fun invokeOptionalAction(action: (() -> Unit)?) {
    action?.invoke()
}

// The clicked story only triggers the callback; the id comes from the list item.
@Suppress("UNUSED_PARAMETER")
private fun openStoryById(onStoryIdSelected: ((String) -> Unit)?, item: Any?, story: Story) {
    // The cast throws ClassCastException when item is not a Story, and the clicked story argument
    // is ignored.
    onStoryIdSelected?.invoke((item as Story).id)
}

// Passes the list item itself on, not the clicked story.
@Suppress("UNUSED_PARAMETER")
private fun forwardItemSelection(onItemSelected: ((Any?) -> Unit)?, item: Any?, story: Story) {
    onItemSelected?.invoke(item)
}

@Composable
fun EditionsTopBarIcon(
    showBadge: Boolean,
    showSettings: Boolean,
    onIconClicked: (() -> Unit)? = null
) {
    // Settings mode swaps the edition icon for the settings icon and drops the filled container to
    // transparent.
    val icon = when {
        (!showSettings) -> Res.drawable.ic_m_edition
        else -> Res.drawable.ic_m_utility_settings_v1
    }
    val containerColor = when {
        (showSettings) -> Color.Transparent
        else -> MaterialTheme.colorScheme.primaryContainer
    }
    Box(
        modifier = Modifier.wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on onIconClicked so the click lambda is rebuilt only when the callback changes; a
        // null callback leaves the button clickable but doing nothing.
        val onClick = remember(onIconClicked) { { onIconClicked?.invoke() } }
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(30.dp),
            colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor)
        ) {
            // No content description is set, so screen readers get no label for this button.
            Icon(painter = painterResource(icon), contentDescription = null)
        }
        // The 6dp badge dot sits in the top-end corner of the wrapping Box, drawn over the 30dp
        // button.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color = md_theme_ground_brand_yellow)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
