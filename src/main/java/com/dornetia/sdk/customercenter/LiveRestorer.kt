package com.dornetia.sdk.customercenter

import com.dornetia.sdk.delegate.RestorationResult
import com.dornetia.sdk.dependencies.DependencyContainer
import kotlinx.coroutines.withContext

/**
 * [CustomerCenterRestoring] that holds no state — it forwards to
 * [DependencyContainer.transactionManager] on the container's IO dispatcher.
 */
internal class LiveRestorer(
    private val container: DependencyContainer,
) : CustomerCenterRestoring {
    /**
     * The call runs on container.io so the suspending caller is never blocked on the calling
     * dispatcher; the result is passed through unchanged.
     */
    override suspend fun restorePurchases(): RestorationResult = withContext(container.io) { container.transactionManager.tryToRestorePurchases(null, false) }
}
