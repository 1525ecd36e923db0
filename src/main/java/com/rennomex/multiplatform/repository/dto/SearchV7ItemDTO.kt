package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One v7 search result, an interest or a story; slug and directArticleUrl give its link.
 */
@Serializable
data class SearchV7ItemDTO(
    val id: String,
    val type: String,
    val subType: String? = null,
    val title: String,
    val icon: String? = null,
    val slug: String? = null,
    val legacyId: String? = null,
    val sourceCount: Double? = null,
    val start: String? = null,
    val directArticleUrl: String? = null,
)
