/*
 * Describes one option with a nullable value, label and description, plus a nullable flag for
 * custom text.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class QuestionOptionObject(
    val value: String?,
    val label: String?,
    val description: String?,
    val allowsCustomText: Boolean?
)
