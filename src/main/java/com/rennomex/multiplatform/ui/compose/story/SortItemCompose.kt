/*
 * Draws one sort-filter chip from a SortingFilter: a 32dp-high row whose border and fill change
 * with the filter's selected state, followed by the filter name and up to one icon on either side.
 * Tapping the row goes through onFilterClick, which only runs the filter's own callback. Which
 * icons appear depends on three things: whether the filter is selected, whether it is locked, and
 * whether its icon is the ascending-sort drawable.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.story.SortingFilter
import com.rennomex.multiplatform.ui.md_theme_ground_transparent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_down
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_sort_asceding
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sort_image_description
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun SortItemCompose(
    filter: SortingFilter
) {
    // The modifier order matters. Clickable comes first, so the whole 32dp row, including the
    // border, responds to taps. Border and background share the same 6dp corner shape, so the fill
    // stays inside the outline. Padding comes last, so it insets only the content.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .requiredHeight(32.dp)
            .clickable { onFilterClick(filter) }
            .border(
                width = 1.dp,
                color = if (filter.selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                shape = RoundedCornerShape(6.dp)
            )
            .background(
                color = if (filter.selected) MaterialTheme.colorScheme.primaryContainer else md_theme_ground_transparent,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val filterIcon = filter.icon
        // The leading check shows only for a selected filter whose icon is not the ascending-sort
        // drawable. A selected ascending filter shows its sort icon at the end instead, so the row
        // never shows both a check and a sort arrow.
        if (filter.selected && filterIcon != Res.drawable.ic_m_sort_asceding) {
            Image(
                modifier = Modifier.padding(end = 10.dp)
                    .size(18.dp),
                painter = painterResource(Res.drawable.ic_m_check),
                contentDescription = stringResource(Res.string.sort_image_description),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // Wraps the sohne_buch font resource so the label uses it.
        val fontFamily = FontFamily(
            Font(Res.font.sohne_buch)
        )
        Text(
            modifier = Modifier.align(Alignment.CenterVertically)
                .wrapContentHeight(),
            text = filter.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontFamily = fontFamily,
            fontSize = 14.sp
        )
        // Trailing icon cases: an ascending-sort filter always shows its own icon, whether
        // selected or not. An unselected filter with any other icon shows a lock if locked, or a
        // down arrow otherwise. A selected non-ascending filter shows no trailing icon, since it
        // already shows the leading check.
        if (filterIcon == Res.drawable.ic_m_sort_asceding) {
            Image(
                modifier = Modifier.padding(start = 8.dp)
                    .size(18.dp),
                painter = painterResource(filter.icon),
                contentDescription = stringResource(Res.string.sort_image_description),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        } else if (filter.selected.not() && filterIcon != Res.drawable.ic_m_sort_asceding) {
            Image(
                modifier = Modifier.padding(start = 8.dp)
                    .size(18.dp),
                painter = painterResource(if (filter.locked) Res.drawable.ic_m_lock else Res.drawable.ic_m_arrow_down),
                contentDescription = stringResource(Res.string.sort_image_description),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
    }
}

/**
 * Nothing is changed here, so the chip's look changes only when the caller passes in a new filter
 * state.
 */
private fun onFilterClick(filter: SortingFilter) = filter.clickCallback.invoke()
