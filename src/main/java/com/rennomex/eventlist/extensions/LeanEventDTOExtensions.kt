package com.rennomex.eventlist.extensions

import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Converts a [LeanInterestObject] into the application's domain [Interest] model.
 *
 * This function maps the properties of the repository layer's data object (DAO/DTO)
 * to the corresponding properties in the domain or UI layer model; the remaining
 * properties get empty values.
 */
fun LeanInterestObject.toInterest(): Interest {
  // Arguments after showLess are positional, so they must keep the order of Interest's
  // constructor; they fill fixed defaults of false, empty strings, an empty BiasList and nulls.
  return Interest(
    type = ItemType.INTEREST,
    id = this.id,
    name = this.name,
    interestType = this.type,
    icon = this.icon,
    follow = this.youFollow,
    push = this.push,
    showLess = this.showLess,
    false,
    "",
    "",
    "",
    "",
    BiasList("", "", "", "", "", "", emptyList()),
    null,
    null,
    null,
    null,
    false,
    "",
    ""
  )
}
