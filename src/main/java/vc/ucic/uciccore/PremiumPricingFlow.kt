package vc.ucic.uciccore

import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value to the current premium pricing experiment variant, or null if it is not a string experiment.
class PremiumPricingFlow(
    private val flow: Flow<String>,
    private val model: MainViewModel
) :
    Flow<String?> {
    /**
     * The upstream value is ignored and serves only as a trigger to re-read the experiment.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect {
            // Any experiment that is missing or not a string variant emits null rather than
            // throwing.
            collector.emit(((model.growthBook.getExperiment("usPremiumPricingExperiment") as? GrowthBookExperiment.GrowthBookExperimentString)?.value))
        }
    }

}
