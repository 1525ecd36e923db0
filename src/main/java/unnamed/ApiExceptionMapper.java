/*
 * As a Guava AsyncFunction, apply casts its input to ApiException and always throws a zzmk built
 * from its status code, its message and the exception itself as cause, so it never returns a
 * future.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ApiExceptionMapper implements AsyncFunction {
    public static final ApiExceptionMapper INSTANCE = new ApiExceptionMapper();

    private ApiExceptionMapper() {
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // Input of any other type fails here with ClassCastException.
        ApiException e = (ApiException) obj;
        throw new zzmk(e.getStatusCode(), e.getMessage(), e);
    }

}
