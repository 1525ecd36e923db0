package com.rennomex.core.ui.divider

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A SimpleDividerItemDecoration whose dividers start the given margin from the left, as under the
 * rows of a sub-list.
 */
class SublistDividerItemDecoration(
    context: Context,
    @DrawableRes dividerRes: Int,
    @DimenRes leftMarginRes: Int,
) : SimpleDividerItemDecoration(context, dividerRes) {

    private val leftMargin = context.resources.getDimensionPixelOffset(leftMarginRes)

    override fun leftInset(parent: RecyclerView): Int = parent.paddingLeft + leftMargin
}
