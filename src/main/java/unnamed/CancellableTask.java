/*
 * Runs a Runnable repeatedly on an ExecutorService. Each call runs the task once and submits
 * itself again, keeping the new future in downstream, until the task is disposed or throws.
 * upstream holds a future supplied from outside through setUpstream. dispose swaps both references
 * to the DISPOSED sentinel and cancels what they held, and any future set after that is cancelled
 * at once.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask implements Callable<Void>, Disposable {
    /**
     * Sentinel that marks a slot as disposed; it is compared by identity only.
     */
    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    public final Runnable task;
    public final AtomicReference<java.util.concurrent.Future<?>> upstream;
    public final AtomicReference<java.util.concurrent.Future<?>> downstream;
    public final ExecutorService executor;
    public Thread runner;

    public CancellableTask(Runnable runnable, ExecutorService executorService) {
        this.task = runnable;
        this.upstream = new AtomicReference<>();
        this.downstream = new AtomicReference<>();
        this.executor = executorService;
    }

    @Override
    public Void call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            // If the task throws, control skips this resubmission, so one failure reported to
            // RxJavaPlugins.onError ends the loop.
            setDownstream(this.executor.submit(this));
            this.runner = null;
            return null;
        } catch (Throwable th) {
            this.runner = null;
            RxJavaPlugins.onError(th);
            return null;
        }
    }

    public void setUpstream(java.util.concurrent.Future<?> future) {
        while (true) {
            Future<?> asyncTask = upstream.get();
            if (asyncTask == DISPOSED) {
                // Interrupts the future's thread only when the caller is not the runner itself, so
                // a task that disposes from within its own run does not interrupt itself.
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (upstream.compareAndSet(asyncTask, future)) {
                return;
            }
        }
    }

    public void setDownstream(Future<?> future) {
        while (true) {
            Future<?> asyncTask = downstream.get();
            if (asyncTask == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (downstream.compareAndSet(asyncTask, future)) {
                return;
            }
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public void dispose() {
        Future<?> upstreamTask = upstream.getAndSet(DISPOSED);
        if (upstreamTask != null && upstreamTask != DISPOSED) {
            upstreamTask.cancel(this.runner != Thread.currentThread());
        }
        Future<?> downstreamTask = downstream.getAndSet(DISPOSED);
        if (downstreamTask != null && downstreamTask != DISPOSED) {
            downstreamTask.cancel(this.runner != Thread.currentThread());
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public boolean isDisposed() {
        // Reads upstream only; since dispose sets both slots, this turns true as soon as the first
        // swap runs.
        return upstream.get() == DISPOSED;
    }
}
