/*
 * Holds answer values plus optional custom text and search results, both null by default.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.ImmutableList

data class QuestionAnswer(
  val answerValue: ImmutableList<String>,
  val customText: String? = null,
  val searchResult: ImmutableList<SearchResult>? = null,
)
