package com.rennomex.core.ui.piechart

import android.content.Context
import android.util.AttributeSet

/**
 * The ownership breakdown's ring, thinner than the factuality one.
 */
class PieChartOwnership @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PieChart(context, attrs) {

    override val ringWidthRatio: Float = 0.12f
}
