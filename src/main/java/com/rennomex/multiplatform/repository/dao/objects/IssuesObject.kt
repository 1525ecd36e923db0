/*
 * Wraps a list of IssueObject records so they can be passed as one value.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class IssuesObject(
    val issues : List<IssueObject>
)
