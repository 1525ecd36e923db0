/*
 * Renders sorting filters as Compose chips inside RecyclerView rows. setItems puts the current
 * sort first, adds the given filters after it, and reloads every row. Each row is a ComposeView
 * wrapped in MyComposeViewHolder, whose bind receives the filter at that row's position. SortItem
 * draws one chip: its border and background follow selected, the icons depend on selected, icon
 * and locked, and a click calls the filter's own clickCallback.
 */
package com.rennomex.event.adapter

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.view.ViewGroup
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R
import com.rennomex.event.domain.SortingFilter

class EventSortAdapter : RecyclerView.Adapter<MyComposeViewHolder>() {

    /**
     * Index 0 always holds the sort passed to setItems, and the remaining filters follow in the
     * order given.
     */
    private val items: MutableList<SortingFilter> = mutableListOf()
    override fun getItemCount(): Int = items.size

    /**
     * Replaces the contents rather than merging; for example, sort A with [B, C] gives [A, B, C].
     * No deduplication happens, so a sort that also appears in sortingFilter is listed twice.
     */
    fun setItems(sort: SortingFilter, sortingFilter: List<SortingFilter>) {
        this.items.clear()
        this.items.add(sort)
        this.items.addAll(sortingFilter)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyComposeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Every row gets a new ComposeView with no content set here, and viewType is ignored because
     * all rows are built the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyComposeViewHolder {
        val composeView = ComposeView(parent.context)
        return MyComposeViewHolder(composeView)
    }
}

/**
 * The two annotations render the same unselected, unlocked chip in light and dark UI modes.
 */
@Preview(showBackground = true, showSystemUi = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PreviewSortItem() {
    SortItem(
        SortingFilter(
            name = "Bias",
            icon = R.drawable.ic_arrow_down,
            locked = false,
            selected = false,
            clickCallback = {},
        )
    )
}

@Composable
fun SortItem(item: SortingFilter) {
    // Modifiers apply from the outside in: the click area, border and background all span the full
    // 32dp-high chip, while the padding added last only insets the row's children.
    val mod = Modifier
        .wrapContentWidth()
        .requiredHeight(32.dp)
        .clickable(onClick = { item.clickCallback() })
        .border(
            width = 1.dp,
            color = colorResource(
                id = if (item.selected) R.color.dividerSelectedColor else R.color.dividerColor
            ),
            shape = RoundedCornerShape(6.dp)
        )
        .background(colorResource(id = if (item.selected) R.color.carouselBackgroundColor else R.color.transparent))
        .padding(start = 16.dp, end = 8.dp)

    Row(
        modifier = mod,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A leading check mark appears only on a selected chip whose icon is not the
        // ascending-sort drawable.
        if (item.selected && item.icon != R.drawable.ic_sort_asceding) {
            Image(
                painter = painterResource(id = R.drawable.ic_bias_check),
                contentDescription = stringResource(
                    id = R.string.sort_image_description
                ),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.textColor))
            )
        }
        // Font, size and colour are fixed; only the text comes from the item.
        Text(
            text = item.name,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentHeight(),
            color = colorResource(id = R.color.textColor),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
        )

        // Trailing icon cases: the ascending-sort icon is drawn whatever selected is. Otherwise,
        // an unselected chip shows a lock when locked and a down arrow when not, and a selected
        // chip has no trailing icon because its check mark comes before the text.
        if (item.icon == R.drawable.ic_sort_asceding) {
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = stringResource(
                    id = R.string.sort_image_description
                ),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.textColor))
            )
        } else if (!item.selected && item.icon != R.drawable.ic_sort_asceding) {
            // The filter's own icon is not drawn in this branch; only the lock or arrow drawable
            // is chosen, based on locked.
            Image(
                painter = painterResource(id = if (item.locked) R.drawable.ic_lock else R.drawable.ic_arrow_down),
                contentDescription = stringResource(
                    id = R.string.sort_image_description
                ),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.textColor))
            )
        }
    }
}
