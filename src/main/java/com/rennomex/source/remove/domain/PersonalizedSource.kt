/*
 * Value for one source linked to an interest id, carrying a bias string and a BiasList.
 */
package com.rennomex.source.remove.domain

import com.rennomex.multiplatform.ui.domain.BiasList

data class PersonalizedSource(
    val id: String,
    val interestId: String,
    val name: String,
    val image: String,
    val bias: String,
    val biasList: BiasList
)
