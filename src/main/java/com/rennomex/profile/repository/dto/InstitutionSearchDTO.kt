/*
 * Gson-mapped record of one institution search result, with id, name and icon declared non-null
 * while the external id, its type and both links may be absent.
 */
package com.rennomex.profile.repository.dto

import com.google.gson.annotations.SerializedName

data class InstitutionSearchDTO(
	@SerializedName("id")
	val id: String,

	@SerializedName("name")
	val name: String,

	@SerializedName("icon")
	val icon: String,

	@SerializedName("externalIdType")
	val externalIdType: String?,

	@SerializedName("externalId")
	val externalId: String?,

	@SerializedName("loginLink")
	val loginLink: String?,

	@SerializedName("instructionsLink")
	val instructionsLink: String?

)
