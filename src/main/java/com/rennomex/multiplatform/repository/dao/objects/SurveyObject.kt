/*
 * Describes a survey that names its first question by id and lists platforms.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class SurveyObject (
    val id: String,
    val name: String,
    val description: String,
    val platforms: List<String>,
    val category: String,
    val initialQuestionId: String,
    val active: Boolean
)
