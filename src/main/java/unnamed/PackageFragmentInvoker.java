/*
 * Function0 adapter over a LazyJavaPackageFragment, where each invoke calls the static
 * LazyJavaPackageFragment.b with the stored fragment and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

public class PackageFragmentInvoker implements Function0 {
    public final LazyJavaPackageFragment fragment;
    public PackageFragmentInvoker(LazyJavaPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return LazyJavaPackageFragment.b(fragment);
    }
}
