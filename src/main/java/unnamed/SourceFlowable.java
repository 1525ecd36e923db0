/*
 * A base for Flowables that read from one upstream Flowable. The constructor rejects a null source
 * with "source is null", and source() exposes that Flowable through HasUpstreamPublisher.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.HasUpstreamPublisher;

import org.reactivestreams.Publisher;

public abstract class SourceFlowable<T, R> extends Flowable<R> implements HasUpstreamPublisher<T> {
    protected final Flowable<T> source;

    public SourceFlowable(Flowable<T> flowable) {
        ObjectHelper.requireNonNull(flowable, "source is null");
        this.source = flowable;
    }

    @Override // io.reactivex.internal.fuseable.HasUpstreamPublisher
    public final Publisher<T> source() {
        return this.source;
    }
}
