/*
 * Renders a story's "Related Topics" section: a header with an info icon, an optional dismissible
 * tooltip, a horizontally scrolling grid of interests, and a thick divider below. Tooltip
 * visibility is held in local remembered state, seeded from the "tooltip_related" preference. Both
 * the info icon and the close icon change that state and pass the same key to
 * environment.hideOrShowTooltip. Each Interest in the carousel is drawn by InterestItem, which
 * receives the same environment and actions.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R as AppResources
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.compose.feeditems.InterestItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel

@Composable
fun StoryRelatedCompose(
    item: InterestCarousel,
    environment: MultiplatformEnvironment?,
    actions: InterestActions?
) {
    // The preference is read only when this composable first enters composition, since remember
    // has no keys, so later preference changes are not reread here. If environment or
    // appPreferences is null, the tooltip starts shown.
    val (isShowingTooltip, setIsShowingTooltip) = remember {
        mutableStateOf(
            environment?.appPreferences?.getBoolean("tooltip_related", true) ?: true
        )
    }

    // Using apply on the color scheme makes onBackground, primaryContainer and onPrimaryContainer
    // available below without a qualifier.
    MaterialTheme.colorScheme.apply {
        Column(
            modifier = Modifier.padding(
                top = 20.dp
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .height(24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            ) {
                Text(
                    "Related Topics", style = TextStyle(
                        color = onBackground,
                        fontWeight = FontWeight(680),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_680)
                        )
                    )
                )
                // Tapping the info icon reopens the tooltip locally and reports true for the same
                // key. The local state changes even when environment is null.
                Image(
                    painterResource(AppResources.drawable.ic_info_small),
                    contentDescription = "info icon",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            true,
                            onClick = { setIsShowingTooltip(true); environment?.hideOrShowTooltip("tooltip_related", true) }),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(onBackground)
                )
            }
            // The first padding is a margin outside the rounded background. The padding after
            // background is inner spacing between that background and the text and icon.
            if (isShowingTooltip) Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(
                        shape = RoundedCornerShape(12.dp),
                        color = primaryContainer
                    )
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all width left over after the close icon, so long text
                // wraps instead of pushing the icon out of the row.
                Text(
                    "Browse more articles on topics related to this story.",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    style = TextStyle(
                        color = onPrimaryContainer,
                        fontWeight = FontWeight(480),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_480)
                        )
                    )
                )
                // Closing hides the tooltip right away through local state and reports false under
                // the same key as the info icon.
                Image(
                    painterResource(AppResources.drawable.ic_close_small),
                    contentDescription = "Close hint",
                    modifier = Modifier.clickable(onClick = { setIsShowingTooltip(false); environment?.hideOrShowTooltip("tooltip_related", false) }),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(onPrimaryContainer)
                )
            }

            // More than two interests use two rows within the fixed 160dp height; one or two use a
            // single row. A horizontal grid fills each column top to bottom, so with 3 interests
            // items 0 and 1 share the first column and item 2 starts the second.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(if (item.interests.size > 2) 2 else 1),
                content = {
                    itemsIndexed(
                        item.interests
                    ) { _, item ->
                        if (item is Interest)
                        // Entries that are not Interest are skipped and take no cell. The lambda's
                        // item shadows the carousel parameter of the same name.
                        InterestItem(item, environment, actions)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
            )
            // The divider is drawn in primaryContainer with 20dp of space above it, after the
            // grid.
            HorizontalDivider(
                thickness = 8.dp,
                color = primaryContainer,
                modifier = Modifier.padding(top = 20.dp)
            )
        }
    }
}
