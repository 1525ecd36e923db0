/*
 * A thread pool whose execute reports which task classes fill its queue when a task is rejected,
 * and whose close shuts the pool down and waits for its workers. Core size is clamped to 2..4 and
 * the maximum is twice the processor count plus one, with a 128-slot bounded queue. Because
 * allowCoreThreadTimeOut is on, even core threads exit after 30 idle seconds.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncTaskExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 processors, core = max(2, min(7, 4)) = 4 and maximum = 17; with 1 processor, core is
     * 2 and maximum is 3.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAXIMUM_POOL_SIZE = (CPU_COUNT << 1) + 1;
    public static final ThreadFactory THREAD_FACTORY = new DaemonThreadFactory();
    public static final BlockingQueue POOL_WORK_QUEUE = new ArrayBlockingQueue<>(128);

    public AsyncTaskExecutor() {
        super(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30L, TimeUnit.SECONDS, (BlockingQueue<Runnable>) POOL_WORK_QUEUE, THREAD_FACTORY);
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final void close() {
        if ((java.util.concurrent.ExecutorService) this == ForkJoinPool.commonPool() || isTerminated()) {
            return;
        }
        shutdown();
        boolean interrupted = false;
        // Waits in one-day steps until the pool terminates. The first interrupt escalates to
        // shutdownNow, later interrupts are absorbed, and the interrupt status is restored before
        // returning.
        while (true) {
            try {
                if (awaitTermination(1L, TimeUnit.DAYS)) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
            } catch (InterruptedException e) {
                if (!interrupted) {
                    shutdownNow();
                }
                interrupted = true;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            super.execute(runnable);
        } catch (RejectedExecutionException e) {
            Map<String, Integer> classCounts = new HashMap<>();
            for (Runnable r : getQueue().toArray(new Runnable[0])) {
                Class<?> clazz = r.getClass();
                if (clazz == QueuedTask.class) {
                    QueuedTask queuedTask = (QueuedTask) r;
                }
                // Inner and anonymous classes of AsyncTask are counted together under AsyncTask's
                // name.
                if (clazz.getEnclosingClass() == AsyncTask.class) {
                    clazz = AsyncTask.class;
                }
                String name = clazz.getName();
                int count = 0;
                if (classCounts.containsKey(name)) {
                    count = classCounts.get(name);
                }
                classCounts.put(name, count + 1);
            }
            StringBuilder csv = new StringBuilder();
            for (Map.Entry<String, Integer> entry : classCounts.entrySet()) {
                // Only classes with more than 32 queued tasks are named, separated by spaces, and
                // the original rejection is kept as the cause.
                if (entry.getValue() > 32) {
                    csv.append(entry.getKey()).append(' ');
                }
            }
            String rejectionMessage = "Prominent classes in AsyncTask: " + (csv.length() == 0 ? "NO CLASSES FOUND" : csv.toString());
            throw new RejectedExecutionException(rejectionMessage, e);
        }
    }
}
