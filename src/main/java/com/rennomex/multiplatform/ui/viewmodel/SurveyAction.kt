/*
 * Closed set of two survey actions: move to next step or finish.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed class SurveyAction {
  object Next : SurveyAction()

  object Finish : SurveyAction()
}
