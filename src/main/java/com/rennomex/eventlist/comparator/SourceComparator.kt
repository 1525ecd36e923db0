/*
 * Orders sources so that those whose icon link is non-empty and lacks news_default_inv come before
 * the rest; iconRank scores them 1 and all others 0.
 */
package com.rennomex.eventlist.comparator

import android.text.TextUtils
import com.rennomex.multiplatform.ui.domain.source.Source
import java.util.Comparator

class SourceComparator : Comparator<Source> {
    fun iconRank(iconLink: String?): Int =
        if (TextUtils.isEmpty(iconLink) || !TextUtils.isEmpty(iconLink) && iconLink!!.contains("news_default_inv")
        ) 0 else 1

    override fun compare(
        o1: Source,
        o2: Source
    ): Int = iconRank(o2.icon) - iconRank(o1.icon)
}
