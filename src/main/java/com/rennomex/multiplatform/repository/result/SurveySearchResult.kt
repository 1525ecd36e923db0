/*
 * Wraps the list of search items; an empty list is allowed.
 */
package com.rennomex.multiplatform.repository.result

data class SurveySearchResult(val searchItems: List<SurveySearchObject>)
