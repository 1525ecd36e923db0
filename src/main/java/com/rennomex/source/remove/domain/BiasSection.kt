/*
 * Wraps a list of PersonalizedSource values, each carrying a bias string and BiasList.
 */
package com.rennomex.source.remove.domain

data class BiasSection(
    val sources: List<PersonalizedSource>
)
