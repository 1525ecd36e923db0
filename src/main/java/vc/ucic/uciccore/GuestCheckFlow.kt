package vc.ucic.uciccore

import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// For every settings change, re-evaluates the guest check on the IO context (detached from the job) and emits the result.
class GuestCheckFlow(
    private val flow: Flow<SettingsChangedEvent>,
    private val model: MainViewModel
) :
    Flow<Boolean> {
    /**
     * This is a cold flow, so each collector starts its own collection of the upstream and repeats
     * the check separately.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            // The guest check runs once per settings event, in arrival order, so a slow check
            // delays later events and they are not merged.
            collector.emit(
                withContext(
                    model.coroutineScopeProvider.io.coroutineContext.minusKey(
                        Job
                    ), GuestCheckLambda(
                        model = model
                    )
                )
            )
        }
    }
}
