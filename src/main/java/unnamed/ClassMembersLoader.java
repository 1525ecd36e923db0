/*
 * Defers work until invoke is called, then passes the stored member scope to
 * LazyJavaClassMemberScope.J and returns whatever that call yields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMembersLoader implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public ClassMembersLoader(LazyJavaClassMemberScope lazyJavaClassMemberScope) {
        this.scope = lazyJavaClassMemberScope;
    }

    @Override
    public Object invoke() {
        return LazyJavaClassMemberScope.J(this.scope);
    }
}
