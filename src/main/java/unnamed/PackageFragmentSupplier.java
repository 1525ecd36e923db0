/*
 * Wraps a deserialized package fragment in a Kotlin Function0, so each invocation passes it to
 * DeserializedPackageFragmentImpl.c and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl;

public class PackageFragmentSupplier implements Function0 {
    public final DeserializedPackageFragmentImpl fragment;

    public PackageFragmentSupplier(DeserializedPackageFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return DeserializedPackageFragmentImpl.c(fragment);
    }
}
