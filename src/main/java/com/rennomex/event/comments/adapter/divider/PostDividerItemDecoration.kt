package com.rennomex.event.comments.adapter.divider

import android.content.Context
import androidx.annotation.DrawableRes
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration

/**
 * The divider drawn under each comment of the comment and reply lists.
 */
class PostDividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) :
    SimpleDividerItemDecoration(context, dividerRes)
