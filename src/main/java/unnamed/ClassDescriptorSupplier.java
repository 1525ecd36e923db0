/*
 * Wraps one LazyJavaClassDescriptor as a Kotlin Function0, so each invoke passes the stored
 * descriptor to LazyJavaClassDescriptor.d and returns what it yields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

public class ClassDescriptorSupplier implements Function0 {
    public final LazyJavaClassDescriptor descriptor;

    public ClassDescriptorSupplier(final LazyJavaClassDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return LazyJavaClassDescriptor.d(this.descriptor);
    }
}
