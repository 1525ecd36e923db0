/*
 * Wraps one LazyJavaScope as a Kotlin Function0; each invoke passes it to LazyJavaScope.i and
 * returns the result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;

public class ScopeSupplier implements Function0 {
    public final LazyJavaScope scope;

    public ScopeSupplier(final LazyJavaScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return LazyJavaScope.i(this.scope);
    }
}
