/*
 * Keeps surveys grouped by category and survey questions keyed by survey id plus question id, both
 * in plain in-memory maps.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.SurveyObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject

class SurveyDAO {

    private val surveysByCategory = mutableMapOf<String, List<SurveyObject>>()
    private val questionsByKey = mutableMapOf<String, SurveyQuestionObject>()

    fun addQuestion(surveyId: String, questionId: String, question: SurveyQuestionObject) {
        // The key is the two ids joined with no separator; getQuestion builds it the same way.
        questionsByKey[surveyId + questionId] = question
    }

    fun addSurveys(category: String, surveyItems: List<SurveyObject>?) {
        // A null list is ignored, leaving any surveys stored for the category in place.
        if (surveyItems != null) {
            surveysByCategory[category] = surveyItems
        }
    }

    /**
     * Returns the live map itself, so changes made through it reach this DAO.
     */
    fun getMap() = surveysByCategory

    fun getQuestion(surveyId: String, questionId: String): SurveyQuestionObject? = questionsByKey[surveyId + questionId]

    fun getQuestionMap() = questionsByKey

    fun getSurveys(category: String): List<SurveyObject> = surveysByCategory[category] ?: emptyList()

}
