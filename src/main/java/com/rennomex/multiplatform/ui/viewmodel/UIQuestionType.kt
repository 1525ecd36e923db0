/*
 * Declares a closed set of two singleton question layouts for exhaustive `when` checks.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed class UIQuestionType {
    object SingleColumn : UIQuestionType()
    object MultipleColumn : UIQuestionType()
}
