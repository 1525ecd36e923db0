/*
 * Callbacks for bias-related user choices: opening an interest bias, learn-more topics, switching
 * the bias list and subscription offers.
 */
package com.rennomex.eventlist.listener

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.InterestBias

interface BiasActions {
    fun openBias(bias: InterestBias)
    fun learnMore()
    fun learnMoreFactuality()
    fun learnMoreOwnership()
    fun changeBias(biasList: BiasList)
    fun subscribePremium()
    fun subscribeVantage()
}
