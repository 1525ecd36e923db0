/*
 * Groups a name with one bias, one factuality and one ownership value as an immutable data class,
 * which gives value equality and copy().
 */
package com.rennomex.multiplatform.ui.preview

import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList

data class InterestRatingLabelPreviewData(
    val name: String,
    val bias: InterestBiasList,
    val factuality: InterestFactualityList,
    val ownership: InterestOwnershipList,
)
