/*
 * Holds two integer line counts, one for a title and one for a description.
 */
package vc.ucic.domain

data class SourceInfoDisplayParameters(
    val titleLineCount: Int,
    val descLineCount: Int,
)
