/*
 * Holds left, center and right shares with their source counts, built through Builder, whose
 * build() passes itself to the secondary constructor.
 */
package com.rennomex.multiplatform.ui.domain

data class BiasPercentage(
    val leftPercentage: Float,
    val leftSourceCount: Int,
    val centerPercentage: Float,
    val centerSourceCount: Int,
    val rigthPercentage: Float,
    val rigthSourceCount: Int,
) {

    /**
     * Copies the builder's right fields into the rigth-spelled properties; any side never set
     * stays at zero.
     */
    constructor(builder: Builder) : this(
        builder.leftPercentage,
        builder.leftSourceCount,
        builder.centerPercentage,
        builder.centerSourceCount,
        builder.rightPercentage,
        builder.rightSourceCount,
    )

    /**
     * True when any share is above zero; counts are ignored, so all-zero shares read as empty even
     * with nonzero counts.
     */
    fun isNotEmpty() =
        rigthPercentage > 0.0 || centerPercentage > 0.0 || leftPercentage > 0.0

    class Builder {
        var leftPercentage = 0f
        var leftSourceCount = 0
        var centerPercentage = 0f
        var centerSourceCount = 0
        var rightPercentage = 0f
        var rightSourceCount = 0

        /**
         * Each setter returns the builder for chaining, so Builder().left(40f, 2).right(60f,
         * 3).build() leaves center at zero.
         */
        fun left(percentage: Float, sourceCount: Int) = apply {
            this.leftPercentage = percentage
            this.leftSourceCount = sourceCount
        }

        fun center(percentage: Float, sourceCount: Int) = apply {
            this.centerPercentage = percentage
            this.centerSourceCount = sourceCount
        }

        fun right(percentage: Float, sourceCount: Int) = apply {
            this.rightPercentage = percentage
            this.rightSourceCount = sourceCount
        }

        fun build() = BiasPercentage(this)

    }

}
