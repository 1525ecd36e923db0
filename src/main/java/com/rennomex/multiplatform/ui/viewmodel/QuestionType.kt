/*
 * Distinguishes single-choice from multiple-choice questions as singleton objects of a sealed
 * class.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed class QuestionType {
  object SingleChoice : QuestionType()

  object MultipleChoice : QuestionType()
}
