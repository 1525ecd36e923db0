/*
 * Groups a header, subheader, tier and description with an optional linked Source.
 */
package vc.ucic.domain

data class RecomendedSource (
    val header: String,
    val subHeader: String,
    val tier: String,
    val description: String,
    val source: Source?
)
