package com.rennomex.analysis.dagger

import com.rennomex.analysis.AnalysisActivity
import com.rennomex.analysis.FactualityActivity
import vc.ucic.dagger.CoreInjector

/**
 * Utility object to inject dependencies for the analysis.
 */
object InjectorForAnalysis {

    /**
     * Inject dependencies into the [AnalysisActivity] class.
     */
    fun inject(activity: AnalysisActivity) {
        // The application must implement CoreInjector, otherwise the cast throws; a new component
        // is built for each injected activity.
        DaggerAnalysisComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    /**
     * Inject dependencies into the [FactualityActivity] class.
     */
    fun inject(activity: FactualityActivity) {
        DaggerAnalysisComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }
}
