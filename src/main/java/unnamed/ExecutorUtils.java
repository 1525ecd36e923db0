/*
 * Shuts an ExecutorService down and blocks until it terminates, skipping the common ForkJoinPool
 * and any executor that has already terminated.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    public static void awaitShutdown(ExecutorService executorService) {
        if (executorService == ForkJoinPool.commonPool() || executorService.isTerminated()) {
            return;
        }
        executorService.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (executorService.awaitTermination(1L, TimeUnit.DAYS)) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
            } catch (InterruptedException e) {
                // On the first interrupt, pending work is cancelled with shutdownNow and waiting
                // continues; the interrupt status is restored once termination is confirmed.
                if (!interrupted) {
                    executorService.shutdownNow();
                    interrupted = true;
                }
            }
        }
    }
}
