package com.rennomex.analysis.dagger

import com.rennomex.analysis.AnalysisActivity
import com.rennomex.analysis.FactualityActivity
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

/**
 * Dagger component for the analysis screens.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface AnalysisComponent {

    /**
     * Inject an activity to supply the dependencies.
     */
    fun inject(activity: AnalysisActivity)

    /**
     * Inject an activity to supply the dependencies.
     */
    fun inject(activity: FactualityActivity)

}
