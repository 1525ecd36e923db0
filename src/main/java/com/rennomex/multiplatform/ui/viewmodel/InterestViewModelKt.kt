package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * The flag is inverted. With editing enabled, isLoggedInAndFollowing is false, and with editing
 * disabled, it is true.
 */
fun BiasList.toInterestBiasList(editBiasEnabled: Boolean): InterestBiasList =
   InterestBiasList(
      type = ItemType.INTEREST_BIAS_LIST,
      sourceId = sourceId,
      interestId = interestId,
      sourceName = sourceName,
      biasRating = biasRating,
      originalRating = originalRating,
      yourRating = yourRating,
      items = items,
      collapsed = collapsed,
      locked = !editBiasEnabled
   )
