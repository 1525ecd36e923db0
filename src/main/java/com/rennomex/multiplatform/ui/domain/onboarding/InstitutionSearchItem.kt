package com.rennomex.multiplatform.ui.domain.onboarding

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Represents an item in the institution search list.
 *
 * This data class is used to store the name, icon, instructions and login of an institution.
 *
 * @param type The type of the item.
 * @param name The name of the institution.
 * @param icon The icon of the institution.
 * @param instructions The instructions of the institution.
 * @param login The login of the institution.
 */
data class InstitutionSearchItem(
	override val type: ItemType,
	val name: String,
	val icon: String,
	val instructions: String?,
	val login: String?,
) : GroundUiItem
