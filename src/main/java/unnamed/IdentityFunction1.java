/*
 * Exposes FunctionsKt.h as one shared, stateless Kotlin Function1 that passes its single argument
 * straight to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public class IdentityFunction1 implements Function1 {
    public static final IdentityFunction1 INSTANCE = new IdentityFunction1();

    @Override
    public Object invoke(Object arg0) {
        return FunctionsKt.h(arg0);
    }
}
